/*
 * Shows one product in a pop-up dialog. The constructor binds the views and fills title, price,
 * sales count, rebate, coupon and image from the given ProductInfo in one pass. It keeps the
 * product so the click handler can route to it later. The close and detail buttons both dismiss
 * the dialog; only the detail button then navigates, and only when the product carries an action.
 */
package com.obraren.vipgift.main.search.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;
import com.obraren.vipgift.main.tag.ProductTextFormatter;

/**
 * The automatic search pop-up: the product that the copied text found, with a button to its
 * detail page.
 */
public class SearchRecommendDialog extends Dialog {

    @BindView(R.id.bg_shadow)
    ViewGroup mBgShadow;
    @BindView(R.id.fl_content)
    ViewGroup mContent;
    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    PriceTextView mTvPrice;
    @BindView(R.id.tv_num_sale)
    TextView mTvNumSale;
    @BindView(R.id.common_coupon_view)
    CommonCouponNewView mCouponView;
    @BindView(R.id.tv_rebate_money)
    TextView mTvRebateMoney;

    /**
     * Kept only so the detail click can read the action; the views are filled once in the
     * constructor and never refreshed from it.
     */
    private final ProductInfo mProductInfo;

    public SearchRecommendDialog(@NonNull Context context, ProductInfo productInfo) {
        super(context, R.style.common_dialog);
        mProductInfo = productInfo;
        setContentView(R.layout.dialog_search_recommend);
        // Must run after setContentView, since binding looks the annotated views up in the
        // inflated layout; before it every bound field is null.
        ButterKnife.bind(this);
        // Index 0 is shown as the 到手价 price and index 1 as the rebate amount.
        double[] prices = ProductTextFormatter.formatPrice(productInfo);
        mTvTitle.setText(productInfo.getTitle());
        mTvPrice.setPrice("到手价", prices[0]);
        mTvNumSale.setText(ProductTextFormatter.formatNumberTenThousand(productInfo.getStrSellAmounts(), "人已买"));
        // A rebate of zero or less hides the label entirely rather than showing 返¥0.0.
        if (prices[1] > 0) {
            mTvRebateMoney.setText("返¥" + prices[1]);
        } else {
            mTvRebateMoney.setVisibility(View.GONE);
        }
        if (productInfo.isValid() && productInfo.isHasCoupon()) {
            mCouponView.showHasCoupon(productInfo.getCouponPrice());
        } else {
            mCouponView.showCommonContent(null, null);
        }
        if (!TextUtils.isEmpty(productInfo.getImg())) {
            Glide.with(context).load(productInfo.getImg()).into(mIvImg);
        }
    }

    @OnClick({R.id.btn_close, R.id.btn_detail_one})
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.btn_detail_one && !TextUtils.isEmpty(mProductInfo.getAction())) {
            RouteNavigator.navigation(mProductInfo.getAction() + "&proFatherSource=自动搜索弹窗-商品详情", view.getContext());
        }
    }
}
