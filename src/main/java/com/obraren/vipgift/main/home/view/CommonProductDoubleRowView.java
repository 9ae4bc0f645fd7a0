/*
 * Provides the two-column variant of a product card built on CommonProductRowView. It binds the
 * card's views with ButterKnife and hands them to the base class through its getter overrides.
 * initView reads padding and margin dimensions, sets columnCount to 2, binds the views, then calls
 * updateIconSize and the subclass's initListener in that order. Card size comes from setRowHeight,
 * which runs once on first attach unless it was called earlier.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

public abstract class CommonProductDoubleRowView extends CommonProductRowView {

    private int lrPadding;
    private int rowMargin;
    private boolean autoCalculateWidth;

    @BindView(R.id.iv_img)
    protected ImageView ivImg;

    @BindView(R.id.iv_video_tag)
    protected View ivVideoTag;

    @BindView(R.id.tv_price)
    protected PriceTextView payPrice;

    @BindView(R.id.tv_price_origin)
    protected TextView tvPriceOrigin;

    @BindView(R.id.tv_rebate_money)
    protected TextView tvRebateMoney;

    @BindView(R.id.tv_num_sale)
    protected TextView tvNumSale;

    @BindView(R.id.common_coupon_view)
    protected CommonCouponNewView couponView;


    @BindView(R.id.tv_title)
    protected TextView tvTitle;

    @BindView(R.id.v_line)
    protected View vLine;

    /**
     * Set by setRowHeight so the first attach does not size the card a second time.
     */
    private boolean rowHeightSet;

    public CommonProductDoubleRowView(@NonNull Context context) {
        super(context);
    }

    public CommonProductDoubleRowView(@NonNull Context context,
                                      @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProductDoubleRowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        lrPadding = getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_padding);
        rowMargin = getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_margin);
        columnCount = 2;
        ButterKnife.bind(this);
        updateIconSize();
        // initListener is abstract and runs after binding, so subclasses can attach listeners to
        // the bound views.
        initListener();
    }

    /**
     * Must be set before setRowHeight runs, which by default happens on first attach. A later
     * change has no effect unless setRowHeight is called again.
     */
    public void setAutoCalculateWidth(boolean autoCalculateWidth) {
        this.autoCalculateWidth = autoCalculateWidth;
    }

    public int getLrPadding() {
        return lrPadding;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!rowHeightSet) {
            setRowHeight();
        }
    }

    public void setRowHeight() {
        rowHeightSet = true;
        // Uses the shorter screen side, so the card keeps its portrait size in landscape.
        int minWidth = Math.min(ScreenUtils2.sWidthPixels, ScreenUtils2.sHeightPixels);
        int nonPictureSpace;
        // Cards with a shop name view reserve their own non-picture height. The plain variant also
        // adds rowMargin to its reserved height.
        if (getShopNameView() != null) {
            nonPictureSpace = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.product_double_row_non_picture_space_has_shop_name);
        } else {
            nonPictureSpace = getContext().getResources().getDimensionPixelSize(R.dimen.product_double_row_non_picture_space) + rowMargin;
        }


        ViewGroup.LayoutParams lp = getLayoutParams();
        // A view not yet added to a parent may have no layout params, so default ones are created.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (autoCalculateWidth) {
            // Two columns share the shorter side minus outer padding on both sides and one gap.
            // For example, 1080 minus 2 x 30 minus 20 gives 500 for each column.
            lp.width = (minWidth - lrPadding * 2 - rowMargin) / 2;
        }
        // Height is that same column width plus the fixed non-picture space. With the numbers
        // above it is 500 plus nonPictureSpace.
        lp.height = (minWidth - (lrPadding * 2 + rowMargin)) / 2 + nonPictureSpace;
        setLayoutParams(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_product_double_row_view;
    }

    @Override
    public ImageView getIconView() {
        return ivImg;
    }

    @Override
    public View getVideoTagView() {
        return ivVideoTag;
    }

    @Override
    public PriceTextView getPayPriceView() {
        return payPrice;
    }

    @Override
    public String getPayPriceViewTitle() {
        // This layout supplies no title text for the pay price.
        return null;
    }


    @Override
    public TextView getOriginPriceView() {
        return tvPriceOrigin;
    }

    @Override
    public TextView getRebateMoneyView() {
        return tvRebateMoney;
    }

    @Override
    public TextView getSellAmountsView() {
        return tvNumSale;
    }

    @Override
    public CommonCouponNewView getCommonCouponView() {
        return couponView;
    }

    @Override
    public TextView getTitleView() {
        return tvTitle;
    }

    @Override
    public View getLineView() {
        return vLine;
    }

    /**
     * Called at the end of initView, after the views are bound.
     */
    public abstract void initListener();
}
