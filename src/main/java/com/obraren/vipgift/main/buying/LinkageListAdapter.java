/*
 * Adapter for the LinkageFragment list that shows either ProductInfo rows or HomeItemBean rows,
 * chosen once in the constructor. The items sit between a blank header spacer at position 0 and a
 * load-state footer at the end, so item i is at adapter position i + 1. Each set and add call
 * renumbers every item from 1, adds the constructor path id to its action through
 * HomeClickUtils.setPathId, and refreshes the whole list. The load-state constants drive the
 * footer, and isLoading lets the fragment avoid duplicate page requests.
 */
package com.obraren.vipgift.main.buying;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.buying.holder.ItemHolder;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.linkage.LinkageLayout;

import java.util.ArrayList;
import java.util.List;

public class LinkageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer states passed to FooterHolder.setState: idle, loading, and no more pages.
     */
    public static final int LOAD_STATE_NORMAL = 1;
    public static final int LOAD_STATE_LOADING = 2;
    public static final int LOAD_STATE_NO_MORE = 3;

    /**
     * Only one of the two lists is shown, chosen by mIsProductList.
     */
    ArrayList<HomeItemBean> mDataList;
    List<ProductInfo> mProductList;

    private int VIEW_TYPE_HEADER = 1;
    private int VIEW_TYPE_PRODUCT = 2;
    private int VIEW_TYPE_FOOTER = 3;

    private boolean mPageIsBuying;
    private int mFragmentId;
    private String mStartTime;
    private int mModuleId;
    private boolean mIsProductList;
    private int mLoadMoreState = LOAD_STATE_NORMAL;
    /**
     * mPathId from the constructor goes into every action; pathId stays null until setPathId is
     * called and is written only into products' source path.
     */
    private final String mPathId;
    private String pathId;
    private String mPageTitle;
    private int mTabId;

    public LinkageListAdapter(boolean pageIsBuying, int fragmentId, String startTime, int moduleId, boolean isProductList, String pathId) {
        mDataList = new ArrayList<>();
        mProductList = new ArrayList<>();
        mPageIsBuying = pageIsBuying;
        mFragmentId = fragmentId;
        mStartTime = startTime;
        mModuleId = moduleId;
        mIsProductList = isProductList;
        mPathId = pathId;
    }

    public void setPageTitle(String pageTitle) {
        mPageTitle = pageTitle;
    }

    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    /**
     * Changes the values used in later binds but does not refresh the rows already shown.
     */
    public void setInitData(boolean pageIsBuying, String startTime, int fragmentId) {
        this.mPageIsBuying = pageIsBuying;
        this.mStartTime = startTime;
        this.mFragmentId = fragmentId;
    }

    /**
     * Keeps the caller's list itself, so later addProductData calls append to that same list
     * object.
     */
    public void setProductData(List<ProductInfo> productList) {
        this.mProductList = productList;
        int index = 1;
        for (ProductInfo item : mProductList) {
            item.setPosition(index);
            item.setPageId(mTabId);
            item.setSourcePath(pathId);
            item.setAction(HomeClickUtils.setPathId(item.getAction(), mPathId));
            index++;
        }
        notifyDataSetChanged();
    }

    /**
     * Renumbers the whole list from 1 and runs setPathId again on every action, including items
     * set earlier.
     */
    public void addProductData(List<ProductInfo> productList) {
        mProductList.addAll(productList);
        int index = 1;
        for (ProductInfo item : mProductList) {
            item.setPosition(index);
            item.setPageId(mTabId);
            item.setSourcePath(pathId);
            item.setAction(HomeClickUtils.setPathId(item.getAction(), mPathId));
            index++;
        }
        notifyDataSetChanged();
    }


    /**
     * Keeps the caller's list and renumbers from 1; unlike the product path, no page id is set
     * here.
     */
    public void setData(ArrayList<HomeItemBean> data) {
        this.mDataList = data;
        int index = 1;
        for (HomeItemBean item : mDataList) {
            item.setPosition(index);
            item.setAction(HomeClickUtils.setPathId(item.getAction(), mPathId));
            index++;
        }
        notifyDataSetChanged();
    }

    public void addData(List<HomeItemBean> mData) {
        mDataList.addAll(mData);
        int index = 1;
        for (HomeItemBean item : mDataList) {
            item.setPosition(index);
            item.setAction(HomeClickUtils.setPathId(item.getAction(), mPathId));
            index++;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_HEADER) {
            View view = new View(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinkageLayout.headHeight));
            holder = new HeaderHolder(view);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            holder = new FooterHolder(inflater.inflate(R.layout.business_common_footer_layout, parent, false));
        } else {
            holder = new ItemHolder(inflater.inflate(R.layout.buying_holder_item_view, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position - 1 skips the header to index the data list.
        if (holder instanceof ItemHolder) {
            if (mIsProductList) {
                ((ItemHolder) holder).setData(mProductList.get(position - 1), mPageIsBuying, mFragmentId, mStartTime, mModuleId, mPageTitle);
            } else {
                ((ItemHolder) holder).setData(mDataList.get(position - 1), mPageIsBuying, mFragmentId, mStartTime, mModuleId, mPageTitle);
            }
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).setState(mLoadMoreState);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // With 3 items the count is 5: 0 is the header, 1 to 3 are items and 4 is the footer; an
        // empty list gives only a header at 0 and a footer at 1.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_PRODUCT;
        }
    }

    @Override
    public int getItemCount() {
        int size = mIsProductList ? mProductList.size() : mDataList.size();
        // one header and one footer around the items
        return size + 2;
    }

    public void setLoadState(int loadState) {
        // Refreshes only when the state changes, so repeated calls with the same state do not
        // redraw the list.
        if (mLoadMoreState != loadState) {
            mLoadMoreState = loadState;
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        return this.mLoadMoreState == LOAD_STATE_LOADING;
    }

    /**
     * Holds the header spacer; onBindViewHolder binds nothing to it.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

}
