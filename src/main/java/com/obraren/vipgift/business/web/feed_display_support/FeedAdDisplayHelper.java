/*
 * Loads feed ads by position name and places their banner containers over a FeedAdContainerView at
 * coordinates given by the page. loadAdView creates or reuses an AdWorker per position, attaches a
 * listener that reports status JSON through an AdCallback, and adds and shows the banner once the
 * ad loads. showAdView then positions that banner, and hideAdView takes it down. Three maps keyed
 * by position carry state between these calls: the worker, whether its latest load finished, and
 * the last mask choice.
 */
package com.obraren.vipgift.business.web.feed_display_support;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.log.LogUtils;
import com.obraren.sceneadsdk.util.display.DensityUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.view.FeedAdContainerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdDisplayHelper {
    private static final String TAG = "FeedAdDisplaySupport";

    private HashMap<String, AdWorker> adViewMap = new HashMap<>();
    /**
     * False from the start of each load until onAdLoaded; showAdView places the banner only when
     * this is true.
     */
    private HashMap<String, Boolean> adLoadedMap = new HashMap<>();

    /**
     * The last showMask flag per position from showAdView; the hide and close paths use false when
     * none was given.
     */
    private HashMap<String, Boolean> showMaskMap = new HashMap<>();

    /**
     * The container's window position, read once at construction and added to every show position;
     * it is not refreshed afterwards.
     */
    private final int[] containerOffset;
    private FeedAdContainerView adContainerView;
    private Activity activity;
    private boolean destroyed;

    public FeedAdDisplayHelper(FeedAdContainerView adContainer, Activity activity) {
        adContainerView = adContainer;
        this.activity = activity;
        containerOffset = new int[]{0, 0};
        adContainer.getLocationInWindow(containerOffset);
    }

    /**
     * Returns null without loading when data or activity is null; otherwise it returns the worker
     * with a load started. A width of zero or less means full width once the ad loads.
     */
    public AdWorker loadAdView(JSONObject data, AdCallback callback) throws JSONException {
        if (data == null || activity == null) {
            return null;
        }
        String position = data.optString("position");
        int width = DensityUtils.dip2px((float) data.optDouble("width"));

        // A fresh status object per call, captured by this call's listener. Each event overwrites
        // its status key, and the width and height keys remain for later events once reportSize
        // adds them.
        JSONObject statusObject = new JSONObject();
        statusObject.put("position", position);

        AdWorker adView = adViewMap.get(position);
        // Marked unloaded before the load starts, so a show request that arrives between loads is
        // ignored.
        adLoadedMap.put(position, false);
        if (adView == null) {
            FrameLayout bannerContainer = new FrameLayout(activity);
            if (width > 0) {
                bannerContainer.setLeft(0);
                bannerContainer.setRight(width);
            }

            AdWorkerParams adParams = new AdWorkerParams();
            adParams.setBannerContainer(bannerContainer);

            adView = new AdWorker(activity, position, adParams);
            adViewMap.put(position, adView);
        }
        // The listener is replaced on every call, so events from this worker reach only the latest
        // caller's callback.
        adView.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                if (destroyed) {
                    return;
                }
                // Recorded before the callback runs, so a show requested from inside the callback
                // already sees the ad as loaded.
                adLoadedMap.put(position, true);
                try {
                    statusObject.put("status", 1);
                } catch (JSONException exception) {
                }
                LogUtils.logi(TAG, "onAdLoaded");

                if (callback != null) {
                    callback.call(statusObject.toString());
                }

                AdWorker adView = adViewMap.get(position);
                if (adView != null) {
                    AdWorkerParams params = adView.getParams();
                    if (adContainerView == null) {
                        return;
                    }
                    if (params != null) {
                        ViewGroup bannerContainer = params.getBannerContainer();
                        if (bannerContainer != null) {
                            // The banner is attached to the overlay and emptied before show, so
                            // views from an earlier load of this position do not remain.
                            adContainerView.addAdBannerContainer(width, bannerContainer);
                            bannerContainer.removeAllViews();
                            ViewGroup.LayoutParams lp = bannerContainer.getLayoutParams();
                            // -1 is MATCH_PARENT, so a page width of zero or less makes the banner
                            // full width.
                            lp.width = width > 0 ? width : -1;
                            bannerContainer.setLayoutParams(lp);
                            adView.show();
                            // 在页面主动展示广告并布局后，才回调广告尺寸信息，这时获取宽高才有效
                            bannerContainer.post(() -> reportSize(statusObject, width, bannerContainer, position, callback));
                        }
                    }
                }
            }

            // Sends status 9 with the width and height converted back to dp; width is the
            // requested pixel value and height is the measured one. For example, 300dp at density
            // 2 is 600px and reports as about 300.
            private void reportSize(JSONObject statusObject, int width, ViewGroup bannerContainer, String position, AdCallback callback) {
                try {
                    statusObject.put("status", 9);
                    statusObject.put("width", ScreenUtils2.px2dip(width));
                    int height = bannerContainer.getHeight();
                    statusObject.put("height", ScreenUtils2.px2dip(height));
                    LogUtils.logi(TAG, "信息流宽高确认了, 广告位： " + position + ", 宽：" + width + ", 高：" + height);
                    if (callback != null) {
                        callback.call(statusObject.toString());
                    }
                } catch (JSONException exception) {
                }
            }

            @Override
            public void onAdFailed(String reason) {
                if (destroyed) {
                    return;
                }
                try {
                    statusObject.put("status", 2);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                if (callback != null) {
                    callback.call(statusObject.toString());
                }
                LogUtils.logi(TAG, "onAdFailed " + reason);
            }

            // Click, show and close events are not gated by destroyed, so they still reach the
            // callback after destroy.
            @Override
            public void onAdClicked() {
                try {
                    statusObject.put("status", 3);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                if (callback != null) {
                    callback.call(statusObject.toString());
                }
                LogUtils.logi(TAG, "onAdClicked");
            }

            @Override
            public void onAdShowed() {
                try {
                    statusObject.put("status", 4);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                if (callback != null) {
                    callback.call(statusObject.toString());
                }
                LogUtils.logi(TAG, "onAdShowed");
            }

            @Override
            public void onAdClosed() {
                try {
                    statusObject.put("status", 6);
                } catch (JSONException exception) {
                }
                if (callback != null) {
                    callback.call(statusObject.toString());
                }
                LogUtils.logi(TAG, "onAdClosed");

                // After destroy the map is empty, so this lookup returns null and the container is
                // not touched.
                AdWorker adView = adViewMap.get(position);
                if (adView != null) {
                    AdWorkerParams params = adView.getParams();
                    ViewGroup bannerContainer = params.getBannerContainer();

                    Boolean showMaskValue = showMaskMap.get(position);
                    boolean dimBackground = showMaskValue != null ? showMaskValue : false;

                    adContainerView.hideAdView(bannerContainer, dimBackground);
                }
            }
        });
        adView.load();
        return adView;

    }

    /**
     * x and y are page dp converted to pixels and shifted by the container's window offset; x of
     * 10dp at density 3 is 30px, plus an offset of 0 stays 30. The mask flag is stored before the
     * loaded check, so a later hide uses it even when this show placed nothing.
     */
    public void showAdView(JSONObject data) {
        if (data == null) {
            return;
        }
        double x = data.optDouble("x");
        double y = data.optDouble("y");
        int posX = ScreenUtils2.dip2px((float) x);
        int posY = ScreenUtils2.dip2px((float) y);
        String position = data.optString("position");
        boolean dimBackground = data.optBoolean("showMask");
        boolean showAdClickView = data.optBoolean("showAdClickView");
        showMaskMap.put(position, dimBackground);
        AdWorker adView = adViewMap.get(position);
        // Places only a worker whose latest load finished; an ad that is still loading or that
        // failed is skipped.
        if (adView != null && adLoadedMap.get(position)) {
            if (destroyed) {
                return;
            }

            AdWorkerParams params = adView.getParams();
            if (params != null) {
                ViewGroup bannerContainer = params.getBannerContainer();
                if (bannerContainer != null) {
                    adContainerView.showAdView(bannerContainer, posX + containerOffset[0], posY + containerOffset[1], dimBackground, showAdClickView);
                }
            }
        }
    }

    /**
     * Removes the position's banner from the overlay; the worker and its loaded flag stay, so a
     * later showAdView can place it again without reloading.
     */
    public void hideAdView(JSONObject data) {
        if (destroyed || adViewMap == null) {
            return;
        }
        String position = data.optString("position");
        AdWorker adView = adViewMap.get(position);
        if (adView != null) {
            AdWorkerParams params = adView.getParams();
            ViewGroup bannerContainer = params.getBannerContainer();

            Boolean showMaskValue = showMaskMap.get(position);
            boolean dimBackground = showMaskValue != null ? showMaskValue : false;

            adContainerView.hideAdView(bannerContainer, dimBackground);
        }
    }

    /**
     * The flag is set first so that listener events arriving during teardown see it; the loaded
     * and mask maps are kept.
     */
    public void destroy() {
        destroyed = true;
        if (adContainerView != null) {
            adContainerView.removeAllViews();
        }
        adContainerView = null;
        if (adViewMap != null) {
            adViewMap.clear();
        }
    }
}
