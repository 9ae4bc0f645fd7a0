package com.obraren.vipgift.main.legendary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.ArticleTagBar;
import com.obraren.vipgift.main.home.view.ArticleTagLayer;
import com.obraren.vipgift.main.home.view.MainRightFloatIconView;
import com.obraren.vipgift.main.legendary.view.TagTabLayout;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;
import com.obraren.vipgift.main.view.CommonFlowNumView;
import com.obraren.vipgift.main.view.CountDownLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the views of a LegendaryCouponFragment layout to the fragment's fields and wires the
 * floating icon's click to onClickNewUser. The constructor looks up each view by id in source and
 * casts it to the field's type, so it needs a view tree that holds all these ids. unbind()
 * reverses this: it clears every bound field and the click listener, and it may run only once per
 * instance.
 */
public class LegendaryCouponFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private LegendaryCouponFragment target;

  /**
   * Kept separately so that unbind can remove the click listener after the fragment's own field
   * has been nulled.
   */
  private View btnFloatIconView;

  @UiThread
  public LegendaryCouponFragment_ViewBinding(final LegendaryCouponFragment target, View source) {
    this.target = target;

    // Required lookups throw an exception naming the field when the id is missing or the view has
    // the wrong type, rather than leaving the field null.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", ViewGroup.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mCountDownLayout = Utils.findRequiredViewAsType(source, R.id.count_down_layout, "field 'mCountDownLayout'", CountDownLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.legendary_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mCanUsedReturnRedLayer = Utils.findRequiredViewAsType(source, R.id.can_used_return_red_layer, "field 'mCanUsedReturnRedLayer'", CanUsedReturnRedLayer.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
    target.mTopTmpLayout = Utils.findRequiredViewAsType(source, R.id.top_tmp_layout, "field 'mTopTmpLayout'", LinearLayout.class);
    target.mTopTagTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tag_tab_layout, "field 'mTopTagTabLayout'", TagTabLayout.class);
    target.mTopArticleBar = Utils.findRequiredViewAsType(source, R.id.top_article_bar, "field 'mTopArticleBar'", ArticleTagBar.class);
    target.mArticleTagLayer = Utils.findRequiredViewAsType(source, R.id.layer_article_tag, "field 'mArticleTagLayer'", ArticleTagLayer.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mFlowNumView = Utils.findRequiredViewAsType(source, R.id.layout_flow_num, "field 'mFlowNumView'", CommonFlowNumView.class);
    target.mMainRightFloatIconView = Utils.findRequiredViewAsType(source, R.id.layout_main_right_float_icon_view, "field 'mMainRightFloatIconView'", MainRightFloatIconView.class);
    // The floating icon is looked up once and used twice: cast for the mBtnFloatIcon field and
    // kept as a plain View for the listener.
    View view = Utils.findRequiredView(source, R.id.btn_float_icon, "field 'mBtnFloatIcon' and method 'onClickNewUser'");
    target.mBtnFloatIcon = Utils.castView(view, R.id.btn_float_icon, "field 'mBtnFloatIcon'", GifImageView.class);
    btnFloatIconView = view;
    // The debouncing listener ignores further clicks until a posted task re-enables them, so quick
    // repeat taps call onClickNewUser once.
    btnFloatIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNewUser(v);
      }
    });
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.legendary_bg_iv, "field 'mBackgroundImageView'", ImageView.class);
    target.mIvReadTip = Utils.findRequiredViewAsType(source, R.id.iv_read_tip, "field 'mIvReadTip'", ImageView.class);
    target.classifyPageLoading = Utils.findRequiredView(source, R.id.classify_page_loading, "field 'classifyPageLoading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LegendaryCouponFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the old view tree; code that
    // reads them after unbind gets null.
    target.rlContent = null;
    target.mRefreshLayout = null;
    target.mCountDownLayout = null;
    target.mRecyclerView = null;
    target.mCanUsedReturnRedLayer = null;
    target.mErrorView = null;
    target.mTopTmpLayout = null;
    target.mTopTagTabLayout = null;
    target.mTopArticleBar = null;
    target.mArticleTagLayer = null;
    target.mLine = null;
    target.mFlowNumView = null;
    target.mMainRightFloatIconView = null;
    target.mBtnFloatIcon = null;
    target.mBackgroundImageView = null;
    target.mIvReadTip = null;
    target.classifyPageLoading = null;

    // Removes the listener so the view no longer calls back into the fragment.
    btnFloatIconView.setOnClickListener(null);
    btnFloatIconView = null;
  }
}
