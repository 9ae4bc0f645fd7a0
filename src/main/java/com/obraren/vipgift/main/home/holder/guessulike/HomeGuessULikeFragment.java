/*
 * Shows a topic's products as an endless list, two per row, loaded page by page through
 * MallNetApi. onViewCreated reads the topic id and title from the arguments, sets up an inline
 * adapter over mProducts and loads the first page. A scroll listener asks for the next page as the
 * list nears its end. loadPage checks mLoading and mHasMore, so one request runs at a time and
 * paging stops after a short page.
 */
package com.obraren.vipgift.main.home.holder.guessulike;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.fragment.BaseLoadingFragment;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.holder.HomeFlowGoodsTwoHolder;
import com.obraren.vipgift.main.mall.MallNetApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole "猜你喜欢" list of a topic (argument TOPIC_ID, funid 30307), two products a row,
 * the next page loaded when the list nears its end.
 */
public class HomeGuessULikeFragment extends BaseLoadingFragment {

    private static final int PAGE_SIZE = 20;

    /**
     * A flat product list; adapter row n shows items 2n and 2n+1.
     */
    private final List<ClassifyInfosBean> mProducts = new ArrayList<>();
    private RecyclerView.Adapter<HomeFlowGoodsTwoHolder> mAdapter;
    private int mTopicId;
    private String mTitle;
    /**
     * The 1-based page of the next request, advanced only when an answer arrives.
     */
    private int mNextPage = 1;
    private boolean mLoading;
    /**
     * Turns false once a page returns fewer than PAGE_SIZE items, or none.
     */
    private boolean mHasMore = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_guess_u_like, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the topic id stays 0 and the title stays null.
            mTopicId = getArguments().getInt("TOPIC_ID");
            mTitle = getArguments().getString("title");
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new RecyclerView.Adapter<HomeFlowGoodsTwoHolder>() {
            @NonNull
            @Override
            public HomeFlowGoodsTwoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new HomeFlowGoodsTwoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_holder_flow_goods_two, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull HomeFlowGoodsTwoHolder holder, int position) {
                holder.setPageTitle(mTitle);
                // The second slot is null for an odd count; with 5 products, row 2 shows item 4
                // and null.
                holder.bindData(mProducts.get(position * 2), position * 2 + 1 < mProducts.size() ? mProducts.get(position * 2 + 1) : null);
            }

            @Override
            public int getItemCount() {
                // Rounds up: 5 products give (5+1)/2 = 3 rows, and 4 give 2.
                return (mProducts.size() + 1) / 2;
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only downward scrolls count. It loads once the last visible row is among the
                // final two; with 10 rows, that is once index 8 shows.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 2) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    private void loadPage() {
        // Drops calls while a page is in flight or after the last page, so repeated scroll events
        // cannot fetch a page twice.
        if (mLoading || !mHasMore) {
            return;
        }
        mLoading = true;
        try {
            new MallNetApi(getContext()).getDataListFromNet(mNextPage, PAGE_SIZE, mTopicId, response -> ThreadUtils.runInUIThread(() -> {
                mLoading = false;
                // Stops if the fragment was marked destroyed while the request ran; nothing is
                // added or redrawn.
                if (isDestroy) {
                    return;
                }
                List<ClassifyInfosBean> products = JSON.parseArray(response.optString("productList"), ClassifyInfosBean.class);
                // A full page means more may follow: 20 items keeps paging on, while 13 stops it.
                mHasMore = products != null && products.size() >= PAGE_SIZE;
                if (products != null) {
                    mProducts.addAll(products);
                }
                // Advances even when the list is null; mHasMore is then false, so no further page
                // is asked for.
                mNextPage++;
                mAdapter.notifyDataSetChanged();
            }), error -> mLoading = false);
        } catch (Exception e) {
            // The request could not be sent; clearing the flag lets a later scroll try again.
            mLoading = false;
            e.printStackTrace();
        }
    }
}
