/*
 * Asks VideoRewardApi for a video reward and logs the response or error. It then reports back
 * through finishAddCoin on both success and error, so the screen closes whatever the server
 * answers. isUnavailable is checked before the request and again in each callback.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.stepaward.business.presenter.BasePresenter2;
import com.quavafen.stepaward.business.net.api.VideoRewardApi;
import com.obraren.sceneadsdk.log.AdLog;

import org.json.JSONObject;

public class VideoRewardPresenter extends BasePresenter2<VideoRewardView> {

    private VideoRewardApi videoRequest;

    public VideoRewardPresenter(Context context, VideoRewardView view) {
        super(context, view);
        videoRequest = new VideoRewardApi(context);
    }

    public void loadVideoReward(int coinCode, int coinId, int coinType) {
        // With no context, view or request object, nothing is sent and the view is never told to
        // finish.
        if (isUnavailable()) {
            return;
        }

        videoRequest.requestVideoReward(coinCode, coinId, coinType,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        AdLog.loge("VideoModel", response.toString());
                        // Checked again at reply time, so a cleared context or view drops the
                        // callback.
                        if (isUnavailable()) {
                            return;
                        }
                        view.finishAddCoin();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AdLog.loge("VideoModel", error.toString());
                        if (isUnavailable()) {
                            return;
                        }
                        view.finishAddCoin();
                    }
                });
    }

    private boolean isUnavailable() {
        return context == null || view == null || videoRequest == null;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }
}
