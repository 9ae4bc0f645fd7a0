/*
 * Fetches the category list and turns it into tags, with an "all" tag of id 0 at the front. It
 * then builds one LeaderboardPageFragment per tag in the same loop, so the i-th tag and the i-th
 * fragment belong together. The tab strip and the category panel are fed the same tag list.
 * Picking a tag in the panel moves the pager, and opening the panel first marks the current page's
 * tag. A failed load shows the error view, whose retry button reloads the categories.
 */
package com.obraren.vipgift.main.saleRanking;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;
import com.obraren.vipgift.main.home.view.ArticleTagLayer;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.saleRanking.adapter.LeaderPageAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时省钱榜: one page of best-selling products per category ("全部" first), with the category
 * tabs and a panel listing every category.
 */
@Route(path = PagePaths.LEADERBOARD_ACTIVITY)
public class RealTimeSaveMoneyLeaderboardActivity extends BaseLoadingActivity {

    @BindView(R.id.title_bar)
    SuperCommonActionbar mTitleBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.layer_article_tag)
    ArticleTagLayer mArticleTagLayer;
    @BindView(R.id.error_view)
    CommonErrorView mErrorView;
    @BindView(R.id.loading_layout)
    View mLoadingLayout;
    @BindView(R.id.animationView)
    View mProgressView;
    @BindView(R.id.tabStrip)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.white_gradient_layout)
    LinearLayout mWhiteGradientLayout;
    @BindView(R.id.show_all_classify_layout)
    LinearLayout mShowAllClassifyLayout;

    private LeaderPageAdapter mPageAdapter;
    private MallNetApi mNetApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time_save_money_leaderboard);
        ButterKnife.bind(this);
        mTitleBar.getTitleTextView().setText(R.string.leaderboard_title);
        mTitleBar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPageAdapter = new LeaderPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
        mArticleTagLayer.setOnTagItemSelect(new ArticleTagLayer.OnTagItemSelectListener() {
            @Override
            public void onTagItemSelect(int index) {
                // This works because panel indices are the same as page indices.
                mViewPager.setCurrentItem(index);
            }
        });
        mShowAllClassifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is told the current page before it shows, so its highlight follows the
                // pager.
                mArticleTagLayer.setSelectTag(mViewPager.getCurrentItem());
                mArticleTagLayer.show(0);
            }
        });
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.startLoading();
                loadCategories();
            }
        });
        mNetApi = new MallNetApi(getApplicationContext());
        // The loading layout stays up until showPages or showError hides it.
        mLoadingLayout.setVisibility(View.VISIBLE);
        loadCategories();
    }

    private void loadCategories() {
        try {
            mNetApi.getAllCategory(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    final List<ArticleTagBean> tags = new ArrayList<>();
                    // The "all" entry is added even when the server list is empty or missing, so
                    // there is always at least one page.
                    tags.add(new ArticleTagBean(0, getString(R.string.leaderboard_all)));
                    JSONArray categories = response.optJSONArray("categoryNewList");
                    // A null categoryNewList ends the loop at once, null entries are skipped, and
                    // missing fields fall back to the defaults of optInt and optString.
                    for (int i = 0; categories != null && i < categories.length(); i++) {
                        JSONObject category = categories.optJSONObject(i);
                        if (category != null) {
                            tags.add(new ArticleTagBean(category.optInt("id"), category.optString("categoryName")));
                        }
                    }
                    // The tag list is built in the listener; only the view work is posted to the
                    // UI thread.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            showPages(tags);
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            showError();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A request that cannot be sent goes straight to the error view.
            showError();
        }
    }

    private void showPages(List<ArticleTagBean> tags) {
        // Nothing is touched once isDestroy is set, since this runs after an asynchronous
        // response.
        if (isDestroy) {
            return;
        }
        mLoadingLayout.setVisibility(View.GONE);
        mErrorView.hide();
        List<LeaderboardPageFragment> fragments = new ArrayList<>();
        for (ArticleTagBean tag : tags) {
            // Each page gets its tag's id as a string, e.g. tag 0 becomes category "0" for the all
            // page.
            fragments.add(LeaderboardPageFragment.newInstance(String.valueOf(tag.getId()), tag.getLabelName()));
        }
        mPageAdapter.setDataList(tags, fragments);
        // The strip is attached only after the adapter has been given its pages.
        mTabStrip.setViewPager(mViewPager);
        // The panel gets the same list as the pages, which keeps its indices aligned with theirs.
        mArticleTagLayer.bindData(tags, false);
    }

    private void showError() {
        if (isDestroy) {
            return;
        }
        mLoadingLayout.setVisibility(View.GONE);
        // Unlike the page fragment, this shows the error view on any failure, since no pages exist
        // before the first successful load.
        mErrorView.show();
    }
}
