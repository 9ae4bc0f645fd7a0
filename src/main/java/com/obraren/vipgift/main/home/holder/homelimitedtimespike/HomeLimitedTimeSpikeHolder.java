/*
 * Shows a home module of spike products as a horizontal list over a background image. bindData
 * stores the module, loads the background, builds the click listener and attaches this holder to
 * the presenter. The presenter then calls showNewComerSpikeData, which sizes the row to the
 * computed height or to 0, or getNewComerSpikeDataError, which collapses the row. When there are
 * more than three products, pulling left past the footer fires the same click as tapping the row.
 * activityType is null for the plain mode and 13 for the newcomer cash-back mode, and it is passed
 * to both the presenter and the adapter.
 */
package com.obraren.vipgift.main.home.holder.homelimitedtimespike;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeLimitedTimeSpikeBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.List;

/**
 * 限时专享
 */
public class HomeLimitedTimeSpikeHolder extends BaseViewHolder implements NewComerSpikeView {

    /**新人秒杀现金返 ViewType*/
    public static final int VIEW_TYPE_NEWCOMER_SPIKE_CASH_BACK_MODE = 13;
    private final int width;
    private final int height;
    private ViewGroup content;
    private HomeModuleBean moduleBean;
    /**
     * Each holder owns its presenter; onViewRecycled destroys it and bindData attaches this holder
     * again.
     */
    private HomeLimitedTimeSpikePresenter homeLimitedTimeSpikePresenter = new HomeLimitedTimeSpikePresenter();
    private final Integer activityType;
    private View.OnClickListener onClickListener;
    private Drawable lookMoreArrowLeft;
    private Drawable lookMoreArrowRight;

    private HomeLimitedTimeSpikeHolder(View itemView, Integer activityType) {
        super(itemView);
        this.activityType = activityType;
        homeLimitedTimeSpikePresenter.setActivityType(activityType);
        content = getView(R.id.content);
        // The cast needs margin-capable params, which the row has because the factory methods
        // inflate it against its parent.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        int dimensionPixelSize = itemView.getResources().getDimensionPixelSize(R.dimen.cpt_6dp);
        layoutParams.leftMargin = dimensionPixelSize;
        layoutParams.rightMargin = dimensionPixelSize;
        layoutParams.bottomMargin = dimensionPixelSize;
        itemView.setLayoutParams(layoutParams);
        // Width is the screen width minus both 6 dp side margins, and height keeps a 212:363
        // ratio. For example, a width of 1068 gives 1068*212/363 = 623.
        width = ScreenUtils2.getScreenWidth() - dimensionPixelSize * 2;
        height = width * 212 / 363;
    }

    public static HomeLimitedTimeSpikeHolder newHomeLimitedTimeSpikeHolder(ViewGroup viewGroup){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_holder_limited_time_spike, viewGroup, false);
        // A null activityType selects the plain limited-time mode.
        return new HomeLimitedTimeSpikeHolder(view, null);
    }
    public static HomeLimitedTimeSpikeHolder newHomeNewcomerSpikeCashBackHolder(ViewGroup viewGroup){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_holder_limited_time_spike, viewGroup, false);
        // Passing 13 selects the cash-back mode, which changes the adapter's price calculation and
        // statistics label.
        return new HomeLimitedTimeSpikeHolder(view, VIEW_TYPE_NEWCOMER_SPIKE_CASH_BACK_MODE);
    }

    public Integer getActivityType() {
        return activityType;
    }

    public void refreshData(){
        homeLimitedTimeSpikePresenter.refresh();
    }


    public void bindData(HomeModuleBean moduleBean) {
        // Mutates the caller's bean, so later clicks and statistics built from it carry this
        // source label.
        moduleBean.proFatherSource = "专题";
        this.moduleBean = moduleBean;
        String bgImg = moduleBean.getBgImg();
        // The tag records which URL the content view expects. Both callbacks compare against it so
        // that a late result from an earlier bind does not overwrite a rebound view.
        content.setTag(bgImg);
        Glide.with(itemView.getContext())
                .load(bgImg)
                .error(R.drawable.corners_8_solid_ffffff)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (bgImg.equals(content.getTag())) {
                            content.setBackgroundResource(R.drawable.corners_8_solid_ffffff);
                        }
                        // Returning false lets Glide carry on with its normal handling; the
                        // background itself is set only from these callbacks.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (bgImg.equals(content.getTag())) {
                            content.setBackground(resource);
                        }
                        return false;
                    }
                }).into(width, height);
        onClickListener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                HomeClickUtils.handleClickNavigation(v.getContext(), moduleBean);
                HomeClickUtils.handleClick(v.getContext(),moduleBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        itemView.setOnClickListener(onClickListener);
        // Attaches only after moduleBean and onClickListener are set, because the data callbacks
        // use both.
        homeLimitedTimeSpikePresenter.attachView(this);
    }

    @Override
    public void onViewRecycled() {
        if(homeLimitedTimeSpikePresenter != null) {
            homeLimitedTimeSpikePresenter.destroy();
        }
    }

    @Override
    public void showNewComerSpikeData(HomeLimitedTimeSpikeBean data) {
        if (itemView == null) return;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        List<ProductInfo> showProductInfoList = data.showProductInfoList;
        if (showProductInfoList != null && !showProductInfoList.isEmpty()) {
            // A non-empty product list opens the row to the computed height, while a null or empty
            // list collapses it to 0 below.
            layoutParams.height = height;
            RecyclerView recyclerView = getView(R.id.rl_prod_content);
            // A new adapter is built on every data delivery, carrying the module, the mode and the
            // limit amount.
            HomeLimitedTimeSpikeHolderAdapter homeLimitedTimeSpikeHolderAdapter = new HomeLimitedTimeSpikeHolderAdapter(moduleBean,activityType, data.limitAmount);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(homeLimitedTimeSpikeHolderAdapter);
            SmartRefreshHorizontal refreshLayout = getView(R.id.h_refresh_layout);
            // Only load-more is enabled, with auto-load off, so the action fires only on a manual
            // pull past the end. Over-scroll lets the list stretch, and 250 ms is the rebound
            // time.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setEnableOverScrollDrag(true);
            refreshLayout.setReboundDuration(250);
            // The look-more footer and the pull action appear only above three products; for
            // example, four products get a footer and three do not.
            if (showProductInfoList.size() > 3) {
                View footer = LayoutInflater.from(itemView.getContext()).inflate(R.layout.home_limited_time_spike_item_look_more, recyclerView, false);
                footer.setOnClickListener(onClickListener);
                TextView tvDesc = footer.findViewById(R.id.tv_desc);
                footer.setTag(Boolean.FALSE);
                setLookMoreLeft(tvDesc);
                homeLimitedTimeSpikeHolderAdapter.addFooterView(footer, 0, LinearLayout.HORIZONTAL);
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout layout) {
                        if (onClickListener != null) {
                            onClickListener.onClick(itemView);
                        }
                        // Ends the load-more almost at once. The label is reset 251 ms later, just
                        // after the 250 ms rebound, so it changes once the footer has settled
                        // back.
                        layout.finishLoadMore(1);
                        refreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setLookMoreLeft(tvDesc);
                            }
                        }, 251);
                    }
                });
                refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                    @Override
                    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                        super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, extendHeight);
                        if (isDragging) {
                            // While dragging, once the offset reaches the footer height the label
                            // switches to "release to view" with a right arrow; a shorter drag
                            // shows the left-arrow label.
                            if (offset >= footerHeight) {
                                setLookMoreRight(tvDesc);
                            } else {
                                setLookMoreLeft(tvDesc);
                            }
                        }
                    }
                });
            } else {
                // With three or fewer products, load-more is switched off and both listeners are
                // cleared. This holder may be rebound with listeners still set from an earlier
                // delivery.
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setOnLoadMoreListener(null);
                refreshLayout.setOnMultiPurposeListener(null);
            }
            // Data is set after the footer is added, so the footer follows the products.
            homeLimitedTimeSpikeHolderAdapter.setNewData(showProductInfoList);
        }else{
            layoutParams.height = 0;
        }
        itemView.setLayoutParams(layoutParams);
    }

    private void setLookMoreLeft(TextView tvDesc) {
        // Each arrow is loaded once per holder and given explicit bounds, because
        // setCompoundDrawables draws nothing for a drawable without bounds.
        if (lookMoreArrowLeft == null) {
            lookMoreArrowLeft = itemView.getResources().getDrawable(R.drawable.home_limited_time_spike_item_look_more_arrow_left);
            lookMoreArrowLeft.setBounds(0, 0, lookMoreArrowLeft.getMinimumWidth(), lookMoreArrowLeft.getMinimumHeight());
        }
        // A newline after each character stacks the label vertically inside the narrow footer.
        tvDesc.setText("查\n看\n更\n多");
        tvDesc.setCompoundDrawables(lookMoreArrowLeft, null, null, null);
    }

    private void setLookMoreRight(TextView tvDesc) {
        if (lookMoreArrowRight == null) {
            lookMoreArrowRight = itemView.getResources().getDrawable(R.drawable.home_limited_time_spike_item_look_more_arrow_right);
            lookMoreArrowRight.setBounds(0, 0, lookMoreArrowRight.getMinimumWidth(), lookMoreArrowRight.getMinimumHeight());
        }
        tvDesc.setText("松\n开\n查\n看");
        tvDesc.setCompoundDrawables(lookMoreArrowRight, null, null, null);
    }

    @Override
    public void getNewComerSpikeDataError() {
        // On a load error the row is collapsed to zero height so it takes no space in the list.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = 0;
        itemView.setLayoutParams(layoutParams);
    }
}
