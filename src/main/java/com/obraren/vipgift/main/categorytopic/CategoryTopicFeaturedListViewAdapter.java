/*
 * Binds each category entry into a square grid cell whose side comes from the constructor, filling
 * in its image, name and tag background. A tap opens the category ranking screen through ARouter,
 * passing the entry under the key categoryDto.
 */
package com.obraren.vipgift.main.categorytopic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

public class CategoryTopicFeaturedListViewAdapter extends BaseQuickAdapter<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto, BaseViewHolder> {

    private final int itemWH;

    public CategoryTopicFeaturedListViewAdapter(int itemWH) {
        super(R.layout.view_item_category_topic_featured_list);
        this.itemWH = itemWH;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto data) {
        //设定宽高
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // Width and height are both set to itemWH on every bind, overriding the size declared in
        // the item layout.
        layoutParams.width = itemWH;
        layoutParams.height = itemWH;
        helper.itemView.setLayoutParams(layoutParams);

        //设置图片
        HomeClickUtils.updateImg(mContext, (ImageView) helper.getView(R.id.iv_category_img), data.bigImg, R.drawable.default_img96);
        helper.setText(R.id.tv_category_name, data.categoryName);

        // tagImg is used as a drawable resource id for the tag view's background.
        helper.setBackgroundRes(R.id.category_tag, data.tagImg);

        // A new listener on each bind captures this row's entry, so a recycled cell navigates with
        // its current entry.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/mall_main/CategoryTopicRankingActivity")
                        .withObject("categoryDto",data)
                        .navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
