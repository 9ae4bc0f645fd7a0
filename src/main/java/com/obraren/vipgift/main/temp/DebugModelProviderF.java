/*
 * Builds a debug section with a single switch whose state is read from and written to the
 * buy-record flag in AppSettings.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.vipgift.business.utils.AppSettings;

/**
 * Debug section for the user's buying state.
 */
public class DebugModelProviderF {

    public static DebugModel createDebugModel(Activity activity) {
        return DebugModel.newDebugModel("购买记录")
                .appendItem(DebugSwitchItem.create("已有购买记录", new DebugSwitchItem.Setting() {
                    @Override
                    public boolean get() {
                        return AppSettings.getInstance().isHasBuyRecord();
                    }

                    @Override
                    public void set(boolean value) {
                        // Writes on every toggle, so the flag changes as soon as the switch is
                        // flipped.
                        AppSettings.getInstance().setHasBuyRecord(value);
                    }
                }));
    }
}
