/*
 * Counts down hours, minutes and seconds to an end time, measured against the server clock from
 * ServiceTimeManager. countDownEndTime splits the remaining time into the three fields. A Handler
 * on the constructing thread's looper then ticks once a second, decrementing the fields and
 * writing zero-padded text. When the count reaches zero it calls the finish listener. Attaching to
 * a window restarts the count from the stored end time, and detaching drops pending ticks. The
 * text views are bound in onFinishInflate, so the view has to be inflated from XML with those ids.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.main.R;

/**
 * 零元购倒计时控件
 */

public class ZeroCountdownView extends LinearLayout {

	private int hours;
	private int minutes;
	private int seconds;
	private TextView hourText;
	private TextView minuteText;
	private TextView secondText;

	private OnCountdownFinishListener countDownCallback;

	private long endTime;

	public ZeroCountdownView(Context context) {
		this(context, null);
	}

	public ZeroCountdownView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZeroCountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		bindViews();
	}

	private void bindViews() {
		hourText = findViewById(R.id.tv_hour);
		minuteText = findViewById(R.id.tv_minute);
		secondText = findViewById(R.id.tv_second);
	}

	public void countDownEndTime(long end) {

		this.endTime = end;

		// For example, an end time 3,725,000 ms after server time gives s = 3725 and m = 62, so
		// the display shows 1 hour, 2 minutes and 5 seconds.
		long s = (endTime - ServiceTimeManager.getInstance().getServiceTime()) / 1000;

		if (s <= 0) {
			// A past or current end time reports finish at once without redrawing, so the text
			// views keep whatever they last showed.
			updateCountDown(0, 0, 0);
		} else {
			long m = s / 60;
			int hour = (int) (m / 60);
			int minute = (int) (m % 60);
			int second = (int) (s % 60);

			updateCountDown(hour, minute, second);
		}
	}

	private void updateCountDown(int h, int m, int s) {

		this.hours = h;
		this.minutes = m;
		this.seconds = s;

		if (hours <= 0 && minutes <= 0 && seconds <= 0) {
			// Pending ticks are removed before a new one is scheduled, so repeated calls never run
			// two chains of ticks at once.
			handler.removeMessages(MSG_TICK);
			if (countDownCallback != null) {
				countDownCallback.onFinish();
			}
		} else {
			handler.removeMessages(MSG_TICK);
			handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
			showTime(hours, minutes, seconds);
		}
	}

	private final int MSG_TICK = 1;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_TICK) {
				tick();
			}
			super.handleMessage(msg);
		}
	};

	private void tick() {
		// Each unit borrows from the one above it: 1:00:00 becomes 0:59:59.
		seconds--;

		if (seconds < 0) {
			minutes--;
			seconds = 59;
			if (minutes < 0) {
				minutes = 59;
				hours--;
			}
		}

		// The count stops at exactly zero, yet showTime still runs, so the final 00:00:00 is
		// displayed.
		if (hours == 0 && minutes == 0 && seconds == 0) {
			handler.removeMessages(MSG_TICK);
			if (countDownCallback != null) {
				countDownCallback.onFinish();
			}
		} else {
			handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
		}
		showTime(hours, minutes, seconds);
	}

	private void showTime(int hours, int minutes, int seconds) {
		// Hours are padded only when shorter than two characters: 5 becomes "05" and 123 stays
		// "123".
		hourText.setText(String.valueOf(hours).length() >= 2 ? String.valueOf(hours) : "0" + hours);
		minuteText.setText(String.valueOf(minutes).length() == 2 ? String.valueOf(minutes) : "0" + minutes);
		secondText.setText(String.valueOf(seconds).length() == 2 ? String.valueOf(seconds) : "0" + seconds);

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (handler != null) {
			handler.removeMessages(MSG_TICK);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (handler != null) {
			// If no end time was ever set, endTime is 0, so attaching reports finish at once.
			countDownEndTime(endTime);
		}
	}

	public void setCountDownCallBack(OnCountdownFinishListener countDownCallBack) {
		this.countDownCallback = countDownCallBack;
	}

	public interface OnCountdownFinishListener {
		void onFinish();
	}
}
