/*
 * Builds the search landing list: a search header at position 0, then, only when flow items exist,
 * a title image, two-column goods rows and a load-more footer last. setTabId should come before
 * setFlowDataBean or addFlowDataBean, because those stamp every flow item with the current tab id,
 * tab name, index and a "T"+tabId path. The goods rows and the footer read shared state
 * (mFlowList, mLoadMoreState, pageTitle) when bound, and each setter that changes shown data calls
 * notifyDataSetChanged.
 */
package com.obraren.vipgift.main.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.holder.HomeFlowGoodsTwoHolder;
import com.obraren.vipgift.main.home.holder.HomeSingleImageHolder;
import com.obraren.vipgift.main.search.holder.SearchTopHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter
{
    public static final int ITEM_TYPE_ONE = 13801;
    public static final int ITEM_TYPE_FLOW_TITLE = 13807;

    /**
     * Value 1 cannot clash with the other view types used here (13801, 13807 and 106).
     */
    private final int VIEW_TYPE_FOOTER = 1;

    private String mTabName;
    private String mImgUrl;
    private int mTabId;

    public static final int LOAD_STATE_HIDE = 0, LOAD_STATE_NORMAL = 1, LOAD_STATE_LOADING= 2, LOAD_STATE_NO_MORE = 3;
    private int mLoadMoreState = LOAD_STATE_HIDE;

    private String mHintText;

    private String pageTitle;
    //信息流
    List<ClassifyInfosBean> mFlowList = new ArrayList<>();

    public void setTabId(int tabId, String tabName)
    {
        mTabId = tabId;
        mTabName = tabName;
    }

    public void setPageTitle(String pageTitle)
    {
        this.pageTitle = pageTitle;
    }

    public void setTitleImg(String titleImg)
    {
        mImgUrl = titleImg;
    }

    /**
     * Keeps the caller's list, so a later addFlowDataBean appends into that same list; a null list
     * throws in addStatisticsInfo.
     */
    public void setFlowDataBean(List<ClassifyInfosBean> flowList)
    {
        mFlowList = flowList;
        addStatisticsInfo(mFlowList);
        notifyDataSetChanged();
    }

    public void addFlowDataBean(List<ClassifyInfosBean> bean)
    {
        mFlowList.addAll(bean);
        // The whole list is stamped again, not only the new items, so positions run from 0 across
        // all pages.
        addStatisticsInfo(mFlowList);
        notifyDataSetChanged();
    }

    public int getInfoListNum()
    {
        return mFlowList.size();
    }

    //给信息流数据添加分类id
    public void addStatisticsInfo(List<ClassifyInfosBean> list)
    {
        // Each item gets its index within the full list, the tab id and tab name, a source path
        // such as "T5" for tab 5, and an action passed through HomeClickUtils.setPathId with that
        // path.
        for (int i = 0; i < list.size(); i++) {
            ClassifyInfosBean bean = list.get(i);
            bean.setTabId(mTabId);
            bean.setPageTitle(mTabName);
            bean.setPosition(i);
            bean.setSourcePath("T" + mTabId);
            bean.setAction(HomeClickUtils.setPathId(bean.getAction(), "T" + mTabId));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            // Two-goods row type; it is inflated without a parent, unlike the header and footer.
            case 106: {
                holder = new HomeFlowGoodsTwoHolder(inflater.inflate(R.layout.home_holder_flow_goods_two, null));
                break;
            }
            case ITEM_TYPE_FLOW_TITLE: {
                // The title row is a bare ImageView created in code; bindData later gives it
                // mImgUrl.
                holder = new HomeSingleImageHolder(new ImageView(parent.getContext()));
                break;
            }
            case ITEM_TYPE_ONE: {
                holder = new SearchTopHolder(inflater.inflate(R.layout.search_holder_top, parent, false));
                break;
            }
            case VIEW_TYPE_FOOTER:
                holder = new FooterHolder(inflater.inflate(R.layout.business_common_footer_layout, parent, false));
                break;

            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchTopHolder) {
            ((SearchTopHolder)holder).bindData(mHintText, mTabId);
        }

        else if(holder instanceof HomeFlowGoodsTwoHolder){

            // Removes the header and title rows, giving the goods-row index; with 5 items,
            // position 4 becomes row 2, whose left item is index 4 and whose right side stays null
            // because index 5 is past the end.
            position = getRealFlowPosition(position);
            ClassifyInfosBean leftBean = mFlowList.get(position * 2);
            ClassifyInfosBean rightBean = null;
            if (position * 2 + 1 < mFlowList.size()) {
                rightBean = mFlowList.get(position * 2 + 1);
            }
            HomeFlowGoodsTwoHolder holder1 = (HomeFlowGoodsTwoHolder) holder;

            holder1.setPageTitle(pageTitle);
            holder1.bindData(leftBean, rightBean);
        } else if (holder instanceof FooterHolder) {
            FooterHolder holder1 = (FooterHolder) holder;

            holder1.setState(mLoadMoreState);
        }else if (holder instanceof HomeSingleImageHolder){
            ((HomeSingleImageHolder)holder).bindData(mImgUrl);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is shown even when there are no flow items, since getItemCount is then 1.
        if (position == 0) return ITEM_TYPE_ONE;
        if (mFlowList.size() > 0) {

            int type;
            if (position == 1) {
                type = ITEM_TYPE_FLOW_TITLE;
            }else if (position == getItemCount() - 1) {
                type =  VIEW_TYPE_FOOTER;
            }  else {
                type = 106;
            }
            return type;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        //增加两个布局
        return mFlowList.size() > 0 ? (mFlowList.size() + 1) / 2 + 2 + 1 : 1;
    }

    public void setLoadState(int state) {
        // Refreshes only on a real change, so repeating the same state does not rebind the list.
        if (mLoadMoreState != state) {
            mLoadMoreState = state;
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }

    public void setHintText(String defaultSearchHintText) {
        mHintText = defaultSearchHintText;
        notifyDataSetChanged();
    }

    private int getRealFlowPosition(int position)
    {
        return position-2;
    }
}
