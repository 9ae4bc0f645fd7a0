/*
 * Binds the tips dialog's views to its fields and routes both button clicks to the dialog's single
 * onClick handler. The one-argument constructor uses the dialog window's decor view as the search
 * root, and the two-argument one does the lookups and listener setup. unbind clears the fields and
 * detaches both listeners, and can run only once.
 */
package com.obraren.vipgift.main.collectCenter;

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

public class CollectTipsDialog_ViewBinding implements Unbinder {
    private CollectTipsDialog target;

    /**
     * Kept so unbind can remove the click listeners it installed on the yes and cancel buttons.
     */
    private View sensorsView;
    private View sensorsView1;

    @UiThread
    public CollectTipsDialog_ViewBinding(CollectTipsDialog target) {
        // Requires the dialog's window to exist, because its decor view is where the ids are
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectTipsDialog_ViewBinding(final CollectTipsDialog target, View source) {
        this.target = target;

        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'mTvPriceTitle'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mCommonLayout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'mCommonLayout'", RelativeLayout.class);
        target.mTvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvCouponValue'", TextView.class);
        target.mTvCouponUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvCouponUnit'", TextView.class);

        // One lookup serves both the field and the click binding, and the description names both,
        // so a missing id reports what needed it.
        View view = Utils.findRequiredView(source, R.id.tv_yes_btn, "field 'mTvYesBtn' and method 'onClick'");
        target.mTvYesBtn = Utils.castView(view, R.id.tv_yes_btn, "field 'mTvYesBtn'", TextView.class);
        sensorsView = view;
        // The debouncing listener drops repeated clicks that arrive before it re-enables itself on
        // the main thread, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.tv_cancel_btn, "field 'mTvCancelBtn' and method 'onClick'");
        target.mTvCancelBtn = Utils.castView(view1, R.id.tv_cancel_btn, "field 'mTvCancelBtn'", TextView.class);
        sensorsView1 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Bound as plain View, so any view type under this id is accepted.
        target.mTipsLayout = Utils.findRequiredView(source, R.id.layout_tips, "field 'mTipsLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectTipsDialog target = this.target;
        // A second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mIvImg = null;
        target.mTitle = null;
        target.mTvTitle = null;
        target.mTvPriceTitle = null;
        target.mTvPrice = null;
        target.mCommonLayout = null;
        target.mTvCouponValue = null;
        target.mTvCouponUnit = null;
        target.mTvYesBtn = null;
        target.mTvCancelBtn = null;
        target.mTipsLayout = null;

        // Removing the listeners stops a later click from calling onClick on a dialog whose fields
        // are now null.
        sensorsView.setOnClickListener(null);
        sensorsView = null;
        sensorsView1.setOnClickListener(null);
        sensorsView1 = null;
    }
}
