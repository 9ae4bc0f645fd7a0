/*
 * Butter Knife view binder for HomeNewUserPanicBuyingHolder. The constructor looks up each
 * annotated view in the item view, casts it, stores it in the holder's field, and gives the three
 * tab views click listeners that forward to onTabClick. unbind undoes this once, nulling the
 * holder's fields and removing those three listeners.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class HomeNewUserPanicBuyingHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind sets this to null, which is how a second unbind is detected.
     */
    private HomeNewUserPanicBuyingHolder target;

    /**
     * Tab views are kept only so unbind can remove the listeners added to them.
     */
    private View viewTvToday;
    private View viewTvTomorrow;
    private View viewTvLastDay;

    @UiThread
    public HomeNewUserPanicBuyingHolder_ViewBinding(final HomeNewUserPanicBuyingHolder target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from the layout or the view has the wrong
        // type; the quoted text names the field in that error.
        target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.iv_title_img, "field 'mTitleImg'", ImageView.class);
        // Lookup and cast are done as separate steps here because the same view also receives a
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_today, "field 'mTvToday' and method 'onTabClick'");
        target.mTvToday = Utils.castView(view, R.id.tv_today, "field 'mTvToday'", TextView.class);
        viewTvToday = view;
        // A debouncing listener ignores rapid repeat clicks before they reach onTabClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tomorrow, "field 'mTvTomorrow' and method 'onTabClick'");
        target.mTvTomorrow = Utils.castView(view, R.id.tv_tomorrow, "field 'mTvTomorrow'", TextView.class);
        viewTvTomorrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_last_day, "field 'mTvLastDay' and method 'onTabClick'");
        target.mTvLastDay = Utils.castView(view, R.id.tv_last_day, "field 'mTvLastDay'", TextView.class);
        viewTvLastDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClick(v);
            }
        });
        // The remaining views need no listeners, so a combined find-and-cast is enough.
        target.mIvProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'mIvProductImg'", ImageView.class);
        target.mTvImgDesc = Utils.findRequiredViewAsType(source, R.id.tv_img_desc, "field 'mTvImgDesc'", TextView.class);
        target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductTitle'", TextView.class);
        target.mTvSellAmounts = Utils.findRequiredViewAsType(source, R.id.tv_sell_amounts, "field 'mTvSellAmounts'", TextView.class);
        target.mTvProductFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_final_price, "field 'mTvProductFinalPrice'", TextView.class);
        target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
        target.mTvBuyBtn = Utils.findRequiredViewAsType(source, R.id.tv_buy_btn, "field 'mTvBuyBtn'", TextView.class);
        target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'mProductLayout'", RelativeLayout.class);
    }

    /**
     * Subclasses that override unbind must call this one.
     */
    @CallSuper
    @Override
    public void unbind() {
        HomeNewUserPanicBuyingHolder target = this.target;
        // A second unbind fails with an exception instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleImg = null;
        target.mTvToday = null;
        target.mTvTomorrow = null;
        target.mTvLastDay = null;
        target.mIvProductImg = null;
        target.mTvImgDesc = null;
        target.mTvProductTitle = null;
        target.mTvSellAmounts = null;
        target.mTvProductFinalPrice = null;
        target.mTvProductPrice = null;
        target.mTvBuyBtn = null;
        target.mProductLayout = null;

        // Listeners are detached before the references are dropped, so a later tap on a view that
        // is still attached no longer calls into the holder.
        viewTvToday.setOnClickListener(null);
        viewTvToday = null;
        viewTvTomorrow.setOnClickListener(null);
        viewTvTomorrow = null;
        viewTvLastDay.setOnClickListener(null);
        viewTvLastDay = null;
    }
}
