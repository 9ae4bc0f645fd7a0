/*
 * Builds a debug section of two switches. Each reads its shown state from AppSettings when created
 * and writes every toggle straight back to it through DebugSwitchItem.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.vipgift.business.utils.AppSettings;

/**
 * Debug section for the device and channel the server sees.
 */
public class DebugModelProviderB {

    public static DebugModel createDebugModel(Activity activity) {
        return DebugModel.newDebugModel("设备与渠道")
                .appendItem(DebugSwitchItem.create("使用测试设备号", new DebugSwitchItem.Setting() {
                    @Override
                    public boolean get() {
                        // Reads from the AppSettings singleton, so the switch starts in whatever
                        // state was last stored.
                        return AppSettings.getInstance().isOpenTestPhoneId();
                    }

                    @Override
                    public void set(boolean value) {
                        // Only the setting is written; nothing else is refreshed here.
                        AppSettings.getInstance().setOpenTestPhoneId(value);
                    }
                }))
                .appendItem(DebugSwitchItem.create("广告渠道包", new DebugSwitchItem.Setting() {
                    @Override
                    public boolean get() {
                        return AppSettings.getInstance().isAdChannel();
                    }

                    @Override
                    public void set(boolean value) {
                        AppSettings.getInstance().setAdChannel(value);
                    }
                }));
    }
}
