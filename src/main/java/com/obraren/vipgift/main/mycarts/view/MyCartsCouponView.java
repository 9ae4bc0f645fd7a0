/*
 * Coupon panel of the save-money cart that switches among three states: loading, no coupons, and a
 * summary of coupon count and amount saved. Child views are looked up only once the XML content
 * has been inflated, so the show methods and click wiring depend on onFinishInflate having run
 * first. Its two buttons forward clicks to an optional CouponClickListener and then report the
 * click to the analytics helper.
 */
package com.obraren.vipgift.main.mycarts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;

/**
 * 省钱购物车 我的淘宝券页面
 */
public class MyCartsCouponView extends RelativeLayout {
    /**
     * Each show method makes exactly one of these three layouts visible and hides the other two.
     */
    private View loadingLayout;
    private View noCouponLayout;
    private View couponLayout;
    private TextView couponNumView;
    private TextView couponSavePriceView;
    private TextView goGettingBtn;
    private TextView goSearchingBtn;

    /**
     * May stay null; clicks are then only reported to analytics.
     */
    private CouponClickListener clickCallback;

    public interface CouponClickListener {

        /**
         * 我要搜索按钮点击回调
         */
        void onGoSearchingBtnClicked();

        /**
         * 查看并领取按钮点击回调
         */
        void onGoGettingBtnClicked();
    }

    /**
     * None of the constructors look up child views; that waits for onFinishInflate.
     */
    public MyCartsCouponView(Context context) {
        super(context);
    }

    public MyCartsCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCartsCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation finishes, so binding must happen here rather than in
        // the constructors. Before this point, the show methods would dereference null fields.
        bindViews();
    }

    private void bindViews() {
        TextView searchingText = (TextView) findViewById(R.id.mycarts_searching_text);
        TextView noCouponText = (TextView) findViewById(R.id.mycarts_no_coupon_text);
        goSearchingBtn = (TextView) findViewById(R.id.mycarts_go_searching);
        goSearchingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onGoSearchingBtnClicked();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        goGettingBtn = (TextView) findViewById(R.id.mycarts_go_getting);
        goGettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onGoGettingBtnClicked();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        couponNumView = (TextView) findViewById(R.id.mycarts_coupon_num);
        couponSavePriceView = (TextView) findViewById(R.id.mycarts_coupon_save_price);

        // The same regular text style is applied to six labels and buttons, including two local
        // ones that are not kept as fields.
        ScreenUtils2.setTextRegular(searchingText);
        ScreenUtils2.setTextRegular(noCouponText);
        ScreenUtils2.setTextRegular(goSearchingBtn);
        ScreenUtils2.setTextRegular(couponNumView);
        ScreenUtils2.setTextRegular(couponSavePriceView);
        ScreenUtils2.setTextRegular(goGettingBtn);

        loadingLayout = findViewById(R.id.mycarts_coupon_loading_layout);
        noCouponLayout = findViewById(R.id.mycarts_no_coupon_layout);
        couponLayout = findViewById(R.id.mycarts_coupon_layout);
    }

    /**
     * 设置点击回调
     */
    public void setClickCallback(CouponClickListener clickCallback) {
        // Replaces any earlier listener; passing null stops forwarding.
        this.clickCallback = clickCallback;
    }

    /**
     * 显示加载布局
     */
    public void showLoadingCouponLayout() {
        loadingLayout.setVisibility(VISIBLE);
        noCouponLayout.setVisibility(GONE);
        couponLayout.setVisibility(GONE);
    }

    /**
     * 显示没有券的布局
     */
    public void showNoCouponLayout() {
        loadingLayout.setVisibility(GONE);
        noCouponLayout.setVisibility(VISIBLE);
        couponLayout.setVisibility(GONE);
    }

    /**
     * 显示有券的布局
     *
     * @param num          购物车中商品可用的券数量
     * @param totalSkipNum 购物车中可以节省的金额
     */
    public void showCouponLayout(int num, double totalSkipNum) {
        loadingLayout.setVisibility(GONE);
        noCouponLayout.setVisibility(GONE);
        couponLayout.setVisibility(VISIBLE);

        // Prepending "" turns the int into its decimal string, so 5 gives "5".
        couponNumView.setText("" + num);
        // intValue truncates toward zero, so 12.9 shows as "12" and -1.5 as "-1".
        couponSavePriceView.setText("" + new Double(totalSkipNum).intValue()
        );
    }
}
