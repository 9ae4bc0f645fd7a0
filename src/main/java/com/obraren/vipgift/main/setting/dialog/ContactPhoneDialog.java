/*
 * Shows a full-screen contact dialog with two buttons. Cancel only dismisses it, while the call
 * button opens the phone dialer with a fixed service number filled in and then dismisses. The
 * constructor sizes the window and inflates the layout before wiring the buttons, because the
 * listeners look up views inside the inflated content.
 */
package com.obraren.vipgift.main.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.R;

/**
 * @Description:联系我们弹窗
 */
public class ContactPhoneDialog extends Dialog {
    private View contentView;

    public ContactPhoneDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        // Must run before setContentView below, since the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        // Zero decor padding plus MATCH_PARENT width and height let the inflated layout cover the
        // whole screen instead of a padded, wrap-sized box.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        contentView = LayoutInflater.from(context).inflate(com.obraren.vipgift.main.R.layout.contact_phone_dialog_layout, null);
        setContentView(contentView);
        bindClickListeners();

    }


    private void bindClickListeners() {
        contentView.findViewById(com.obraren.vipgift.main.R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call, so no call permission is needed.
        contentView.findViewById(com.obraren.vipgift.main.R.id.call_phone_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                /*用intent启动拨打电话*/
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + "4000000000"));
                // Needed because the dialog's context is not guaranteed to be an Activity, and
                // starting an activity from a non-Activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
