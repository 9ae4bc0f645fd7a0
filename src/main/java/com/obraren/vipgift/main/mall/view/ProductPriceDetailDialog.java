/*
 * Shows a full-screen dialog that breaks down a product's price. The constructor inflates the
 * layout and caches each row's views. setData then fills them from a ProductInfo and an optional
 * CouponInfo, showing or hiding the coupon, rebate and red-packet rows to match the data. The hand
 * price starts from the coupon price minus the presale reduction, falls back to the final price
 * when that result is not positive, and is clamped at zero before it is shown with two decimals.
 */
package com.obraren.vipgift.main.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.CouponInfo;
import com.obraren.vipgift.main.tag.ProductTextFormatter;

/**
 * 商品原价描述dialog
 */
public class ProductPriceDetailDialog extends Dialog {

	HandPriceView handPriceView;
	TextView originPriceTipText;
	TextView couponTipText;
	TextView originPriceText;
	TextView couponText;
	FrameLayout couponLayout;
	FrameLayout rebateLayout;
	FrameLayout redpacketLayout;
	TextView rebateDateText;
	TextView redpacketDateText;
	TextView rebateText;
	TextView redpacketText;

	public ProductPriceDetailDialog(@NonNull Context context) {
		super(context, R.style.common_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);

		View view = LayoutInflater.from(context).inflate(R.layout.dialog_product_price_detail, null);
		setContentView(view);

		handPriceView = view.findViewById(R.id.tv_price_hand);
		originPriceTipText = view.findViewById(R.id.tip_origin_price);
		couponTipText = view.findViewById(R.id.tip_coupon);
		originPriceText = view.findViewById(R.id.tv_origin_price);
		couponText = view.findViewById(R.id.tv_coupon);
		couponLayout = view.findViewById(R.id.layout_coupon);
		rebateLayout = view.findViewById(R.id.layout_rebate);
		redpacketLayout = view.findViewById(R.id.layout_redpacket);
		rebateDateText = view.findViewById(R.id.tip_rebate_date1);
		redpacketDateText = view.findViewById(R.id.tip_redpacket_date2);
		rebateText = view.findViewById(R.id.tv_rebate);
		redpacketText = view.findViewById(R.id.tv_redpacket);

		view.findViewById(R.id.btn_i_know).setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	public void setData(ProductInfo productInfo, CouponInfo couponInfo) {

		// The source type prefixes every label, so the original-price tip reads as that source's
		// original price.
		originPriceTipText.setText(productInfo.getSourceType() + "原价");
		originPriceText.setText("¥" + productInfo.getFinalPrice());

		double price;

		if (productInfo.isHasCoupon()) {
			// For example, a coupon price of 30 with a presale reduction of 5 gives a hand price
			// of 25.
			price = productInfo.getCouponFinalPrice() - ProductTextFormatter.getPresaleReducePrice(productInfo);

			// The negated test also catches NaN. A coupon price of 5 with a reduction of 10 gives
			// -5, so the final price is used instead.
			if (!(price > 0f)) {// 价格不大于0，则取原价
				price = productInfo.getFinalPrice();
			}

			// The coupon row appears only when the coupon actually lowers the price and the coupon
			// price is positive.
			if (productInfo.getFinalPrice() != productInfo.getCouponFinalPrice()
					&& productInfo.getCouponFinalPrice() > 0f) {
				couponLayout.setVisibility(View.VISIBLE);

				double couponMoney = productInfo.getFinalPrice() - productInfo.getCouponFinalPrice();
				// The saving is rounded to a whole number: a final price of 49.9 and a coupon
				// price of 30 give 19.9, shown as "-¥20".
				couponText.setText("-¥" + String.valueOf(Math.round(couponMoney)));
				couponTipText.setText("领" + productInfo.getSourceType() + "优惠券");
			} else {
				couponLayout.setVisibility(View.GONE);
			}
		} else {
			price = productInfo.getFinalPrice();
			couponLayout.setVisibility(View.GONE);
		}


		// A super rebate takes precedence over a mall rebate, and at most one of the two amounts
		// is shown.
		if (productInfo.getSuperRebateMoney() > 0) {
			rebateLayout.setVisibility(View.VISIBLE);
			rebateText.setText("¥" + productInfo.getSuperRebateMoney());
		} else if (productInfo.getMallRebateMoney() > 0) {
			rebateLayout.setVisibility(View.VISIBLE);
			rebateText.setText("¥" + productInfo.getMallRebateMoney());
		} else {
			rebateLayout.setVisibility(View.GONE);
		}

		// With no coupon, the red-packet row and its date line are hidden together.
		if (couponInfo != null) {
			redpacketText.setText("¥" + couponInfo.getCouponValue());
			redpacketLayout.setVisibility(View.VISIBLE);
			redpacketDateText.setVisibility(View.VISIBLE);
		} else {
			redpacketLayout.setVisibility(View.GONE);
			redpacketDateText.setVisibility(View.GONE);
		}

		// Both branches above fall back to the final price, so this clamp only has an effect when
		// the final price itself is negative.
		if (price < 0) {
			price = 0f;
		}

		// The value is formatted to two decimals, so 25 is shown as "25.00".
		handPriceView.setPrice(String.format("%.02f", price));
	}
}
