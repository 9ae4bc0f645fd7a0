/*
 * Shows a full-screen dialog that explains the total a purchase returns: the product's real rebate
 * plus an optional red-packet coupon value. setData loads the product image with Glide and fills
 * HTML string resources with each amount. It then writes the sum of the amounts into the summary
 * line. The views it writes to are cached by initViews in the constructor. Touches outside the
 * dialog are ignored, and the close icon dismisses it.
 */
package com.obraren.vipgift.main.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.CouponInfo;

public class RebateExplainDialog extends Dialog {

	/**
	 * The inflated root is kept so initViews can look up its children.
	 */
	private View contentView;

	private FrameLayout redPacketLayout;
	private TextView redPacketTitle;
	private ImageView redPacketIcon;
	private TextView redPacketDesc;

	private ImageView productImage;
	private TextView productTitle;
	private TextView productDesc;
	private TextView productDesc1;

	public RebateExplainDialog(@NonNull Context context) {
		// The style comes from the business module's R class, not from this module's.
		super(context, com.obraren.vipgift.business.R.style.common_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		setCanceledOnTouchOutside(false);

		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_rebate_explain, null);
		setContentView(contentView);

		initViews();
	}

	public void setData(ProductInfo productInfo, CouponInfo couponInfo) {
		// The total starts at zero, so with neither a product nor a coupon the summary reads
		// "0.00".
		double money = 0d;
		if (productInfo != null) {
			Glide.with(getContext()).load(productInfo.getImg()).into(productImage);
			productTitle.setText("购买" + productInfo.getTitle());

			double rebateMoney = productInfo.getRealRebateMoney();
			money += rebateMoney;
			// The rebate is passed into the resource's placeholder as a double.
			productDesc1.setText(Html.fromHtml(String.format(
					getContext().getResources().getString(R.string.rebate_red_packet_str_two), rebateMoney)));
		}

		// A null coupon hides all four red-packet views and adds nothing to the total.
		if (couponInfo == null) {
			hideRedPacketLayout();
		} else {
			// For example, a rebate of 3.5 plus a coupon worth 5 makes the summary read "8.50".
			money += couponInfo.getCouponValue();
			showRedPacketLayout();
			redPacketDesc.setText(Html.fromHtml(String.format(
					getContext().getResources().getString(R.string.rebate_red_packet_str_three),
					couponInfo.getCouponValue())));
		}

		// The total is formatted to a two-decimal string first, so the resource's placeholder
		// receives text rather than a number.
		productDesc.setText(Html.fromHtml(String.format(
				getContext().getResources().getString(R.string.rebate_red_packet_str_one), String.format("%.02f", money))));
	}

	private void initViews() {
		productImage = contentView.findViewById(R.id.iv_product);
		productTitle = contentView.findViewById(R.id.tv_product_title);
		productDesc = contentView.findViewById(R.id.tv_desc);
		productDesc1 = contentView.findViewById(R.id.tv_desc_1);

		redPacketLayout = contentView.findViewById(R.id.red_point_layout_2);
		redPacketTitle = contentView.findViewById(R.id.tv_title_2);
		redPacketIcon = contentView.findViewById(R.id.iv_red_packet);
		redPacketDesc = contentView.findViewById(R.id.tv_desc_2);

		contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	/**
	 * The red-packet layout, title, icon and description are always toggled together so that no
	 * partial row is left visible.
	 */
	public void showRedPacketLayout() {
		redPacketLayout.setVisibility(View.VISIBLE);
		redPacketTitle.setVisibility(View.VISIBLE);
		redPacketIcon.setVisibility(View.VISIBLE);
		redPacketDesc.setVisibility(View.VISIBLE);
	}

	public void hideRedPacketLayout() {
		redPacketLayout.setVisibility(View.GONE);
		redPacketTitle.setVisibility(View.GONE);
		redPacketIcon.setVisibility(View.GONE);
		redPacketDesc.setVisibility(View.GONE);
	}
}
