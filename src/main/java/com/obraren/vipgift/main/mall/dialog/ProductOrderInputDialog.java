/*
 * Centered, full-width dialog with an order-number field, a hint line, and submit and close
 * buttons. Submit trims the input and turns away an empty value by writing a prompt into the hint.
 * Otherwise it passes the value to the optional SubmitListener and dismisses. show(boolean) clears
 * the field and chooses the hint text before showing.
 */
package com.obraren.vipgift.main.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.vipgift.main.R;

/**
 * 从淘宝下单回来后填写订单号的弹窗
 */
public class ProductOrderInputDialog extends Dialog {

    public interface SubmitListener {
        void submit(String orderId);
    }

    private final EditText mEtOrderId;
    private final TextView mTvHint;
    private SubmitListener mSubmitListener;

    public ProductOrderInputDialog(@NonNull Context context) {
        super(context, R.style.common_animation_dialog);
        // The no-title request must come before setContentView, because Android requires window
        // features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(View.inflate(context, R.layout.dialog_product_order_input, null));
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, with height wrapping the content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        mEtOrderId = findViewById(R.id.et_order_id);
        mTvHint = findViewById(R.id.tv_order_hint);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty.
                String orderId = mEtOrderId.getText().toString().trim();
                // Empty input keeps the dialog open and shows the prompt in the hint line.
                if (orderId.isEmpty()) {
                    mTvHint.setText("请填写订单号");
                    return;
                }
                // With no listener set, submitting only closes the dialog.
                if (mSubmitListener != null) {
                    mSubmitListener.submit(orderId);
                }
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setSubmitListener(SubmitListener submitListener) {
        mSubmitListener = submitListener;
    }

    /**
     * @param isFirst 本页第一次弹出时说明订单号在哪里找
     */
    public void show(boolean isFirst) {
        // Each show starts from an empty field and replaces any earlier prompt in the hint line.
        mEtOrderId.setText("");
        mTvHint.setText(isFirst ? "在淘宝\"我的订单\"里复制订单编号，粘贴到这里提交，即可获得返现"
                : "粘贴淘宝订单编号提交，即可获得返现");
        show();
    }
}
