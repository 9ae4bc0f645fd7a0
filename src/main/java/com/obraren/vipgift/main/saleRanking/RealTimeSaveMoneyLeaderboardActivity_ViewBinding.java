/*
 * Assigns the leaderboard activity's title bar, pager, tab strip, tag layer, error, loading and
 * layout views to its fields. unbind sets them back to null. The one-argument constructor searches
 * the activity window's decor view. The two-argument form accepts any root view.
 */
package com.obraren.vipgift.main.saleRanking;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.ArticleTagLayer;

public class RealTimeSaveMoneyLeaderboardActivity_ViewBinding implements Unbinder {
  private RealTimeSaveMoneyLeaderboardActivity target;

  @UiThread
  public RealTimeSaveMoneyLeaderboardActivity_ViewBinding(RealTimeSaveMoneyLeaderboardActivity target) {
    // Uses the window's decor view as the root, so the ids must already be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealTimeSaveMoneyLeaderboardActivity_ViewBinding(RealTimeSaveMoneyLeaderboardActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, with the
    // quoted field name in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", SuperCommonActionbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mArticleTagLayer = Utils.findRequiredViewAsType(source, R.id.layer_article_tag, "field 'mArticleTagLayer'", ArticleTagLayer.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
    // The loading and progress views are kept as plain Views, with no cast.
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mProgressView = Utils.findRequiredView(source, R.id.animationView, "field 'mProgressView'");
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mWhiteGradientLayout = Utils.findRequiredViewAsType(source, R.id.white_gradient_layout, "field 'mWhiteGradientLayout'", LinearLayout.class);
    target.mShowAllClassifyLayout = Utils.findRequiredViewAsType(source, R.id.show_all_classify_layout, "field 'mShowAllClassifyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeSaveMoneyLeaderboardActivity target = this.target;
    // The target is cleared before its fields, so any later unbind call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mViewPager = null;
    target.mArticleTagLayer = null;
    target.mErrorView = null;
    target.mLoadingLayout = null;
    target.mProgressView = null;
    target.mTabStrip = null;
    target.mWhiteGradientLayout = null;
    target.mShowAllClassifyLayout = null;
  }
}
