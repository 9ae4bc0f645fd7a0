/*
 * Splits a module's products into ViewPager pages of mPageSize cells each. Every page is built
 * fresh in instantiateItem as a horizontal LinearLayout of equal-weight cells, padded with spacers
 * when short. setData replaces the list and module but does not notify, so the pager sees them
 * only after notifyDataSetChanged. getItemPosition then returns POSITION_NONE, so the pager
 * rebuilds every page. Each page view doubles as its page key, which isViewFromObject and
 * destroyItem rely on.
 */
package com.obraren.vipgift.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a flash-sale module's products, pageSize to a page (7 products at 3 a page give 3
 * pages).
 */
public class HomeScareProductPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final int mPageSize;
    private final List<ProductInfo> mProducts = new ArrayList<>();
    private HomeModuleBean mModuleBean;

    public HomeScareProductPagerAdapter(Context context, int pageSize) {
        mContext = context;
        mPageSize = pageSize;
    }

    /**
     * moduleBean must be non-null; a null product list gives zero pages.
     */
    public void setData(HomeModuleBean moduleBean) {
        mModuleBean = moduleBean;
        mProducts.clear();
        if (moduleBean.getProductInfoList() != null) {
            mProducts.addAll(moduleBean.getProductInfoList());
        }
    }

    @Override
    public int getCount() {
        // Ceiling division: 7 products at 3 a page give (7 + 2) / 3 = 3 pages, and 0 products give
        // 0. mPageSize must be positive.
        return (mProducts.size() + mPageSize - 1) / mPageSize;
    }

    /** Pages are rebuilt after each setData. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int page) {
        LinearLayout pageView = new LinearLayout(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // For page 2 of 7 products at size 3 the loop runs from 6 to min(7, 9) = 7, so only index
        // 6 is built; the min keeps the last page inside the list.
        for (int i = page * mPageSize; i < Math.min(mProducts.size(), (page + 1) * mPageSize); i++) {
            View cell = inflater.inflate(R.layout.home_item_goods_small, pageView, false);
            // The absolute index is passed, so reported positions run on across pages: page 1 at
            // size 3 starts at position 4.
            HomeProductCellBinder.bind(cell, mProducts.get(i), mModuleBean, i);
            cell.findViewById(R.id.tv_sell_amounts).setVisibility(View.GONE);
            // Width 0 with weight 1 gives each cell an equal share of the page width.
            pageView.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Empty weighted spacers pad a short last page to mPageSize slots, so its cells are as
        // wide as on full pages; 1 real cell at size 3 gets 2 spacers.
        for (int i = pageView.getChildCount(); i < mPageSize; i++) {
            pageView.addView(new View(mContext), new LinearLayout.LayoutParams(0, 0, 1));
        }
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
