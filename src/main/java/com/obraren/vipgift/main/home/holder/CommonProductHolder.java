/*
 * Fills a product card from either a classify bean or a product info bean, and both overloads run
 * the same sequence. They set the image for the current column style, the coupon badge, the
 * current price, the source flag, the video tag, the original price, the sales count, the title
 * tags and the rebate line. The constructor binds the views through ButterKnife, works out the
 * double-column image size once from the narrower screen side, and loads the zero-purchase tag
 * bitmap. currentStyle is read on every render, so it must be set before a render call to take
 * effect.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.mall.view.CommonCouponView;
import com.obraren.vipgift.main.tag.ProductTextFormatter;
import com.obraren.vipgift.main.tag.ProductTitleRenderer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * 通用商品视图
 */
@Deprecated
public class CommonProductHolder extends BaseViewHolder {

    /**
     * Compared against currentStyle; any value other than SINGLE_COLUMN takes the double-column
     * image path.
     */
    public static final int SINGLE_COLUMN = 1;
    public static final int DOUBLE_COLUMN = 2;


    @BindView(R2.id.iv_img)
    protected ImageView mIvImg;
    @BindView(R2.id.iv_video_tag)
    protected ImageView mIvVideoTag;
    @BindView(R2.id.tv_title)
    protected TextView mTvTitle;
    @BindView(R2.id.rl_normal_bottom)
    protected ViewGroup rlNormalBottom;
    @BindView(R2.id.tv_price)
    protected PriceTextView mTvPrice;
    @BindView(R2.id.tv_price_origin)
    protected TextView mTvPriceOrigin;
    @BindView(R2.id.tv_num_sale)
    protected TextView mTvNumSale;
    @BindView(R2.id.common_coupon_view)
    protected CommonCouponView mCouponView;
    @BindView(R2.id.tv_rebate_money)
    protected TextView mTvRebateMoney;
    @BindView(R2.id.v_flag_shop_source)
    protected TextView vFlagShopSource;

    /**
     * 当前view的 单双列样式
     */
    protected int currentStyle = SINGLE_COLUMN;
    /**
     * 常规商品返利信息
     */
    protected double mallRebateMoney = 0;
    /**
     * 0元购商品标签
     */
    protected boolean isZeroBuyStyleShow;
    /**
     * Loaded once per holder and passed to the title renderer on every render; it is used when the
     * current price is zero or less.
     */
    protected Bitmap zeroBuyTagBitmap;
    /**
     * 双列时的图片宽高
     */
    private final int mDoubleImgSize;

    public CommonProductHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // An existing layout params object is kept; when the view has none, full-width,
        // wrap-height RecyclerView params are supplied so the card spans the list.
        RecyclerView.LayoutParams lp =
                (RecyclerView.LayoutParams) itemView.getLayoutParams();
        itemView.setLayoutParams(lp != null ? lp : new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Using the narrower side keeps the size the same in landscape. Example: with a width of
        // 1080, padding 24 and margin 12, extraSpace is 24*2+12 = 60, so each square image is
        // (1080-60)/2 = 510 px.
        int parentWidth = Math.min(ScreenUtils2.sWidthPixels, ScreenUtils2.sHeightPixels);
        int imgMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_margin);
        int extraSpace = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_padding) * 2 + imgMargin;
        mDoubleImgSize = (parentWidth - extraSpace) / 2;
        NumberFormat.getNumberInstance().setRoundingMode(RoundingMode.FLOOR);
        // setFlags replaces all paint flags, so anti-aliasing is set together with the
        // strike-through for the original price.
        mTvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        zeroBuyTagBitmap = ProductTitleRenderer.getZeroBuyTagBitmap(itemView.getContext());
    }

    /**
     * 页面布局与数据渲染
     */
    protected void renderProductView(ClassifyInfosBean data) {
        // A null bean returns early and leaves whatever the previous bind put in the views.
        if (data == null) {
            return;
        }
        if (currentStyle == SINGLE_COLUMN) {
            HomeClickUtils.updateImgSingle(mIvImg, data.getImg(), data.getSourceId());
        } else {
            // The double-column path passes the precomputed square size as both width and height.
            HomeClickUtils.updateImgDouble(mIvImg, data.getImg(), mDoubleImgSize, mDoubleImgSize,
                    data.getSourceId());
        }
        // The coupon shows only for a valid item that has one; otherwise the view is reset with
        // null content so a recycled card drops an old coupon.
        if (data.isValid() && data.isHasCoupon()) {
            mCouponView.showHasCoupon(data.getCouponPrice());
        } else {
            mCouponView.showCommonContent(null, null);
        }

        // formatPrice returns current, rebate and original prices in that order. The local
        // mallRebateMoney shadows the field, which is only written through updateRebateMoney.
        double[] priceArray = ProductTextFormatter.formatPrice(data);
        double mallNowPrice = priceArray[0];
        double mallRebateMoney = priceArray[1];
        double mallOriginPrice = priceArray[2];

        mTvPrice.setCommonTitlePrice(mallNowPrice);
        /** 处理聚合商品的flag标识 */
        renderProductFlagShopSource(vFlagShopSource, data.getFlagShopSource());
        renderProductViewForVideoTag(mIvVideoTag, data.getImgSquare());

        setTextViewCheckNull(mTvPriceOrigin, "\u00a5" + NumberFormatUtils.tranDoubleToString(mallOriginPrice));
        setTextViewCheckNull(mTvNumSale, ProductTextFormatter.formatNumberTenThousand(data.getSellAmounts(), "人已买"));
        // A current price of zero or less marks the item as a zero-purchase item for the title
        // renderer.
        ProductTitleRenderer.renderProductViewTitleTag(data, mTvTitle, currentStyle, mallNowPrice <= 0, zeroBuyTagBitmap);
        updateRebateMoney(mallRebateMoney);
    }

    /**
     * Same steps as the ClassifyInfosBean overload; here the sell amount is turned into text with
     * String.valueOf before it is formatted.
     */
    protected void renderProductView(ProductInfo data) {
        if (data == null) {
            return;
        }
        if (currentStyle == SINGLE_COLUMN) {
            HomeClickUtils.updateImgSingle(mIvImg, data.getImg(), data.getSourceId());
        } else {
            HomeClickUtils.updateImgDouble(mIvImg, data.getImg(), mDoubleImgSize, mDoubleImgSize,
                    data.getSourceId());
        }
        if (data.isValid() && data.isHasCoupon()) {
            mCouponView.showHasCoupon(data.getCouponPrice());
        } else {
            mCouponView.showCommonContent(null, null);
        }

        double[] priceArray = ProductTextFormatter.formatPrice(data);
        double mallNowPrice = priceArray[0];
        double mallRebateMoney = priceArray[1];
        double mallOriginPrice = priceArray[2];

        mTvPrice.setCommonTitlePrice(mallNowPrice);
        /** 处理聚合商品的flag标识 */
        renderProductFlagShopSource(vFlagShopSource, data.getFlagShopSource());
        renderProductViewForVideoTag(mIvVideoTag, data.getImgSquare());

        setTextViewCheckNull(mTvPriceOrigin, "\u00a5" + NumberFormatUtils.tranDoubleToString(mallOriginPrice));
        setTextViewCheckNull(mTvNumSale, ProductTextFormatter.formatNumberTenThousand(String.valueOf(data.getSellAmounts()), "人已买"));
        ProductTitleRenderer.renderProductViewTitleTag(data, mTvTitle, currentStyle, mallNowPrice <= 0, zeroBuyTagBitmap);
        updateRebateMoney(mallRebateMoney);
    }

    /**
     * The null guards let layouts without an optional view still render.
     */
    private void setTextViewCheckNull(TextView textView, CharSequence content) {
        if (textView != null) {
            textView.setText(content);
        }
    }

    private void setVisibilityCheckNull(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Records the latest rebate in the field, then renders it into the card's own rebate view.
     */
    private void updateRebateMoney(double rebateMoney) {
        mallRebateMoney = rebateMoney;
        updateRebateMoney(mallRebateMoney, mTvRebateMoney);
    }

    private void updateRebateMoney(double rebateMoney, TextView rebateMoneyView) {
        // A positive amount is rounded half-up to two decimals before formatting, so 3.456 becomes
        // 3.46. Zero or a negative amount hides the view with GONE, so it takes no space.
        if (rebateMoney > 0) {
            setVisibilityCheckNull(rebateMoneyView, View.VISIBLE);
            BigDecimal bigDecimal = new BigDecimal(rebateMoney);
            rebateMoney = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            double target = rebateMoney;
            setTextViewCheckNull(rebateMoneyView, "返" + NumberFormatUtils.tranDoubleToString(target) + "元");
        } else {
            setVisibilityCheckNull(rebateMoneyView, View.GONE);
        }
    }


    /**
     * 小视频标记
     */
    private void renderProductViewForVideoTag(View imgTag, String imgSquare) {
        // Only the exact string "v" shows the tag. INVISIBLE rather than GONE keeps the tag's
        // layout space.
        imgTag.setVisibility("v".equals(imgSquare) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 处理聚合来源标识
     */
    private void renderProductFlagShopSource(TextView tvFlagShopSource, String flagShopSource) {
        // A null or empty source hides the label; otherwise the text is set before the label is
        // shown.
        if (TextUtils.isEmpty(flagShopSource)) {
            setVisibilityCheckNull(tvFlagShopSource, View.GONE);
        } else {
            setTextViewCheckNull(tvFlagShopSource, flagShopSource);
            setVisibilityCheckNull(tvFlagShopSource, View.VISIBLE);
        }
    }


}
