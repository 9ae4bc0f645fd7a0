/*
 * Shows a ranking screen as ViewPager pages: a fixed total page ("总榜") at index 0, followed, when
 * showTotal is true, by one page per category with a non-zero topicId fetched from the network.
 * onCreate inflates the layout, binds views, registers with EventBus and then calls init(), which
 * wires the tab strip, title bar and retry button before creating MallNetApi and calling
 * loadData(). A successful load builds CategoryRankingPageFragment instances from the route fields
 * and hands titles and fragments to ClassifyPageAdapter. EventBus handlers switch pages and react
 * to red-packet events for this screen's tab id by showing a dialog, updating the rebate layer or
 * reloading.
 */
package com.obraren.vipgift.main.categoryRanking;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.categoryRanking.event.CategoryRankingEvent;
import com.obraren.vipgift.main.classify.ClassifyBaseFragment;
import com.obraren.vipgift.main.classify.adapter.ClassifyPageAdapter;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.red.RedEvent;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/mall_main/categoryRanking/categoryRankingActivity")
public class CategoryRankingActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    SuperCommonActionbar mTitleBar;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tabStrip)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R2.id.error_view)
    CommonErrorView mErrorView;
    @BindView(R2.id.loading_layout)
    View mLoadingLayout;
    @BindView(R2.id.animationView)
    View mProgressView;

    private ClassifyPageAdapter mPagerAdapter;
    private MallNetApi mMallNetModel;
    /**
     * Key under which RedpackManager requests, stores and removes red-packet data for this screen;
     * handleEvent ignores events for other tab ids, and the dialog receives this key parsed back
     * to an int.
     */
    private String mRedpackTabId = String.valueOf(90018);

    @BindView(R2.id.first_tab_layout)
    RelativeLayout mFirstTabLayout;
    @BindView(R2.id.tab_strip_layout)
    RelativeLayout mTabStripLayout;
    @BindView(R2.id.first_tab_bottom_line)
    View mFirstTabBottomLine;
    @BindView(R2.id.first_tab_tx)
    TextView mFirstTabTx;

    @BindView(R2.id.can_used_return_red_layer)
    CanUsedReturnRedLayer mCanUsedReturnRedLayer;

    @Autowired
    protected boolean showTotal;//为false时隐藏页签栏，只显示总榜

    @Autowired
    protected String title;

    @Autowired
    protected int topicId;//专场id

    @Autowired
    protected String pathId;

    @Autowired
    protected String recommendId;

    @Autowired
    protected int classifyId;//分类id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setTranslate(this,false);
        setContentView(R.layout.activity_category_ranking);
        ButterKnife.bind(this);
        // Registered before init() so the subscriber methods are already active when loadData()
        // issues the red-packet request.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the red-packet list data kept for this screen's tab id.
        RedpackManager.getInstance().removeListDataByTabId(mRedpackTabId);
        EventBus.getDefault().unregister(this);
        // Cancels the loading animation that init() attached and started.
        mProgressView.getAnimation().cancel();

        mMallNetModel.destroy();
        mMallNetModel = null;

    }

    private void init() {
        // Every step here touches bound views, so init() has to run after ButterKnife.bind; the
        // network API is created last, just before the first loadData().
        mTabStrip.setIndicatorIsRoundRect(true);
        mTabStrip.setSelectedTextColor(0xFF333333);
        mTabStrip.setTextColor(0xFF666666);
        mPagerAdapter = new ClassifyPageAdapter(getSupportFragmentManager(), mTabStrip);
        mViewPager.setAdapter(mPagerAdapter);
        mTabStrip.setViewPager(mViewPager);
        mTitleBar.getUnderLine().setVisibility(View.INVISIBLE);
        mTitleBar.getTitleTextView().setText(title);
        mTitleBar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mProgressView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.business_loading_dialog_anim));
        mProgressView.getAnimation().start();

        // Retry re-runs the whole loadData() flow, including the red-packet request, while the
        // error view shows its own loading state.
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mErrorView.startLoading();
                loadData();
            }
        });
        // The total page has its own tab outside the strip, so tapping it moves the pager straight
        // to index 0.
        mFirstTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page, so the separate first tab
                // keeps its selected look (dark text, underline, strip indicator hidden) while
                // position is 0; dragging from page 0 toward page 1, for example, keeps that look
                // until page 1 settles, and any position above 0 gives the indicator back to the
                // strip.
                if (position == 0) {
                    mFirstTabBottomLine.setVisibility(View.VISIBLE);
                    mFirstTabBottomLine.setBackgroundResource(R.drawable.first_tab_line_select);
                    mFirstTabTx.setTextColor(0xFF333333);
                    mTabStrip.setIsHideIndicator(true);
                } else {
                    mFirstTabBottomLine.setVisibility(View.INVISIBLE);
                    mFirstTabBottomLine.setBackgroundResource(R.drawable.first_tab_line_normal);
                    mFirstTabTx.setTextColor(0xFF666666);
                    mTabStrip.setIsHideIndicator(false);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must exist before loadData(), because getTabList() calls it.
        mMallNetModel = new MallNetApi(this);
        loadData();
    }

    private void loadData() {
        // Without showTotal the strip is hidden, and the empty list yields just the total page.
        if (showTotal) {
            getTabList();
        } else {
            mTabStripLayout.setVisibility(View.GONE);
            updateTabView(new ArrayList<ClassifyBean>());
        }
        // Requested on every load in either branch, independent of the category result.
        RedpackManager.getInstance().getRebateRedpackPop(mRedpackTabId);
    }


    public void getTabList() {
        // Shows the loading layout, requests all categories and builds the tabs from the
        // "categoryNewList" field; an empty field or a request error shows the error view instead.
        showLoading();
        try {
            mMallNetModel.getAllCategory(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String data = response.optString("categoryNewList");
                    if (TextUtils.isEmpty(data)) {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorView();
                            }
                        });
                    } else {
                        // Parsing happens in the listener itself; the filtering and view work
                        // below are posted to the UI thread.
                        final List<ClassifyBean> beans = JSON.parseArray(data, ClassifyBean.class);
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removes categories whose topicId is 0 in place through the
                                // iterator, which avoids a ConcurrentModificationException while
                                // looping.
                                Iterator<ClassifyBean> iterator = beans.iterator();
                                while (iterator.hasNext()) {
                                    ClassifyBean next = iterator.next();
                                    if (next.getTopicId() == 0) {
                                        iterator.remove();
                                    }
                                }
                                // If every category was dropped, the screen falls back to the
                                // single total page with the strip hidden, as when showTotal is
                                // false.
                                if (beans.size() == 0) {
                                    mTabStripLayout.setVisibility(View.GONE);
                                    updateTabView(new ArrayList<ClassifyBean>());
                                } else {
                                    updateTabView(beans);
                                }
                            }
                        });
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorView();
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while issuing the request show the error view directly, without
            // posting to the UI thread.
            e.printStackTrace();
            showErrorView();
        }
    }

    /**
     * 更新榜单页签
     */
    private void updateTabView(List<ClassifyBean> dataList) {
        // Builds pages in step with dataList: category i becomes page i+1 because the total page
        // is inserted at 0 afterwards, and each page is told the name and index of the page after
        // it. For categories A and B: total points to A at 1, A points to B at 2, and B, being
        // last, wraps to total at index 0.
        hideLoading();
        List<ClassifyBaseFragment> fragments = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            CategoryRankingPageFragment fragment = new CategoryRankingPageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", dataList.get(i).getTopicId());
            bundle.putString("categoryName", dataList.get(i).getCategoryName());
            bundle.putString("nextCategoryName", i == dataList.size() - 1 ? "总榜" : dataList.get(i + 1).getCategoryName());
            bundle.putInt("nextCategoryIndex", i == dataList.size() - 1 ? 0 : i + 2);
            bundle.putInt("currentPosition", i + 1);
            bundle.putString("pageTitle", title);
            bundle.putString("pathId", pathId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        CategoryRankingPageFragment fragment = new CategoryRankingPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topicId", topicId);
        bundle.putString("categoryName", "总榜");
        bundle.putInt("currentPosition", 0);
        bundle.putString("pageTitle", title);
        // With no categories the total page gets no next-page keys at all.
        if (dataList.size() > 0) {
            bundle.putString("nextCategoryName", dataList.get(0).getCategoryName());
            bundle.putInt("nextCategoryIndex", 1);
        }
        bundle.putString("pathId", pathId);
        bundle.putString("recommendId", recommendId);
        bundle.putInt("classifyId", classifyId);
        fragment.setArguments(bundle);
        // Inserting at 0 here and adding the placeholder bean below keeps fragments and dataList
        // index-aligned; dataList is changed in place, so the list passed in has to support add(0,
        // ...).
        fragments.add(0, fragment);
        ClassifyBean classifyBean = new ClassifyBean(true);
        classifyBean.setCategoryName("总榜");
        dataList.add(0, classifyBean);

        // Titles and fragments reach the adapter together, and the red-packet list check runs only
        // after the tabs exist.
        mPagerAdapter.setDataList(dataList, fragments);
        RedpackManager.getInstance().checkRebateRedpackList(mRedpackTabId);
    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (mLoadingLayout == null) {
            return;
        }
        mLoadingLayout.setVisibility(View.GONE);
        // 0xffffff has a zero alpha byte, so the background becomes fully transparent.
        mLoadingLayout.setBackgroundColor(0xffffff);
    }

    private void showErrorView() {
        // Loading is hidden only if it is showing, and then the error view appears.
        if (mLoadingLayout != null && mLoadingLayout.getVisibility() == View.VISIBLE) {
            hideLoading();
        }
        if (mErrorView != null) {
            mErrorView.show();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCategoryRankingEvent(CategoryRankingEvent categoryRankingEvent) {
        // The isDestroyed() check stops page switches on an activity that is being torn down.
        if (categoryRankingEvent == null || isDestroyed()) {
            return;
        }
        // Code 1 carries a page index as data, where 0 is the total page and category i sits at
        // i+1; other codes are ignored here.
        if (categoryRankingEvent.getWhat() == 1) {
            mViewPager.setCurrentItem((int) categoryRankingEvent.getData());
        }
    }

    /**
     * 处理事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedEvent redEvent) {
        if (redEvent == null) {
            return;
        }

        if (!redEvent.equalsTabId(mRedpackTabId)) {
            return;
        }

        List<RebateRedpacksBean> rebateRedpacksBean = redEvent.rebateRedpacksBean;
        // Type 2 pops a dialog; an empty list returns early, while a null list still reaches the
        // dialog.
        if (redEvent.type == 2) {
            if (rebateRedpacksBean != null && rebateRedpacksBean.size() <= 0) {
                return ;
            }

            RedpackDialog dialog = new RedpackDialog(this, rebateRedpacksBean, Integer.valueOf(mRedpackTabId));
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Pop data for this tab is removed once the dialog has actually appeared, not
                    // when it is created.
                    RedpackManager.getInstance().removePopDataByTabId(mRedpackTabId);
                }
            });
            dialog.show();
        } else if (redEvent.type == 1) {
            // Broadcast mode 3 reloads the tabs and the red-packet request instead of updating the
            // layer.
            if (redEvent.getReceiveBroadcastMode() == 3 && mCanUsedReturnRedLayer != null) {
                loadData();
                return;
            }
            updateCanUsedReturnRedData(rebateRedpacksBean);
        }
    }


    /**
     * 更新可提返利布局
     */
    private void updateCanUsedReturnRedData(List<RebateRedpacksBean> rebateRedpacksBean) {
        // A null list leaves the layer untouched; a non-empty list fills and shows it; an empty
        // list hides it only if it is visible.
        if (rebateRedpacksBean != null) {
            if (rebateRedpacksBean.size() > 0) {
                mCanUsedReturnRedLayer.setRebateRedpacksData(rebateRedpacksBean);
                mCanUsedReturnRedLayer.setVisibility(View.VISIBLE);
            } else if (mCanUsedReturnRedLayer.getVisibility() == View.VISIBLE) {
                mCanUsedReturnRedLayer.setVisibility(View.GONE);
            }
        }
    }
}
