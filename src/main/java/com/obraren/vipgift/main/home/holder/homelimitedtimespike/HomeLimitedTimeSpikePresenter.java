package com.obraren.vipgift.main.home.holder.homelimitedtimespike;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.CancellableRequest;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.main.activity.ActivityApi;
import com.obraren.vipgift.main.home.bean.HomeLimitedTimeSpikeBean;

/**
 * Loads the products of a limited-time spike module (funid 50147; activityType 13 is the
 * cash-back mode, none the plain one) once, and shows them on each view attached. refresh() makes
 * the next attach load again. Answers come on the request queue's thread and are shown on the main
 * thread.
 */
public class HomeLimitedTimeSpikePresenter {

    private static final int PAGE_SIZE = 10;

    private Integer mActivityType;
    private NewComerSpikeView mView;
    private HomeLimitedTimeSpikeBean mData;
    private CancellableRequest mRequest;

    public void setActivityType(Integer activityType) {
        mActivityType = activityType;
    }

    public void attachView(NewComerSpikeView view) {
        mView = view;
        if (mData != null) {
            view.showNewComerSpikeData(mData);
        } else if (mRequest == null) {
            load();
        }
    }

    public void refresh() {
        mData = null;
    }

    private void load() {
        try {
            mRequest = new ActivityApi(AppHelper.getApplicationContext()).getNewComerSpikeData(null, 1, PAGE_SIZE, mActivityType, response -> ThreadUtils.runInUIThread(() -> {
                mRequest = null;
                mData = JSON.parseObject(response.toString(), HomeLimitedTimeSpikeBean.class);
                if (mView != null) {
                    mView.showNewComerSpikeData(mData);
                }
            }), error -> ThreadUtils.runInUIThread(() -> {
                mRequest = null;
                if (mView != null) {
                    mView.getNewComerSpikeDataError();
                }
            }), DebugConfig.isDebug());
        } catch (Exception e) {
            mRequest = null;
            e.printStackTrace();
        }
    }

    public void destroy() {
        if (mRequest != null) {
            mRequest.cancel();
            mRequest = null;
        }
        mView = null;
    }
}
