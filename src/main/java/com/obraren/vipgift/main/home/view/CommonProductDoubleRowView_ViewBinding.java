/*
 * Binds the nine views used by CommonProductDoubleRowView. The constructor looks up each id in the
 * source view and writes the result straight into the target's protected fields, and unbind clears
 * them again. Butter Knife's findRequired helpers throw when an id is missing, and the typed
 * lookups also throw when the view has another type. A layout lacking any of these ids therefore
 * fails at bind time.
 */
package com.obraren.vipgift.main.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

public class CommonProductDoubleRowView_ViewBinding implements Unbinder {
    private CommonProductDoubleRowView target;

    @UiThread
    public CommonProductDoubleRowView_ViewBinding(CommonProductDoubleRowView target) {
        // Uses the target view itself as the place to search for the ids.
        this(target, target);
    }

    @UiThread
    public CommonProductDoubleRowView_ViewBinding(CommonProductDoubleRowView target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.ivVideoTag = Utils.findRequiredView(source, R.id.iv_video_tag, "field 'ivVideoTag'");
        target.payPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'payPrice'", PriceTextView.class);
        target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tvPriceOrigin'", TextView.class);
        target.tvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'tvRebateMoney'", TextView.class);
        target.tvNumSale = Utils.findRequiredViewAsType(source, R.id.tv_num_sale, "field 'tvNumSale'", TextView.class);
        target.couponView = Utils.findRequiredViewAsType(source, R.id.common_coupon_view, "field 'couponView'", CommonCouponNewView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // ivVideoTag and vLine are looked up as plain View, so no type check is made for them.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonProductDoubleRowView target = this.target;
        // A binding can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the target's references to the bound views.
        target.ivImg = null;
        target.ivVideoTag = null;
        target.payPrice = null;
        target.tvPriceOrigin = null;
        target.tvRebateMoney = null;
        target.tvNumSale = null;
        target.couponView = null;
        target.tvTitle = null;
        target.vLine = null;
    }
}
