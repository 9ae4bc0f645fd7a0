package com.obraren.vipgift.main.personal;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.obraren.vipgift.business.constants.PreferenceKeys;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.utils.PersonalEvent;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.main.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择性别弹窗：保存所选性别（登录时同步到账号），并通知各页按性别重新加载
 */
public class SelectSexDialog extends Dialog {

    private boolean mFromTaobaoAuthorize;

    public SelectSexDialog(@NonNull Context context) {
        super(context, R.style.common_animation_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(View.inflate(context, R.layout.dialog_select_sex, null));
        findViewById(R.id.tv_female).setOnClickListener(v -> choose(PersonalUtils.PERSONAL_FEMALE));
        findViewById(R.id.tv_male).setOnClickListener(v -> choose(PersonalUtils.PERSONAL_MALE));
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    /**
     * 弹出过之后商城主页才弹红包（{@link PreferenceKeys#HAS_SHOW_CHOOSE_SEX_DIALOG}）
     */
    @Override
    public void show() {
        super.show();
        PreferenceUtils preference = PreferenceUtils.getDefaultSharedPreference(getContext());
        preference.putBoolean(PreferenceKeys.HAS_SHOW_CHOOSE_SEX_DIALOG, true);
        preference.commit();
    }

    /**
     * 必须选一个才能关闭
     */
    public void forceChoose(boolean force) {
        setCancelable(!force);
        setCanceledOnTouchOutside(!force);
        findViewById(R.id.iv_close).setVisibility(force ? View.GONE : View.VISIBLE);
    }

    /**
     * 淘宝授权流程里弹出：选过之后授权流程不再要求选择
     */
    public void formTaoBaoAuthorize() {
        mFromTaobaoAuthorize = true;
    }

    private void choose(int sex) {
        Context context = getContext();
        PersonalUtils.setPersonal(context, sex);
        if (mFromTaobaoAuthorize) {
            PreferenceUtils preference = PreferenceUtils.getDefaultSharedPreference(context);
            preference.putBoolean("has_select_sex_by_authorize_process", true);
            preference.commit();
        }
        if (ServiceLocator.getInstance().getAccountProvider().isLogined(context)) {
            ServiceLocator.getInstance().getAccountProvider().saveUserInfoFromNet(null, null, sex);
        }
        EventBus.getDefault().post(new PersonalEvent(sex));
        dismiss();
    }
}
