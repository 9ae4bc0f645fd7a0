// Stand-in for the debug panel library's choice item factory: a row showing the current choice; tapping
// it lists the options and hands the picked one to the setting.
package com.obraren.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * The row shows showTitle and defaultChange; a tap lists the defaultValue options by title, passes
 * the picked one to onChangeValue, then rereads defaultChange for the row.
 */
public class DebugModelItemChangeFac {
    public <T> DebugModelItem initializeItem(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {
        private final ISettingChange<T> setting;

        public interface ISettingChange<T> {
            String defaultChange();

            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> item);

            String changePageTitle();

            String showTitle();
        }

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            final TextView view = new TextView(context);
            view.setText(setting.showTitle() + ": " + setting.defaultChange());
            view.setOnClickListener(v -> {
                final List<ExpandItem<T>> options = setting.defaultValue();
                String[] titles = new String[options.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = options.get(i).showTitle();
                }
                new AlertDialog.Builder(v.getContext()).setTitle(setting.changePageTitle()).setItems(titles, (dialog, which) -> {
                    setting.onChangeValue(v.getContext(), options.get(which));
                    view.setText(setting.showTitle() + ": " + setting.defaultChange());
                }).show();
            });
            return view;
        }
    }
}
