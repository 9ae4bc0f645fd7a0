/*
 * Debug page that shows the channel and device id the app currently reports, lets them be edited,
 * and saves them through DeviceIdHelper.setTestSettings. The base class inflates the layout from
 * getContentViewId, initView fills the fields, and onViewClicked handles the save, clear and back
 * buttons.
 */
package com.quavafen.stepaward.module.test;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.toast.ToastUtils2;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.channel.ApkChannelHelper;
import com.quavafen.stepaward.business.utils.DeviceIdHelper;

/**
 * 测试信息设置: a debug page that sets the channel and device id the app reports.
 */
@Route(path = "/debug/settingInfoPage")
public class TestSettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_setting_channel)
    EditText mEtSettingChannel;
    @BindView(R.id.et_setting_device)
    EditText mEtSettingDevice;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_test_setting;
    }

    @Override
    protected void initView() {
        // initView also refreshes the page after a clear, so it reads both values from the helpers
        // again each time it runs.
        mTvTitle.setText(R.string.stepapp_debug_info);
        mEtSettingChannel.setText(ApkChannelHelper.getChannelFromApk(this));
        mEtSettingDevice.setText(DeviceIdHelper.getAndroidId(this));
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_test_info_save) {
            // Both values are trimmed before saving. The toast says they only apply after a
            // restart, so nothing here changes the running app.
            DeviceIdHelper.setTestSettings(this, mEtSettingChannel.getText().toString().trim(),
                    mEtSettingDevice.getText().toString().trim());
            ToastUtils2.showSingleToast(getApplicationContext(), "已保存，重启后生效");
        } else if (id == R.id.btn_test_info_clear) {
            // Clearing writes two empty strings, then initView reloads the fields so they show
            // what the helpers return now.
            DeviceIdHelper.setTestSettings(this, "", "");
            initView();
        } else if (id == R.id.img_back) {
            finish();
        }
    }
}
