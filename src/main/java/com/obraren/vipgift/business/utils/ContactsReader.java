/*
 * Reads name and number pairs from the device's phone contacts and manages the READ_CONTACTS
 * permission that this reading needs. Callers check with canReadConstants or ask with
 * applyConstantsPermission, which reports the outcome through ContactsPermissionCallback.
 * getContactsList returns an empty list whenever the permission is missing. A permanent denial
 * leads to AppHelper's dialog that points the user to system settings.
 */
package com.obraren.vipgift.business.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.bean.PhoneDto;
import com.obraren.vipgift.business.utils.contacts.ContactsPermissionCallback;

import java.util.ArrayList;
import java.util.List;

public class ContactsReader {

    /**
     * One row per stored phone number, so a contact with two numbers appears twice.
     */
    private static final Uri PHONE_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    private static final String NAME_COLUMN = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
    private static final String DATA_COLUMN = ContactsContract.CommonDataKinds.Phone.NUMBER;

    /**
     * Built once when the class loads, from the app_name resource, so AppHelper's application
     * context must be available before this class is first touched.
     */
    private static final String PERMISSION_TIP_MESSAGE = "请在设置-应用-" + AppHelper.getApplicationContext().getResources().getString(R.string.app_name) + "-权限中开启通讯录权限，以正常使用";

    /**
     * 判断权限
     *
     * @return
     */
    public static boolean canReadConstants() {
        return PermissionUtils.isGranted(Manifest.permission.READ_CONTACTS);
    }

    public static void applyConstantsPermission(final Context context, final ContactsPermissionCallback callback) {
        // The rationale step always calls again(true) at once, without showing any explanation,
        // and the permission screen is themed full screen.
        PermissionUtils.permission(PermissionConstants.CONTACTS)
                .rationale((activity, shouldRequest) -> acceptRationale(shouldRequest))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        callback.applyPermissionSuccess(true);
                    }

                    @Override
                    public void onDenied(List<String> deniedForever,
                            List<String> denied) {
                        // A permanent denial means the system will not prompt again, so the user
                        // is offered the settings dialog; the callback then gets false in every
                        // denied case.
                        if (!deniedForever.isEmpty()) {
                            AppHelper.startAppPermissionSettingsByDialog(context, PERMISSION_TIP_MESSAGE);
                        }
                        callback.applyPermissionSuccess(false);
                    }
                }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
    }

    private static void acceptRationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    /**
     * 读取通讯录中的姓名和号码
     */
    public static List<PhoneDto> getContactsList(Context context) {
        List<PhoneDto> phoneDtoList = new ArrayList<>();
        // Without permission the result is an empty list, never null.
        if (!canReadConstants()) {
            return phoneDtoList;
        }
        ContentResolver contentResolver = context.getContentResolver();
        // No selection or sort order is given, so every phone row is read in the provider's
        // default order.
        Cursor cursor = contentResolver.query(PHONE_URI, new String[]{DATA_COLUMN, NAME_COLUMN}, null, null, null);
        if (cursor == null) {
            return phoneDtoList;
        }
        // moveToFirst is false on an empty cursor, and the list then stays empty.
        if (cursor.moveToFirst()) {
            do {
                PhoneDto phoneDto = new PhoneDto();
                phoneDto.setName(cursor.getString(cursor.getColumnIndex(NAME_COLUMN)));
                phoneDto.setTelPhone(cursor.getString(cursor.getColumnIndex(DATA_COLUMN)));
                phoneDtoList.add(phoneDto);
            } while (cursor.moveToNext());
        }
        // The cursor is released before the list is returned.
        cursor.close();
        return phoneDtoList;

    }

}
