/*
 * Binds a module's product list into a horizontal RecyclerView, with a title bar above it.
 * bindData stores the module, rebuilds the title bar and passes the products and the more flag to
 * HomeProductHorizontalAdapter. The title bar shows either a Glide-loaded title image scaled to
 * the bar's height or the text title, plus an optional more button. The pending image request is
 * kept in mTitleTarget, so a rebind cancels it and a deferred callback can tell when it has been
 * replaced.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.adapter.HomeProductHorizontalAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

public class HomeHotSellHolder extends RecyclerView.ViewHolder {


    /**
     * Created once in the constructor and reused for every bind; only its data and more flag
     * change.
     */
    private HomeProductHorizontalAdapter mAdapter;

    private RecyclerView mProductList;

    private RelativeLayout mTitleBar;
    private ImageView mTitleImg;
    private TextView mTitleText;
    private TextView mMoreBtn;

    /**
     * The latest bound module, which the more button's listener reads when tapped rather than at
     * the time the listener was made.
     */
    private HomeModuleBean mModuleBean;

    /**
     * The current title image request. The deferred layout callback compares against it to drop
     * results from a replaced request.
     */
    private SimpleTarget<Drawable> mTitleTarget;

    public HomeHotSellHolder(View itemView) {
        super(itemView);
        mTitleBar = itemView.findViewById(R.id.view_title_bar);
        mTitleImg = itemView.findViewById(R.id.iv_title);
        mTitleText = itemView.findViewById(R.id.tv_title);
        mMoreBtn = itemView.findViewById(R.id.btn_more);
        mProductList = itemView.findViewById(R.id.layout_product);


        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mProductList.setLayoutManager(layoutManager);
        mAdapter = new HomeProductHorizontalAdapter(true);
        mProductList.setAdapter(mAdapter);
    }

    public void bindData(HomeModuleBean moduleBean) {
        mModuleBean = moduleBean;
        updateTitleBar(moduleBean);
        mAdapter.setIsMore(moduleBean.isMore());
        mAdapter.setProductData(moduleBean.getProductInfoList(), moduleBean);
    }

    private void updateTitleBar(HomeModuleBean module) {
        // Cancel the old request before anything else, so a late image for the previous module
        // cannot land on this bar.
        if (mTitleTarget != null) {
            Glide.with(mTitleImg.getContext()).clear(mTitleTarget);
            mTitleTarget = null;
        }
        if (module.isTitleEmpty()) {
            mTitleBar.setVisibility(View.GONE);
        } else {
            mTitleBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(module.getTitleBgColor())) {
                mTitleBar.setBackgroundColor(Color.parseColor(module.getTitleBgColor()));
            } else {
                mTitleBar.setBackgroundColor(0xffffffff);
            }

            // With no title image, the image view is hidden and its bitmap cleared. The text is
            // set and shown only when the title is non-empty.
            if (TextUtils.isEmpty(module.getTitleImg())) {
                mTitleImg.setVisibility(View.INVISIBLE);
                mTitleImg.setImageBitmap(null);
                if (!TextUtils.isEmpty(module.getTitle())) {
                    mTitleText.setText(module.getTitle());
                    mTitleText.setVisibility(View.VISIBLE);
                }
            } else {
                mTitleImg.setVisibility(View.VISIBLE);
                mTitleText.setVisibility(View.INVISIBLE);
                mTitleTarget = Glide.with(mTitleImg.getContext()).load(module.getTitleImg()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        if (mTitleImg == null){
                            return;
                        }
                        // Before the bar is laid out its height is 0, which would size the image
                        // to nothing. The callback is run again once layout happens, but only if
                        // this request is still mTitleTarget, since a rebind in between clears or
                        // replaces it.
                        if (mTitleBar.getHeight() == 0) {
                            HomeClickUtils.runWhenLaidOut(mTitleBar, () -> {
                                if (mTitleTarget == this) {
                                    onResourceReady(resource, transition);
                                }
                            });
                            return;
                        }
                        // Scale the title image to the bar's height, keeping its aspect ratio
                        FrameLayout.LayoutParams lp;
                        if (mTitleImg.getLayoutParams() == null){
                            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        }else {
                            lp = (FrameLayout.LayoutParams) mTitleImg.getLayoutParams();
                        }
                        lp.height = mTitleBar.getHeight();
                        // Keeps the image's aspect ratio at the bar's height, multiplying before
                        // the integer division. For example, a 120px bar and a 300x60 image give a
                        // width of 120*300/60 = 600.
                        lp.width = mTitleBar.getHeight() * resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                        mTitleImg.setLayoutParams(lp);
                        // Set as the background, so the drawable fills the computed width and
                        // height.
                        mTitleImg.setBackground(resource);
                    }
                });

            }
            // The more button is handled only when the title bar is shown. Its listener passes
            // mModuleBean to HomeClickUtils.handleMoreClick.
            if (module.isMore()) {
                mMoreBtn.setVisibility(View.VISIBLE);
                mMoreBtn.setTag(module);
                mMoreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        HomeClickUtils.handleMoreClick(view.getContext(), mModuleBean);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                mMoreBtn.setVisibility(View.INVISIBLE);
            }
        }
    }
}
