/*
 * A debug screen for choosing the API host, the web host and a native debug flag, then saving them
 * and clearing cached data. initView checks radio buttons to match the stored settings and writes
 * the two host strings into the button labels. Saving reads those labels back, so the label text
 * is exactly what gets stored. Tapping an API host also selects the matching web host. The save
 * button writes all three choices, empties the cached main list, clears EnvironmentHelper data,
 * and then shows a toast asking the user to kill and restart the app.
 */
package com.quavafen.stepaward.module.debug;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.toast.ToastUtils2;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.config.EnvironmentHelper;
import com.quavafen.stepaward.business.net.api.DebugEnvironmentStore;
import com.quavafen.stepaward.business.utils.CachePreference;

/**
 * 测试环境，切换测试环境
 *
 */
@Route(path = "/debug/switchEnvironment")
public class SwitchEnvironmentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.switch_btn)
    Button switchBtn;
    @BindView(R.id.web_rb_1)
    RadioButton webRb1;
    @BindView(R.id.web_rb_2)
    RadioButton webRb2;
    @BindView(R.id.native_rb_1)
    RadioButton nativeRb1;
    @BindView(R.id.native_rb_2)
    RadioButton nativeRb2;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_switch_environment;
    }

    @Override
    protected void initView() {
        tvTitle.setText("切换环境（Debug模式才有）");
        // Only the second host is detected. Any other stored value, including none, leaves rb2
        // unchecked.
        if ("https://tool.api-host.example/".equals(EnvironmentHelper.getTestApiHost())) {
            rb2.setChecked(true);
        }
        if ("https://tool.api-host.example/".equals(EnvironmentHelper.getTestWebHost())) {
            webRb2.setChecked(true);
        }
        // A false native flag selects the second native option.
        if (!DebugEnvironmentStore.getNativeDebugEnvironment(this)) {
            nativeRb2.setChecked(true);
        }

        // The labels are set after the checks. switch_btn saves these texts, so changing a label
        // changes the host that gets saved.
        rb1.setText("http://test.api-host.example/");
        rb2.setText("https://tool.api-host.example/");
        webRb1.setText("http://test.api-host.example/");
        webRb2.setText("https://tool.api-host.example/");
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @OnClick({R.id.img_back, R.id.rb1, R.id.rb2, R.id.switch_btn, R.id.native_rb_1, R.id.native_rb_2})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Picking an API host copies the choice to the web-host group. The web buttons can
            // still be changed on their own because they have no handler here.
            case R.id.rb1:
                webRb1.setChecked(true);
                break;
            case R.id.rb2:
                webRb2.setChecked(true);
                break;
            case R.id.switch_btn:
                // Anything other than the first option counts as the second, so if neither button
                // is checked the second host is saved. The web and native groups below follow the
                // same rule.
                if (rb1.isChecked()) {
                    EnvironmentHelper.changeApiHost(this, rb1.getText().toString().trim());
                } else {
                    EnvironmentHelper.changeApiHost(this, rb2.getText().toString().trim());
                }
                if (webRb1.isChecked()) {
                    EnvironmentHelper.changeWebHost(this, webRb1.getText().toString().trim());
                } else {
                    EnvironmentHelper.changeWebHost(this, webRb2.getText().toString().trim());
                }

                if (nativeRb1.isChecked()) {
                    DebugEnvironmentStore.setNativeEnvironment(this, true);
                } else {
                    DebugEnvironmentStore.setNativeEnvironment(this, false);
                }

                // The cache is cleared only after all three new settings have been written.
                clearCacheWithSwitch();

                ToastUtils2.showSingleToast(this, "保存成功，请自行杀死重启");

                break;

        }

    }

    /**
     * 清空关键的缓存数据
     */
    private void clearCacheWithSwitch() {
        //清空本地列表缓存
        CachePreference cachePrivatePreference = CachePreference.getCachePrivatePreference(getApplicationContext());
        // Writes an empty string instead of removing the key. commit is called before
        // EnvironmentHelper.clearData runs.
        cachePrivatePreference.putString("main_content_list", "");
        //立马保存
        cachePrivatePreference.commit();
        //清空数据
        EnvironmentHelper.clearData(getApplicationContext());
    }
}
