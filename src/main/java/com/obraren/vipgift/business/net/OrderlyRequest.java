/*
 * Variant of ApiRequest that works with JsonResponse instead of a plain JSONObject. The body is
 * parsed into a JsonResponse, and the envelope is checked by ApiRequest.parseAnswer, so the same
 * failure rules and server-time update apply. The data part is then handed to the listener as a
 * new JsonResponse.
 */
package com.obraren.vipgift.business.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obraren.vipgift.base.orderjson.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保持键顺序的商城接口请求：请求体与应答信封同 {@link ApiRequest}，listener 收到的 data 保持服务器给出的键顺序
 */
public class OrderlyRequest extends OrderJsonRequest {

    public OrderlyRequest(String url, JsonResponse requestBody, Response.Listener<JsonResponse> listener,
                          Response.ErrorListener errorListener) {
        super(url, requestBody, listener, errorListener);
        setShouldCache(false);
    }

    @Override
    protected Response<JsonResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            JsonResponse answer = new JsonResponse(ApiRequest.readText(response));
            JSONObject data = ApiRequest.parseAnswer(response, answer);
            // The data object is turned back into text and parsed again, so the listener gets a
            // JsonResponse and not the inner object; absent data gives an empty one.
            return Response.success(new JsonResponse(data.toString()), HttpHeaderParser.parseCacheHeaders(response));
        } catch (VolleyError error) {
            return Response.error(error);
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
