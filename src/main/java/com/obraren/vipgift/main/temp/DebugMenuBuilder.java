/*
 * Builds the developer menu model titled "调试开关" for the debug tools library. It creates four
 * on/off switches, each reading its current state in defaultValue and writing it back in
 * onChangeValue. It also creates three selection items, each letting one fixed mode string be
 * chosen from a list and stored under its own key through PropertiesFileHelper. Nothing is cached:
 * every call to getDebugModel creates new item objects.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.content.Context;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.debugtools.model.subitem.ExpandItem;
import com.obraren.vipgift.business.net.ChuckNotifier;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.PropertiesFileHelper;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 调试菜单
 */
public class DebugMenuBuilder {

    /**
     * Only the first switch captures the activity, and only to read the notifier's state; every
     * write uses the context the library passes to onChangeValue.
     */
    public static DebugModel getDebugModel(final Activity activity) {

        // Toggles whether ChuckNotifier shows its HTTP debugging notification.
        DebugModelItem httpDebug = new DebugModelItemSwitchFac().initializeItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

            // Read whenever the library asks for the state, so the switch reflects the notifier's
            // live setting.
            @Override
            public boolean defaultValue() {
                return ChuckNotifier.getInstance(activity).isShowNotification();
            }

            @Override
            public void onChangeValue(Context context, boolean b) {
                // Uses the callback's context rather than the captured activity.
                ChuckNotifier.getInstance(context).showNotification(b);
            }

            @Override
            public boolean canClick() {
                return true;
            }

            @Override
            public String showTitle() {
                return "通知栏打开http调试";
            }
        });

        // Mirrors the static flag HomeClickUtils.sToastInfo; the change is made in memory, and
        // nothing here saves it.
        DebugModelItem homeInfo = new DebugModelItemSwitchFac().initializeItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

            @Override
            public boolean defaultValue() {
                return HomeClickUtils.sToastInfo;
            }

            @Override
            public void onChangeValue(Context context, boolean b) {
                HomeClickUtils.sToastInfo = b;
            }

            @Override
            public boolean canClick() {
                return true;
            }

            @Override
            public String showTitle() {
                return "首页模块点击提示信息";
            }
        });

        // Reads and writes the close-game-module setting in AppSettings, so turning the switch on
        // sets it to true and turning it off sets it to false.
        DebugModelItem gameOpen = new DebugModelItemSwitchFac().initializeItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                return AppSettings.getInstance().isCloseGameModule();
            }

            @Override
            public void onChangeValue(Context context, boolean b) {
                AppSettings.getInstance().setIsCloseGameModule(b);
            }

            @Override
            public boolean canClick() {
                return true;
            }

            @Override
            public String showTitle() {
                return "提审模式";
            }
        });

        // Mirrors the static field AppSettings.OPEN_COPY_ROUTE_TO_CLIPBOARD directly; there is no
        // separate save step here.
        DebugModelItem copyRoute = new DebugModelItemSwitchFac().initializeItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

            @Override
            public boolean defaultValue() {
                return AppSettings.OPEN_COPY_ROUTE_TO_CLIPBOARD;
            }

            @Override
            public void onChangeValue(Context context, boolean b) {
                AppSettings.OPEN_COPY_ROUTE_TO_CLIPBOARD = b;
            }

            @Override
            public boolean canClick() {
                return true;
            }

            @Override
            public String showTitle() {
                return "页面跳转前复制路由到粘贴板";
            }
        });

        // First selection item. The chosen mode is stored under the key temp_camouflage_taobao.
        DebugModelItem taobao = new DebugModelItemChangeFac()
                .initializeItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<CamouflageOption>() {

                    @Override
                    public String defaultChange() {
                        // When the key is absent, this returns temp_camouflage_close, the same
                        // mode as the first option in the list below.
                        return PropertiesFileHelper.getInstance().getProperties("temp_camouflage_taobao", "temp_camouflage_close");
                    }

                    @Override
                    public List<ExpandItem<CamouflageOption>> defaultValue() {
                        // Builds a new list of three options on every call, always in the order
                        // close, install, uninstall, and each option's mode and label are fixed.
                        List<ExpandItem<CamouflageOption>> list = new ArrayList<>();

                        list.add(new ExpandItem<CamouflageOption>() {
                            @Override
                            public CamouflageOption data() {
                                // Each data() call creates a new CamouflageOption, so an option is
                                // identified by its mode string, not by object identity.
                                return CamouflageOption.newTempCamouflage("temp_camouflage_close");
                            }

                            @Override
                            public String showTitle() {
                                return "关闭模拟";
                            }
                        });

                        list.add(new ExpandItem<CamouflageOption>() {
                            @Override
                            public CamouflageOption data() {
                                return CamouflageOption.newTempCamouflage("temp_camouflage_install");
                            }

                            @Override
                            public String showTitle() {
                                return "模拟安装";
                            }
                        });

                        list.add(new ExpandItem<CamouflageOption>() {
                            @Override
                            public CamouflageOption data() {
                                return CamouflageOption.newTempCamouflage("temp_camouflage_uninstall");
                            }

                            @Override
                            public String showTitle() {
                                return "模拟未安装";
                            }
                        });

                        return list;
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<CamouflageOption> t) {
                        // Only the mode string is stored, so the key ends up holding
                        // temp_camouflage_close, temp_camouflage_install or
                        // temp_camouflage_uninstall.
                        PropertiesFileHelper.getInstance().writeProperties("temp_camouflage_taobao", t.data().mode);
                    }


                    @Override
                    public String changePageTitle() {
                        return "模拟淘宝安装";
                    }

                    @Override
                    public String showTitle() {
                        return "模拟淘宝安装";
                    }
                });

        // Same structure as the item above, with temp_camouflage_pdd as the stored key.
        DebugModelItem pdd = new DebugModelItemChangeFac()
                .initializeItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<CamouflageOption>() {

                    @Override
                    public String defaultChange() {
                        // An unset key falls back to temp_camouflage_close, as it does for the
                        // other two selection items.
                        return PropertiesFileHelper.getInstance().getProperties("temp_camouflage_pdd", "temp_camouflage_close");
                    }

                    @Override
                    public List<ExpandItem<CamouflageOption>> defaultValue() {
                        List<ExpandItem<CamouflageOption>> list = new ArrayList<>();

                        list.add(new ExpandItem<CamouflageOption>() {
                            @Override
                            public CamouflageOption data() {
                                return CamouflageOption.newTempCamouflage("temp_camouflage_close");
                            }

                            @Override
                            public String showTitle() {
                                return "关闭模拟";
                            }
                        });

                        list.add(new ExpandItem<CamouflageOption>() {
                            @Override
                            public CamouflageOption data() {
                                return CamouflageOption.newTempCamouflage("temp_camouflage_install");
                            }

                            @Override
                            public String showTitle() {
                                return "模拟安装";
                            }
                        });

                        list.add(new ExpandItem<CamouflageOption>() {
                            @Override
                            public CamouflageOption data() {
                                return CamouflageOption.newTempCamouflage("temp_camouflage_uninstall");
                            }

                            @Override
                            public String showTitle() {
                                return "模拟未安装";
                            }
                        });

                        return list;
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<CamouflageOption> t) {
                        // Writes only to temp_camouflage_pdd; each selection item keeps its own
                        // key, so the three states are independent of one another.
                        PropertiesFileHelper.getInstance().writeProperties("temp_camouflage_pdd", t.data().mode);
                    }


                    @Override
                    public String changePageTitle() {
                        return "模拟拼多多安装";
                    }

                    @Override
                    public String showTitle() {
                        return "模拟拼多多安装";
                    }
                });

        // Third selection item, stored under temp_camouflage_weixin.
        DebugModelItem weixin = new DebugModelItemChangeFac()
                .initializeItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<CamouflageOption>() {

                    @Override
                    public String defaultChange() {
                        return PropertiesFileHelper.getInstance().getProperties("temp_camouflage_weixin", "temp_camouflage_close");
                    }

                    @Override
                    public List<ExpandItem<CamouflageOption>> defaultValue() {
                        List<ExpandItem<CamouflageOption>> list = new ArrayList<>();

                        list.add(new ExpandItem<CamouflageOption>() {
                            @Override
                            public CamouflageOption data() {
                                return CamouflageOption.newTempCamouflage("temp_camouflage_close");
                            }

                            @Override
                            public String showTitle() {
                                return "关闭模拟";
                            }
                        });

                        list.add(new ExpandItem<CamouflageOption>() {
                            @Override
                            public CamouflageOption data() {
                                return CamouflageOption.newTempCamouflage("temp_camouflage_install");
                            }

                            @Override
                            public String showTitle() {
                                return "模拟安装";
                            }
                        });

                        list.add(new ExpandItem<CamouflageOption>() {
                            @Override
                            public CamouflageOption data() {
                                return CamouflageOption.newTempCamouflage("temp_camouflage_uninstall");
                            }

                            @Override
                            public String showTitle() {
                                return "模拟未安装";
                            }
                        });

                        return list;
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<CamouflageOption> t) {
                        // Choosing the second option, for example, stores temp_camouflage_install
                        // under temp_camouflage_weixin, and defaultChange returns that value the
                        // next time the menu is built.
                        PropertiesFileHelper.getInstance().writeProperties("temp_camouflage_weixin", t.data().mode);
                    }

                    @Override
                    public String changePageTitle() {
                        return "模拟微信安装";
                    }

                    @Override
                    public String showTitle() {
                        return "模拟微信安装";
                    }
                });


        // Assembles the model with the four switches first and then the three selection items,
        // each appended once.
        return DebugModel.newDebugModel("调试开关")
                .appendItem(httpDebug)
                .appendItem(homeInfo)
                .appendItem(gameOpen)
                .appendItem(copyRoute)
                .appendItem(taobao)
                .appendItem(pdd)
                .appendItem(weixin);
    }


    /**
     * Value carried by each selection option; mode is the string that onChangeValue persists.
     */
    private static class CamouflageOption {
        public final String mode;

        public final String showStr;

        private CamouflageOption(String mode, String showStr) {
            this.mode = mode;
            this.showStr = showStr;
        }

        /**
         * Uses the mode as the display string too, so temp_camouflage_uninstall, for example, is
         * both the stored value and the toString result.
         */
        public static CamouflageOption newTempCamouflage(String mode) {
            return new CamouflageOption(mode, mode);
        }

        @Override
        public String toString() {
            return showStr;
        }
    }
}
