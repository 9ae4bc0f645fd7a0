/*
 * Shows an HH:MM:SS countdown in TextViews bound by ButterKnife from an inflated layout, plus a
 * caption set with setBeforeText. startCountTime turns a target time string into remaining seconds
 * against server time. show stores the fields and posts a one-second message. Each tick then
 * decrements the count, writes the padded digits and reposts until 00:00:00. onDestory clears all
 * messages and drops the handler.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.main.R;

public class CountDownLayout extends LinearLayout {

    @BindView(R.id.tv_before)TextView mTvBefore;

    @BindView(R.id.tv_hour)TextView mTvHour;
    @BindView(R.id.tv_minute)TextView mTvMinute;
    @BindView(R.id.tv_second)TextView mTvSecond;

    private final int messageWhat = 1;
    Handler handler;
    private int hours, minutes, seconds;

    {
        // Built in an instance initializer, so it exists before the constructor inflates the
        // layout. It is bound to the looper of the constructing thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == messageWhat) {
                    tick();
                }
                super.handleMessage(msg);
            }
        };
    }

    public CountDownLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_count_down, this, true);
        // Fills the @BindView fields through CountDownLayout_ViewBinding, so every bound id must
        // exist in the inflated layout.
        ButterKnife.bind(this, rootView);
    }

    public CountDownLayout(Context context) {
        this(context, null);
    }

    public CountDownLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setBeforeText(String text){
        mTvBefore.setText(text);
    }

    public void startCountTime(String endTime){
        long targetTime = DateUtils.strToDate(endTime).getTime();
        long currentTime = ServiceTimeManager.getInstance().getServiceTime();
        // Remaining whole seconds, truncated. For example, 3725 s splits into 1 h, 2 min and 5 s,
        // and hours above 99 are capped at 99.
        long res = (targetTime - currentTime) / 1000;

        if (res <= 0) {
            show(0, 0, 0);
        } else {
            int sec = (int) (res % 60);
            int minute = (int) ((res / 60) % 60);
            long hour = res / (60 * 60);
            show((int) Math.min(99, hour), minute, sec);
        }
    }

    /**
     * Stores the values and schedules a tick. A zero count is written at once; otherwise the
     * TextViews are written by tick, so the digits change one second later.
     */
    public void show(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        if (hours <= 0 && minutes <= 0 && seconds <= 0) {
            handler.removeMessages(messageWhat);
            mTvHour.setText("00");
            mTvMinute.setText("00");
            mTvSecond.setText("00");
        } else {
            handler.removeMessages(messageWhat);
            handler.sendEmptyMessageDelayed(messageWhat, 1000);
        }

        this.setVisibility(View.VISIBLE);
    }

    private void tick() {
        // Decrements with borrow, so 00:01:00 becomes 00:00:59. The next tick is posted before the
        // text is written, and reaching 00:00:00 stops posting without any callback.
        seconds--;
        if (seconds < 0) {
            seconds = 59;
            minutes--;
            if (minutes < 0) {
                minutes = 59;
                hours--;
            }
        }
        if (hours == 0 && minutes == 0 && seconds == 0) {
            handler.removeMessages(messageWhat);
        } else {
            handler.sendEmptyMessageDelayed(messageWhat, 1000);
        }
        mTvHour.setText(hours< 10? "0"+hours : String.valueOf(hours));
        mTvMinute.setText(minutes < 10? "0"+minutes : String.valueOf(minutes));
        mTvSecond.setText(seconds < 10? "0"+seconds : String.valueOf(seconds));
    }

    public void onDestory(){
        // Meant as the last call. show and tick use the handler without a null check, so the
        // layout cannot be restarted after this.
        if(handler !=null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
