/*
 * Sends a bind request with unionId, openId, nickname, sex and avatar url on top of the phead
 * body, as funid 10005 of the quAccount service.
 */
package com.obraren.vipgift.business.net;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class WeixinBindRequest extends BaseNetApi {


    public WeixinBindRequest(Context context) {
        super(context);

    }

    public void bindWEXINQequest(String unionid, String openid, String nickName, int sex, String headImgUrl, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                 boolean isTest) {
        try {
            String url = ApiRequestHelper.getUrl(10005, getServerName(), isTest);
            JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
            // The access token is sent both here and inside phead.
            postData.put("accessToken", ApiRequestHelper.getAccessToken());
            postData.put("nickName", nickName);
            postData.put("sex", sex);
            postData.put("headImgUrl", headImgUrl);
            postData.put("unionId", unionid);
            postData.put("openId", openid);
            // Wrapping adds handle and shandle; the request goes on the inherited queue, and
            // replies reach the given listeners.
            ApiRequest apiRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isTest),
                    listener, errorListener);
            requestQueue.add(apiRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected String getServerName() {
        return "quAccount";
    }



}
