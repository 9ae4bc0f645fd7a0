/*
 * Shows a full-screen guide dialog about one product, offering a coupon search or a close that
 * shrinks the tip toward the collect tab. The constructor sizes the window, precomputes where the
 * tip flies to, inflates the layout and binds the views. setData then fills the text from a
 * ProductInfo, and onClick either routes to the search screen with the product title or plays the
 * closing animation. A shared cover layer is switched on when the dialog attaches to its window
 * and off when it is dismissed.
 */
package com.obraren.vipgift.main.collectCenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.main.CoverLayerManager;
import com.obraren.vipgift.main.tag.ProductTextFormatter;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

/**
 * Describe:收藏引导提示
 */
public class CollectTipsDialog extends Dialog {
    @BindView(R2.id.iv_img)
    ImageView mIvImg;
    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_price_title)
    TextView mTvPriceTitle;
    @BindView(R2.id.tv_price)
    TextView mTvPrice;
    @BindView(R2.id.common_layout)
    RelativeLayout mCommonLayout;
    @BindView(R2.id.tv_value)
    TextView mTvCouponValue;
    @BindView(R2.id.tv_unit)
    TextView mTvCouponUnit;

    @BindView(R2.id.tv_yes_btn)
    TextView mTvYesBtn;
    @BindView(R2.id.tv_cancel_btn)
    TextView mTvCancelBtn;
    @BindView(R2.id.layout_tips)
    View mTipsLayout;


    /**
     * Last value passed to setData. It may be null, in which case the yes button only records the
     * click.
     */
    private ProductInfo productInfo;
    /**
     * Translation in pixels, relative to the tip's resting position, toward which the tip layout
     * moves while shrinking on cancel.
     */
    private int tipsOffsetX;
    private int tipsOffsetY;
    private int tipsSize;
    private final View contentView;

    public CollectTipsDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        setCanceledOnTouchOutside(false);
        tipsSize = context.getResources().getDimensionPixelSize(R.dimen.cpt_222dp);
        // This reduces to half the screen height minus 40dp plus the navigation bar height, with
        // integer rounding. For a 2000px screen, a 666px tip, 40dp = 120px and no navigation bar,
        // it gives 667 + 333 - 120 = 880.
        tipsOffsetY = (ScreenUtils2.getScreenHeight() - tipsSize) / 2 + tipsSize / 2 - ScreenUtils2.dip2px(40.0F) + StatusBarUtils.getNavigationBarHeight(context);
        int extra = AppSettings.getInstance().getMainBarSize() % 2;
        // Index of the middle tab, counted from 1: for 5 tabs extra is 1 and centerTab is 3; for 4
        // tabs it is 2.
        int centerTab = AppSettings.getInstance().getMainBarSize() / 2 + extra;
        if (AppSettings.getInstance().getCollectTabIndex() == centerTab) {
            tipsOffsetX = 0;
        } else {
            int tabWidth = ScreenUtils2.getScreenWidth() / AppSettings.getInstance().getMainBarSize();
            // Horizontal distance from the screen center to the center of the collect tab, with
            // indexes treated as 1-based. With 5 tabs on a 1080px screen, tabWidth is 216: tab 5
            // gives 1080 - 108 - 540 = 432, and tab 1 gives -432.
            tipsOffsetX = AppSettings.getInstance().getCollectTabIndex() * tabWidth - tabWidth / 2 - ScreenUtils2.getScreenWidth() / 2;
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_collect_tips_layout, null);
        setContentView(contentView);
        // Binding must come after setContentView and before the style calls below, since those
        // read the bound fields.
        ButterKnife.bind(this, contentView);
        TextStyleUtils.setTextRegular(mTitle);
        TextStyleUtils.setTextRegular(mTvPriceTitle);
        TextStyleUtils.setTextRegular(mTvPrice);
        TextStyleUtils.setTextRegular(mTvCouponValue);
        TextStyleUtils.setTextRegular(mTvCouponUnit);
        TextStyleUtils.setTextRegular(mTvYesBtn);
        TextStyleUtils.setTextRegular(mTvCancelBtn);

        // Pairs with onAttachedToWindow so the cover layer is hidden on every dismissal, including
        // the delayed one after the cancel animation.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                CoverLayerManager.getInstance().setVisible(false);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        CoverLayerManager.getInstance().setVisible(true);
    }

    /**
     * A null product only stores null and leaves the views as inflated.
     */
    public void setData(ProductInfo productInfo) {
        this.productInfo = productInfo;
        if (this.productInfo != null) {
            HomeClickUtils.updateImgSingle(mIvImg, this.productInfo.getImg(),this.productInfo.getSourceId() );
            if (this.productInfo.isValid() && this.productInfo.isHasCoupon()) {
                //如果商品上下架状态正常，且有优惠券信息，改动文案
                mTvTitle.setText(Html.fromHtml(String.format(getContext().getResources().getString(R.string.collect_tips_title_has_coupon), ellipsize(this.productInfo.getTitle()))));
                mCommonLayout.setVisibility(View.VISIBLE);
                // Example: a final price of 99.0, a coupon final price of 79.0 and no presale
                // reduction give couponPrice 79.0. The coupon value then reads "20" and the price
                // text reads "¥79.0", since a double is appended in its default string form.
                double couponPrice = this.productInfo.getCouponFinalPrice() - ProductTextFormatter.getPresaleReducePrice(this.productInfo);
                mTvCouponValue.setText(String.valueOf(Math.round(this.productInfo.getFinalPrice() - couponPrice)));
                mTvPriceTitle.setText("券后");
                mTvPrice.setText("\u00a5" + couponPrice);
                mTvYesBtn.setText("立即查看");
            } else {
                mTvTitle.setText(Html.fromHtml(String.format(getContext().getResources().getString(R.string.collect_tips_title_none_coupon), ellipsize(this.productInfo.getTitle()))));
                // INVISIBLE keeps the coupon area's space, so the surrounding layout keeps its
                // shape.
                mCommonLayout.setVisibility(View.INVISIBLE);
                mTvPriceTitle.setText("价格");
                mTvPrice.setText("\u00a5" + this.productInfo.getFinalPrice());
                mTvYesBtn.setText("全网搜券");
            }
        }
    }

    /**
     * Keeps at most 12 characters and appends an ellipsis; a null or empty title becomes an empty
     * string rather than null.
     */
    private String ellipsize(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 12) {
                return title.substring(0, 12) + "...";
            } else {
                return title;
            }
        }
        return "";
    }

    @OnClick({R2.id.tv_yes_btn, R2.id.tv_cancel_btn})
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_yes_btn && productInfo != null) {
            ARouter.getInstance().build("/search/SearchActivity")
                    .withString("keyWord", productInfo.getTitle())
                    .withString("searchEntrance", "自动搜索弹窗-购物车搜券")
                    .navigation();
            dismiss();
        } else if (id == R.id.tv_cancel_btn) {
            // The tip shrinks to nothing while moving to the offsets computed in the constructor,
            // and the whole content fades, both over 600 ms. Dismissal is posted with the same
            // delay so the animation finishes first.
            mTipsLayout.animate().scaleX(0).scaleY(0).translationX(tipsOffsetX).translationY(tipsOffsetY).setDuration(600).start();
            contentView.animate().alpha(0).setDuration(600).start();
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CollectTipsDialog.this.dismiss();
                }
            }, 600);
        }
        // Runs for every click, including a yes click when no product is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
