/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a fixed cash-back hint
 * layout, and closes it from its confirm button. Callers use the static show method because the
 * constructor is private. The constructor styles the window, sizes it, sets the content and then
 * wires the button. Taps outside the dialog do not close it.
 */
package com.obraren.vipgift.main.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;

/**
 * 返现详情
 */
public class CashBackHintDialog extends Dialog {

    private CashBackHintDialog(@NonNull Context context) {
        super(context, R.style.common_animation_dialog);
        // requestWindowFeature must run before setContentView, because the framework throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();

        // 去除padding
        window.getDecorView().setPadding(0, 0, 0, 0);

        window.setGravity(Gravity.BOTTOM);

        // MATCH_PARENT width with WRAP_CONTENT height, together with bottom gravity, makes the
        // panel span edge to edge at the bottom and take the height of its layout.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);

        View view = View.inflate(context, R.layout.dialog_product_detail_cash_back_hint, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);

        // Has to come after setContentView, because findViewById searches the inflated content and
        // would otherwise find nothing to wire.
        setupCloseButton();
    }

    public static void show(@NonNull Context context) {
        new CashBackHintDialog(context).show();
    }

    private void setupCloseButton() {
        View viewClose = this.findViewById(R.id.tv_i_see);

        // If the layout has no such button, no close handler is attached.
        if (viewClose != null) {
            viewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    CashBackHintDialog.this.dismiss();
                    // The click is reported to the analytics helper after the dialog is dismissed.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
