/*
 * Shows a prompt once per preference store; accepting it sends the user to the sign-in welfare
 * page.
 */
package com.obraren.vipgift.main.main.view;

import android.app.AlertDialog;
import android.content.Context;

import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.main.scenead.LaunchHandleFactory;

/**
 * 福利弹窗：新人红包弹窗按授权后的路由跳转之后检查一次（没走签到福利页时）。
 * 工程里没有福利弹窗的布局、接口或记录，这里是名字所说的最朴素形式：每台设备提示一次，"去领取"打开签到福利页
 */
public class WelfareDialogUtils {

    private static final String KEY_WELFARE_DIALOG_SHOWN = "welfare_dialog_shown";

    public static void checkWelfareDialog(Context context) {
        PreferenceUtils preference = PreferenceUtils.getDefaultSharedPreference(context);
        if (preference.getBoolean(KEY_WELFARE_DIALOG_SHOWN, false)) {
            return;
        }
        // The shown flag is saved before the dialog appears. Cancelling, dismissing or the process
        // dying therefore still counts as shown, and the prompt never returns while the preference
        // keeps the flag.
        preference.putBoolean(KEY_WELFARE_DIALOG_SHOWN, true);
        preference.commitImmediate();
        new AlertDialog.Builder(context)
                .setMessage("签到领福利，天天有红包")
                .setPositiveButton("去领取", (dialog, which) -> LaunchHandleFactory.jumpSignInSdk("福利弹窗"))
                .setNegativeButton("取消", null)
                .show();
    }
}
