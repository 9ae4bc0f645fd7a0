/*
 * Follows the same pattern as the exit dialog: the reward button reports onSure, and the dismiss
 * listener reports onDismiss for every way of closing.
 */
package com.quavafen.stepaward.module.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.quavafen.stepaward.R;

/**
 * 金猪奖励弹窗: the reward button takes the user to the reward (onSure), either button closes
 * it (onDismiss).
 */
public class GoldPigAwardDialog extends Dialog {

    FrameLayout mFlAdContainer;

    /**
     * Required; it is called without a null check.
     */
    private final DialogActionListener listener;

    public GoldPigAwardDialog(Context context, DialogActionListener listener) {
        super(context, R.style.common_dialog_with_dim);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gold_pig_award);
        // Binding follows setContentView so that the layout's views exist.
        ButterKnife.bind(this);
        setOnDismissListener(dialog -> listener.onDismiss());
    }

    void onClose(View view) {
        if (view.getId() == R.id.tv_gold_pig_reward_btn) {
            // Runs before dismiss, so onSure always comes before onDismiss.
            listener.onSure();
        }
        dismiss();
    }
}
