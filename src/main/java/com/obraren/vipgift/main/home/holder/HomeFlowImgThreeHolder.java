/*
 * Shows a card with a title and up to three images in a row. The constructor derives one image
 * size from the screen width and fixes the height of the image row. bindData clears all three
 * slots and loads the first three URLs from getAdvImgList. The click listener sends the bean
 * stored as the view tag to HomeClickUtils.handleClick.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

/**
 * 三张图卡片
 */
public class HomeFlowImgThreeHolder extends RecyclerView.ViewHolder {
    TextView mTvTitle;
    ImageView[] mImgViews = new ImageView[3];

    // 图片宽高
    private int mImgWidth;
    private int mImgHeight;

    public HomeFlowImgThreeHolder(View itemView) {
        super(itemView);

        mTvTitle = itemView.findViewById(R.id.tv_title);
        mImgViews[0] = itemView.findViewById(R.id.iv_img_0);
        mImgViews[1] = itemView.findViewById(R.id.iv_img_1);
        mImgViews[2] = itemView.findViewById(R.id.iv_img_2);

        // 图片宽高
        Context context = itemView.getContext();
        int leftRightPadding = context.getResources().getDimensionPixelSize(R.dimen.main_holder_padding_left_right) * 2;
        // Each width is a third of the screen width minus both paddings and two 7.5dp gaps. With a
        // 1080px screen, 45px padding and 22px gaps, that is (1080-90-44)/3 = 315, and the height
        // is 315*82/110 = 234 after integer division.
        mImgWidth = (ScreenUtils2.getScreenWidth() - leftRightPadding - ScreenUtils2.dip2px(7.5f) * 2) / 3;
        mImgHeight = mImgWidth * 82 / 110;

        // 设图片宽高，显示需要 centerCrop
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,mImgHeight);
        View layout = itemView.findViewById(R.id.layout_imgs);
        layout.setLayoutParams(params);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    final HomeItemBean bean = (HomeItemBean) tag;
                    HomeClickUtils.handleClick(v.getContext(), bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bindData(HomeItemBean bean) {
        mTvTitle.setText(bean.getTitle());
        // Clearing every slot first stops a reused holder from showing an earlier bean's images
        // when the new list is shorter or null.
        for (ImageView imgView : mImgViews) {
            Glide.with(imgView.getContext()).clear(imgView);
            imgView.setImageDrawable(null);
        }
        if (bean.getAdvImgList() != null) {
            Context context = mImgViews[0].getContext();
            for (int i = 0; i < bean.getAdvImgList().size(); i++) {
                if (i >= 3) {
                    break;
                }
                Glide.with(context)
                        .load(bean.getAdvImgList().get(i))
                        .override(mImgWidth, mImgHeight)
                        .centerCrop()
                        .into(mImgViews[i]);
            }
        }
        itemView.setTag(bean);
    }
}
