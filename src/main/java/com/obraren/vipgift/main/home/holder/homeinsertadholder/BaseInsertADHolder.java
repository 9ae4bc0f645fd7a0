package com.obraren.vipgift.main.home.holder.homeinsertadholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.sceneadsdk.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.vipgift.main.home.bean.ADModuleBean;

/**
 * A row of the goods flow that holds an ad view. The row takes no height until its ad slot holds
 * a view: the ad view built for the slot is kept in the ADModuleBean and put back on each bind. A
 * slot without one loads its ad (its adPosition) on the first bind.
 */
public abstract class BaseInsertADHolder extends RecyclerView.ViewHolder {

    protected ViewGroup adContainer;
    protected RecyclerView.LayoutParams layoutParams;

    public BaseInsertADHolder(View itemView) {
        super(itemView);
        initView();
    }

    /** Finds adContainer and gives the row its (zero-height) layout params. */
    protected abstract void initView();

    private ADModuleBean mBound;

    public void bindData(ADModuleBean adModuleBean) {
        mBound = adModuleBean;
        adContainer.removeAllViews();
        View adView = adModuleBean == null ? null : adModuleBean.getCacheADView();
        if (adView == null && adModuleBean != null && itemView.getContext() instanceof Activity) {
            loadAd(adModuleBean);
        }
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        if (adView != null) {
            adContainer.addView(adView);
        }
        layoutParams.height = adView == null ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(layoutParams);
    }

    /** The slot's ad, shown in a container of its own that the bean keeps; the row shows it if it still holds the slot. */
    private void loadAd(final ADModuleBean adModuleBean) {
        final FrameLayout container = new FrameLayout(itemView.getContext());
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        final AdWorker worker = new AdWorker((Activity) itemView.getContext(), adModuleBean.adPosition, params);
        worker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                worker.show();
                adModuleBean.setCacheADView(container);
                if (mBound == adModuleBean) {
                    bindData(adModuleBean);
                }
            }
        });
        worker.load();
    }
}
