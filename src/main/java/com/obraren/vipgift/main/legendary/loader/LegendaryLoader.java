package com.obraren.vipgift.main.legendary.loader;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.thread.ThreadUtils;
import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.CancellableRequest;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.adapter.HomeRecycleAdapter;
import com.obraren.vipgift.main.home.bean.ArticleDataBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.event.ArticleEvent;
import com.obraren.vipgift.main.home.event.HomeMessage;
import com.obraren.vipgift.main.legendary.LegendaryCouponFragment;
import com.obraren.vipgift.main.legendary.bean.LegendaryClassityFlowDataBean;
import com.obraren.vipgift.main.mall.MallNetApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Loads the goods of the feed page's current topic tab (funid 30307, pages of PAGE_SIZE) into the
 * page's adapter: the first page replaces the list, later pages come as the list is scrolled near
 * its end. A page with an info flow pages it the same way (funid 30002 by the flow's module id,
 * from page 2: the page's answer carries the first); an empty page ends it. A tag picked in the tag bar (ArticleEvent 2, "tagId:tabId") switches the topic. A page
 * with neither topics nor flow shows articles instead (funid 30502, by label, pages of
 * ARTICLE_PAGE_SIZE); there a tag is an article label.
 */
public class LegendaryLoader {

    public static final int PAGE_SIZE = 20;
    /** MallNetApi.getArticleListFromNet asks for 10 articles a page. */
    private static final int ARTICLE_PAGE_SIZE = 10;
    /** Rows before the end at which the next page is asked for. */
    private static final int PRELOAD_ROWS = 4;

    public int mCurrentClassifyTagId;

    private final LegendaryCouponFragment mFragment;
    private final MallNetApi mMallNetApi;
    private LegendaryClassityFlowDataBean mFlowData = new LegendaryClassityFlowDataBean();
    private CancellableRequest mRequest;
    private int mNextPage = 1;
    private boolean mHasMore;
    private boolean mLoading;
    private boolean mFlowGoodsTwo;
    private RecyclerView.OnScrollListener mScrollListener;
    /** The articles shown, null while the page shows goods. */
    private ArticleDataBean mArticleData;
    private Integer mArticleLabelId;
    /** Counts article requests; only the answer to the latest one is shown. */
    private int mArticleRequestSeq;
    /** The page whose info flow is paged, null while the page shows topic goods or articles. */
    private HomeDataBean mInfoFlowPage;

    public LegendaryLoader(LegendaryCouponFragment fragment) {
        mFragment = fragment;
        mMallNetApi = new MallNetApi(fragment.getContext());
        EventBus.getDefault().register(this);
    }

    /** Starts loading the next page when the list is scrolled near its end. */
    public void loadPower() {
        final RecyclerView recyclerView = mFragment.mRecyclerView;
        if (recyclerView == null || mScrollListener != null) {
            return;
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy <= 0 || mLoading || !mHasMore || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - PRELOAD_ROWS) {
                    if (mArticleData != null) {
                        loadArticleData(mArticleLabelId, mArticleData.getPageNum() + 1);
                    } else if (mInfoFlowPage != null) {
                        loadInfoFlowData(mNextPage);
                    } else {
                        loadClassifyData(mCurrentClassifyTagId, mNextPage, 0, mFlowGoodsTwo);
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(mScrollListener);
    }

    public void loadClassifyData(final int tagId, final int pageNum, int order, final boolean flowGoodsTwo) {
        if (mRequest != null) {
            mRequest.cancel();
        }
        mCurrentClassifyTagId = tagId;
        mFlowGoodsTwo = flowGoodsTwo;
        mLoading = true;
        final HomeRecycleAdapter adapter = mFragment.mAdapter;
        if (adapter != null && pageNum > 1) {
            adapter.setLoadState(HomeRecycleAdapter.LOAD_STATE_LOADING);
        }
        try {
            mRequest = mMallNetApi.getDataListFromNet(pageNum, PAGE_SIZE, tagId, response -> ThreadUtils.runInUIThread(() -> {
                mLoading = false;
                if (mFragment.isDetached() || mFragment.mAdapter == null || tagId != mCurrentClassifyTagId) {
                    return;
                }
                List<ClassifyInfosBean> products = JSON.parseArray(response.optString("productList"), ClassifyInfosBean.class);
                if (pageNum == 1) {
                    mFlowData = new LegendaryClassityFlowDataBean();
                }
                mFlowData.setFlowGoodsTwo(flowGoodsTwo);
                if (products != null) {
                    mFlowData.getInfosBeanList().addAll(products);
                }
                mHasMore = products != null && products.size() >= PAGE_SIZE;
                mNextPage = pageNum + 1;
                mFragment.mNextPage = mNextPage;
                mFragment.mAdapter.setClassifyData(mFlowData, pageNum == 1);
                mFragment.mAdapter.setLoadState(mHasMore ? HomeRecycleAdapter.LOAD_STATE_NORMAL : 3);
                mFragment.hideLoading();
            }), error -> ThreadUtils.runInUIThread(() -> {
                mLoading = false;
                if (mFragment.mAdapter != null) {
                    if (pageNum == 1 && tagId == mCurrentClassifyTagId) {
                        mHasMore = false;
                        mFlowData = new LegendaryClassityFlowDataBean();
                        mFragment.mAdapter.setClassifyData(mFlowData, true);
                    }
                    mFragment.mAdapter.setLoadState(HomeRecycleAdapter.LOAD_STATE_NORMAL);
                }
                mFragment.hideLoading();
            }));
        } catch (Exception e) {
            mLoading = false;
            e.printStackTrace();
        }
    }

    /** The page's answer carries the first page of its info flow; the scroll asks for the next. */
    public void startInfoFlow(HomeDataBean page) {
        mInfoFlowPage = page;
        mNextPage = 2;
        mHasMore = true;
    }

    /** One page of the info flow, appended to the page's flow items. */
    public void loadInfoFlowData(final int pageNum) {
        final HomeDataBean page = mInfoFlowPage;
        mLoading = true;
        mFragment.mAdapter.setLoadState(HomeRecycleAdapter.LOAD_STATE_LOADING);
        try {
            mMallNetApi.getFlowData(page.getInfoFlowList().getModuleId(), pageNum, response -> ThreadUtils.runInUIThread(() -> {
                mLoading = false;
                if (mFragment.isDetached() || mFragment.mAdapter == null || page != mInfoFlowPage) {
                    return;
                }
                List<HomeItemBean> items = JSON.parseArray(response.optString("entranceItemDtoList"), HomeItemBean.class);
                mHasMore = items != null && !items.isEmpty();
                if (mHasMore) {
                    page.getInfoFlowList().getItems().addAll(items);
                }
                mNextPage = pageNum + 1;
                mFragment.mAdapter.notifyDataSetChanged();
                mFragment.mAdapter.setLoadState(mHasMore ? HomeRecycleAdapter.LOAD_STATE_NORMAL : HomeRecycleAdapter.LOAD_STATE_NO_MORE);
            }), error -> ThreadUtils.runInUIThread(() -> {
                mLoading = false;
                if (mFragment.mAdapter != null) {
                    mFragment.mAdapter.setLoadState(HomeRecycleAdapter.LOAD_STATE_NORMAL);
                }
            }), DebugConfig.isDebug());
        } catch (Exception e) {
            mLoading = false;
            e.printStackTrace();
        }
    }

    /** One page of the articles under a label (null: the page's first label); page 1 replaces the list. */
    public void loadArticleData(final Integer labelId, final int pageNum) {
        if (mRequest != null) {
            mRequest.cancel();
        }
        mLoading = true;
        final int seq = ++mArticleRequestSeq;
        try {
            mMallNetApi.getArticleListFromNet(mFragment.mTabId, labelId, pageNum, response -> ThreadUtils.runInUIThread(() -> {
                if (seq != mArticleRequestSeq) {
                    return;
                }
                mLoading = false;
                if (mFragment.isDetached() || mFragment.mAdapter == null) {
                    return;
                }
                ArticleDataBean page = JSON.parseObject(response.toString(), ArticleDataBean.class);
                page.setPageNum(pageNum);
                if (pageNum == 1 || mArticleData == null) {
                    mArticleData = new ArticleDataBean();
                    mArticleData.setTagList(page.getTagList());
                }
                mArticleData.mergeData(page);
                mArticleLabelId = labelId;
                mHasMore = page.getFlowNum() >= ARTICLE_PAGE_SIZE;
                mFragment.mAdapter.setArticleData(mArticleData);
                mFragment.mAdapter.setLoadState(mHasMore ? HomeRecycleAdapter.LOAD_STATE_NORMAL : HomeRecycleAdapter.LOAD_STATE_NO_MORE);
                mFragment.hideLoading();
            }), error -> ThreadUtils.runInUIThread(() -> {
                if (seq != mArticleRequestSeq) {
                    return;
                }
                mLoading = false;
                if (mFragment.mAdapter != null) {
                    mFragment.mAdapter.setArticleEmpty(true);
                }
                mFragment.hideLoading();
            }), DebugConfig.isDebug());
        } catch (Exception e) {
            mLoading = false;
            e.printStackTrace();
        }
    }

    /** A tag of this page's tag bar was picked: its goods (or articles) replace the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleArticleEvent(ArticleEvent event) {
        if (event == null || event.getWhat() != ArticleEvent.WHAT_TAG_SELECT || !(event.getData() instanceof String)) {
            return;
        }
        String[] parts = ((String) event.getData()).split(":");
        if (parts.length != 2 || !parts[1].equals(String.valueOf(mFragment.mTabId))) {
            return;
        }
        int tagId = Integer.parseInt(parts[0]);
        if (mArticleData != null) {
            loadArticleData(tagId, 1);
            return;
        }
        if (tagId == mCurrentClassifyTagId && mFlowData.getFlowNum() > 0) {
            return;
        }
        mFragment.showLoading();
        loadClassifyData(tagId, 1, 0, mFlowGoodsTwo);
    }

    /** The page of this tab is cleaned up (HomeMessage 14 with its tab id): stop loading. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeEvent(HomeMessage message) {
        if (message != null && message.getWhat() == HomeMessage.WHAT_CLEAN_BY_DESTROY
                && Integer.valueOf(mFragment.mTabId).equals(message.getData())) {
            if (mRequest != null) {
                mRequest.cancel();
            }
            mLoading = false;
        }
    }

    public void destroy() {
        if (mRequest != null) {
            mRequest.cancel();
        }
        if (mScrollListener != null && mFragment.mRecyclerView != null) {
            mFragment.mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        EventBus.getDefault().unregister(this);
    }
}
