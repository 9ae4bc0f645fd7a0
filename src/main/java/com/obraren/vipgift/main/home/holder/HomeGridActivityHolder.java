/*
 * Shows an activity block with a title image, a pulsing button and a horizontal product list fed
 * by HomeZeroBuyAdapter. The type given at construction is fixed for the holder's life: it picks
 * the button's destination and is passed to the adapter. The constructor sets the list's layout,
 * adapter and side margins, and bindData loads the images, hands the product list to the adapter
 * and restarts the button animation.
 */
package com.obraren.vipgift.main.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.adapter.HomeZeroBuyAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

public class HomeGridActivityHolder extends RecyclerView.ViewHolder {

    private ImageView mTitleImgView;
    private RecyclerView mProductList;
    private HomeZeroBuyAdapter mAdapter;
    private ImageView mBtnView;
    /**
     * Fixed at construction; a value of 6 sends the button to the zero-buy page, and any other
     * value sends it to the nine-nine page.
     */
    private int mType;

    public HomeGridActivityHolder(View itemView, int type) {
        super(itemView);
        mType = type;
        mTitleImgView = itemView.findViewById(R.id.iv_title);
        mBtnView = itemView.findViewById(R.id.btn_go);
        mProductList = itemView.findViewById(R.id.layout_product);
        mBtnView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // 类型6为0元购，其余为九块九
                if (mType == 6) {
                    RouteNavigator.navigation(WebUrls.getZeroBuyUrl(), v.getContext());
                } else {
                    RouteNavigator.navigation(WebUrls.getNineNineUrl(), v.getContext());
                }
            }
        });
        // Horizontal layout so the products scroll sideways inside the block.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mProductList.setLayoutManager(layoutManager);

        mAdapter = new HomeZeroBuyAdapter(mType);
        mProductList.setAdapter(mAdapter);

        // Margin is the shorter screen side scaled by 28/750, multiplied before dividing so
        // integer division doesn't truncate the ratio to 0, e.g. 1080 * 28 / 750 = 40.
        int margin = Math.min(ScreenUtils2.sWidthPixels, ScreenUtils2.sHeightPixels) * 28 / 750;
        // The list's params are cast to FrameLayout.LayoutParams and changed in place before the
        // first layout, so the list's parent is expected to be a FrameLayout.
        if (mProductList.getLayoutParams() != null) {
            ((FrameLayout.LayoutParams) mProductList.getLayoutParams()).leftMargin = margin;
            ((FrameLayout.LayoutParams) mProductList.getLayoutParams()).rightMargin = margin;
        }

        // The shadow view gets only the right margin, matching the list's right edge.
        View shadowView = itemView.findViewById(R.id.view_shadow);
        if (shadowView.getLayoutParams() != null) {
            ((FrameLayout.LayoutParams) shadowView.getLayoutParams()).rightMargin = margin;
        }
    }

    /**
     * Expects a non-null module; binding the same holder again replaces the images, the adapter
     * data and the animation.
     */
    public void bindData(HomeModuleBean homeBean) {
        if (!TextUtils.isEmpty(homeBean.getTitleImg())) {
            Glide.with(mTitleImgView.getContext()).load(homeBean.getTitleImg()).into(mTitleImgView);
        } else {
            // Clearing stops a recycled holder from keeping the previous module's title image when
            // the new one has none.
            Glide.with(mTitleImgView.getContext()).clear(mTitleImgView);
        }
        if (!TextUtils.isEmpty(homeBean.getBgImg())) {
            // The background image URL is loaded into the button view itself, using the title
            // view's context.
            Glide.with(mTitleImgView.getContext()).load(homeBean.getBgImg()).into(mBtnView);
        } else {
            Glide.with(mTitleImgView.getContext()).clear(mBtnView);
            // After the clear, a drawable resource fills the button so it never shows empty.
            mBtnView.setImageResource(R.drawable.btn_red_round_bg);
        }
        mAdapter.setData(homeBean.getProductInfoList());

        // Scales between 0.9 and 1.1 around the view's center, 400 ms each way, reversing and
        // repeating with no practical end; each bind starts a new animation on the button.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f,1.1f,0.9f,1.1f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setRepeatCount(Integer.MAX_VALUE);
        scaleAnimation.setDuration(400);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        mBtnView.startAnimation(scaleAnimation);
    }
}
