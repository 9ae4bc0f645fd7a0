/*
 * Edits the signed-in user's nickname and sex preference. onCreate loads the stored values into
 * mOriginNickname and mOriginSex, and isChanged compares the form against them. Saving only sends
 * the data through AccountService: the page closes, and the originals are updated, when an
 * AccountMessage reports success. For that reason the EventBus registration in onCreate has to
 * stay paired with the unregister in onDestroy. Back with unsaved changes asks through
 * PersonalSaveDialog whether to save or drop them.
 */
package com.obraren.vipgift.main.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.business.utils.PersonalEvent;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.setting.dialog.PersonalSaveDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料: the nickname and the gender preference. Leaving with unsaved changes asks whether to
 * save them.
 */
@Route(path = PagePaths.SETTING_PAGE_PERSONAL_PROFILE)
public class PersonalProfileActivity extends BaseLoadingActivity {

    /**
     * Codes as read from PersonalUtils and sent to the account service; any other stored value
     * checks no radio button.
     */
    private static final int SEX_MALE = 1;
    private static final int SEX_FEMALE = 2;

    private EditText mEtNickname;
    private RadioGroup mRgSex;
    private AccountService mAccountService;
    /**
     * Starts empty rather than null so isChanged can call equals on it when no nickname was
     * loaded.
     */
    private String mOriginNickname = "";
    private int mOriginSex;
    private String mHeadImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_profile);
        mAccountService = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
        mEtNickname = findViewById(R.id.et_nickname);
        mRgSex = findViewById(R.id.rg_sex);
        UserInfoBean userInfo = mAccountService == null ? null : mAccountService.getUserInfo(getApplicationContext());
        // The head image URL is copied only when a nickname exists; otherwise it stays null and
        // save passes null on.
        if (userInfo != null && userInfo.getNickName() != null) {
            mOriginNickname = userInfo.getNickName();
            mHeadImgUrl = userInfo.getHeadImgUrl();
        }
        mOriginSex = PersonalUtils.getPersonal(this);
        mEtNickname.setText(mOriginNickname);
        if (mOriginSex == SEX_MALE) {
            mRgSex.check(R.id.rb_male);
        } else if (mOriginSex == SEX_FEMALE) {
            mRgSex.check(R.id.rb_female);
        }
        findViewById(R.id.btn_profile_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_profile_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private int getSelectedSex() {
        int checked = mRgSex.getCheckedRadioButtonId();
        // With no button checked the original value is returned, so an untouched group never
        // counts as a change; e.g. original 0 and nothing checked gives 0, equal to the original.
        return checked == R.id.rb_male ? SEX_MALE : checked == R.id.rb_female ? SEX_FEMALE : mOriginSex;
    }

    private boolean isChanged() {
        // The nickname is trimmed before comparing, so "Tom " against an original "Tom" is not a
        // change.
        return !mOriginNickname.equals(mEtNickname.getText().toString().trim()) || getSelectedSex() != mOriginSex;
    }

    private void save() {
        String nickname = mEtNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils2.showSingleToast(this, getString(R.string.profile_nickname_empty));
            return;
        }
        if (mAccountService != null) {
            // The result comes back as an AccountMessage handled in handleLoginEvent; an empty or
            // all-space nickname never reaches this call.
            mAccountService.saveUserInfoFromNet(nickname, mHeadImgUrl, getSelectedSex());
        }
    }

    @Override
    public void onBackPressed() {
        if (!isChanged()) {
            super.onBackPressed();
            return;
        }
        // Declining finishes without touching the account; accepting goes through save, so the
        // page stays open until the success message arrives, and on failure it stays open.
        new PersonalSaveDialog(this, new PersonalSaveDialog.ResultCallback() {
            @Override
            public void callback(boolean goSave) {
                if (goSave) {
                    save();
                } else {
                    finish();
                }
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(AccountMessage message) {
        if (message == null || isDestroy) {
            return;
        }
        if (message.getWhat() == AccountMessage.WHAT_SAVE_USER_INFO_SUCCESS) {
            int sex = getSelectedSex();
            // This comparison must run before mOriginSex is overwritten below; a PersonalEvent is
            // posted only when the sex really changed, so a nickname-only save broadcasts nothing.
            if (sex != mOriginSex) {
                EventBus.getDefault().post(new PersonalEvent(sex));
            }
            mOriginNickname = mEtNickname.getText().toString().trim();
            mOriginSex = sex;
            ToastUtils2.showSingleToast(this, getString(R.string.profile_saved));
            finish();
        } else if (message.getWhat() == AccountMessage.WHAT_SAVE_USER_INFO_FAIL) {
            ToastUtils2.showSingleToast(this, getString(R.string.profile_save_failed));
        }
    }
}
