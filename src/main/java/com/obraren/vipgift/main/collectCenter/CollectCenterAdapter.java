/*
 * Builds one RecyclerView list for a collection page: the user's collected products come first,
 * then a title image row, then other products in rows of two, then a load-more footer. The tab,
 * page-title, topic and name setters only hold values. The list setters and adders copy those
 * values, plus a 1-based position, into every bean they touch, so the plain setters must run first
 * to take effect. A set of source ids keeps appended collect items from repeating.
 * getItemViewType, getItemCount and getRealFlowPosition all derive the layout from the block sizes
 * reported by the capacity methods.
 */
package com.obraren.vipgift.main.collectCenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.holder.OnlyShowViewHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.collectCenter.bean.TempBean;
import com.obraren.vipgift.main.collectCenter.holder.CollectListNoDataHolder;
import com.obraren.vipgift.main.collectCenter.holder.CollectProductHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowGoodsTwoHolder;
import com.obraren.vipgift.main.home.holder.HomeSingleImageHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

public class CollectCenterAdapter extends RecyclerView.Adapter {

    private final int VIEW_TYPE_FOOTER = 1;

    /**
     * 产品列表模块标题
     */
    private final int VIEW_TYPE_PRODUCT_LIST_MODULE_TITLE = 2;
    /**
     * 产品列表无数据
     */
    private final int VIEW_TYPE_PRODUCT_LIST_NO_DATA = 3;


    /**
     * 我的收藏，单个
     */
    private final int VIEW_TYPE_COLLECT_ITEM = 9990;

    /**
     * 隐藏加载状态
     */
    public static final int LOAD_STATE_HIDE = 0;

    /**
     * 正常上拉样式
     */
    public static final int LOAD_STATE_NORMAL = 1;

    /**
     * 加载中样式
     */
    public static final int LOAD_STATE_LOADING = 2;

    /**
     * 加载到底样式
     */
    public static final int LOAD_STATE_NO_MORE = 3;

    /**
     * Tab id, page title, topic id and topic name are copied into beans only when lists are set or
     * added. Changing them later does not update beans already in the lists.
     */
    private int mTabId;
    private int mTopicId;
    private String mPageTitle;

    private String mTopicName;

    /**
     * 收藏列表是否已经分配，分配过的，即使没数据也需要显示未收藏
     */
    private boolean mCollectListHasAssigned;

    /**
     * 底部加载状态
     */
    private int mLoadMoreState = LOAD_STATE_HIDE;

    /**
     * 收藏的商品列表
     */
    private List<TempBean> mCollectInfoList;


    /**
     * 商品列表
     */
    private List<ClassifyInfosBean> mProductInfoList;

    /**
     * 辅助Set，去重判断
     */
    private HashSet<String> mTempHelpSet = new HashSet<>();

    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    public void setTopicId(int topicId) {
        mTopicId = topicId;
    }

    public void setPageTitle(String pageTitle) {
        mPageTitle = pageTitle;
    }

    public void setTopicName(String topicName) {
        mTopicName = topicName;
    }

    public void isCanShowNoDataHolder(boolean canHolder) {
        mCollectListHasAssigned = canHolder;
    }

    /**
     * Replaces the collect list, rebuilds the source-id set from it and numbers items from 1. It
     * also marks the list as assigned, so an empty or null list still yields a single no-data row.
     */
    public void setCollectList(List<TempBean> collectInfoList) {
        mCollectListHasAssigned = true;
        mTempHelpSet.clear();
        mCollectInfoList = collectInfoList;
        if (mCollectInfoList != null) {
            int position = 1;
            for (TempBean tempBean : mCollectInfoList) {
                tempBean.getMallProductInfo().setPageId(mTabId);
                tempBean.getMallProductInfo().setPageTitleName(mPageTitle);
                tempBean.getMallProductInfo().setPosition(position);
                position++;
                mTempHelpSet.add(tempBean.getMallProductInfo().getSourceId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends only items whose source id is not already in the set, numbering them on from the
     * current size. With 3 items held, two new items get positions 4 and 5, and a skipped
     * duplicate uses no number. A null argument changes nothing but still refreshes the list.
     */
    public void addCollectList(List<TempBean> collectInfoList) {
        if (mCollectInfoList == null) {
            mCollectInfoList = new ArrayList<>();
        }
        if (collectInfoList != null) {
            int position = mCollectInfoList.size() + 1;
            for (TempBean collect : collectInfoList) {
                if (!mTempHelpSet.contains(collect.getMallProductInfo().getSourceId())) {
                    collect.getMallProductInfo().setPageId(mTabId);
                    collect.getMallProductInfo().setPageTitleName(mPageTitle);
                    collect.getMallProductInfo().setPosition(position);
                    position ++;
                    mCollectInfoList.add(collect);
                    mTempHelpSet.add(collect.getMallProductInfo().getSourceId());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts the product at the head of the collect list, records its source id, then renumbers
     * every item from 1 so the new head becomes position 1.
     */
    public void addCollectBean(ProductInfo productInfo) {
        if (mCollectInfoList == null) {
            mCollectInfoList = new ArrayList<>();
        }
        productInfo.setPageId(mTabId);
        productInfo.setPageTitleName(mPageTitle);
        mCollectInfoList.add(0, new TempBean(productInfo));
        mTempHelpSet.add(productInfo.getSourceId());
        //重置一下position
        int position = 1;
        for (TempBean tempBean : mCollectInfoList) {
            tempBean.getMallProductInfo().setPosition(position);
            position ++;
        }
        notifyDataSetChanged();
    }

    /**
     * Removes every entry whose source id matches, not just the first. It goes through the
     * ListIterator so that removing during traversal does not throw
     * ConcurrentModificationException.
     */
    public void removeCollectBean(ProductInfo productInfo) {
        if (mCollectInfoList == null) {
            return;
        }
        ListIterator<TempBean> iterator = mCollectInfoList.listIterator();
        while (iterator.hasNext()) {
            TempBean bean = iterator.next();
            if (bean.getMallProductInfo().getSourceId().equals(productInfo.getSourceId())) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置商品列表
     */
    public void setProductList(List<ClassifyInfosBean> productList) {
        // Replaces the product list and stamps each bean with the tab, title, topic and a 1-based
        // position. A null list leaves the product block empty, with no title row.
        mProductInfoList = productList;
        if (mProductInfoList != null) {
            int position = 1;
            for (ClassifyInfosBean classifyInfosBean : mProductInfoList) {
                classifyInfosBean.setTabId(mTabId);
                classifyInfosBean.setPageTitle(mPageTitle);
                classifyInfosBean.setModuleId(mTopicId);
                classifyInfosBean.setModuleName(mTopicName);
                classifyInfosBean.setPosition(position);
                position++;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 追加商品列表
     */
    public void addProductList(List<ClassifyInfosBean> productList) {
        if (mProductInfoList == null) {
            mProductInfoList = new ArrayList<>();
        }

        // After appending, the loop renumbers the whole list from 1 rather than only the new
        // items, so positions stay continuous across pages.
        mProductInfoList.addAll(productList);
        int position = 1;
        for (ClassifyInfosBean classifyInfosBean : mProductInfoList) {
            classifyInfosBean.setTabId(mTabId);
            classifyInfosBean.setPageTitle(mPageTitle);
            classifyInfosBean.setModuleId(mTopicId);
            classifyInfosBean.setModuleName(mTopicName);
            classifyInfosBean.setPosition(position);
            position ++;
        }
        notifyDataSetChanged();
    }

    public List<ClassifyInfosBean> getProductList() {
        return mProductInfoList;
    }

    public int getCollectListNum() {
        if (mCollectInfoList != null) {
            return mCollectInfoList.size();
        }
        return 0;
    }

    /**
     * Size of the collect block in rows: the item count when there are items, otherwise 1 for the
     * no-data row if a list was assigned, else 0.
     */
    public int getCollectListModuleCapacity() {
        if (mCollectInfoList != null) {
            return mCollectInfoList.size() > 0 ? mCollectInfoList.size() : (mCollectListHasAssigned ? 1 : 0);
        }
        return mCollectListHasAssigned ? 1 : 0;
    }

    /**
     * Integer division counts only full rows of two, so 5 products give 2.
     */
    public int getProductListRowNum() {
        if (mProductInfoList != null) {
            return mProductInfoList.size() / 2;
        }
        return 0;
    }

    /**
     * Rows of two rounded up, plus one title row. For 5 products that is (5+1)/2 + 1 = 4, and for
     * an empty non-null list it is 1, which is just the title.
     */
    public int getProductListModuleCapacity() {
        if (mProductInfoList != null) {
            return ((mProductInfoList.size() + 1) / 2) + 1;
        }
        return 0;
    }

    public int getProductListSize() {
        if (mProductInfoList != null) {
            return mProductInfoList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type that no case below matches, such as 0 from getItemViewType, falls back to
        // a bare TextView holder.
        RecyclerView.ViewHolder holder = new OnlyShowViewHolder(new TextView(parent.getContext()));
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_FOOTER:
                View finishView = inflater.inflate(R.layout.business_common_footer_layout, parent, false);
                holder = new FooterHolder(finishView);
                finishView.setBackgroundColor(0xfff2f2f2);
                break;
            case VIEW_TYPE_PRODUCT_LIST_MODULE_TITLE:
                holder = new HomeSingleImageHolder(new ImageView(parent.getContext()));
                break;
            // 商品流，一行两个
            case 106:
                holder = new HomeFlowGoodsTwoHolder(inflater.inflate(R.layout.home_holder_flow_goods_two, parent, false));
                break;
            case VIEW_TYPE_COLLECT_ITEM:
                holder = new CollectProductHolder(new CommonProductSingleRowView2(parent.getContext()));
                break;
            case VIEW_TYPE_PRODUCT_LIST_NO_DATA:
                View noDataLayout = inflater.inflate(R.layout.collect_product_no_data_holder, parent, false);
                holder = new CollectListNoDataHolder(noDataLayout);
                break;
        }
        return holder;
    }

    /**
     * Collect rows read mCollectInfoList at the adapter position itself, because that block starts
     * at 0. Flow rows are mapped to a pair index first.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeFlowGoodsTwoHolder) {
            // Each flow row shows products at index*2 and index*2+1.
            int index = getRealFlowPosition(position);
            ClassifyInfosBean infoA = mProductInfoList.get(index * 2);
            // The second cell is null when the list has an odd count. With 5 products, the row at
            // index 2 shows product 4 and null.
            ClassifyInfosBean infoB = index * 2 + 1 < getProductListSize() ? mProductInfoList.get(index * 2 + 1) : null;
            HomeFlowGoodsTwoHolder flowHolder = (HomeFlowGoodsTwoHolder) holder;
            flowHolder.setPageTitle(mPageTitle);
            flowHolder.bindData(infoA, infoB);
        } else if (holder instanceof CollectProductHolder) {
            ((CollectProductHolder) holder).bindData(mCollectInfoList.get(position).getMallProductInfo());
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).setState(mLoadMoreState);
        } else if (holder instanceof HomeSingleImageHolder) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (params == null) {
                params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.topMargin = (int) holder.itemView.getResources().getDimension(R.dimen.cpt_21dp);
            ((HomeSingleImageHolder) holder).bindData(R.drawable.collect_center_product_list_title, (int) holder.itemView.getResources().getDimension(R.dimen.cpt_36dp));
        }
    }

    /**
     * Worked layout for 2 collect items and 5 products, which gives 7 rows. Positions 0 and 1 are
     * collect items, 2 is the title, 3 to 5 are flow rows and 6 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        //尾部固定
        if (position == getItemCount() - 1) {
            // The last position is always the footer, so this check runs before the others.
            return VIEW_TYPE_FOOTER;
        }

        //是否显示"没有收藏"的holder
        if (position == 0 && getCollectListNum() == 0 && getCollectListModuleCapacity() > 0) {
            return VIEW_TYPE_PRODUCT_LIST_NO_DATA;
        }

        // The order of checks matters. The collect block comes first, the title sits exactly at
        // the collect block's size, and the positions after it up to collect count plus product
        // capacity are flow rows.
        if (position < getCollectListNum()) {
            return VIEW_TYPE_COLLECT_ITEM;
        } else if (position == getCollectListModuleCapacity() && getProductListModuleCapacity() > 0) {
            return VIEW_TYPE_PRODUCT_LIST_MODULE_TITLE;
        } else if (position <= getCollectListNum() + getProductListModuleCapacity()) {
            return 106;
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        // The collect block, plus the product block including its title, plus one footer. With
        // nothing assigned this is 1, just the footer.
        return getCollectListModuleCapacity() + getProductListModuleCapacity() + 1;
    }

    private int getRealFlowPosition(int position) {
        // Subtracts the collect block and the title row. With a collect block of 2, position 3
        // maps to index 0.
        return position - getCollectListModuleCapacity() - 1;
    }

    public void setLoadState(int newState) {
        // Refreshes the list only when the state actually changes, so repeated calls with the same
        // state do not rebind rows.
        if (mLoadMoreState != newState) {
            mLoadMoreState = newState;
            notifyDataSetChanged();
        }
    }

    /**
     * True only while the footer shows LOAD_STATE_LOADING.
     */
    public boolean isLoading() {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }

    /**
     * A holder that wraps whatever item view it is given and binds nothing.
     */
    public class SingleTextHolder extends RecyclerView.ViewHolder {

        public SingleTextHolder(View itemView) {
            super(itemView);
        }
    }
}
