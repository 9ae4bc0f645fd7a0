/*
 * Asks for storage and phone-state permissions one after another in a blank activity, then either
 * finishes or points the user to system settings. Progress lives in currentModeIndex: each
 * outcome, delivered by PermissionHelper to one of the annotated methods, moves on to the next
 * checkMode entry. Permissions blocked with never ask again collect in reject; once the list is
 * exhausted a non-empty reject shows a settings dialog, otherwise the activity finishes. Each
 * phone-state outcome also triggers the device activation upload.
 */
package com.obraren.vipgift.business.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.PreferenceUtils;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MustCheckPermissionActivity extends AppCompatActivity {

	private static final String STORAGE_CHECK_MODE = "存储空间权限";
    private static final String READ_PHONE_STATE_CHECK_MODE = "手机信息权限";

    /**
     * The array order is the prompt order; autoCheck switches on these labels, which also become
     * the text of the settings hint.
     */
    private String[] checkMode = { STORAGE_CHECK_MODE , READ_PHONE_STATE_CHECK_MODE};
    private int currentModeIndex = 0;
	
	/**
	 * TreeSet keeps each rejected label once and joins them in sorted order.
	 */
	private Set<String> reject = new TreeSet<>();

	public static void checkPermission() {

	    Context context = AppHelper.getApplicationContext();
	    Intent intent = new Intent(context, MustCheckPermissionActivity.class);
	    // Started from the application context, which has no task of its own, so the new-task flag
	    // is required.
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		autoCheck(false);

	}
	
	/**
	 * Example: at index 0 storage is requested; after two outcomes the index is 2, equal to
	 * checkMode's length, so the result step runs with next true.
	 */
	private void autoCheck(boolean next) {

        if(checkMode.length > currentModeIndex){
            switch (checkMode[currentModeIndex]){
                case STORAGE_CHECK_MODE:
                    PermissionHelper.requestStoragePermission(MustCheckPermissionActivity.this);
                    break;
                case READ_PHONE_STATE_CHECK_MODE:
                    PermissionHelper.requestReadPhoneStatePermission(MustCheckPermissionActivity.this);
                    break;
            }
        }else{
            autoShowRejectHintDialog(next);
        }
    }

	private void autoCheckNext() {
        currentModeIndex ++;
	    autoCheck(true);
    }

	/**
	 * When something was rejected, the labels are joined with "/" in TreeSet order, so both
	 * rejected gives "存储空间权限/手机信息权限", and the settings dialog opens while the activity stays open;
	 * with nothing rejected it finishes only when reached through autoCheckNext.
	 */
	private void autoShowRejectHintDialog(boolean next) {
		if(!reject.isEmpty()){
            currentModeIndex ++;
            if (currentModeIndex >= checkMode.length) {
                StringBuilder permission = new StringBuilder();
                Iterator<String> it = reject.iterator();
                while (it.hasNext()) {
                    String s = it.next();
                    permission.append(s);
                    if (it.hasNext()) {
                        permission.append("/");
                    }
                }
                String finalPermission = permission.toString();
                if(!finalPermission.isEmpty()) {
                    String appName = AppHelper.getApplicationContext().getResources().getString(R.string.app_name);
                    AppHelper.startAppPermissionSettingsByDialog(this,"在设置-应用-"+appName+"-权限中开启"+finalPermission+"权限，以正常使用",true);
                }
            }
        }else if(next){
		    finish();
        }
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
	                                       @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the system's answer to PermissionHelper, which maps the request code to the
		// matching annotated callback.
		PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
	}

	@NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void checkStorageNeedPermission() {
		autoCheckNext();
	}

	@OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void onStorageDenied() {
		autoCheckNext();
	}

	@OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void onStorageShowRationale(PermissionRequest request) {
		// The rationale step asks again straight away without showing any explanation.
		request.proceed();
	}

	@OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void onStorageNeverAskAgain() {
		reject.add(STORAGE_CHECK_MODE);
		autoCheckNext();
	}

	@NeedsPermission({Manifest.permission.READ_PHONE_STATE})
	void checkReadPhoneStateNeedPermission(){
		// autoCheckNext runs first, so the finish or settings dialog happens before the upload
		// starts.
		autoCheckNext();
		uploadDeviceActivate();
	}

	@OnPermissionDenied({Manifest.permission.READ_PHONE_STATE})
	void onReadPhoneStateDenied(){
		autoCheckNext();
		uploadDeviceActivate();
	}

	@OnShowRationale({Manifest.permission.READ_PHONE_STATE})
	void onReadPhoneStateShowRationale(PermissionRequest request) {
		request.proceed();
	}

	@OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE})
	void onReadPhoneStateNeverAskAgain() {
		reject.add(READ_PHONE_STATE_CHECK_MODE);
		autoCheckNext();
		uploadDeviceActivate();
	}

	/**
	 * Skips the upload only when both preference flags are already true; after uploading it sets
	 * the first flag and commits.
	 */
	private void uploadDeviceActivate() {
		PreferenceUtils preference = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
		boolean checkPermissionUploadDeviceActive = preference.getBoolean("check_permission_upload_device_activate", false);
		boolean uploadDeviceActivateSuccess = preference.getBoolean("check_permission_upload_device_activate_success", false);
		if(checkPermissionUploadDeviceActive && uploadDeviceActivateSuccess) return;

		// Looks the account service up through ARouter by path; the upload itself is done by that
		// service.
		AccountService accountService = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
		accountService.uploadDeviceActivate();
		preference.putBoolean("check_permission_upload_device_activate", true);
		preference.commit();

	}

	@Override
	public void finish() {
		super.finish();
		// Zero animations let the blank activity close without a visible transition.
		overridePendingTransition(0,0);
	}
}
