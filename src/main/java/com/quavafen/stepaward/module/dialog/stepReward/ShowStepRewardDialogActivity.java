/*
 * Hosts a StepRewardDialog inside a routed activity. The route extras are injected, and the dialog
 * is built from them and shown. Dismissing the dialog finishes the activity, and a finished video
 * opens the coin award dialog route with the config extra. The back key is swallowed, so the
 * dialog's own callbacks are the way out.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;

@Route(path = "/main/Dialog/ShowStepRewardDialogActivity")
public class ShowStepRewardDialogActivity extends AppCompatActivity {

    @Autowired
    int type;
    @Autowired
    int code;
    @Autowired
    String coinId;
    @Autowired
    String config;

    private StepRewardDialog mStepRewardDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is built, since type, code and coinId are read from the
        // injected fields.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_show_countdown_dialog);

        // A missing coinId is passed as an empty string rather than null.
        mStepRewardDialog = new StepRewardDialog(this, type, code, coinId == null ? "" : coinId);
        mStepRewardDialog.setOnDilaogListener(new StepRewardDialog.StepRewardDialogListener() {
            @Override
            public void onDismiss() {
                finish();
            }

            @Override
            public void onVideoFinish() {
                showAddCoinDialog();
            }
        });
        mStepRewardDialog.show();
    }

    private void showAddCoinDialog() {
        // With no config the award dialog is skipped; the activity still ends when the step dialog
        // is dismissed.
        if (TextUtils.isEmpty(config)) {
            return;
        }
        ARouter.getInstance()
                .build("/main/Dialog/CoinAwardDialog")
                .withString("config", config)
                .withBoolean("isMergeCoin", true)
                .navigation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-visible dialog so it does not outlive the activity that owns it.
        if (mStepRewardDialog != null && mStepRewardDialog.isShowing()) {
            mStepRewardDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
    }
}
