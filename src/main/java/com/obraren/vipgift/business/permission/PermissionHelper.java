/*
 * Drives the permission requests of MustCheckPermissionActivity and routes every outcome to its
 * annotated methods. A request either reports granted at once, goes through the rationale method,
 * or asks the system with a request code; handlePermissionResult later maps that code and the
 * grant results back to granted, denied or never ask again.
 */
package com.obraren.vipgift.business.permission;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionHelper {

	/**
	 * Request codes 0 and 1 tell the two requests apart when results come back.
	 */
	private static final int REQUEST_CODE_PHONE_STATE = 0;
	private static final String[] PHONE_STATE_PERMISSIONS = {
			Manifest.permission.READ_PHONE_STATE
	};

	private static final int REQUEST_CODE_STORAGE = 1;
	private static final String[] STORAGE_PERMISSIONS = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	private PermissionHelper() {
	}

	static void requestStoragePermission(MustCheckPermissionActivity target) {
		// Already granted: skip the system dialog and go straight to the granted callback.
		if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
			target.checkStorageNeedPermission();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
			// The rationale callback decides whether to ask; StorageRequest.proceed makes the
			// actual system request.
			target.onStorageShowRationale(new StorageRequest(target));
		} else {
			ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
		}
	}

	static void requestReadPhoneStatePermission(MustCheckPermissionActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PHONE_STATE_PERMISSIONS)) {
			target.checkReadPhoneStateNeedPermission();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
			target.onReadPhoneStateShowRationale(new ReadPhoneStateRequest(target));
		} else {
			ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, REQUEST_CODE_PHONE_STATE);
		}
	}

	/**
	 * When not all results are granted and the system would no longer show a rationale, the denial
	 * counts as never ask again; otherwise it is a plain denial. Unknown request codes are
	 * ignored.
	 */
	static void handlePermissionResult(MustCheckPermissionActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_CODE_PHONE_STATE:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					target.checkReadPhoneStateNeedPermission();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
					target.onReadPhoneStateNeverAskAgain();
				} else {
					target.onReadPhoneStateDenied();
				}
				break;
			case REQUEST_CODE_STORAGE:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					target.checkStorageNeedPermission();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
					target.onStorageNeverAskAgain();
				} else {
					target.onStorageDenied();
				}
				break;
		}
	}

	/**
	 * Holds the activity weakly so a pending rationale does not keep it alive; once the activity
	 * is collected, proceed and cancel do nothing.
	 */
	private static final class StorageRequest implements PermissionRequest {
		private final WeakReference<MustCheckPermissionActivity> weakTarget;

		private StorageRequest(MustCheckPermissionActivity target) {
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed() {
			MustCheckPermissionActivity target = weakTarget.get();
			if (target == null) return;
			ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
		}

		@Override
		public void cancel() {
			MustCheckPermissionActivity target = weakTarget.get();
			if (target == null) return;
			target.onStorageDenied();
		}
	}
	
	/**
	 * Same as StorageRequest, for the phone-state permission and its request code.
	 */
	private static final class ReadPhoneStateRequest implements PermissionRequest {
		private final WeakReference<MustCheckPermissionActivity> weakTarget;
		
		private ReadPhoneStateRequest(MustCheckPermissionActivity target) {
			this.weakTarget = new WeakReference<>(target);
		}
		
		@Override
		public void proceed() {
			MustCheckPermissionActivity target = weakTarget.get();
			if (target == null) return;
			ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, REQUEST_CODE_PHONE_STATE);
		}
		
		@Override
		public void cancel() {
			MustCheckPermissionActivity target = weakTarget.get();
			if (target == null) return;
			target.onReadPhoneStateDenied();
		}
	}
}
