/*
 * Builds a debug section with one list item whose choices are the public static String constants
 * of PagePaths, found by reflection. Picking a choice routes to that path.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.content.Context;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.ExpandItem;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.business.utils.RouteNavigator;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Debug section that opens any page of PagePaths by its route.
 */
public class DebugCreateRoute {

    public DebugModel getDebugModel(final Activity activity) {
        DebugModelItem routes = new DebugModelItemChangeFac().initializeItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String defaultChange() {
                return "";
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                List<ExpandItem<String>> list = new ArrayList<>();
                // getFields returns only public fields, inherited ones included, so private or
                // package constants never appear.
                for (Field field : PagePaths.class.getFields()) {
                    // Skips instance fields, which field.get(null) could not read, and constants
                    // of any other type.
                    if (!Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
                        continue;
                    }
                    final String name = field.getName();
                    final String path;
                    try {
                        path = (String) field.get(null);
                    } catch (IllegalAccessException e) {
                        // A field that cannot be read is left out rather than aborting the whole
                        // list.
                        continue;
                    }
                    list.add(new ExpandItem<String>() {
                        @Override
                        public String data() {
                            return path;
                        }

                        @Override
                        public String showTitle() {
                            // Shows the constant's name before its path, e.g. the field
                            // ABOUT_US_PAGE is listed as its name, a space, then its value.
                            return name + " " + path;
                        }
                    });
                }
                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> item) {
                // Navigates with the captured activity rather than the context passed in.
                RouteNavigator.navigation(item.data(), activity);
            }

            @Override
            public String changePageTitle() {
                return "打开页面";
            }

            @Override
            public String showTitle() {
                return "打开页面";
            }
        });
        return DebugModel.newDebugModel("路由").appendItem(routes);
    }
}
