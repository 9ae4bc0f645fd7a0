/*
 * Requests runtime permissions through RxPermissions and passes one combined result to the
 * consumer, true only if every permission was granted. An activity that is not a FragmentActivity
 * gets no request and no callback.
 */
package com.quavafen.stepaward.business.utils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionUtils2 {
    public static void checkPermission(Activity activity, String[] permission, Consumer<Boolean> consumer) {
        if (activity instanceof FragmentActivity) {
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
            rxPermissions.request(permission).subscribe(consumer);
        }
    }
}
