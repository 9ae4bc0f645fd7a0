/*
 * Binds the four product slots of a HomeTaoBaoBugPriceProductHolder to the views of its item
 * layout, and later releases them. The constructor finds each view by id under source and stores
 * it in the matching holder field. unbind clears those fields and the stored target, so it works
 * once after construction and throws on any later call. Each slot has the same six views: an
 * image, a coupon frame, coupon price text, currency text, price text and the enclosing item
 * layout.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.RoundImageView;
import com.obraren.vipgift.main.R;

public class HomeTaoBaoBugPriceProductHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; a null value marks that unbind has already run.
     */
    private HomeTaoBaoBugPriceProductHolder target;

    /**
     * Each lookup is required: if source has no view with the id, or the view is not of the
     * requested class, Utils throws, using the quoted field name in the message. The layout must
     * therefore contain all four numbered slots.
     */
    @UiThread
    public HomeTaoBaoBugPriceProductHolder_ViewBinding(HomeTaoBaoBugPriceProductHolder target, View source) {
        this.target = target;

        // Slot 1; slots 2 to 4 repeat the same six lookups with ids ending in _2, _3 and _4.
        target.mIvImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img_1, "field 'mIvImg1'", RoundImageView.class);
        target.mCouponLayout1 = Utils.findRequiredViewAsType(source, R.id.fl_coupon_layout_1, "field 'mCouponLayout1'", FrameLayout.class);
        target.mTvCouponPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price_1, "field 'mTvCouponPrice1'", TextView.class);
        target.mTvDollar1 = Utils.findRequiredViewAsType(source, R.id.tv_dollar_1, "field 'mTvDollar1'", TextView.class);
        target.mTvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'mTvPrice1'", TextView.class);
        target.mItemLayout1 = Utils.findRequiredViewAsType(source, R.id.item_layout_1, "field 'mItemLayout1'", RelativeLayout.class);
        target.mIvImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img_2, "field 'mIvImg2'", RoundImageView.class);
        target.mCouponLayout2 = Utils.findRequiredViewAsType(source, R.id.fl_coupon_layout_2, "field 'mCouponLayout2'", FrameLayout.class);
        target.mTvCouponPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price_2, "field 'mTvCouponPrice2'", TextView.class);
        target.mTvDollar2 = Utils.findRequiredViewAsType(source, R.id.tv_dollar_2, "field 'mTvDollar2'", TextView.class);
        target.mTvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'mTvPrice2'", TextView.class);
        target.mItemLayout2 = Utils.findRequiredViewAsType(source, R.id.item_layout_2, "field 'mItemLayout2'", RelativeLayout.class);
        target.mIvImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img_3, "field 'mIvImg3'", RoundImageView.class);
        target.mCouponLayout3 = Utils.findRequiredViewAsType(source, R.id.fl_coupon_layout_3, "field 'mCouponLayout3'", FrameLayout.class);
        target.mTvCouponPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price_3, "field 'mTvCouponPrice3'", TextView.class);
        target.mTvDollar3 = Utils.findRequiredViewAsType(source, R.id.tv_dollar_3, "field 'mTvDollar3'", TextView.class);
        target.mTvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price_3, "field 'mTvPrice3'", TextView.class);
        target.mItemLayout3 = Utils.findRequiredViewAsType(source, R.id.item_layout_3, "field 'mItemLayout3'", RelativeLayout.class);
        target.mIvImg4 = Utils.findRequiredViewAsType(source, R.id.iv_img_4, "field 'mIvImg4'", RoundImageView.class);
        target.mCouponLayout4 = Utils.findRequiredViewAsType(source, R.id.fl_coupon_layout_4, "field 'mCouponLayout4'", FrameLayout.class);
        target.mTvCouponPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price_4, "field 'mTvCouponPrice4'", TextView.class);
        target.mTvDollar4 = Utils.findRequiredViewAsType(source, R.id.tv_dollar_4, "field 'mTvDollar4'", TextView.class);
        target.mTvPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_price_4, "field 'mTvPrice4'", TextView.class);
        target.mItemLayout4 = Utils.findRequiredViewAsType(source, R.id.item_layout_4, "field 'mItemLayout4'", RelativeLayout.class);
    }

    /**
     * Subclasses that override this must call super so the holder fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The local copy is needed because this.target is set to null below, before the holder
        // fields are cleared through it.
        HomeTaoBaoBugPriceProductHolder target = this.target;
        // A second unbind finds target null and fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call hits the check above.
        this.target = null;

        // Nulling every view field means the holder no longer refers to the views after unbind;
        // using those fields afterwards gives null.
        target.mIvImg1 = null;
        target.mCouponLayout1 = null;
        target.mTvCouponPrice1 = null;
        target.mTvDollar1 = null;
        target.mTvPrice1 = null;
        target.mItemLayout1 = null;
        target.mIvImg2 = null;
        target.mCouponLayout2 = null;
        target.mTvCouponPrice2 = null;
        target.mTvDollar2 = null;
        target.mTvPrice2 = null;
        target.mItemLayout2 = null;
        target.mIvImg3 = null;
        target.mCouponLayout3 = null;
        target.mTvCouponPrice3 = null;
        target.mTvDollar3 = null;
        target.mTvPrice3 = null;
        target.mItemLayout3 = null;
        target.mIvImg4 = null;
        target.mCouponLayout4 = null;
        target.mTvCouponPrice4 = null;
        target.mTvDollar4 = null;
        target.mTvPrice4 = null;
        target.mItemLayout4 = null;
    }
}
