/*
 * Requests the first page of a category's leaderboard through MallNetApi, stores the parsed
 * products on the topic bean, and reports to the CategoryTopicView on the UI thread. The view is
 * told to show when products came back, and to hide when the topic is missing, the list is empty
 * or null, or the request fails. The bean is filled even without a view, so a later bind can draw
 * from topic.productList without another request.
 */
package com.obraren.vipgift.main.home.holder.categorytopic;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;
import com.obraren.vipgift.main.mall.MallNetApi;

import java.util.List;

/**
 * Loads the top products of a category leaderboard (funid 30604, home form) into its module, and
 * shows or hides the view when one is given (none when preloading the next leaderboard).
 */
public class CategoryLeaderBoardLoader {

    /** Products a home leaderboard shows. */
    private static final int TOP_SIZE = 3;

    /**
     * Null when preloading; every callback then only fills the bean and touches no view.
     */
    private final CategoryTopicView mView;

    public CategoryLeaderBoardLoader(CategoryTopicView view) {
        mView = view;
    }

    public void getHomeCategoryLeaderBoard(final ShowPositionModuleBean moduleBean) {
        final CategoryTopicModuleBean topic = moduleBean.categoryTopicModuleBean;
        // Without a topic there is nothing to ask for, so the module is hidden at once and no
        // request is sent.
        if (topic == null) {
            if (mView != null) {
                mView.hide(moduleBean);
            }
            return;
        }
        try {
            // Asks for page 1 with TOP_SIZE (3) items. Both callbacks post to the UI thread
            // because the view changes layout params and child views.
            new MallNetApi(AppHelper.getApplicationContext()).getHomeCategoryLeaderboard(topic.categoryId, 1, topic.sortRule, 1, TOP_SIZE,
                    response -> ThreadUtils.runInUIThread(() -> {
                        List<ProductInfo> products = JSON.parseArray(response.optString("productList"), ProductInfo.class);
                        // Stored before the view check, so the loaded list outlives a missing view
                        // and serves a later bind.
                        topic.productList = products;
                        if (mView == null) {
                            return;
                        }
                        if (products == null || products.isEmpty()) {
                            mView.hide(moduleBean);
                        } else {
                            mView.show(moduleBean);
                        }
                    }), error -> ThreadUtils.runInUIThread(() -> {
                        if (mView != null) {
                            mView.hide(moduleBean);
                        }
                    }));
        } catch (Exception e) {
            // If building or sending the request throws, only a log is written; neither callback
            // runs, so the view is neither shown nor hidden.
            e.printStackTrace();
        }
    }
}
