/*
 * Shows a home-feed row made of an optional title image and a horizontal list whose items come
 * from HomeNewUserZeroBuyAdapter. The constructor builds the list once, with a horizontal
 * LinearLayoutManager, a spacing decoration and a single adapter kept for the holder's lifetime.
 * bindData only updates the title state and passes the module bean to that adapter.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.adapter.HomeNewUserZeroBuyAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

public class HomeNewUserZeroBuyingHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_title_img)
    ImageView mTitleImg;
    @BindView(2131428945)
    RecyclerView mRecyclerView;

    /**
     * One adapter per holder; each bind hands it new data instead of creating a new adapter or
     * layout manager.
     */
    private final HomeNewUserZeroBuyAdapter mAdapter;

    public HomeNewUserZeroBuyingHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mAdapter = new HomeNewUserZeroBuyAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new ItemDecoration());
        mRecyclerView.setAdapter(mAdapter);
    }

    public void bindData(final HomeModuleBean moduleBean) {
        if (!TextUtils.isEmpty(moduleBean.getTitleImg())) {
            Glide.with(mTitleImg.getContext()).load(moduleBean.getTitleImg()).into(mTitleImg);
            // With isMore, a title tap navigates to the module's more-action; without it, the
            // listener is removed so a recycled view drops an earlier module's click.
            if (moduleBean.isMore()) {
                mTitleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        RouteNavigator.navigation(moduleBean.getMoreAction(), mTitleImg.getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                mTitleImg.setOnClickListener(null);
            }
        } else {
            // A recycled row would otherwise keep the previous module's title image and click.
            Glide.with(mTitleImg.getContext()).clear(mTitleImg);
            mTitleImg.setOnClickListener(null);
        }
        mAdapter.setData(moduleBean);
    }

    /**
     * 列间距
     */
    public class ItemDecoration extends RecyclerView.ItemDecoration {
        public ItemDecoration() {
        }

        /**
         * Adds the column padding to the left of every item except the first, e.g. positions 1 and
         * 2 are shifted and position 0 stays flush; NO_POSITION (-1), seen while a view is being
         * removed, also gets no padding.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position > 0) {
                outRect.left = parent.getContext().getResources().getDimensionPixelSize(R.dimen.home_new_user_zero_buy_column_padding);
            }
        }
    }

}
