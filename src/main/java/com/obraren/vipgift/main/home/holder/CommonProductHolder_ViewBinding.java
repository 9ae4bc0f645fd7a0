/*
 * Looks up each CommonProductHolder view by resource id and assigns it to the matching field, then
 * clears those fields again on unbind. findRequiredViewAsType fails when a view is missing from
 * the layout or has the wrong type. The description string passed with each lookup names the field
 * in that failure message. The holder reference doubles as the bound flag: null means the bindings
 * are already cleared.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.mall.view.CommonCouponView;

/**
 * 普通商品
 */
public class CommonProductHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; setting it to null makes a second unbind throw.
     */
    private CommonProductHolder holder;

    @UiThread
    public CommonProductHolder_ViewBinding(CommonProductHolder target, View source) {
        this.holder = target;

        // The ids must match the layout inflated for this holder, and each view's class must match
        // its field type.
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mIvVideoTag = Utils.findRequiredViewAsType(source, R.id.iv_video_tag, "field 'mIvVideoTag'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.rlNormalBottom = Utils.findRequiredViewAsType(source, R.id.rl_normal_bottom, "field 'rlNormalBottom'", ViewGroup.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", PriceTextView.class);
        target.mTvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'mTvPriceOrigin'", TextView.class);
        target.mTvNumSale = Utils.findRequiredViewAsType(source, R.id.tv_num_sale, "field 'mTvNumSale'", TextView.class);
        target.mCouponView = Utils.findRequiredViewAsType(source, R.id.common_coupon_view, "field 'mCouponView'", CommonCouponView.class);
        target.mTvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'mTvRebateMoney'", TextView.class);
        target.vFlagShopSource = Utils.findRequiredViewAsType(source, R.id.v_flag_shop_source, "field 'vFlagShopSource'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonProductHolder target = holder;
        // Unbinding twice throws, so callers must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        // Nulling every bound field drops the holder's references to the item's views after
        // unbind.
        target.mIvImg = null;
        target.mIvVideoTag = null;
        target.mTvTitle = null;
        target.rlNormalBottom = null;
        target.mTvPrice = null;
        target.mTvPriceOrigin = null;
        target.mTvNumSale = null;
        target.mCouponView = null;
        target.mTvRebateMoney = null;
        target.vFlagShopSource = null;
    }
}
