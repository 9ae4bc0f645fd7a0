/*
 * Builds the zero-buy debug section: two switches, one for whether the entrance exists and one for
 * jumping to the zero-buy shop again. Each is backed by a getter and setter pair of AppSettings.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.vipgift.business.utils.AppSettings;

/**
 * Debug section for the zero-buy pages.
 */
public class DebugModelProviderC {

    public static DebugModel createDebugModel(Activity activity) {
        return DebugModel.newDebugModel("0元购")
                .appendItem(DebugSwitchItem.create("显示0元购入口", new DebugSwitchItem.Setting() {
                    @Override
                    public boolean get() {
                        // The switch starts from this stored value each time the item is built.
                        return AppSettings.getInstance().isZeroBuyEntranceExist();
                    }

                    @Override
                    public void set(boolean value) {
                        AppSettings.getInstance().setZeroBuyEntrance(value);
                    }
                }))
                .appendItem(DebugSwitchItem.create("再次进入0元购商城", new DebugSwitchItem.Setting() {
                    @Override
                    public boolean get() {
                        return AppSettings.getInstance().isJumpZeroShopAgain();
                    }

                    @Override
                    public void set(boolean value) {
                        // Each toggle is written through immediately; there is no separate save
                        // step.
                        AppSettings.getInstance().setJumpZeroShopAgain(value);
                    }
                }));
    }
}
