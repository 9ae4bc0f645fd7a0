/*
 * Shows a formatted coin message with a single confirm button that closes the dialog.
 */
package com.quavafen.stepaward.module.invite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavafen.stepaward.R;

/**
 * 邀请码奖励弹窗: shows the coins the accepted invite code brought.
 */
public class CoinRewardDialog extends Dialog {

    private final String message;

    public CoinRewardDialog(@NonNull Context context, int coin) {
        super(context, R.style.common_dialog_with_dim);
        // The text is built once here from stepapp_coin_reward with the coin count, for example
        // 50, and set in onCreate.
        this.message = context.getString(R.string.stepapp_coin_reward, coin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the other message dialogs: tv_message holds the text and
        // btn_confirm closes.
        setContentView(R.layout.dialog_step_message);
        TextView messageView = findViewById(R.id.tv_message);
        messageView.setText(message);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> dismiss());
    }
}
