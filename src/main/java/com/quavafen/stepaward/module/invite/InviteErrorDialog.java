/*
 * Shows a message given by the caller, unchanged, with a confirm button that closes the dialog.
 */
package com.quavafen.stepaward.module.invite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavafen.stepaward.R;

/**
 * 邀请码错误弹窗: shows why the invite code was refused.
 */
public class InviteErrorDialog extends Dialog {

    private final String message;

    public InviteErrorDialog(@NonNull Context context, String errorMessage) {
        super(context, R.style.common_dialog_with_dim);
        // Kept as passed; a null message leaves the text view empty.
        this.message = errorMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_step_message);
        TextView messageView = findViewById(R.id.tv_message);
        messageView.setText(message);
        // Confirming only closes the dialog; nothing is reported back to the caller.
        findViewById(R.id.btn_confirm).setOnClickListener(v -> dismiss());
    }
}
