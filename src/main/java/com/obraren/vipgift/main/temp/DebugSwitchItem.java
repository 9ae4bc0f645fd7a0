/*
 * Adapts a get and set pair to the debug tools' switch item, so each section can add a boolean
 * toggle with just a title and a Setting.
 */
package com.obraren.vipgift.main.temp;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;

/**
 * A debug panel switch over one boolean setting.
 */
class DebugSwitchItem {

    interface Setting {
        boolean get();

        void set(boolean value);
    }

    static DebugModelItem create(final String title, final Setting setting) {
        return new DebugModelItemSwitchFac().initializeItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                // Called for the switch's starting state, so the value comes from the setting
                // rather than being fixed here.
                return setting.get();
            }

            @Override
            public void onChangeValue(Context context, boolean b) {
                setting.set(b);
            }

            @Override
            public boolean canClick() {
                return true;
            }

            @Override
            public String showTitle() {
                return title;
            }
        });
    }
}
