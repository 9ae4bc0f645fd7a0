/*
 * ARouter-discoverable service obtained through ServiceLocator.getSearchService; every method
 * needs an Activity except setCheckSearchRecommend, which takes only a flag.
 */
package com.obraren.vipgift.business.search;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 搜索模块暴露的服务（剪贴板口令识别、搜索推荐弹窗）
 */
public interface ISearchService extends IProvider {

    void checkClipboardText(Activity activity);

    void checkSearchRecommend(Activity activity, boolean isShow);

    void setCheckSearchRecommend(boolean checkSearchRecommend);
}
