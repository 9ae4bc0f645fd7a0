/*
 * Two-button dialog that reports to a DialogActionListener: onClose calls onSure only for
 * btn_sign, and every dismissal, whichever way it happens, reaches onDismiss.
 */
package com.quavafen.stepaward.module.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavafen.stepaward.R;

/**
 * 退出确认弹窗: asked on leaving; the sign button takes the user on (onSure), either button
 * closes it (onDismiss).
 */
public class ExitConfirmDialog extends Dialog {

    ViewGroup ad_container;
    TextView tvTitle;

    /**
     * Must not be null, because both callbacks call it without a check.
     */
    private final DialogActionListener listener;

    public ExitConfirmDialog(Context context, DialogActionListener listener) {
        super(context, R.style.common_dialog_with_dim);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_confirm);
        // Bound after setContentView, since binding looks up views in the content just set.
        ButterKnife.bind(this);
        setOnDismissListener(dialog -> listener.onDismiss());
    }

    void onClose(View view) {
        if (view.getId() == R.id.btn_sign) {
            // onSure runs before dismiss, so the listener hears onSure and then onDismiss.
            listener.onSure();
        }
        dismiss();
    }
}
