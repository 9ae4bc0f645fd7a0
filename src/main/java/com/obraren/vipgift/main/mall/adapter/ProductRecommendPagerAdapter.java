/*
 * Supplies ViewPager pages, each a fresh 3-column RecyclerView grid attached to the one shared
 * ProductHorizontalAdapter, so every page shows the same current items. setProductData loads at
 * most the first six products into that adapter.
 */
package com.obraren.vipgift.main.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.util.List;

/**
 * 商品详情"看了又看"的循环翻页，每页一个 3 列宫格；各页共用同一个宫格 adapter，翻页时由持有者换数据
 */
public class ProductRecommendPagerAdapter extends PagerAdapter {

    /**
     * Six per page, which is two rows of SPAN_COUNT.
     */
    private static final int PAGE_ITEM_COUNT = 6;
    private static final int SPAN_COUNT = 3;

    /**
     * Shared by every page, so data set on it appears on all of them.
     */
    public final ProductHorizontalAdapter mAdapter;
    private final Context mContext;

    public ProductRecommendPagerAdapter(Context context, ProductHorizontalAdapter adapter) {
        mContext = context;
        mAdapter = adapter;
    }

    /**
     * 先显示第一页的 6 个
     */
    public void setProductData(List<ProductInfo> list, String productId, String pathId, boolean isShowCollect) {
        // A list of 10 loads the first 6, a list of 4 loads all 4, and an empty list empties the
        // grid. The grid adapter copies the sublist, so the caller's list is not retained.
        mAdapter.setProductData(list.subList(0, Math.min(list.size(), PAGE_ITEM_COUNT)), productId, pathId, isShowCollect);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With Integer.MAX_VALUE pages, swiping practically never reaches an end.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
        // The same adapter instance goes on each new page.
        recyclerView.setAdapter(mAdapter);
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((RecyclerView) object).setAdapter(null);
        container.removeView((View) object);
    }
}
