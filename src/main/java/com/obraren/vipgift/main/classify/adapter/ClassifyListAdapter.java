/*
 * Feeds a staggered-grid RecyclerView for one category page. The rows run in this order: an
 * optional head row (icons and banner), an optional ranking module, a tab row, an optional rebate
 * red-packet row, the product items, and a load-more footer. The setters replace or append state
 * and refresh the whole list. getItemCount and getItemViewType work out row positions from
 * hasHeadView, getRankingModuleNum and getCanUsedReturnRedNum, and onBindViewHolder subtracts the
 * same offsets to index mDataList, so these three methods must change together.
 */
package com.obraren.vipgift.main.classify.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;
import com.obraren.vipgift.main.classify.holder.ClassifyHeadHolder;
import com.obraren.vipgift.main.classify.holder.ClassifyItemHolder;
import com.obraren.vipgift.main.classify.holder.ClassifyTabHolder;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.holder.HomeCanUsedReturnRedHolder;
import com.obraren.vipgift.main.home.holder.HomeHotSellHolder;
import com.obraren.vipgift.main.home.view.HomeFlowGoodsTwoView;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表adapter
 */
public class ClassifyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer states, stored in mLoadMoreState and passed to FooterHolder when it is bound.
     */
    public static final int LOAD_STATE_NORMAL = 1;
    public static final int LOAD_STATE_LOADING = 2;
    public static final int LOAD_STATE_NO_MORE = 3;

    /**
     * Product rows: setData replaces them, addData appends a further page, and each entry fills
     * one ITEM_VIEW row.
     */
    List<ClassifyInfosBean> mDataList = new ArrayList<>();
    List<ClassifyBean> mIconDataList = new ArrayList<>();

    private List<ClassifyTabBean> mTabBeanList = new ArrayList<>();
    private List<HomeItemBean> mBannerList = new ArrayList<>();

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; they only need
     * to be distinct from each other.
     */
    private int HEAD_VIEW = 1001;
    private int TAB_VIEW = 1002;
    private int RANKING_VIEW = 1003;
    private int ITEM_VIEW = 1004; // 只显示商品item
    private int FOOTER_VIEW = 1005;
    private int VIEW_TYPE_FLOW_CAN_USED_RETURN_RED = 1006; // 可使用的返现红包
    // 当前加载更多状态
    private int mLoadMoreState = LOAD_STATE_NORMAL;
    /**
     * When false, no HEAD_VIEW row exists and every other row moves up by one position.
     */
    private boolean hasHeadView = true;
    private List<RebateRedpacksBean> mRebateRedpacksList = new ArrayList<>();
    /**
     * Passed through to ClassifyHeadHolder.setIconList on each bind; setIconListState does not
     * refresh by itself.
     */
    private int mIconListState = 0;
    private int mSelectTabPosition = 0;
    private int mClassifyId;
    private int mSourcePageTabId;
    private String mClassifyName;
    private int mClassifyTypeLine;

    public ClassifyListAdapter(int classifyId, String classifyName, int sourcePageTabId) {
        mClassifyId = classifyId;
        mClassifyName = classifyName;
        mSourcePageTabId = sourcePageTabId;
    }

    /**
     * Replaces the product rows with a copy of the given elements, so later changes to the
     * caller's list are not seen.
     */
    public void setData(List<ClassifyInfosBean> data) {
        mDataList.clear();
        mDataList.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Appends a further page of products after the current ones.
     */
    public void addData(List<ClassifyInfosBean> data) {
        mDataList.addAll(data);

        notifyDataSetChanged();
    }

    public void setBannerDataList(List<HomeItemBean> data) {
        // Keeps the caller's list itself, not a copy; the banner is bound only when this list is
        // non-null and non-empty.
        mBannerList = data;

        notifyDataSetChanged();
    }

    public void setTabData(List<ClassifyTabBean> data, int position) {
        mTabBeanList = data;
        mSelectTabPosition = position;

        notifyDataSetChanged();
    }

    /**
     * data must be non-null, because the loop walks it; each entry is stamped with this page's
     * category name before binding.
     */
    public void setIconDataList(ArrayList<ClassifyBean> data) {
        mIconDataList = data;

        for (ClassifyBean classifyBean : mIconDataList){
            classifyBean.setLastCategoryName(mClassifyName);
        }
        notifyDataSetChanged();
    }

    public List<ClassifyBean> getIconDataList() {
        return mIconDataList;
    }


    /**
     * homeModuleBean and its product list must be non-null. The module and each product are tagged
     * with this category's id and name, and storing the bean makes getRankingModuleNum return 1,
     * which adds the ranking row.
     */
    public void setRankingData(HomeModuleBean homeModuleBean) {
        mHomeModuleBean = homeModuleBean;
        mHomeModuleBean.setTabId(mClassifyId);
        mHomeModuleBean.setTabTitle(mClassifyName);
        for (ProductInfo productInfo : mHomeModuleBean.getProductInfoList()) {
            productInfo.setPageId(mClassifyId);
            productInfo.setPageTitleName(mClassifyName);
        }
        notifyDataSetChanged();
    }

    /**
     * Number of ranking rows, 0 or 1, used as a position offset throughout.
     */
    public int getRankingModuleNum() {
        if (mHomeModuleBean == null) {
            return 0;
        }
        return 1;
    }

    public int getInfoListNum() {
        return mDataList.size();
    }

    /**
     * Returns the position of the red-packet row if the list is non-empty, otherwise the position
     * of the tab row. For example, with a head and a ranking module and one or more red packets,
     * this is 1 + 1 + 1 = 3, and getItemViewType maps position 3 to
     * VIEW_TYPE_FLOW_CAN_USED_RETURN_RED. Only the first element's hasShow is reset to false.
     */
    public int setCanUsedReturnRedData(List<RebateRedpacksBean> dataList) {
        mRebateRedpacksList = dataList;
        if (mRebateRedpacksList != null && !mRebateRedpacksList.isEmpty()) {
            mRebateRedpacksList.get(0).hasShow = false;
        }
        notifyDataSetChanged();
        if (hasHeadView) {
            return this.getRankingModuleNum() + 1 + getCanUsedReturnRedNum();
        } else {
            return this.getRankingModuleNum() + getCanUsedReturnRedNum();
        }

    }

    /**
     * All red packets share a single row, so this is 1 for any non-empty list and 0 for null or
     * empty.
     */
    public int getCanUsedReturnRedNum() {
        return mRebateRedpacksList != null && mRebateRedpacksList.size() > 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Full-span params make a row cover every column; ITEM_VIEW holders in the final branch
        // get none, so products fill single grid columns.
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setFullSpan(true);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == HEAD_VIEW) {
            // Inflated with a null parent, so these params set here decide the row's size.
            holder = new ClassifyHeadHolder(inflater.inflate(R.layout.classity_page_head_view, null));
            holder.itemView.setLayoutParams(params);
        } else if (viewType == FOOTER_VIEW) {
            holder = new FooterHolder(inflater.inflate(R.layout.business_common_footer_layout, null));
            holder.itemView.setLayoutParams(params);
        } else if (viewType == TAB_VIEW) {
            holder = new ClassifyTabHolder(inflater.inflate(R.layout.classify_holder_tab, null));
            holder.itemView.setLayoutParams(params);
        } else if (viewType == RANKING_VIEW) {
            holder = new HomeHotSellHolder(inflater.inflate(R.layout.home_holder_hot_sell, null));
            // Converts 9 dp to pixels for the gap above the ranking module.
            params.topMargin = ScreenUtils2.dip2px(9.0f);
            holder.itemView.setLayoutParams(params);
        } else if (viewType == VIEW_TYPE_FLOW_CAN_USED_RETURN_RED) {
            holder = new HomeCanUsedReturnRedHolder(new CanUsedReturnRedLayer(parent.getContext()));
            holder.itemView.setLayoutParams(params);
        } else {
            holder = new ClassifyItemHolder(new HomeFlowGoodsTwoView(parent.getContext()));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the position, decides what is bound, so each view type maps to
        // exactly one holder class.
        if (holder instanceof ClassifyHeadHolder) {
            if (mIconDataList != null && mIconDataList.size() > 0) {
                ((ClassifyHeadHolder) holder).setIconList(mIconDataList, mIconListState, mClassifyId, mClassifyTypeLine, mSourcePageTabId);
            }

            if (mBannerList != null && mBannerList.size() > 0) {
                ((ClassifyHeadHolder) holder).setData(mBannerList, mClassifyId);
            }

        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).setState(mLoadMoreState);

        } else if (holder instanceof ClassifyTabHolder) {
            ((ClassifyTabHolder) holder).setData(mTabBeanList, mSelectTabPosition, mClassifyId, mSourcePageTabId);

        } else if (holder instanceof HomeCanUsedReturnRedHolder) {
            ((HomeCanUsedReturnRedHolder) holder).bindData(true, mRebateRedpacksList);

        } else if (holder instanceof HomeHotSellHolder) {
            ((HomeHotSellHolder) holder).bindData(mHomeModuleBean);

        } else if (holder instanceof ClassifyItemHolder) {
            // Skips the last position, which is the footer.
            if (position < (getItemCount() - 1)) {
                ClassifyInfosBean bean;
                if (hasHeadView) {
                    // Subtracts head, tab, ranking and red-packet rows. With a head, no ranking
                    // and one red-packet row, position 3 maps to mDataList index 3 - 2 - 0 - 1 =
                    // 0.
                    bean = mDataList.get(position - 2 - getRankingModuleNum() - getCanUsedReturnRedNum());
                } else {
                    bean = mDataList.get(position - 1 - getRankingModuleNum() - getCanUsedReturnRedNum());
                }
                // Every bound product bean gets the red-packet tab id "2010" before display.
                bean.setRedpackTabId(String.valueOf(2010));
                ((ClassifyItemHolder) holder).setData(bean);
            }
        }
    }

    /**
     * Null until setRankingData is called, which means no ranking row.
     */
    private HomeModuleBean mHomeModuleBean;

    @Override
    public int getItemViewType(int position) {
        // The checks run in order: ranking, head, tab, red packet, footer. The first product row
        // comes after all fixed rows, at position 1 + hasHead + ranking + redPacket.
        if (hasHeadView) {
            // This is checked before the head test, but the two cannot clash because they test
            // different positions.
            if (position == 1 && this.getRankingModuleNum() > 0) {
                return RANKING_VIEW; //精选推荐模块
            } else if (position == 0) {
                return HEAD_VIEW; // 头部
            } else if ((position == 1 && this.getRankingModuleNum() == 0) ||
                    (position == 2 && this.getRankingModuleNum() == 1)) {
                return TAB_VIEW; //tab页
            } else if ((position == 2 && this.getRankingModuleNum() == 0 && getCanUsedReturnRedNum() != 0) ||
                    (position == 3 && this.getRankingModuleNum() == 1 && getCanUsedReturnRedNum() != 0)) {
                return VIEW_TYPE_FLOW_CAN_USED_RETURN_RED;// 可使用的返利红包
            } else if (position == getItemCount() - 1) {
                return FOOTER_VIEW; // 尾部
            } else {
                return ITEM_VIEW;
            }
        } else {
            // Without a head, the same layout as above applies, shifted up by one position.
            if (position == 0 && this.getRankingModuleNum() > 0) {
                return RANKING_VIEW;
            } else if ((position == 0 && this.getRankingModuleNum() == 0) ||
                    (position == 1 && this.getRankingModuleNum() == 1)) {
                return TAB_VIEW;
            } else if ((position == 1 && this.getRankingModuleNum() == 0 && getCanUsedReturnRedNum() != 0) ||
                    (position == 2 && this.getRankingModuleNum() == 1 && getCanUsedReturnRedNum() != 0)) {
                return VIEW_TYPE_FLOW_CAN_USED_RETURN_RED;
            } else if (position == getItemCount() - 1) {
                return FOOTER_VIEW;
            } else {
                return ITEM_VIEW;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (hasHeadView) {
            // Counts the head, tab and footer (3) plus the products and the optional ranking and
            // red-packet rows. The branch below drops the head, leaving 2.
            return mDataList.size() + 3 + getRankingModuleNum() + getCanUsedReturnRedNum();
        }

        return mDataList.size() + 2 + getRankingModuleNum() + getCanUsedReturnRedNum();
    }

    public void setLoadState(int newState) {
        // Refreshes only on a real state change, to avoid rebinding the whole list for a repeated
        // state.
        if (mLoadMoreState != newState) {
            mLoadMoreState = newState;
            notifyDataSetChanged();
        }
    }

    /**
     * Lets the caller skip starting another load while one is in progress.
     */
    public boolean isLoading() {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }

    /**
     * @param hasHeadView 是否显示头部
     */
    public void setHasHeadView(boolean hasHeadView) {
        // Triggers no refresh itself; calling it before the data setters keeps the item count and
        // view types matched to what is shown.
        this.hasHeadView = hasHeadView;
    }

    public void setIconListState(int state) {
        mIconListState = state;
    }

    public void updateClassifyTypeLine(int classifyTypeLine) {
        // The value reaches ClassifyHeadHolder.setIconList on the next bind, which this refresh
        // triggers.
        mClassifyTypeLine = classifyTypeLine;

        notifyDataSetChanged();
    }
}
