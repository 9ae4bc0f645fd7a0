// Stand-in for SceneAdSdk's AdWorker (the maker's ad aggregator; no ad network here). load() "loads" a
// placeholder ad and reports onAdLoaded to the listener the code passed. show() puts a placeholder into
// the banner container, if any, and reports onAdShowed; the placeholder has no video, so it reports
// onVideoFinish at once. An ad without a container is a full-screen video that plays through at once:
// onAdShowed, onVideoFinish, onRewardFinish, onAdClosed. Tapping the placeholder reports onAdClicked.
package com.obraren.sceneadsdk.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdWorker {
    private final Activity activity;
    private final String position;
    private final AdWorkerParams params;
    private AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean destroyed;

    public AdWorker(Activity activity, String position, AdWorkerParams params) {
        this(activity, position, params, null);
    }

    public AdWorker(Activity activity, String position, AdWorkerParams params, AdListener listener) {
        this.activity = activity;
        this.position = position;
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public void load() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (destroyed || listener == null) {
            return;
        }
        if (!loaded) {
            listener.onAdShowFailed();
            return;
        }
        ViewGroup container = params.getBannerContainer();
        if (container != null) {
            TextView placeholder = new TextView(activity);
            placeholder.setText("AD " + position);
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.DKGRAY);
            placeholder.setBackgroundColor(Color.LTGRAY);
            placeholder.setMinHeight((int) (48 * activity.getResources().getDisplayMetrics().density));
            placeholder.setOnClickListener(v -> {
                if (!destroyed && listener != null) {
                    listener.onAdClicked();
                }
            });
            container.removeAllViews();
            container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            listener.onAdShowed();
            listener.onVideoFinish();
        } else {
            listener.onAdShowed();
            listener.onVideoFinish();
            listener.onRewardFinish();
            listener.onAdClosed();
        }
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        ViewGroup container = params.getBannerContainer();
        if (container != null) {
            container.removeAllViews();
        }
    }
}
