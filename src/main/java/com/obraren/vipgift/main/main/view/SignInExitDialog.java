/*
 * A full-screen exit-confirmation dialog whose text, analytics titles and button actions all
 * depend on one flag, the withdraw-guide qualification, read once from AppSettings at
 * construction. The exit button tracks a click, dismisses the dialog and finishes the Activity
 * that hosts the clicked view. The go button tracks a click, dismisses the dialog and opens either
 * the withdraw center page or the sign-in flow. A pop-show event is recorded in the constructor,
 * and back-key releases are tracked without consuming the key. onStart and dismiss play a centre
 * scale-in and scale-out animation on the content view.
 */
package com.obraren.vipgift.main.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.view.ViewUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.scenead.LaunchHandleFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到退出提示弹窗，具备提现引导资格时显示提现挽留文案
 */
public class SignInExitDialog extends Dialog {

    /**
     * Kept as a field so that onStart and dismiss animate the same root view.
     */
    private View contentView;
    private TextView goButton, exitButton;
    /**
     * 是否已经从窗口中移除。
     */
    boolean detachedFromWindow = false;
    /**
     * Both titles are attached to every show and click event this dialog sends.
     */
    String pageTitle, popTitle;
    /**
     * Read once in the constructor, so a later change in AppSettings does not alter a dialog that
     * already exists.
     */
    boolean withdrawGuideQualified = false;

    public SignInExitDialog(@NonNull Context context) {
        super(context, R.style.common_animation_dialog);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);


        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_signin_exit_tip, null);
        setContentView(contentView);

        // When the flag is set, the pop title, title text and both button labels change. Otherwise
        // the layout's own texts stay in place.
        withdrawGuideQualified = com.obraren.vipgift.business.utils.AppSettings.getInstance().getWithdrawGuideQualification();
        popTitle = withdrawGuideQualified ? "挽留提现1元弹窗" : "挽留弹窗-签到";
        pageTitle = "首页";

        TextView titleView = contentView.findViewById(R.id.tv_title);
        goButton = contentView.findViewById(R.id.btn_go);
        exitButton = contentView.findViewById(R.id.btn_exit);
        if (withdrawGuideQualified) {
            titleView.setText("您还有1元现金待提现\n确定离开吗");
            goButton.setText("去提现");
            exitButton.setText("确定离开");
        }
        TextStyleUtils.setTextBold(goButton, 2);
        TextStyleUtils.setTextBold(exitButton, 2);

        // The tracked label depends on the flag. After dismissing, the owning Activity is finished
        // if ViewUtils resolves one from the view, so leaving the dialog also leaves the screen; a
        // null Activity just skips that step.
        exitButton.setOnClickListener(v -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pop_title", popTitle);
                jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
                jsonObject.put("pop_button_element", withdrawGuideQualified ? "确定离开" : "放弃领取");
                SensorsDataAPI.sharedInstance().track(EventNames.POP_CLICK, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dismiss();
            Activity activity = ViewUtils.getActivity(v);
            if (activity != null) {
                activity.finish();
            }

            // The click is also reported to the SDK's auto-track helper after the custom POP_CLICK
            // event has been sent.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        goButton.setOnClickListener(v -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pop_title", popTitle);
                jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
                jsonObject.put("pop_button_element", withdrawGuideQualified ? "去提现" : "签到领取");
                SensorsDataAPI.sharedInstance().track(EventNames.POP_CLICK, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dismiss();
            // Qualified users go to the withdraw center web URL. Others enter the sign-in SDK,
            // with this dialog named as the source.
            if (withdrawGuideQualified) {
                com.obraren.vipgift.business.utils.RouteNavigator.navigation(com.obraren.vipgift.business.constants.WebUrls.getWithdrawCenterUrl(), getContext());
            } else {
                LaunchHandleFactory.jumpSignInSdk("挽留弹窗-点击签到领取");
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", popTitle);
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
            SensorsDataAPI.sharedInstance().track(EventNames.POP_SHOW, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The listener returns false for every key, so back is still handled normally and closes
        // the dialog, which stays cancelable. Only the ACTION_UP of the back key is tracked, so
        // one press sends one event rather than two.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("pop_title", popTitle);
                        jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
                        jsonObject.put("pop_button_element", "点击返回");
                        SensorsDataAPI.sharedInstance().track(EventNames.POP_CLICK, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachedFromWindow = true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The scale-in animation runs each time the dialog starts, after the base class has shown
        // the window.
        contentView.startAnimation(com.obraren.vipgift.business.utils.animation.AnimationUtils.getCenterScaleInAnimation(getContext()));
    }

    @Override
    public void dismiss() {
        // Every dismissal path goes through this override: both buttons call it directly, and the
        // cancel triggered by back also ends in dismiss().
        super.dismiss();

        contentView.startAnimation(com.obraren.vipgift.business.utils.animation.AnimationUtils.getCenterScaleOutAnimation(getContext()));
    }
}
