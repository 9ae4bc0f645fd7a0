/*
 * Links CategoryRankingTopHolder's eighteen view fields to the views in its row, then releases
 * them on request. ButterKnife.bind in the holder's constructor creates this object. Its
 * constructor looks up each view by id and assigns it to the matching field, and unbind sets those
 * fields back to null so the holder no longer references the views.
 */
package com.obraren.vipgift.main.categoryRanking;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.PriceTextView;

public class CategoryRankingTopHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private CategoryRankingTopHolder target;

  @UiThread
  public CategoryRankingTopHolder_ViewBinding(CategoryRankingTopHolder target, View source) {
    this.target = target;

    // Lookups run in field order, and the first failure stops construction, so no partly filled
    // binding is returned.
    target.mItemLayoutOne = Utils.findRequiredViewAsType(source, R.id.item_layout_one, "field 'mItemLayoutOne'", RelativeLayout.class);
    target.mIvImgOne = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'mIvImgOne'", ImageView.class);
    target.mTvSellNumOne = Utils.findRequiredViewAsType(source, R.id.tv_sell_num_one, "field 'mTvSellNumOne'", TextView.class);
    target.mTvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'mTvTitleOne'", TextView.class);
    target.mTvPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_price_one, "field 'mTvPriceOne'", PriceTextView.class);
    target.mTvPriceOriginOne = Utils.findRequiredViewAsType(source, R.id.tv_price_origin_one, "field 'mTvPriceOriginOne'", TextView.class);
    target.mItemLayoutTwo = Utils.findRequiredViewAsType(source, R.id.item_layout_two, "field 'mItemLayoutTwo'", RelativeLayout.class);
    target.mIvImgTwo = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'mIvImgTwo'", ImageView.class);
    target.mTvSellNumTwo = Utils.findRequiredViewAsType(source, R.id.tv_sell_num_two, "field 'mTvSellNumTwo'", TextView.class);
    target.mTvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'mTvTitleTwo'", TextView.class);
    target.mTvPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_price_two, "field 'mTvPriceTwo'", PriceTextView.class);
    target.mTvPriceOriginTwo = Utils.findRequiredViewAsType(source, R.id.tv_price_origin_two, "field 'mTvPriceOriginTwo'", TextView.class);
    target.mItemLayoutThree = Utils.findRequiredViewAsType(source, R.id.item_layout_three, "field 'mItemLayoutThree'", RelativeLayout.class);
    target.mIvImgThree = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'mIvImgThree'", ImageView.class);
    target.mTvSellNumThree = Utils.findRequiredViewAsType(source, R.id.tv_sell_num_three, "field 'mTvSellNumThree'", TextView.class);
    target.mTvTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'mTvTitleThree'", TextView.class);
    target.mTvPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_price_three, "field 'mTvPriceThree'", PriceTextView.class);
    target.mTvPriceOriginThree = Utils.findRequiredViewAsType(source, R.id.tv_price_origin_three, "field 'mTvPriceOriginThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before the fields, so a second unbind throws
    // IllegalStateException instead of running again. @CallSuper requires any override to call
    // this method.
    CategoryRankingTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared here. bindData must not run on this holder
    // afterwards, because it dereferences these fields.
    target.mItemLayoutOne = null;
    target.mIvImgOne = null;
    target.mTvSellNumOne = null;
    target.mTvTitleOne = null;
    target.mTvPriceOne = null;
    target.mTvPriceOriginOne = null;
    target.mItemLayoutTwo = null;
    target.mIvImgTwo = null;
    target.mTvSellNumTwo = null;
    target.mTvTitleTwo = null;
    target.mTvPriceTwo = null;
    target.mTvPriceOriginTwo = null;
    target.mItemLayoutThree = null;
    target.mIvImgThree = null;
    target.mTvSellNumThree = null;
    target.mTvTitleThree = null;
    target.mTvPriceThree = null;
    target.mTvPriceOriginThree = null;
  }
}
