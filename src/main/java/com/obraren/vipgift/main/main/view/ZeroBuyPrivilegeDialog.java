/*
 * Shows a full-screen retention popup with a live countdown to a deadline read from per-account
 * preferences, and it closes itself when that deadline passes. The constructor does all the setup.
 * It picks the logo and title by channel and new-user state, works out the remaining milliseconds,
 * and starts the countdown. It also wires the two buttons and reports a show event to Sensors
 * Analytics. updateCountdown splits the remaining time into day/hour/minute/second fields. A
 * main-looper Handler then calls tick once a second, which counts those fields down and rebuilds
 * the coloured text. Every path that closes the dialog goes through dismiss, which cancels the
 * pending tick.
 */
package com.obraren.vipgift.main.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.view.ViewUtils;
import com.obraren.vipgift.main.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 0元购挽留弹窗
 */
public class ZeroBuyPrivilegeDialog extends Dialog {

    private SpannableString countdownText;
    private TextView countdownTv;
    private TextView exitBtn;
    private TextView goBtn;
    /**
     * Read once in the constructor. It sets the countdown text format in every case, but it sets
     * the logo and title only when the all-rebate channel flag is false.
     */
    private boolean isNewUser;
    private boolean isAllRebateChannel;//全返渠道标识
    private TextView titleTv;

    public ZeroBuyPrivilegeDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Removes the decor padding and sets the window to MATCH_PARENT in both directions, so the
        // inflated layout covers the whole screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_zero_buy_privilege, null);
        setContentView(contentView);

        titleTv = contentView.findViewById(R.id.tv_title);

        isAllRebateChannel = AppSettings.isTestAllRebateChannel(context);

        isNewUser = AppSettings.getInstance().getNewUserSeckillQualification();
        // The all-rebate channel wins over the new-user state here and in the title below. The
        // default logo from the layout is kept when neither flag is set.
        if (isAllRebateChannel) {
            ImageView logoIv = contentView.findViewById(R.id.iv_logo);
            logoIv.setImageResource(R.drawable.ic_zero_buy_privilege_logo_allrebate);
        } else if (isNewUser) {
            ImageView logoIv = contentView.findViewById(R.id.iv_logo);
            logoIv.setImageResource(R.drawable.ic_zero_buy_privilege_logo_newuser);
        }
        SpannableString ss;
        // The span ranges mark the key phrase in each title. For example, 4–7 in the all-rebate
        // text covers the three characters after "你有一个".
        if (isAllRebateChannel) {
            ss = new SpannableString("你有一个全额返资格未使用");
            ss.setSpan(new ForegroundColorSpan(0xffff0000), 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (isNewUser) {
            ss = new SpannableString("你有一个新人特权未使用");
            ss.setSpan(new ForegroundColorSpan(0xffff0000), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("你有一个0元购资格未使用");
            ss.setSpan(new ForegroundColorSpan(0xffff0000), 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        titleTv.setText(ss);
        countdownTv = (contentView.findViewById(R.id.tv_countdown));

        // The preference holds an absolute deadline on the server clock, and subtracting the
        // current server time gives the milliseconds left. A missing key reads as 0, so the result
        // is not positive whenever the server time is not negative.
        long countdown = PreferenceUtils.getSingleAccountPrivatePreference(getContext())
                .getLong("zero_buy_new_user_qualifications_count_down_key", 0) - ServiceTimeManager.getInstance().getServiceTime();

        if (countdown > 0) {
            updateCountdown(countdown);
        } else {
            // It is safe to call dismiss from the constructor because instance field initializers,
            // including countdownHandler, run before the constructor body.
            dismiss();
        }

        goBtn = (contentView.findViewById(R.id.btn_go));
        exitBtn = (contentView.findViewById(R.id.btn_exit));

        TextStyleUtils.setTextBold(goBtn, 2);
        TextStyleUtils.setTextBold(exitBtn, 2);

        // Leaving records a click, closes the popup and then finishes the activity that owns the
        // clicked view, so the user exits the page.
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pop_title", "0元购活动页返回拦截弹窗");
                    jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "新人0元购");
                    jsonObject.put("pop_button_element", "稍后看看");
                    SensorsDataAPI.sharedInstance().track(EventNames.POP_CLICK, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismiss();
                Activity activity = ViewUtils.getActivity(v);
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        // Accepting records a click and only closes the popup, so the user stays on the current
        // page.
        goBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pop_title", "0元购活动页返回拦截弹窗");
                    jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "新人0元购");
                    jsonObject.put("pop_button_element", "立即使用");
                    SensorsDataAPI.sharedInstance().track(EventNames.POP_CLICK, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });

        // The show event is recorded when the dialog is constructed, not when show() is called.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", "0元购活动页返回拦截弹窗");
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "新人0元购");
            SensorsDataAPI.sharedInstance().track(EventNames.POP_SHOW, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onBackPressed() {
        // The back key is swallowed while the dialog is visible, so only the two buttons or the
        // countdown reaching zero can close it.
        if (isShowing()) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Drops any queued tick so the countdown chain stops once the dialog is gone.
        countdownHandler.removeMessages(countdownMessageWhat);
    }

    /**
     * 设置倒计时
     *
     * @param serverTime 毫秒值
     */
    public void updateCountdown(long serverTime) {
        // Clears any tick already queued, so calling this again restarts the chain instead of
        // running two at once.
        countdownHandler.removeMessages(countdownMessageWhat);
        if (serverTime > 0) {
            // For example, 90061000 ms gives 90061 s. That makes minutes 1501 and hours 25, so
            // days is 1, hours 1, minutes 1 and seconds 1, which is 1 day 01:01:01. Days are not
            // capped, and only hours are reduced modulo 24.
            serverTime /= 1000;
            minutes = (int) (serverTime / 60);
            hours = minutes / 60;
            days = hours / 24;
            hours = hours % 24;
            minutes = minutes % 60;
            seconds = (int) (serverTime % 60);
            buildCountdownText();
            countdownHandler.sendEmptyMessageDelayed(countdownMessageWhat, 1000);
        } else {
            dismiss();
        }
    }

    /**
     * The four fields below hold the countdown broken into parts. Outside the day count, they stay
     * within normal clock ranges.
     */
    private int seconds;
    private int minutes;
    private int hours;
    private int days;
    private final int countdownMessageWhat = 1;
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == countdownMessageWhat) {
                tick();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Takes one second off, borrowing down the chain: seconds wrap to 59 and take a minute,
     * minutes to 59 and take an hour, hours to 23 and take a day.
     */
    private void tick() {
        seconds--;
        if (seconds < 0) {
            minutes--;
            if (minutes < 0) {
                hours--;
                if (hours < 0) {
                    days--;
                    hours = 23;
                }
                minutes = 59;
            }
            seconds = 59;
        }
        // When every field reaches zero, the dialog closes without showing the all-zero text.
        // Otherwise the text is redrawn and the next tick is queued a second later.
        if (seconds == 0 && minutes == 0 && hours == 0 && days == 0) {
            countdownHandler.removeMessages(countdownMessageWhat);
            dismiss();
        } else {
            buildCountdownText();
            countdownHandler.sendEmptyMessageDelayed(countdownMessageWhat, 1000);
        }
    }

    private void buildCountdownText() {
        StringBuffer sb = new StringBuffer();
        // This checks the new-user flag before the all-rebate flag, the reverse of the title
        // logic. So a user with both flags gets the all-rebate title but the new-user countdown
        // format.
        if (isNewUser) {
            sb.append("距离特权失效还有").append(" ");
            // The day count is shown only from 1 to 5. With 6 or more days left, the text shows
            // just hours, minutes and seconds, and hours stay modulo 24.
            if (days > 0 && days < 6) {
                sb.append(days).append("天");
            }
            if (hours < 10) {
                sb.append("0");
            }
            sb.append(hours).append("时");
            if (minutes < 10) {
                sb.append("0");
            }
            sb.append(minutes).append("分");
            if (seconds < 10) {
                sb.append("0");
            }
            sb.append(seconds).append("秒");
            setCountdownText(sb);
            return;
        } else if (isAllRebateChannel) {
            sb.append("新人全额返，请在").append(" ");
        } else {
            sb.append("0元限时购，请在").append(" ");
        }
        if (days > 0 && days < 6) {
            sb.append(days).append("天").append(" ");
        }
        if (hours < 10) {
            sb.append("0");
        }
        sb.append(hours).append(":");
        if (minutes < 10) {
            sb.append("0");
        }
        sb.append(minutes).append(":");
        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds).append(" ").append("前抢购");
        setCountdownText(sb);
    }

    /**
     * Every prefix is 8 characters plus a space, so the colour span starts at index 9, right where
     * the time begins.
     */
    private void setCountdownText(StringBuffer sb) {
        countdownText = new SpannableString(sb);
        if (isNewUser) {
            countdownText.setSpan(new ForegroundColorSpan(0xffff3642), 9, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // In the purchase formats, the end is moved back 3 characters so "前抢购" stays
            // uncoloured while the space before it is included.
            countdownText.setSpan(new ForegroundColorSpan(0xffff3642), 9, sb.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        countdownTv.setText(countdownText);
    }

}
