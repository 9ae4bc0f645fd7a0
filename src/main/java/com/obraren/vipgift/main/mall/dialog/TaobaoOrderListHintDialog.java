/*
 * Shows a fixed hint dialog built on AnimationDialog from a layout resource, with two controls
 * that each dismiss it. No state is kept, and each call to the static show method creates and
 * shows a new instance.
 */
package com.obraren.vipgift.main.mall.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;

/**
 * 淘宝订单列表提示弹窗
 */
public class TaobaoOrderListHintDialog extends AnimationDialog {

    public TaobaoOrderListHintDialog(@NonNull Context context) {
        super(context);
    }

    public static void show(@NonNull Context context) {
        new TaobaoOrderListHintDialog(context).show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_taobao_order_list_hint;
    }

    @Override
    protected void init() {
        // The close icon and the acknowledge text behave the same: dismiss, then report the click.
        // A view missing from the layout is skipped.
        View viewClose = findViewById(R.id.iv_close);
        if (viewClose != null) {
            viewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        View viewISee = findViewById(R.id.tv_i_see);
        if (viewISee != null) {
            viewISee.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }
}
