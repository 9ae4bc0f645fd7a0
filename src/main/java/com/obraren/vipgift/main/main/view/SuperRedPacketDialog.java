/*
 * A full-screen promotional red packet dialog that shows itself only after its background image
 * has loaded. The constructor wires the close and image clicks, records a pop-show event and
 * starts a Glide load. On success the dialog is shown, if its Activity is still alive, and a
 * three-second countdown begins; on failure the dialog is dismissed instead. The countdown Handler
 * ticks once a second and opens the red packet at zero, the same action a tap on the image
 * triggers. Opening routes to the configured URL, tracks the click and closes the dialog, which
 * also clears any pending countdown ticks.
 */
package com.obraren.vipgift.main.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.CoverLayerManager;
import com.obraren.vipgift.main.mall.bean.ShopParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperRedPacketDialog extends Dialog {


    /**
     * The only message code the countdown Handler acts on. closeDialog and onBackPressed use the
     * same code to remove pending ticks.
     */
    private final int countdownMessage = 1;
    private ImageView imageView;
    private TextView timerView;
    /**
     * Sent as the pop title, with pageTitle, on every show and click event.
     */
    String popTitle = "首页弹窗_超级红包";
    String pageTitle = "首页";

    public SuperRedPacketDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_super_redpacket_11, null);
        setContentView(view);

        imageView = view.findViewById(R.id.iv_img);
        timerView = view.findViewById(R.id.iv_timer);

        // Close goes through closeDialog, which stops the countdown before the click is tracked.
        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            closeDialog();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pop_title", popTitle);
                jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
                jsonObject.put("pop_button_element", "点击'关闭'");
                SensorsDataAPI.sharedInstance().track(EventNames.POP_CLICK, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Tapping the image opens the packet at once, the same path the countdown takes when it
        // reaches zero.
        imageView.setOnClickListener(v -> {
            openSuperRedPacket();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Runs on every dismissal of the shown dialog (close button, back, open), so the cover
        // layer is hidden afterwards; a failed load hides it itself.
        setOnDismissListener(dialog -> CoverLayerManager.getInstance().setVisible(false));

        // The show event is sent before the image loads, so it is recorded even when loading fails
        // and the dialog never appears.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", popTitle);
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
            SensorsDataAPI.sharedInstance().track(EventNames.POP_SHOW, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // show() is called only from the load callback, so the dialog becomes visible only once
        // its image is ready.
        loadBackground();
    }

    private void loadBackground() {
        // The image URL comes from AppSettings. Priority.IMMEDIATE asks Glide to fetch it ahead of
        // other queued requests.
        String imageUrl = com.obraren.vipgift.business.utils.AppSettings.getInstance().getSuperRedpacketTaobaoBg();
        Glide.with(getContext())
                .load(imageUrl)
                .priority(Priority.IMMEDIATE)
                .into(new DrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);

                        // If the Activity behind the context cannot be found or is destroyed, the
                        // image is still set, but the dialog is not shown and no countdown starts.
                        // This avoids adding a window to a dead Activity.
                        if (isActivityDestroyed()) {
                            return;
                        }

                        show();
                        startCountdown();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        // On a failed load the dialog is dismissed without ever being shown. The
                        // dismiss listener does not run for an unshown dialog, so the cover layer
                        // is hidden here.
                        dismiss();
                        CoverLayerManager.getInstance().setVisible(false);
                    }
                });
    }

    /**
     * Returns true when ActivityUtils cannot resolve an Activity from the context, so a context
     * that is not an Activity counts as destroyed and blocks show().
     */
    private boolean isActivityDestroyed() {
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity != null) {
            return activity.isDestroyed();
        } else {
            return true;
        }
    }

    /**
     * When AppHelper.isTaobaoInstall() reports true, the URL is wrapped in ShopParams and sent as
     * JSON to the shopping handler route, with the loading view hidden. Otherwise the URL opens in
     * the common web view with a header.
     */
    private void jumpToTaobao() {
        String url = com.obraren.vipgift.business.utils.AppSettings.getInstance().getSuperRedpacketTaobaoUrl();
        if (AppHelper.isTaobaoInstall()) {
            ShopParams shopParams = new ShopParams();
            shopParams.setPageType(2);
            shopParams.setUrl(url);
            ARouter.getInstance().build("/mall/handleShopping")
                    .withInt("shopType", 0)
                    .withString("shopParams", JSON.toJSONString(shopParams))
                    .withBoolean("hideLoad", true)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/mall_web/CommonWebViewActivity")
                    .withString("htmlUrl", url)
                    .withBoolean("withHead", true)
                    .navigation();
        }
    }

    /**
     * Starts at 3 and is never reset, so the countdown runs once per instance. Worked example: the
     * ticks at 1 s and 2 s show 2 and 1, and the tick at 3 s reaches 0 and opens the packet.
     */
    private int countdownSeconds = 3;

    // 每秒倒计时一次，归零时自动打开红包
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each tick decrements first, then either opens the packet at zero or shows the new
            // value and queues the next tick one second later. No tick is queued after the packet
            // opens.
            if (msg.what == countdownMessage) {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    openSuperRedPacket();
                } else {
                    timerView.setText(countdownSeconds + "秒后自动开启");
                    handler.sendEmptyMessageDelayed(countdownMessage, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shows the starting value right away and schedules the first tick one second later.
     */
    private void startCountdown() {
        timerView.setText(countdownSeconds + "秒后自动开启");
        handler.sendEmptyMessageDelayed(countdownMessage, 1000);
    }

    private void openSuperRedPacket() {
        // The steps run in order: navigate, track the click, then close. Closing also removes any
        // queued tick, so a manual tap is not followed by the timer opening the packet again.
        jumpToTaobao();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", popTitle);
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
            jsonObject.put("pop_button_element", "点击'超级红包弹窗'");
            SensorsDataAPI.sharedInstance().track(EventNames.POP_CLICK, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        closeDialog();
    }

    private void closeDialog() {
        // Removing queued messages here keeps a pending tick from calling openSuperRedPacket after
        // the dialog is gone.
        dismiss();
        handler.removeMessages(countdownMessage);
    }

    @Override
    public void onBackPressed() {
        // The base call cancels and dismisses the cancelable dialog, so the dismiss listener still
        // hides the cover layer. Pending ticks are then dropped, and a close click is tracked with
        // the same label the close button uses.
        super.onBackPressed();
        handler.removeMessages(countdownMessage);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", popTitle);
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
            jsonObject.put("pop_button_element", "点击'关闭'");
            SensorsDataAPI.sharedInstance().track(EventNames.POP_CLICK, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
