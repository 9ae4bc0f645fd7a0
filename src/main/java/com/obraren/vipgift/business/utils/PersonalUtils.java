package com.obraren.vipgift.business.utils;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户选择的性别偏好（推荐商品按它区分）
 */
public class PersonalUtils {

    public static final int PERSONAL_NONE = 0;
    public static final int PERSONAL_MALE = 1;
    public static final int PERSONAL_FEMALE = 2;

    private static final String KEY_PERSONAL = "key_user_personal";

    /**
     * @return 未选择时按女性推荐
     */
    public static int getPersonal(Context context) {
        int personal = getPersonalNoDefault(context);
        return personal == PERSONAL_NONE ? PERSONAL_FEMALE : personal;
    }

    /**
     * @return 未选择时为 {@link #PERSONAL_NONE}
     */
    public static int getPersonalNoDefault(Context context) {
        return PreferenceUtils.getDefaultSharedPreference(context).getInt(KEY_PERSONAL, PERSONAL_NONE);
    }

    /**
     * 保存用户选的性别偏好，并通知各页面按新偏好刷新
     */
    public static void setPersonal(Context context, int personal) {
        PreferenceUtils preference = PreferenceUtils.getDefaultSharedPreference(context);
        preference.putInt(KEY_PERSONAL, personal);
        preference.commit();
        EventBus.getDefault().post(new PersonalEvent(personal));
    }
}
