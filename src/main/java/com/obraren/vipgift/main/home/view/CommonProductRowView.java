/*
 * Renders one product item into a row of views that subclasses supply through getter methods.
 * renderProductView loads the image, then takes one of two paths. It either shows a sold-out or
 * off-shelf state and stops, or restores the normal look and fills shop, video tag, prices, sales,
 * coupon, title tag and rebate text. Each getter may return null and each step checks for that, so
 * a subclass turns a block on only by returning a real view. The column count set in initView and
 * the image size from updateIconSize decide how the image is loaded.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.tag.ProductTextFormatter;
import com.obraren.vipgift.main.tag.ProductTitleRenderer;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

public abstract class CommonProductRowView extends AProductView {
    public static final int SINGLE_COLUMN = 1;
    public static final int DOUBLE_COLUMN = 2;

    /**
     * Either SINGLE_COLUMN or DOUBLE_COLUMN; only DOUBLE_COLUMN makes renderProductView load the
     * image at imageSize, and any other value takes the single-column path.
     */
    protected int columnCount;
    /**
     * Handed to the title renderer each time a title tag is drawn.
     */
    protected Bitmap zeroBuyTagBitmap;
    /**
     * Side length in pixels for the double-column image; it stays 0 until updateIconSize runs.
     */
    private int imageSize;

    public CommonProductRowView(@NonNull Context context) {
        this(context, null);
    }

    public CommonProductRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CommonProductRowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Loaded once per view in the constructor rather than on every render.
        zeroBuyTagBitmap = ProductTitleRenderer.getZeroBuyTagBitmap(getContext());
    }

    @Override
    protected void initView() {
        // A subclass that overrides initView must call super to get this value; otherwise
        // columnCount keeps its field default of 0, which still renders as single column.
        columnCount = SINGLE_COLUMN;
    }

    @Override
    public void renderProductView(CommonItemBean productInfo) {


        ImageView iconView = getIconView();
        TextView titleView = getTitleView();
        ImageView iconInvalidTag = getIconInvalidTag();
        TextView invalidDesc = getInvalidDesc();
        View videoTagView = getVideoTagView();


        // In double-column mode the image is requested at imageSize by imageSize, so
        // updateIconSize must have run first or both sizes are 0.
        if (iconView != null) {
            if (columnCount == DOUBLE_COLUMN) {
                HomeClickUtils.updateImgDouble(iconView, productInfo.getImg(), imageSize, imageSize, productInfo.getSourceId());
            } else {
                HomeClickUtils.updateImgSingle(iconView, productInfo.getImg(), productInfo.getSourceId());
            }
        }

        //售罄，已下架等
        ViewGroup validContent = getValidContent();
        // The invalid-state handling runs only when a subclass supplies the content group; the
        // base getter returns null, so layouts without it never dim or tag an item.
        if (validContent != null) {
            boolean isSoldOut = ProductTextFormatter.isSoldOut(productInfo);
            boolean isOffShelve = ProductTextFormatter.isOffShelve(productInfo);
            // Sold out is tested first, so an item that is both sold out and off shelf shows the
            // sold-out tag and text.
            if (isSoldOut || isOffShelve) {
                if (videoTagView != null) {
                    videoTagView.setVisibility(INVISIBLE);
                }

                if (iconView != null) {
                    iconView.setAlpha(0.4f);
                }
                if (titleView != null) {
                    titleView.setTextColor(getResources().getColor(R.color.color_999999));
                    // The title is set as plain text here, without the tag rendering that the
                    // valid path applies.
                    titleView.setText(productInfo.getTitle());
                }
                if (iconInvalidTag != null) {
                    iconInvalidTag.setVisibility(VISIBLE);
                    if (isSoldOut) {
                        iconInvalidTag.setImageResource(R.drawable.prod_sold_out);
                        if (invalidDesc != null) {
                            invalidDesc.setVisibility(VISIBLE);
                            invalidDesc.setText("商品已售罄");
                        }
                    } else {
                        iconInvalidTag.setImageResource(R.drawable.prod_off_shelve);
                        if (invalidDesc != null) {
                            invalidDesc.setVisibility(VISIBLE);
                            invalidDesc.setText("商品已下架");
                        }
                    }
                }
                //invalid
                validContent.setVisibility(INVISIBLE);
                // Returning here leaves the shop, price, sales, coupon and rebate views holding
                // whatever the previous item put in them, hidden inside the invisible content
                // group.
                return;
            }
            // A reused row may still carry the dimmed alpha, grey title and invalid tags of an
            // earlier item, so each is reset before the normal content is shown.
            if (iconView != null) {
                iconView.setAlpha(1);
            }
            if (titleView != null) {
                titleView.setTextColor(getResources().getColor(R.color.color_303030));
            }
            if (iconInvalidTag != null) {
                iconInvalidTag.setVisibility(INVISIBLE);
            }
            if (invalidDesc != null) {
                invalidDesc.setVisibility(INVISIBLE);
            }
            //被重用后正常显示
            validContent.setVisibility(VISIBLE);
        }


        //normal
        TextView shopName = getShopNameView();
        if (shopName != null) {
            String formatShopName = ProductTextFormatter.formatShopName(productInfo);
            // Falls back to the common shop name when the specific one is empty; if both are empty
            // the view is removed from layout with GONE.
            if (android.text.TextUtils.isEmpty(formatShopName)) {
                formatShopName = ProductTextFormatter.formatCommonShopName(productInfo);
            }
            if (android.text.TextUtils.isEmpty(formatShopName)) {
                shopName.setVisibility(GONE);
            } else {
                shopName.setText(formatShopName);
                shopName.setVisibility(VISIBLE);
            }
        }

        ImageView shopIcon = getShopIconView();
        if (shopIcon != null) {
            int smallIcon = ProductTextFormatter.formatSmallIcon(productInfo);
            // A resource id of 0 means this item has no shop icon.
            if (smallIcon != 0) {
                shopIcon.setImageResource(smallIcon);
                shopIcon.setVisibility(VISIBLE);
            } else {
                shopIcon.setVisibility(GONE);
            }
        }


        if (videoTagView != null) {
            // Equals is called on the literal, so a null imgSquare hides the tag instead of
            // throwing.
            videoTagView.setVisibility("v".equals(productInfo.getImgSquare()) ? VISIBLE : INVISIBLE);
        }

        // The formatter's array is read by position: index 0 is the price paid, 1 the rebate and 2
        // the original price, so it must hold at least three entries.
        double[] prices = ProductTextFormatter.formatPrice(productInfo);
        double retailPrice = prices[0];
        double rebateMoney = prices[1];
        double originPrice = prices[2];

        if (getPayPriceView() != null) {
            // A null title from the subclass falls back to the default "到手价" label.
            if (getPayPriceViewTitle() == null) {
                getPayPriceView().setPrice("到手价", retailPrice);
            } else {
                getPayPriceView().setPrice(getPayPriceViewTitle(), retailPrice);
            }

        }

        if (getOriginPriceView() != null) {
            getOriginPriceView().setText("¥" + NumberFormatUtils.tranDoubleToString(originPrice));
            TextStyleUtils.setUnderline(getOriginPriceView());
        }

        if (getSellAmountsView() != null) {
            String numSale = ProductTextFormatter.formatNumberTenThousand(productInfo.getStrSellAmounts(),"人已买");
            getSellAmountsView().setText(numSale);
            // Empty sales text collapses the view with GONE, while empty rebate text below uses
            // INVISIBLE and keeps its space.
            if (TextUtils.isEmpty(numSale)){
                getSellAmountsView().setVisibility(GONE);
            }else {
                getSellAmountsView().setVisibility(VISIBLE);
            }
        }
        if (getCommonCouponView() != null) {
            // A coupon amount is shown only for an item that is valid and has a coupon; otherwise
            // the view gets null content.
            if (productInfo.isValid() && productInfo.isHasCoupon()) {
                getCommonCouponView().showHasCoupon(productInfo.getCouponPrice());
            } else {
                getCommonCouponView().showCommonContent(null, null);
            }
        }

        if (titleView != null) {
            // A paid price of zero or less marks the item as free to take: 0.0 gives true and 9.9
            // gives false. The title renderer uses this flag together with the zero-buy bitmap.
            renderTitleTag(productInfo, titleView,retailPrice <= 0);
        }
        if (getRebateMoneyView() != null) {
            String rebateText = ProductTextFormatter.formatRebateMoney(rebateMoney, productInfo.getSourceShop());
            getRebateMoneyView().setText(rebateText);
            if (TextUtils.isEmpty(rebateText)){
                getRebateMoneyView().setVisibility(INVISIBLE);
            }else {
                getRebateMoneyView().setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Hook for subclasses to change how the title and its tags are drawn; the base passes the
     * current column count and the cached zero-buy bitmap.
     */
    protected void renderTitleTag(CommonItemBean productInfo, TextView titleView,boolean isFreeTake) {
        ProductTitleRenderer.renderProductViewTitleTag(productInfo, titleView, columnCount,isFreeTake, zeroBuyTagBitmap);
    }

    /**
     * Sizes the image for a two-column grid: half of the shorter screen side after removing both
     * outer paddings and the gap between columns. For example, a shorter side of 1080, 30 px
     * padding and a 20 px gap give (1080 - 60 - 20) / 2 = 500. Taking the shorter side makes the
     * result the same in either orientation.
     */
    protected void updateIconSize() {
        int screenAttr = Math.min(ScreenUtils2.sWidthPixels, ScreenUtils2.sHeightPixels);
        int horizontalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_padding) * 2;
        int spaceWidth = getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_margin);
        int itemWidth = (screenAttr - horizontalMargin - spaceWidth) / 2;
        imageSize = itemWidth;
        // getIconView must already return a bound view here; its existing LayoutParams object is
        // changed in place.
        ViewGroup.LayoutParams layoutParams = getIconView().getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
    }

    /**
     * 基类用到的view
     */
    public abstract ImageView getIconView();

    /**
     * Shown only when the item's imgSquare is "v", and made invisible in the invalid state.
     */
    public abstract View getVideoTagView();

    /**
     * Receives the paid price together with the label from getPayPriceViewTitle.
     */
    public abstract PriceTextView getPayPriceView();

    /**
     * Return null to use the default label.
     */
    public abstract String getPayPriceViewTitle();

    public abstract TextView getOriginPriceView();

    public abstract TextView getRebateMoneyView();

    public abstract TextView getSellAmountsView();

    public abstract CommonCouponNewView getCommonCouponView();

    public abstract TextView getTitleView();


    public abstract View getLineView();

    //下面已下架，售罄等描述需要使用的view
    public ViewGroup getValidContent() {
        // Null means this layout has no invalid-state views, so renderProductView skips the
        // sold-out and off-shelf handling entirely.
        return null;
    }

    public ImageView getIconInvalidTag() {
        return null;
    }

    public TextView getInvalidDesc() {
        return null;
    }

    public ImageView getShopIconView(){
        // Null makes renderProductView skip the shop icon step; the shop name getter below works
        // the same way.
        return null;
    }
    public TextView getShopNameView(){
        return null;
    }

    public TextView getUnderTitleDesc(){
        return null;
    }
}
