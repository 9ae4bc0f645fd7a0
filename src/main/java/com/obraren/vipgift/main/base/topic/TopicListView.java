/*
 * Abstract list view for topic products that passes top ("optimal") products on to its adapter and
 * gives subclasses hooks for loading and for the end of a refresh.
 */
package com.obraren.vipgift.main.base.topic;

import com.obraren.vipgift.business.list.BaseListView;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.AProductView;

import java.util.List;

public abstract class TopicListView<View extends AProductView> extends BaseListView<ClassifyInfosBean,
        CommonNewProductHolder<View>, AbstractBaseTopicAdapter<View>> {

    public void setOptimal(List<ClassifyInfosBean> optimalDatas) {
        adapter.setOptimal(optimalDatas);
    }

    @Override
    public void finishRefresh() {
        // The base refresh finish runs before the subclass hook.
        super.finishRefresh();
        onRefreshFinished();
    }

    protected abstract void showLoading();

    protected abstract void onRefreshFinished();
}
