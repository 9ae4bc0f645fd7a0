/*
 * Volley string request that fetches a report URL with GET and attaches a User-Agent read once
 * when the request is built.
 */
package com.obraren.vipgift.business.ad.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obraren.vipgift.base.network.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告曝光、点击的上报：GET 上报地址，带本机浏览器的 User-Agent
 */
public class AdClickRequest extends StringRequest {

    private final String userAgent;

    public AdClickRequest(Context context, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        // Read once here, so every header map this request builds carries the same value.
        userAgent = NetworkUtils.getUserAgent(context);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, and it stays empty when no user agent was found.
        Map<String, String> headers = new HashMap<>();
        if (userAgent != null) {
            headers.put("User-Agent", userAgent);
        }
        return headers;
    }
}
