/*
 * Lays out search results as one product per row or two per row, with recommended-keyword rows
 * inserted among them, an optional empty-state row first and a load-more footer last.
 * handleInsertKeyData turns each keyword's insert position into adapter positions for both modes,
 * and getRealPosition maps an adapter position back to a product or row index by subtracting
 * inserts before it. When six or fewer products exist and a recommend list is set, a tips row and
 * the recommended products follow the results. setRecommendKeyList must come before setData or
 * addData so the inserts are worked out, and getItemCount, getItemViewType and onBindViewHolder
 * must read the same maps and flags for positions to agree.
 */
package com.obraren.vipgift.main.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView4;
import com.obraren.vipgift.main.search.data.RecommendKeyBean;
import com.obraren.vipgift.main.search.holder.EmptyViewHolder;
import com.obraren.vipgift.main.search.holder.RecommendTipsHolder;
import com.obraren.vipgift.main.search.holder.ResultDoubleRowItemHolder;
import com.obraren.vipgift.main.search.holder.ResultInsertKeyHolder;
import com.obraren.vipgift.main.search.holder.ResultSingleItemHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public static final int VIEW_TYPE_SHARE_PRODUCT = 3;
    public static final int VIEW_TYPE_PRODUCT = 4;
    public static final int VIEW_TYPE_SHARE_PRODUCT_SIGNLE_ROW = 5;
    public static final int VIEW_TYPE_SHARE_PRODUCT_DOUBLW_ROW = 6;
    public static final int VIEW_TYPE_RECOMMEND_TIPS = 7;
    public static final int VIEW_TYPE_INSERT_KEY = 8;
    List<ProductInfo> mDataList = new ArrayList<>();
    /**
     * Footer and empty-view types are 1 and 2, apart from the public types 3 to 8.
     */
    private int VIEW_TYPE_FOOTER = 1;
    private int VIEW_TYPE_EMPTY_VIEW = 2;

    public static final int LOAD_STATE_HIDE = 0, LOAD_STATE_NORMAL = 1, LOAD_STATE_LOADING= 2, LOAD_STATE_NO_MORE = 3;
    private int mLoadMoreState = LOAD_STATE_HIDE;

    private boolean showDoubleRow = false;

    private boolean mIsShowEmptyView = false;

    private LinearLayoutManager mLayoutManager;

    //插词集合
    private List<RecommendKeyBean> mRecommendKeyList;

    //红包专题id
    private String mRedpackTabId = String.valueOf(90020);

    //插词map
    private Map<Integer, RecommendKeyBean> mInsertKeyMapForSingle = new HashMap<>();;

    private Map<Integer, RecommendKeyBean> mInsertKeyMapForDouble = new HashMap<>();

    //已经展示的位置 源数据的位置
    private HashSet<Integer> mHasShowPositionInSortSourceData = new HashSet<>();

    private Map<Integer, Integer> mPositionMapForSingle = new HashMap<>();

    private Map<Integer, Integer> mPositionMapForDouble = new HashMap<>();

    /**
     * Shown by the empty-state row; mKey, mKeyType, mSearchType and mSearchEntrance are passed
     * through to the product holders.
     */
    String keyword;
    String mKey;
    String mKeyType;
    String mSearchType;

    private String mSearchEntrance;


    /**
     * The layout manager is used only to keep the scroll place when setShowDoubleRow switches
     * modes.
     */
    public SearchResultListAdapter(LinearLayoutManager layoutManager, String searchType, String searchEntrance)
    {
        mLayoutManager = layoutManager;
        mSearchType = searchType;
        mSearchEntrance=searchEntrance;
    }

    /**
     * Keeps the caller's list, works out insert rows against it, then numbers products from 1;
     * fewer than 6 products hides the footer's load state.
     */
    public void setData(List<ProductInfo> dataList, String keyType, String key)
    {
        mDataList = dataList;
        handleInsertKeyData(mDataList);

        int index = 1;
        for (ProductInfo productInfo : mDataList) {
            productInfo.setPosition(index++);
        }

        mKeyType = keyType;
        mKey = key;
        if (mDataList.size() < 6) {
            mLoadMoreState = LOAD_STATE_HIDE;
        }
        notifyDataSetChanged();
    }

    public void setRecommendKeyList(List<RecommendKeyBean> recommendKeyList)
    {
        // Clears which inserts were already shown and the index maps, so a new keyword set starts
        // fresh; this does not refresh the list.
        mHasShowPositionInSortSourceData.clear();
        mPositionMapForSingle.clear();
        mPositionMapForDouble.clear();
        mRecommendKeyList = recommendKeyList;
    }

    /**
     * 处理插词数据
     */
    private void handleInsertKeyData(List<ProductInfo> dataList)
    {
        if(dataList == null || mRecommendKeyList == null || mRecommendKeyList.size() <= 0){
            return;
        }

       //按插入位置排序
        Collections.sort(mRecommendKeyList, new Comparator<RecommendKeyBean>() {
            @Override
            public int compare(RecommendKeyBean r1, RecommendKeyBean r2) {
                return r1.getInsertPosition() - r2.getInsertPosition();
            }
        });

        //在单行显示 插词的 key是处理后的位置
        mInsertKeyMapForSingle.clear();
        //在双行显示 插词的 key是处理后的位置
        mInsertKeyMapForDouble.clear();
        // Counts the inserts already placed, since each one pushes every later row down by one.
        int deviation = 0;
        for (int i = 0; i < mRecommendKeyList.size(); i++) {
            int insertPosition = mRecommendKeyList.get(i).getInsertPosition();
            // A position equal to the product count is kept and lands after the last product;
            // larger ones are skipped.
            if (insertPosition > dataList.size()) {
                continue;
            }
            // Example with 10 products and insert positions 2 and 5: single-row keys become 2 and
            // 5+1=6.
            mInsertKeyMapForSingle.put(insertPosition + deviation, mRecommendKeyList.get(i));
            mPositionMapForSingle.put(insertPosition + deviation, i);
            // Odd positions round up to the next even number so the insert falls after the whole
            // two-product row; 5 becomes 6, giving key 6/2+1=4, and 2 gives key 1.
            if (insertPosition % 2 != 0) {
                insertPosition += 1;
            }
            mInsertKeyMapForDouble.put(insertPosition / 2 + deviation, mRecommendKeyList.get(i));
            mPositionMapForDouble.put(insertPosition / 2 + deviation, i);
            deviation ++;
        }
    }

    public void addData(List<ProductInfo> dataList)
    {
        // Appends into the list given to setData, then redoes the inserts and renumbers all
        // products from 1.
        mDataList.addAll(dataList);
        handleInsertKeyData(mDataList);

        int i= 1;
        for (ProductInfo productInfo : mDataList) {
            productInfo.setPosition(i++);
        }

        if (mDataList.size() < 6) {
            mLoadMoreState = LOAD_STATE_HIDE;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Types other than those checked here, the single-row type included, fall through to a
        // single-row product view built in code.
        if (viewType == VIEW_TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.business_common_footer_layout, parent, false));
        } else if (viewType == VIEW_TYPE_EMPTY_VIEW) {
            return new EmptyViewHolder(inflater.inflate(R.layout.search_result_holder_empty_view, parent, false));
        } else if (viewType == VIEW_TYPE_RECOMMEND_TIPS) {
            return new RecommendTipsHolder(inflater.inflate(R.layout.search_result_holder_recommend_tips, parent, false));
        } else if (viewType == VIEW_TYPE_INSERT_KEY) {
            return new ResultInsertKeyHolder(inflater.inflate(R.layout.search_result_inset_key_layout, parent, false));
        } else if (viewType == VIEW_TYPE_SHARE_PRODUCT_DOUBLW_ROW) {
            return new ResultDoubleRowItemHolder(inflater.inflate(R.layout.search_holder_two_row_item, parent, false));
        } else {
            return new ResultSingleItemHolder(new CommonProductSingleRowView4(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder)holder).setData(keyword);
        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = ((FooterHolder) holder);
            footerHolder.setState(mLoadMoreState);
            // Opaque light gray backing for the footer in this list.
            footerHolder.setBackground(0xfff6f6f6);
        } else if (holder instanceof RecommendTipsHolder) {
            ((RecommendTipsHolder)holder).bindType(showDoubleRow);

        } else if (holder instanceof ResultInsertKeyHolder) {

            // The map is picked by the current mode because the same keyword sits at different
            // adapter positions in each mode.
            RecommendKeyBean recommendKeyBean = showDoubleRow ? mInsertKeyMapForDouble.get(position) : mInsertKeyMapForSingle.get(position);
            if (recommendKeyBean != null && recommendKeyBean.getKeywords() != null && !recommendKeyBean.getKeywords().isEmpty()) {
                // Index of the keyword in the sorted keyword list, used to know whether this
                // keyword was already shown.
                Integer realPosition = showDoubleRow ? mPositionMapForDouble.get(position) : mPositionMapForSingle.get(position);

                ((ResultInsertKeyHolder)holder).setData(recommendKeyBean, showDoubleRow, mHasShowPositionInSortSourceData.contains(realPosition));
                // Recorded after setData, so the first bind sees false and later binds see true.
                mHasShowPositionInSortSourceData.add(realPosition);
                // Keeps this holder from being handed to another position.
                holder.setIsRecyclable(false);
            }

        } else if (holder instanceof ResultSingleItemHolder) {

            int reaPosition = getRealPosition(position);
            ProductInfo productInfo;
            // Real index n starts the tips row, so real n+1 is recommended item 0; with 4 products
            // and no inserts, position 5 reads recommended index 0.
            if (isShowRecommendList() && reaPosition > getSingleRowNum()) {
                productInfo = getRecommendList().get(reaPosition - (getSingleRowNum() + 1));
            } else {
                productInfo = mDataList.get(reaPosition);
            }

            productInfo.setRedpackTabId(mRedpackTabId);
            ((ResultSingleItemHolder)holder).setData(productInfo, mKeyType, mKey, mSearchType, mSearchEntrance);

        } else if (holder instanceof ResultDoubleRowItemHolder) {

            int reaPosition = getRealPosition(position);

            ProductInfo productInfoLeft;
            ProductInfo productInfoRight = null;

            if (isShowRecommendList() && reaPosition > getDoubleRowNum()) {
                // Recommended row r holds items 2r and 2r+1, and the right one is left null when
                // the list runs out.
                productInfoLeft = getRecommendList().get((reaPosition - (getDoubleRowNum() + 1)) * 2);
                if ((reaPosition - (getDoubleRowNum() + 1)) * 2 + 1 < getRecommendList().size()) {
                    productInfoRight = getRecommendList().get((reaPosition - (getDoubleRowNum() + 1)) * 2 + 1);
                }
            } else {
                productInfoLeft = mDataList.get(reaPosition * 2);
                if (reaPosition * 2 + 1 < mDataList.size()) {
                    productInfoRight = mDataList.get(reaPosition * 2 + 1);
                }
            }

            productInfoLeft.setRedpackTabId(mRedpackTabId);
            if (productInfoRight != null){
                productInfoRight.setRedpackTabId(mRedpackTabId);
            }

            ResultDoubleRowItemHolder holder1 = (ResultDoubleRowItemHolder) holder;
            holder1.bindData(productInfoLeft, productInfoRight, mKeyType, mKey, mSearchType, mSearchEntrance);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // The empty row is checked first, then the footer, so both win over any insert key at the
        // same position.
        if (position == 0 && mIsShowEmptyView) {
            return VIEW_TYPE_EMPTY_VIEW;
        } else if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        } else if (showDoubleRow) {
            // The tips row comes after all product rows and inserts; 3 double rows with 1 insert
            // put it at position 4.
            if (isShowRecommendList() && position == getDoubleRowNum() + mInsertKeyMapForDouble.size()) {
                return VIEW_TYPE_RECOMMEND_TIPS;
            }

            if (mInsertKeyMapForDouble.containsKey(position)) {
                return VIEW_TYPE_INSERT_KEY;
            }

            return VIEW_TYPE_SHARE_PRODUCT_DOUBLW_ROW;
        } else {
            if (isShowRecommendList() && position == getSingleRowNum() + mInsertKeyMapForSingle.size()) {
                return VIEW_TYPE_RECOMMEND_TIPS;
            }

            if (mInsertKeyMapForSingle.containsKey(position)) {
                return VIEW_TYPE_INSERT_KEY;
            }
            return VIEW_TYPE_SHARE_PRODUCT_SIGNLE_ROW;
        }

    }

    @Override
    public int getItemCount()
    {
        if (showDoubleRow) {
            if (isShowRecommendList()) {
                // Footer, product rows, tips row, recommended rows, inserts and empty row; 5
                // products, 3 recommended and 1 insert give 1+3+1+2+1 = 8.
                return 1 + (int)Math.ceil(mDataList.size() * 1.0f / 2) + 1 + (int)Math.ceil(getRecommendList().size() * 1.0f / 2) + mInsertKeyMapForDouble.size() + (mIsShowEmptyView ? 1 : 0);
            } else {
                return 1 + (int)Math.ceil(mDataList.size() * 1.0f / 2) + mInsertKeyMapForDouble.size() + (mIsShowEmptyView ? 1 : 0);
            }
        } else {
            if (isShowRecommendList()) {
                return 1 + mDataList.size() + 1 + getRecommendList().size() + mInsertKeyMapForSingle.size() + (mIsShowEmptyView ? 1 : 0);
            } else {
                // Footer, one row per product, inserts and empty row; 4 products with 2 inserts
                // give 7.
                return 1 + mDataList.size() + mInsertKeyMapForSingle.size() + (mIsShowEmptyView ? 1 : 0);
            }
        }

    }

    public void setLoadState(int state)
    {
        if (mLoadMoreState != state) {
            mLoadMoreState = state;
            notifyDataSetChanged();
        }
    }

    public boolean isLoading()
    {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }

    public void showEmptyView()
    {
        mIsShowEmptyView = true;
        notifyDataSetChanged();
    }

    public void hideEmptyView()
    {
        mIsShowEmptyView = false;
        notifyDataSetChanged();
    }

    public boolean isShowRecommendList()
    {
        // Recommended products show only with no empty state, a non-empty recommend list and six
        // or fewer products.
        return !mIsShowEmptyView && getRecommendList().size() > 0 && mDataList != null && mDataList.size() <= 6;
    }

    public int getDoubleRowNum()
    {
        return mDataList != null ? (int)Math.ceil(mDataList.size() * 1.0f / 2) : 0;
    }

    public int getSingleRowNum()
    {
        return mDataList != null ? mDataList.size() : 0;
    }

    public boolean isShowEmptyView()
    {
        return mIsShowEmptyView;
    }

    private int getRealPosition(int position)
    {
        // With the empty row shown, only that single leading row is subtracted.
        if (mIsShowEmptyView) {
            return position - 1;
        }
        int num = 0;

        if (showDoubleRow) {
            Iterator iterator = mInsertKeyMapForDouble.keySet().iterator();
            while (iterator.hasNext()) {
                int pos = (int)iterator.next();
                // An insert at or before this position moves it down by one; with inserts at 2 and
                // 6, position 7 maps to product 5.
                if (position >= pos) {
                    num ++;
                }
            };

        } else {
            Iterator iterator = mInsertKeyMapForSingle.keySet().iterator();
            while (iterator.hasNext()) {
                int pos = (int)iterator.next();
                if (position >= pos) {
                    num ++;
                }
            };
        }

        return position - num;
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    public void setShowDoubleRow(boolean showDoubleRow)
    {
        this.showDoubleRow = showDoubleRow;
        List<ProductInfo> sourceList = new ArrayList<>();
        sourceList.addAll(mDataList);
        mDataList.clear();
        mDataList.addAll(sourceList);
        // Read before the refresh so it is still a position in the old mode's layout.
        int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        notifyDataSetChanged();
        if (showDoubleRow) {
            // Converts rows by halving or doubling: position 7 in single mode becomes 3, and 3 in
            // double mode becomes 6.
            mLayoutManager.scrollToPositionWithOffset(position / 2, 0);
        } else {
            mLayoutManager.scrollToPositionWithOffset(position * 2, 0);
        }
    }

/********推荐****************/

    private List<ProductInfo> mRecommendList;

    public void setRecommendList(List<ProductInfo> recommendList)
    {
        mRecommendList = recommendList;
    }

    public List<ProductInfo> getRecommendList()
    {
        // Never returns null, so callers can call size() straight away; the empty list is new on
        // each call.
        return mRecommendList != null ? mRecommendList : new ArrayList<>();
    }
}
