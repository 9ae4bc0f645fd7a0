package com.obraren.vipgift.main.home.holder.homeinsertadholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.home.bean.ADModuleBean;

/**
 * A row of the goods flow that holds an ad view. The row takes no height until its ad slot holds
 * a view: the ad view built for the slot is kept in the ADModuleBean and put back on each bind.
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

    public void bindData(ADModuleBean adModuleBean) {
        adContainer.removeAllViews();
        View adView = adModuleBean == null ? null : adModuleBean.getCacheADView();
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        if (adView != null) {
            adContainer.addView(adView);
        }
        layoutParams.height = adView == null ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(layoutParams);
    }
}
