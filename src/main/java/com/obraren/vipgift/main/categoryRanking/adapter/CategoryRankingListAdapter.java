/*
 * Drives a category ranking list with three kinds of rows. When there are three or more beans, row
 * 0 is a top holder that receives the whole list, the rows after it show beans from index 3 onward
 * with rank numbers, and the last row is always a load-more footer. Callers push beans through
 * setData and addData and move the footer between states with setLoadState. Values from setPathId,
 * setPageId and setCategoryInfo are read later, at bind or tap time. Tapping a product row builds
 * a routed URL with statistics, navigates and records a click, while the footer's next-category
 * link posts a CategoryRankingEvent on EventBus.
 */
package com.obraren.vipgift.main.categoryRanking.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.categoryRanking.CategoryRankingTopHolder;
import com.obraren.vipgift.main.categoryRanking.event.CategoryRankingEvent;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryRankingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer states, read by FooterHolder2.updateText and isLoading; NO_MORE also depends on
     * whether a next category name was set.
     */
    public static final int LOAD_STATE_NORMAL = 1;//正常状态
    public static final int LOAD_STATE_LOADING = 2;//加载中状态
    public static final int LOAD_STATE_NO_MORE = 3;//无更多页

    /**
     * View type ids must differ, because getItemViewType returns them and onCreateViewHolder
     * branches on them; any id other than the footer and top ids yields a product row.
     */
    private final int TYPE_PRODUCT = 1;
    private int FOOTER_VIEW = 1004;
    private int TOP_VIEW = 1005;

    /**
     * Read only when the top holder is bound or a product row is tapped, so changing them affects
     * only later binds and taps.
     */
    String mPathId;
    int mPageId;
    private List<ClassifyInfosBean> mList = new ArrayList<>();
    /**
     * Starts in NORMAL; only setLoadState changes it.
     */
    private int mLoadMoreState = LOAD_STATE_NORMAL;

    //下一个榜单的名称
    private String mNextCategoryName;
    //下一个榜单的index
    private int mNextCategoryIndex;

    public CategoryRankingListAdapter() {
    }

    public void setPathId(String pathId) {
        mPathId = pathId;
    }

    public void setPageId(int pageId) {
        mPageId = pageId;
    }

    public void setCategoryInfo(String nextName,int nextIndex){
        mNextCategoryName = nextName;
        mNextCategoryIndex = nextIndex;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later addData calls append into that
     * same list; the count and type methods tolerate a null list.
     */
    public void setData(List<ClassifyInfosBean> infosBean) {
        mList = infosBean;
        notifyDataSetChanged();
    }

    /**
     * Appends, then rebinds every row, including the top holder and footer, rather than only the
     * inserted range.
     */
    public void addData(List<ClassifyInfosBean> infosBean) {
        mList.addAll(infosBean);
        notifyDataSetChanged();
    }

    /**
     * Raw bean count, which differs from getItemCount: 10 beans give 10 here but 9 adapter rows.
     */
    public int getInfoListCount() {
        return mList != null ? mList.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == FOOTER_VIEW) {
            viewHolder = new FooterHolder2(layoutInflater.inflate(R.layout.category_ranking_page_footer_layout, parent, false));
        } else if (viewType == TOP_VIEW) {
            viewHolder = new CategoryRankingTopHolder(layoutInflater.inflate(R.layout.category_ranking_top_holder, parent, false));
        } else {
            // Product rows are built in code rather than inflated, so layout params may be absent
            // and are created when null; the 9dp margins and background apply only to product
            // rows.
            viewHolder = new CategoryRankingListAdapter.ProductHolder(new CategoryRankingListItemView(parent.getContext()));
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            if (params == null) {
                params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.bottomMargin = ScreenUtils2.dip2px(9.0f);
            params.leftMargin = ScreenUtils2.dip2px(9.0f);
            params.rightMargin = ScreenUtils2.dip2px(9.0f);
            viewHolder.itemView.setBackgroundResource(R.drawable.ranking_top_product_bg);
            viewHolder.itemView.setLayoutParams(params);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // With three or more beans, position p reads bean p+2 and shows rank p+3 (position 1 gives
        // bean 3, rank 4); with fewer beans, position p reads bean p and shows rank p+1.
        if (viewHolder instanceof ProductHolder) {
            if (mList != null && position < mList.size()) {
                if (mList.size() < 3){
                    ((ProductHolder) viewHolder).bindData(mList.get(getRealPosition(position)), position + 1);
                }else {
                    ((ProductHolder) viewHolder).bindData(mList.get(getRealPosition(position)), position + 3);
                }
            }
        } else if (viewHolder instanceof CategoryRankingTopHolder) {
            ((CategoryRankingTopHolder) viewHolder).bindData(mList,mPageId,mPathId);
        } else if (viewHolder instanceof FooterHolder2) {
            ((FooterHolder2) viewHolder).updateText();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty or null list still yields a single footer row.
        return getListRealSize() + 1;
    }

    /**
     * Counts the non-footer rows: with three or more beans, one top row plus size-3 product rows
     * (10 beans give 8); otherwise one product row per bean (2 beans give 2).
     */
    private int getListRealSize(){
        if (mList == null){
            return 0;
        }
        if (mList.size() >= 3){
            return mList.size() - 3 + 1;
        }else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test runs first, so an empty list gives a footer at position 0; with exactly
        // 3 beans there are two rows, the top row and the footer.
        if (position == getItemCount() - 1){
            return FOOTER_VIEW;
        }else if (position == 0 && mList != null && mList.size() >= 3){
            return TOP_VIEW;
        }
        return TYPE_PRODUCT;
    }

    public void setLoadState(int mLoadState) {
        // Skips the rebind when the state is unchanged; on a change, notifyDataSetChanged makes
        // the footer rebind and show the new text.
        if (mLoadMoreState != mLoadState) {
            mLoadMoreState = mLoadState;
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }

    class FooterHolder2 extends RecyclerView.ViewHolder {
        TextView footerText;
        TextView endText;

        public FooterHolder2(View itemView) {
            super(itemView);
            footerText = itemView.findViewById(R.id.footer_text);
            endText = itemView.findViewById(R.id.end_text);
        }

        public void updateText() {
            // NORMAL and LOADING show only the end text with a prompt; NO_MORE shows a tappable
            // continue-to-next-category label if setCategoryInfo gave a name, otherwise a
            // reached-the-bottom message.
            switch (mLoadMoreState) {
                case LOAD_STATE_NORMAL:
                    footerText.setVisibility(View.GONE);
                    endText.setVisibility(View.VISIBLE);
                    endText.setText("松手加载更多~");
                    break;
                case LOAD_STATE_LOADING:
                    footerText.setVisibility(View.GONE);
                    endText.setVisibility(View.VISIBLE);
                    endText.setText("数据加载中...");
                    break;
                case LOAD_STATE_NO_MORE:
                    if (!TextUtils.isEmpty(mNextCategoryName)){
                        footerText.setVisibility(View.VISIBLE);
                        footerText.setText("继续看" + mNextCategoryName);
                        endText.setVisibility(View.GONE);
                        // The listener is set again on each bind and reads mNextCategoryIndex at
                        // tap time, posting SELECT_NEXT_TAB_EVENT with that index as its data on
                        // the default EventBus.
                        footerText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                EventBus.getDefault().post(new CategoryRankingEvent(CategoryRankingEvent.SELECT_NEXT_TAB_EVENT,mNextCategoryIndex));
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }else {
                        footerText.setVisibility(View.GONE);
                        endText.setVisibility(View.VISIBLE);
                        endText.setText("已经到底啦～");
                    }
                    break;
            }
        }
    }

    class ProductHolder extends CommonNewProductHolder {

        @BindView(R2.id.tv_ranking_index)
        TextView mTvRankingIndex;

        /**
         * Shows and styles the rank label, hides the row's divider, and installs one click
         * listener per holder that reads the bean from the item view's tag, so a tap acts on the
         * bean set by the latest bindData.
         */
        public ProductHolder(CommonProductSingleRowView singleRowView) {
            super(singleRowView);
            mTvRankingIndex.setVisibility(View.VISIBLE);
            TextStyleUtils.setTextFont(mTvRankingIndex);
            View rankingSingleLine = singleRowView.getLineView();
            if (rankingSingleLine != null) {
                rankingSingleLine.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new DelayClickListener() {
                @Override
                public void onDelayClick(View view) {
                    // A row that has not yet been bound carries no tag and ignores taps.
                    if (view.getTag() != null){
                        ClassifyInfosBean classifyInfosBean = (ClassifyInfosBean) view.getTag();
                        String url = HomeClickUtils.setPathId(classifyInfosBean.getAction(), mPathId);
                        // The path id is set twice, first from mPathId and then as
                        // TP<pageId>_G<sourceId>, so page 5 and source 42 give TP5_G42.
                        url = HomeClickUtils.setPathId(url, "TP" + mPageId + "_G" + classifyInfosBean.getSourceId());
                        url = HomeClickUtils.setSouceListOrder(url, classifyInfosBean.getPosition());
                        StringBuilder stringBuilder = new StringBuilder(url);
                        stringBuilder.append("&entranceSequence=")
                                .append(String.valueOf(classifyInfosBean.getPosition()))
                                .append("&redpackTabId=")
                                .append(classifyInfosBean.getRedpackTabId());


                        StatisticsBean statisticsBean = new StatisticsBean();
                        statisticsBean.setModuleId(String.valueOf(classifyInfosBean.getModuleId()));
                        statisticsBean.setModuleName(classifyInfosBean.getModuleName());
                        statisticsBean.setPageId(String.valueOf(classifyInfosBean.getTabId()));
                        statisticsBean.setPageName(classifyInfosBean.getPageTitle());
                        statisticsBean.setAdId(classifyInfosBean.getSourceId());
                        statisticsBean.setAdName(classifyInfosBean.getTitle());

                        // The statistics bean is turned into JSON and URI-encoded so that it
                        // travels as a single query parameter.
                        stringBuilder.append("&statisticsBean=")
                                .append(Uri.encode(JSON.toJSONString(statisticsBean)));

                        RouteNavigator.navigation(stringBuilder.toString(), view.getContext());

                        // The click is tracked after navigation starts; if a put throws, the
                        // properties added before it are still sent.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, classifyInfosBean.getPageTitle());
                            jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, classifyInfosBean.getSourceId());
                            jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, classifyInfosBean.getTitle());
                            jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, classifyInfosBean.getPosition());

                            jsonObject.put(StatisticsKeys.ACTIVITY_ID, classifyInfosBean.getBelong());
                            jsonObject.put(StatisticsKeys.SOURCE_PATH, mPathId);
                            jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "专题");
                            jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, classifyInfosBean.getCatRootName());
                            jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, classifyInfosBean.getCatLeafName());
                            jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, classifyInfosBean.getCatThirdName());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_CLICK, jsonObject);
                    }
                }
            });
        }

        public void bindData(ClassifyInfosBean data,int index){
            // Overwrites the bean's redpack tab id before tagging, so the redpackTabId in the
            // click URL always carries this fixed value.
            data.setRedpackTabId(String.valueOf(90018));
            itemView.setTag(data);
            renderProductView(data);
            // Only ranks 1 to 10 get a visible number; INVISIBLE rather than GONE keeps the
            // label's space in the layout.
            if (index <= 10){
                mTvRankingIndex.setText(String.valueOf(index));
                mTvRankingIndex.setVisibility(View.VISIBLE);
            }else {
                mTvRankingIndex.setVisibility(View.INVISIBLE);
            }
            showExposureOnce(data);
        }

        /**
         * The hasShow flag lives on the bean, so rebinding or recycling the same bean reports its
         * exposure once, while new beans from setData report again.
         */
        private void showExposureOnce(ClassifyInfosBean data) {
            if (data.isHasShow()){
                return;
            }
            data.setHasShow(true);
            HomeClickUtils.uploadKeyExposureViewStatistics(itemView.getContext(),
                    data, "专题");
        }
    }

    private int getRealPosition(int position){
        // An offset of 2 keeps product rows off beans 0 to 2, since position 0 is the top row;
        // position 1 maps to bean 3.
        if (mList.size() >= 3){
            return position + 2;
        }else {
            return position;
        }
    }

}
