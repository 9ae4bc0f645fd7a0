/*
 * Binds the header row of the category list: a grid of category icons inside ExpandIconListView
 * and a horizontal strip of banner images built in code. setIconList stores the first-level
 * category id and the source tab id, feeds the icons to the grid, sizes the grid in 87dp rows, and
 * wires icon clicks to an analytics event followed by an ARouter jump. setData rebuilds the image
 * strip from HomeItemBean items, and each image opens its own action. The "more" callback set in
 * the constructor reads mClassifyId and mSourcePageTabId only when clicked, so it posts whatever
 * the latest setIconList or setData call stored.
 */
package com.obraren.vipgift.main.classify.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.ObservableHorizontalScrollView;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.RoundImageView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.event.ClassifyEvent;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.view.ExpandIconListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类页头部：分类图标与横向图片列表
 */
public class ClassifyHeadHolder extends RecyclerView.ViewHolder {

    private LinearLayout mLlContainer;
    private ObservableHorizontalScrollView mHorizontalScrollView;
    private ExpandIconListView mExpandIconListView;
    private LinearLayout mHeadLayout;
    /**
     * Until setIconList or setData runs, the expand callback reports 9999 as the category id.
     */
    private int mClassifyId = 9999;
    private int mSourcePageTabId;           //来源标签id


    public ClassifyHeadHolder(View itemView) {
        super(itemView);

        mHeadLayout = itemView.findViewById(R.id.head_layout);          // 容器布局
        mLlContainer = itemView.findViewById(R.id.ll_container);
        mHorizontalScrollView = itemView.findViewById(R.id.horizontal_scroll_view);
        mExpandIconListView = itemView.findViewById(R.id.expand_icon_list_view);

        // 更多分类 点击事件
        mExpandIconListView.setClickCallBack(new ExpandIconListView.ClickCallBack() {
            @Override
            public void onClick(int position) {
                // Everything after the first string is string concatenation, so the two ids run
                // together with no separator. For example, position 3, classify id 12 and tab 5
                // give "3-125". ClassifyTabHolder posts the same format with type 1.
                ClassifyEvent classifyEvent = new ClassifyEvent(2, position + "-" + mClassifyId + mSourcePageTabId);
                // mClassifyId: 一级分类id
                // mSourcePageTabId：标签id
                EventBus.getDefault().post(classifyEvent);
            }
        });
    }

    public void setIconList(List<ClassifyBean> iconList, int state, int classifyId, int maxLine, int tabId) {
        this.mSourcePageTabId = tabId;
        this.mClassifyId = classifyId;
        mExpandIconListView.setVisibility(View.VISIBLE);
        // A maxLine of 0 or less keeps the grid's current limit.
        if (maxLine>0)
            mExpandIconListView.setMaxLine(maxLine);
        mExpandIconListView.setDataList(iconList);
        // The default expand state is applied only when the icons exceed the visible capacity of
        // maxLine times rowNum.
        if (iconList.size() > mExpandIconListView.getMaxLine() * mExpandIconListView.getRowNum()) {
            mExpandIconListView.setDefaultIconState(state);
        }
        //处理高度
        int count = iconList.size();
        // On overflow, one extra cell is counted in the row math. For example, with rowNum 5,
        // maxLine 2 and 12 icons, count becomes 13.
        if (iconList.size() > mExpandIconListView.getMaxLine() * mExpandIconListView.getRowNum())
            count++;

        // Ceiling division of cells by row width. With the 13 cells above, 13/5 is 2, plus 1 for
        // the remainder, giving 3 rows, which is then clamped to maxLine 2.
        int maxSize = count / mExpandIconListView.getRowNum() + (count % mExpandIconListView.getRowNum() > 0 ? 1 : 0);
        if (maxSize > mExpandIconListView.getMaxLine()) {
            maxSize = mExpandIconListView.getMaxLine();
        }
        ViewGroup.LayoutParams params = mExpandIconListView.getLayoutParams();
        // The cast requires the grid's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
        // State 1 uses the full row count (3 in the example), and any other state uses the clamped
        // maxSize (2). The final height is dip2px(87) per row.
        int size = (state == 1 ? count / mExpandIconListView.getRowNum() + (count % mExpandIconListView.getRowNum () > 0 ? 1 : 0) : maxSize);
        layoutParams.height = ScreenUtils2.dip2px(87) * size;

        mExpandIconListView.setLayoutParams(layoutParams);
        // The listener is replaced on every bind, so it always reflects the latest binding.
        mExpandIconListView.setOnIconClickListener(new ExpandIconListView.OnIconClickListener() {
            @Override
            public void onIconClick(ClassifyBean classifyBean) {

                JSONObject sensorOj = new JSONObject();
                // If building the JSON throws, tracking is skipped, but the navigation below still
                // runs because it sits outside the try.
                try {
                    sensorOj.put(StatisticsKeys.FIRST_TYPE, classifyBean.getLastCategoryName());
                    sensorOj.put(StatisticsKeys.SECOND_TYPE, classifyBean.getCategoryName());
                    SensorsDataAPI.sharedInstance().track(EventNames.FIRST_CATEGORY_PAGE_CLICK, sensorOj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Opens the multi-level category page for the clicked category, passing its id,
                // name and title image.
                ARouter.getInstance().build("/mall_main/classify/MultipleLevelCategoryActivity")
                        .withString("topicTitleImg", classifyBean.getTopicTitleImg())
                        .withInt("categoryId", classifyBean.getId())
                        .withString("title", classifyBean.getCategoryName()).navigation();



            }
        });
    }

    public void setData(final List<HomeItemBean> list, int classifyId) {
        this.mClassifyId = classifyId;
        // The list must be non-null. An empty list hides the strip and leaves the old image views
        // in the container.
        if(list.size() > 0) {
            mHorizontalScrollView.setVisibility(View.VISIBLE);
            // The strip is cleared first so that rebinding does not append duplicate images.
            mLlContainer.removeAllViews();
            // The screen width, minus 8dp on each side, is divided by 1.97. For example, on a
            // 1080px screen at 3x density: (1080 - 48) / 1.97 gives 523 px wide, 261 px high, and
            // a container of 261 + 45 = 306 px.
            int imgWidth = (int) ((ScreenUtils2.getScreenWidth()
                    - ScreenUtils2.dip2px(8.0F) * 2) / 1.97);
            int height = imgWidth / 2;
            mLlContainer.getLayoutParams().height = height + ScreenUtils2.dip2px(15.0F);
            for (int i = 0; i < list.size(); i++) {
                final HomeItemBean item = list.get(i);
                RoundImageView imageView = new RoundImageView(itemView.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setRadius(ScreenUtils2.dip2px(4));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, height);
                // Every image, including the first, gets an 8dp left margin and no right margin.
                params.leftMargin = ScreenUtils2.dip2px(8.0F);

                Glide.with(itemView.getContext()).load(item.getImg()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click uses the captured item's own action, so each image routes
                        // independently.
                        RouteNavigator.navigation(item.getAction(), itemView.getContext());
                    }
                });
                mLlContainer.addView(imageView, params);

            }
        } else {
            mHorizontalScrollView.setVisibility(View.GONE);
        }

    }
}
