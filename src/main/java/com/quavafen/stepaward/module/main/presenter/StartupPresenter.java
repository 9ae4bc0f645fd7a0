package com.quavafen.stepaward.module.main.presenter;

import android.content.Context;

import com.quavafen.stepaward.business.net.api.BaseApi;
import com.quavafen.stepaward.module.main.view.LaunchView;

import org.json.JSONObject;

/**
 * Logic of the launch screen: while the app is in a store's review, the launch cover is hidden.
 */
public class StartupPresenter {

    private final Context mContext;
    private final LaunchView mView;

    public StartupPresenter(Context context, LaunchView view) {
        mContext = context;
        mView = view;
    }

    public void loadReviewInfo() {
        new BaseApi(mContext) {
            {
                addRequest("tool-step-service/api/reviewInfo", METHOD_GET, new JSONObject(), response -> {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null && data.optBoolean("isReview")) {
                        mView.hideLaunchView();
                    }
                }, error -> {
                });
            }
        };
    }
}
