/*
 * Overlays a red-packet coupon's rules, sliding a rule panel up over a background that fades in.
 * Child views are looked up in onFinishInflate, so this layer has to be inflated from XML with
 * those ids before setData, show or hide is called. setData fills in the title, the product
 * restriction, the HTML rule text, the expiry time and the spending threshold. show and hide share
 * an isAnimating flag, so any call made while an animation runs is ignored. hide leaves the layer
 * INVISIBLE once its slide ends.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.CouponInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 规则说明
 */

public class RedpacketRuleLayer extends FrameLayout {

	private TextView priceText;
	private TextView priceDescText;
	private TextView titleText;
	private TextView dateText;
	private TextView descText;
	private TextView ruleText;

	private FrameLayout ruleLayout;
	private View bgView;

	public RedpacketRuleLayer(@NonNull Context context) {
		super(context);
	}

	public RedpacketRuleLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public RedpacketRuleLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		bgView = findViewById(R.id.rule_bg);
		priceText = findViewById(R.id.rule_price);
		titleText = findViewById(R.id.rule_title);
		priceDescText = findViewById(R.id.rule_price_desc);
		ruleText = findViewById(R.id.list_rule);
		dateText = findViewById(R.id.rule_date);
		descText = findViewById(R.id.rule_desc);
		ruleLayout = findViewById(R.id.dialog_redpacket_rule);

		// Tapping the dimmed background closes the layer just as the close button does.
		findViewById(R.id.rule_bg).setOnClickListener(new DelayClickListener() {
			@Override
			public void onDelayClick(View v) {
				hide();
			}
		});

		findViewById(R.id.btn_close).setOnClickListener(new DelayClickListener() {
			@Override
			public void onDelayClick(View v) {
				hide();
			}
		});
	}

	public void setData(CouponInfo item) {
		titleText.setText(item.getTitle());

		if (!TextUtils.isEmpty(item.getProductName())) {
			descText.setText("限购买" + item.getProductName() + "使用");
			descText.setVisibility(VISIBLE);
		} else {
			// INVISIBLE keeps the line's space in the layout, unlike GONE.
			descText.setVisibility(INVISIBLE);
		}

		// When the description is empty, the rule text set by an earlier call stays as it was.
		if (!TextUtils.isEmpty(item.getUserRuleDesc())) {// 规则说明
			ruleText.setText(Html.fromHtml(item.getUserRuleDesc()));
		}

		Date date = DateUtils.strToDate(item.getEndTime());
		// The end time is formatted as year/month/day hour:minute in the default locale.
		String dateStr = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(date);
		dateText.setText("有效期至" + dateStr);
		// A zero or negative threshold is shown as usable at any amount.
		if (item.getLowPrice() > 0) {
			priceDescText.setText("满" + item.getLowPrice() + "元可用");
		} else {
			priceDescText.setText("任意金额可用");
		}
		priceText.setText("¥" + item.getCouponValue());
	}

	/**
	 * Both directions share one flag: it is set when an animation starts and cleared in the
	 * animation's end callback.
	 */
	private boolean isAnimating = false;
	private TranslateAnimation showAnimation;
	private TranslateAnimation hideAnimation;

	public void show() {
		// A repeat tap during an animation returns here before anything changes, and the view is
		// made clickable so touches do not pass through to the views beneath.
		if (isAnimating) return;
		setClickable(true);
		isAnimating = true;
		setVisibility(VISIBLE);
		bgView.setAlpha(0f);
		bgView.animate().alpha(1).setDuration(500).start();
		// The animation is built once, from the panel's height at the first call. If the panel has
		// not been laid out yet, that height is 0 and the panel does not slide. Later height
		// changes keep the cached distance.
		if (showAnimation == null) {
			showAnimation = new TranslateAnimation(0, 0,
					ruleLayout.getHeight(), 0);
			showAnimation.setDuration(500);
			showAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// When show ends, only the flag is cleared and the layer stays visible.
					isAnimating = false;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}
		ruleLayout.startAnimation(showAnimation);
	}

	public void hide() {
		if (isAnimating) return;
		isAnimating = true;
		bgView.setAlpha(1f);
		bgView.animate().alpha(0).setDuration(500).start();
		if (hideAnimation == null) {
			hideAnimation = new TranslateAnimation(0, 0, 0,
					ruleLayout.getHeight());
			hideAnimation.setDuration(500);
			hideAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					isAnimating = false;
					// The layer is hidden only after the slide finishes, so the panel stays on
					// screen while it moves down.
					setVisibility(INVISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}
		ruleLayout.startAnimation(hideAnimation);
	}
}
