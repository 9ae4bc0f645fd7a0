/*
 * Settings hub: lists profile, contact, about and logout, and keeps the profile label and logout
 * button in step with the account state. updateAccountView reads the login state and nickname from
 * AccountService. It runs once on create and again on every AccountMessage or PersonalEvent
 * received through EventBus while the page lives. Logout is only requested here; the page closes
 * when the logout-success AccountMessage arrives.
 */
package com.obraren.vipgift.main.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.business.utils.PersonalEvent;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.setting.dialog.ContactPhoneDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 设置: the profile, contact us, about, and logging out.
 */
@Route(path = PagePaths.SETTING_PAGE)
public class SettingActivity extends BaseLoadingActivity implements View.OnClickListener {

    private TextView mTvProfile;
    private View mBtnLogout;
    /**
     * Looked up by its route path; every use checks it for null, and a null service reads as
     * logged out.
     */
    private AccountService mAccountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_setting);
        mAccountService = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
        mTvProfile = findViewById(R.id.tv_setting_profile);
        mBtnLogout = findViewById(R.id.btn_setting_logout);
        findViewById(R.id.btn_setting_back).setOnClickListener(this);
        mTvProfile.setOnClickListener(this);
        findViewById(R.id.tv_setting_contact).setOnClickListener(this);
        findViewById(R.id.tv_setting_about).setOnClickListener(this);
        mBtnLogout.setOnClickListener(this);
        EventBus.getDefault().register(this);
        updateAccountView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void updateAccountView() {
        // When logged out the logout button is gone and the label shows no name, whatever user
        // info is stored.
        boolean logined = mAccountService != null && mAccountService.isLogined(getApplicationContext());
        mBtnLogout.setVisibility(logined ? View.VISIBLE : View.GONE);
        UserInfoBean userInfo = logined ? mAccountService.getUserInfo(getApplicationContext()) : null;
        String name = userInfo == null ? null : userInfo.getNickName();
        // E.g. nickname "Tom" gives the setting_profile text, two spaces, then Tom; a null or
        // empty nickname gives the text alone.
        mTvProfile.setText(name == null || name.isEmpty() ? getString(R.string.setting_profile) : getString(R.string.setting_profile) + "  " + name);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_setting_back) {
            finish();
        } else if (id == R.id.tv_setting_profile) {
            // A user who is not logged in is sent to the login page instead of the profile editor.
            if (mAccountService != null && mAccountService.isLogined(getApplicationContext())) {
                ARouter.getInstance().build(PagePaths.SETTING_PAGE_PERSONAL_PROFILE).navigation(this);
            } else {
                ARouter.getInstance().build(PagePaths.LOGIN_PAGE).navigation(this);
            }
        } else if (id == R.id.tv_setting_contact) {
            new ContactPhoneDialog(this).show();
        } else if (id == R.id.tv_setting_about) {
            ARouter.getInstance().build(PagePaths.ABOUT_US_PAGE).navigation(this);
        } else if (id == R.id.btn_setting_logout && mAccountService != null) {
            // The success listener does nothing; the page only finishes when handleLoginEvent sees
            // the logout-success message.
            mAccountService.logOutUserAccount(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(AccountMessage message) {
        if (message == null || isDestroy) {
            return;
        }
        // Every account message refreshes the view, whatever its code; only the logout-success
        // code also closes the page.
        updateAccountView();
        if (message.getWhat() == AccountMessage.WHAT_GET_LOGIN_LOGIN_OUT_SUCCESS) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePersonalEvent(PersonalEvent event) {
        if (!isDestroy) {
            updateAccountView();
        }
    }
}
