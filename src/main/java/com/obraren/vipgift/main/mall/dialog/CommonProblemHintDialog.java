/*
 * Shows a hint dialog with a title and tip supplied by the caller, a close control, and a submit
 * control that opens a route and then dismisses. It plugs into AnimationDialog by supplying a
 * layout resource id and an init hook that looks up its views. The constructor stores the title
 * and tip in fields so that init can read them.
 */
package com.obraren.vipgift.main.mall.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;

public class CommonProblemHintDialog extends AnimationDialog {

    /**
     * When null or empty, init leaves the layout's own text in place. The same applies to mTip.
     */
    private String mTitle;
    private String mTip;

    public CommonProblemHintDialog(@NonNull Context context,String title,String tip) {
        super(context);
        mTitle = title;
        mTip = tip;
    }

    public static void show(@NonNull Context context,String title,String tip) {
        new CommonProblemHintDialog(context,title,tip).show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_common_problem_hint;
    }

    @Override
    protected void init() {
        View viewClose = findViewById(R.id.view_close);
        TextView tvTipTitle = findViewById(R.id.tv_tip_title);
        TextView tvTip = findViewById(R.id.tv_tip);
        TextView tvSubmit = findViewById(R.id.tv_submit);

        // Both the view and the text must be present. An empty or null title keeps whatever text
        // the layout defines.
        if (tvTipTitle != null && !TextUtils.isEmpty(mTitle)) {
            tvTipTitle.setText(mTitle);
        }

        if (tvTip != null && !TextUtils.isEmpty(mTip)) {
            tvTip.setText(mTip);
        }

        // The close control only dismisses and reports the click.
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

        if (tvSubmit != null) {
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Navigates through ARouter to a fixed route path before dismissing, passing
                    // no context or extras.
                    ARouter.getInstance().build("/cn/udesk/activity/IMJumpTransfersActivity").navigation();
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
