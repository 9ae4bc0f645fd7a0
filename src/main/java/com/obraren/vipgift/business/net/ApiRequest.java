/*
 * Volley POST request whose response is unwrapped from the server envelope before delivery.
 * parseNetworkResponse decodes the bytes, hands the JSON to parseAnswer, and turns a thrown
 * VolleyError or JSONException into Response.error. readText and parseAnswer are package-level
 * statics so that OrderlyRequest shares the same decoding and envelope checks. Each instance is
 * sent once with a fixed timeout and is not cached.
 */
package com.obraren.vipgift.business.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.obraren.vipgift.base.utils.ServiceTimeManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * 商城接口请求：POST 请求体 {"handle":0,"shandle":0|1,"data":{"phead":{...},业务字段}}。
 * 应答为 {"result":{"status":1,"msg":"","servertime":毫秒},"data":{业务字段}}；status 为 1 时把 data 交给
 * listener，否则以 {@link QuavafenServerError} 交给 errorListener。
 * funid 接口以表单类型发送 JSON 文本，路径接口（setContentType(true)）以 application/json 发送。
 */
public class ApiRequest extends JsonRequest<JSONObject> {

    private static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=utf-8";
    private static final String JSON_CONTENT_TYPE = "application/json; charset=utf-8";
    private static final int TIMEOUT_MS = 15000;

    private boolean isJsonContentType;

    public ApiRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(Method.POST, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
        // Zero retries means a POST that times out after 15 seconds is reported as an error rather
        // than sent again.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setShouldCache(false);
    }

    public static ApiRequest newInstanceForJsonContentType(String url, JSONObject jsonRequest,
                                                           Response.Listener<JSONObject> listener,
                                                           Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest(url, jsonRequest, listener, errorListener);
        request.setContentType(true);
        return request;
    }

    /**
     * @param isJsonContentType true 时以 application/json 发送
     */
    public void setContentType(boolean isJsonContentType) {
        this.isJsonContentType = isJsonContentType;
    }

    @Override
    public String getBodyContentType() {
        // Only the Content-Type header changes; the body is the same JSON text in both cases.
        return isJsonContentType ? JSON_CONTENT_TYPE : FORM_CONTENT_TYPE;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // A body that is not JSON becomes a ParseError, while the business failure thrown by
            // parseAnswer passes through unchanged so errorListener can read its status.
            return Response.success(parseAnswer(response, new JSONObject(readText(response))),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (VolleyError error) {
            return Response.error(error);
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    static String readText(NetworkResponse response) {
        // Decodes the raw bytes with the charset named in Content-Type, or with UTF-8 when the
        // header names none.
        return new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "utf-8")));
    }

    /**
     * 拆开应答信封：记下服务器时间，业务失败时抛出 QuavafenServerError，成功时返回 data（没有 data 时为空对象）
     */
    static JSONObject parseAnswer(NetworkResponse response, JSONObject answer) throws VolleyError {
        JSONObject result = answer.optJSONObject("result");
        // A body without a result object counts as malformed, not as a business failure.
        if (result == null) {
            throw new ParseError(response);
        }
        // The server time is recorded before the status check, so failed calls update it too; a
        // missing servertime is passed on as 0.
        ServiceTimeManager.getInstance().updateServiceTime(result.optLong("servertime", 0));
        int status = result.optInt("status", 0);
        // A missing status reads as 0 and so fails; only exactly 1 succeeds. For example, status 2
        // with msg "busy" becomes an error with status 2 and message "busy".
        if (status != 1) {
            throw new QuavafenServerError(status, result.optString("msg"));
        }
        JSONObject data = answer.optJSONObject("data");
        // Callers can read fields without null checks, even when data is absent or is not an
        // object.
        return data == null ? new JSONObject() : data;
    }
}
