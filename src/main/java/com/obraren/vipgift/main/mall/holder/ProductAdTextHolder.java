/*
 * Shows one ad entry in a list row as a logo and title taken from the first item of a module, and
 * routes taps on the whole row. bindData stores the module and ids. The row's click listener, set
 * once in the constructor, reads them later, so bindData must run before any tap. A module with no
 * items leaves the row unclickable.
 */
package com.obraren.vipgift.main.mall.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

/**
 * 详情  单个广告中间 布局
 */
public class ProductAdTextHolder extends RecyclerView.ViewHolder {
    TextView mTvTitle;
    ImageView mIvLogo;

    HomeModuleBean mModuleBean;
    String mProductId;
    String mPathId;

    public ProductAdTextHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mIvLogo = itemView.findViewById(R.id.iv_logo);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the first item counts. A null or empty list just reports the click.
                if (mModuleBean.getItems() != null && mModuleBean.getItems().size() > 0) {
                    HomeItemBean bean = mModuleBean.getItems().get(0);
                    if (TextUtils.isEmpty(bean.getAction())) {
                        // This early return still reports the click, so every path through the
                        // listener calls trackViewOnClick exactly once.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // Same URL building as the banner holder: the path id, then "G" + product id +
                    // "_E" + item id.
                    String url = HomeClickUtils.setPathId(HomeClickUtils.setPathId(bean.getAction(), mPathId), "G" + mProductId + "_E" + bean.getId());

                    RouteNavigator.navigation(url, v.getContext());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bindData(HomeModuleBean moduleBean, String productId, String pathId) {
        this.mModuleBean = moduleBean;
        this.mProductId = productId;
        this.mPathId = pathId;
        if (moduleBean.getItems() != null && moduleBean.getItems().size() > 0) {
            HomeItemBean bean = moduleBean.getItems().get(0);
            Glide.with(mIvLogo.getContext()).load(bean.getImg()).into(mIvLogo);
            mTvTitle.setText(bean.getTitle());
            // Clickability is set on each bind because rows are reused. An empty module sets it
            // false so that a previous bind's state does not carry over.
            itemView.setClickable(true);

            if (!bean.isHasShow()) {
                bean.setHasShow(true);
            }
        } else {
            itemView.setClickable(false);

        }
    }
}
