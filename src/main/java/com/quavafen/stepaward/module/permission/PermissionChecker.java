/*
 * Requests runtime permissions in two steps: phone state first, then external-storage read and
 * write. requestMainPermission chooses the step based on whether phone state is granted.
 * requestPermissionsList asks only for permissions not yet granted, under one shared request code.
 * The activity must pass its permission results to onRequestPermissionsResult, which reports each
 * result to the listener and starts the storage step when phone state is among them, granted or
 * not.
 */
package com.quavafen.stepaward.module.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {
    /**
     * Both steps share this one code. Results with any other code are ignored in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_MAIN_PERMISSION_CODE = 1;


    public static void requestMainPermission(Activity activity){
        //先申请电话权限，已有电话权限时再申请存储权限
        if(checkNoPermission(activity.getApplicationContext(),Manifest.permission.READ_PHONE_STATE)){
            //没有电话权限，先提权
            requestPermissionsList(activity,new String[]{Manifest.permission.READ_PHONE_STATE});
        }else{
            requestPermissionsList(activity,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    /**
     * Returns true whenever the permission is not granted.
     */
    public static boolean checkNoPermission(Context context, String permission){
        int currentpermission = ContextCompat.checkSelfPermission(context, permission);
        boolean checkFlag = false;
        if (currentpermission != PackageManager.PERMISSION_GRANTED) {
            checkFlag = true;
        }
        return checkFlag;
    }

    public static void requestPermissionsList(Activity activity, String[] permissions) {
        try {
            List<String> permissionsList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(permissions[i]);
                }
            }
            // If everything is already granted, no dialog appears and no result comes back, so the
            // chain stops here.
            if (permissionsList.size() < 1) return;
            ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_MAIN_PERMISSION_CODE);
        } catch (Exception e) {
            // Exceptions are only printed, and the caller gets no signal.
            e.printStackTrace();
        }


    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, OnResultListener onResultListener) {
        if (requestCode == REQUEST_MAIN_PERMISSION_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (onResultListener != null) {
                    // Reads grantResults at the same index as permissions, so both arrays must be
                    // the same length. An empty result array calls neither the listener nor the
                    // next step.
                    onResultListener.onResult(permission, grantResults[i] == PackageManager.PERMISSION_GRANTED);
                }
                // Either outcome for phone state starts the storage request.
                // requestPermissionsList filters out any storage permission that is already
                // granted.
                if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                    requestPermissionsList(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            }
        }
    }
    public interface OnResultListener {
        void onResult(String permission, boolean b);
    }
}
