/*
 * Builds the Taobao debug section: two switches mirroring AppSettings flags, one for using the
 * app's own H5 pages and one for going back home after authorisation. Each reads the stored value
 * when built and writes each toggle back.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.vipgift.business.utils.AppSettings;

/**
 * Debug section for the Taobao pages.
 */
public class DebugModelProviderG {

    public static DebugModel createDebugModel(Activity activity) {
        return DebugModel.newDebugModel("淘宝")
                .appendItem(DebugSwitchItem.create("淘宝页面用自己的H5", new DebugSwitchItem.Setting() {
                    @Override
                    public boolean get() {
                        // Read when the item is built, so the switch shows the stored state rather
                        // than a default.
                        return AppSettings.getInstance().isTaobaoH5Self();
                    }

                    @Override
                    public void set(boolean value) {
                        AppSettings.getInstance().setTaobaoH5Self(value);
                    }
                }))
                .appendItem(DebugSwitchItem.create("授权后回到首页", new DebugSwitchItem.Setting() {
                    @Override
                    public boolean get() {
                        return AppSettings.getInstance().isAuthoHome();
                    }

                    @Override
                    public void set(boolean value) {
                        AppSettings.getInstance().setAuthoHome(value);
                    }
                }));
    }
}
