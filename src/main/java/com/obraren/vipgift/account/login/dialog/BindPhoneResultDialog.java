/*
 * Dialog that explains a failed phone binding. setResult must be called before the dialog is first
 * shown, because onCreate reads the flag only once to pick the message. The OK button dismisses
 * it.
 */
package com.obraren.vipgift.account.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obraren.vipgift.account.R;

/**
 * 绑定手机号失败的结果说明：该手机号已绑定其他账号（true），或需等待两天后才能再次绑定（false）。
 */
public class BindPhoneResultDialog extends Dialog {

    /**
     * False by default, so without setResult the wait message is shown.
     */
    private boolean mPhoneBound;

    public BindPhoneResultDialog(Context context) {
        super(context);
    }

    public void setResult(boolean phoneBound) {
        mPhoneBound = phoneBound;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_dialog_bind_phone_result);
        ((TextView) findViewById(R.id.tv_bind_result)).setText(mPhoneBound
                ? R.string.account_bind_phone_result_bound : R.string.account_bind_phone_result_wait);
        findViewById(R.id.btn_bind_result_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
