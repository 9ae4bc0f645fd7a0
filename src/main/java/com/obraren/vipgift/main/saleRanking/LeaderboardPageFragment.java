/*
 * Loads one category's ranked products page by page and shows them in a single-column list.
 * onCreateView starts page 1, and pull-to-refresh and the error view's retry also reload page 1;
 * scrolling near the end loads mNextPage. Each response is parsed, then handed to the UI thread.
 * There page 1 clears the list, and any other page is dropped unless it is still the awaited one.
 * mNextPage and mLoading are the shared state: mNextPage holds the next page to ask for, or -1
 * when none remains, and mLoading blocks a second scroll load while one is running.
 */
package com.obraren.vipgift.main.saleRanking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.view.HomeFlowGoodsTwoView;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.saleRanking.view.SaleRankingView;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of the leaderboard: its best-selling products in rank order, paged, one per row.
 */
public class LeaderboardPageFragment extends Fragment implements OnRefreshListener, SaleRankingView {

    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_TITLE = "title";
    private static final String SORT_RULE_SALES = "1";
    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.layout_flow_num)
    CommonFlowNumView mFlowNumView;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.shop_swipe_layout)
    SwipeToLoadLayout mRefreshLayout;
    @BindView(R.id.error_view)
    CommonErrorView mErrorView;
    @BindView(R.id.loading_layout)
    View mLoadingLayout;
    @BindView(R.id.animationView)
    View mProgressView;

    private final List<ClassifyInfosBean> mList = new ArrayList<>();
    private RankAdapter mAdapter;
    private MallNetApi mNetApi;
    /**
     * This is 1 before the first response and after a refresh; scroll loads run only while it is
     * above 1.
     */
    private int mNextPage = 1;
    private boolean mLoading;

    public static LeaderboardPageFragment newInstance(String categoryId, String title) {
        Bundle args = new Bundle();
        args.putString(KEY_CATEGORY_ID, categoryId);
        args.putString(KEY_TITLE, title);
        LeaderboardPageFragment fragment = new LeaderboardPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboard_page, container, false);
        ButterKnife.bind(this, view);
        mNetApi = new MallNetApi(view.getContext().getApplicationContext());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new RankAdapter();
        mRecycleView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Loads when scrolling stops within three items of the end. For example, with 20
                // rows a last visible position of 17 or more asks for mNextPage, normally 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !mLoading && mNextPage > 1
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3) {
                    loadPage(mNextPage);
                }
            }
        });
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.startLoading();
                loadPage(1);
            }
        });
        mLoadingLayout.setVisibility(View.VISIBLE);
        loadPage(1);
        return view;
    }

    private void loadPage(final int page) {
        mLoading = true;
        // Without arguments, or without the key, the category id "0" is sent.
        String categoryId = getArguments() == null ? "0" : getArguments().getString(KEY_CATEGORY_ID, "0");
        try {
            mNetApi.getHomeCategoryLeaderboard(categoryId, 0, SORT_RULE_SALES, page, PAGE_SIZE, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A missing productList is parsed as an empty array, so the list comes back
                    // empty rather than absent.
                    final List<ClassifyInfosBean> list = JSON.parseArray(response.optString("productList", "[]"), ClassifyInfosBean.class);
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only page 1 or the page still awaited is applied. For example, after
                            // a refresh sets mNextPage to 1, a late page-2 response fails both
                            // tests and is dropped.
                            if (page != 1 && page != mNextPage) {
                                return;
                            }
                            if (page == 1) {
                                mList.clear();
                            }
                            // Setting mNextPage to page first lets updateClassifyInfosView compute
                            // the next one as page + 1.
                            mNextPage = page;
                            updateClassifyInfosView(list);
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorView();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A request that fails to start is treated like an error response, but on the calling
            // thread.
            showErrorView();
        }
    }

    @Override
    public void updateClassifyInfosView(List<ClassifyInfosBean> classifyInfoses) {
        // mLoading is cleared before the view check, so paging is never left blocked.
        mLoading = false;
        if (mRecycleView == null) {
            return;
        }
        mLoadingLayout.setVisibility(View.GONE);
        mErrorView.hide();
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (classifyInfoses != null) {
            mList.addAll(classifyInfoses);
        }
        // For example, page 2 with 20 items sets mNextPage to 3, while 7 items or a null list set
        // it to -1, which stops scroll loading.
        mNextPage = classifyInfoses == null || classifyInfoses.size() < PAGE_SIZE ? -1 : mNextPage + 1;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView() {
        mLoading = false;
        if (mRecycleView == null) {
            return;
        }
        mLoadingLayout.setVisibility(View.GONE);
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // With rows already shown, a failure keeps them and only stops the spinners; the error
        // view appears only over an empty list.
        if (mList.isEmpty()) {
            mErrorView.show();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting mNextPage stops scroll loads until page 1 returns and makes in-flight later
        // pages stale.
        mNextPage = 1;
        loadPage(1);
    }

    /**
     * Every row is a HomeFlowGoodsTwoView bound to the item at the same position in mList.
     */
    private class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            HomeFlowGoodsTwoView view = new HomeFlowGoodsTwoView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((HomeFlowGoodsTwoView) holder.itemView).bindData(mList.get(position));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
