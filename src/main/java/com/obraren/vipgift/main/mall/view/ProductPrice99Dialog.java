package com.obraren.vipgift.main.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;

/**
 * 商品原价描述dialog
 */
public class ProductPrice99Dialog extends Dialog {

	public ProductPrice99Dialog(@NonNull Context context) {
		super(context, R.style.common_dialog);
		// Android requires window features to be requested before content is added, so this call
		// has to stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);

		View view = LayoutInflater.from(context).inflate(R.layout.dialog_product_price_detail_99, null);
		setContentView(view);

		// The dialog's findViewById only finds children after setContentView has run.
		CommonPriceView priceView = findViewById(R.id.tv_price);
		priceView.setPrice("9.9", 0xffffffff, ScreenUtils2.sp2px(21), true,
				0xffffffff, ScreenUtils2.sp2px(36), true, "¥");

		view.findViewById(R.id.btn_i_know).setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				dismiss();
				// The click is reported to Sensors analytics after the dialog has been dismissed.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}
}
