package com.quavafen.stepaward.module.main.presenter;

import android.content.Context;

import com.quavafen.stepaward.business.net.api.BaseApi;
import com.quavafen.stepaward.business.utils.CachePreference;
import com.quavafen.stepaward.module.main.view.LaunchView;

import org.json.JSONObject;

/**
 * Logic of the launch screen: while the app is in a store's review, the launch cover is hidden.
 */
public class StartupPresenter {

    private static final String KEY_IS_REVIEW = "is_review";

    private final Context mContext;
    private final LaunchView mView;

    public StartupPresenter(Context context, LaunchView view) {
        mContext = context;
        mView = view;
    }

    /**
     * Whether the last start found the app in a store's review.
     */
    public static boolean isReview(Context context) {
        return CachePreference.getDefaultSharedPreference(context).getBoolean(KEY_IS_REVIEW, false);
    }

    public void loadReviewInfo() {
        new BaseApi(mContext) {
            {
                addRequest("tool-step-service/api/reviewInfo", METHOD_GET, new JSONObject(), response -> {
                    JSONObject data = response.optJSONObject("data");
                    CachePreference preference = CachePreference.getDefaultSharedPreference(mContext);
                    preference.putBoolean(KEY_IS_REVIEW, data != null && data.optBoolean("isReview"));
                    preference.commit();
                    if (data != null && data.optBoolean("isReview")) {
                        mView.hideLaunchView();
                    }
                }, error -> {
                });
            }
        };
    }
}
