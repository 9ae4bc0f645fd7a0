/*
 * Binds one product to a row inflated from the cart item layout. Both bind methods go through
 * render, which stores the product for the tap handler and fills the title, price, coupon and
 * picture. The cart variant also decides whether to show the group title from the row above. It
 * also runs a CountDownTimer that rewrites the expiry text every second, and the holder keeps one
 * timer at a time.
 */
package com.obraren.vipgift.main.mycarts.holder;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;
import com.obraren.vipgift.main.tag.ProductTextFormatter;

import java.util.List;

/**
 * One coupon product of the carts, one per row: picture, title, price after coupon and the coupon;
 * a cart coupon row also shows its group title and the time left to use the coupon. A tap opens
 * the product.
 */
public class ProductSingleRowItemHolder extends BaseViewHolder {

    private final TextView mTvGroupTitle;
    private final ImageView mIvImg;
    private final TextView mTvTitle;
    private final PriceTextView mTvPrice;
    private final TextView mTvCoupon;
    private final TextView mTvExpire;
    /**
     * Set on every bind, so the click listener opens the product currently shown, not the one the
     * holder was created for.
     */
    private ProductInfo mProductInfo;
    private CountDownTimer mTimer;

    public ProductSingleRowItemHolder(View itemView) {
        super(itemView);
        mTvGroupTitle = itemView.findViewById(R.id.tv_save_money_title);
        mIvImg = itemView.findViewById(R.id.iv_img);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvPrice = itemView.findViewById(R.id.tv_price);
        mTvCoupon = itemView.findViewById(R.id.tv_coupon);
        mTvExpire = itemView.findViewById(R.id.tv_coupon_expire);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProductInfo != null && !TextUtils.isEmpty(mProductInfo.getAction())) {
                    RouteNavigator.navigation(mProductInfo.getAction(), v.getContext());
                }
            }
        });
    }

    public static ProductSingleRowItemHolder newProductSingleRowItemHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent still
        // supplies the layout params.
        return new ProductSingleRowItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_save_money_shopping_cart_item, parent, false));
    }

    /**
     * A plain coupon row; size is the length of the list it belongs to.
     */
    public void bindData(ProductInfo productInfo, int size) {
        render(productInfo);
    }

    /**
     * A cart coupon row: shows its group title unless the row above shares it, and counts down to
     * the coupon's end with a timer kept in timers (the page cancels them).
     */
    public void bindSaveMoneyProductInfoData(List<CountDownTimer> timers, SaveMoneyProductInfo before,
                                             SaveMoneyProductInfo info, SaveMoneyProductInfo after) {
        String title = info.getSaveMoneyShowTitle();
        // A placeholder above never hides the title, so the first coupon under a totals row always
        // shows it. Two consecutive coupons with the same title show it only once.
        boolean sameAsBefore = before != null && !before.isPlaceholder && title != null && title.equals(before.getSaveMoneyShowTitle());
        mTvGroupTitle.setVisibility(info.isShowTitle && !sameAsBefore && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        mTvGroupTitle.setText(title);
        render(info);
        if (mTimer != null) {
            // A recycled holder may still be running its previous product's timer; cancelling it
            // first stops that timer from overwriting this row's expiry text.
            mTimer.cancel();
        }
        long left = info.getCouponEndTimeMillis() - System.currentTimeMillis();
        // A coupon that has already ended gets the expired text and no timer, so nothing is added
        // to timers.
        if (left <= 0) {
            mTvExpire.setText(R.string.cart_coupon_expired);
            return;
        }
        mTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining seconds into days, hours, minutes and seconds: 90061 s
                // gives 1 day, 1 h, 1 min and 1 s.
                long seconds = millisUntilFinished / 1000;
                mTvExpire.setText(itemView.getContext().getString(R.string.cart_coupon_left,
                        seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                mTvExpire.setText(R.string.cart_coupon_expired);
            }
        }.start();
        // The timer is handed to the page's list so the page can stop it later.
        if (timers != null) {
            timers.add(mTimer);
        }
    }

    private void render(ProductInfo productInfo) {
        mProductInfo = productInfo;
        mTvTitle.setText(productInfo.getTitle());
        // Only the first of the formatted prices is shown, as the price after coupon.
        double[] prices = ProductTextFormatter.formatPrice(productInfo);
        mTvPrice.setPrice("到手价", prices[0]);
        // Rows without a coupon get empty text, so a recycled row does not keep an old coupon.
        mTvCoupon.setText(productInfo.isHasCoupon() ? itemView.getContext().getString(R.string.cart_coupon_value, productInfo.getCouponPrice()) : "");
        if (!TextUtils.isEmpty(productInfo.getImg())) {
            Glide.with(itemView.getContext()).load(productInfo.getImg()).into(mIvImg);
        } else {
            // Clears any pending Glide load and the old picture, so a recycled row shows no image
            // from another product.
            Glide.with(itemView.getContext()).clear(mIvImg);
            mIvImg.setImageDrawable(null);
        }
    }
}
