/*
 * Shows the invite rule text with the coins per invite filled in, and closes on confirm.
 */
package com.quavafen.stepaward.module.invite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavafen.stepaward.R;

/**
 * 邀请规则弹窗: the invite rules, with the coins one invite earns.
 */
public class InviteRuleDialog extends Dialog {

    private final String message;

    public InviteRuleDialog(@NonNull Context context, String inviteCoin) {
        super(context, R.style.common_dialog_with_dim);
        // inviteCoin is a string and goes into stepapp_invite_rule_text as is, for example "100";
        // the text is built once, in the constructor.
        this.message = context.getString(R.string.stepapp_invite_rule_text, inviteCoin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_step_message);
        TextView messageView = findViewById(R.id.tv_message);
        messageView.setText(message);
        // Closing reports nothing back to the caller.
        findViewById(R.id.btn_confirm).setOnClickListener(v -> dismiss());
    }
}
