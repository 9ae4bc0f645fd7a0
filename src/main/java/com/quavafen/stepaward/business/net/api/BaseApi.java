/*
 * Sends the step app's JSON requests through two shared Volley queues and turns the server's
 * envelope into either a success or a CommonServerError. A caller picks a path under the API host.
 * It then either takes the whole answer (addRequest) or passes a NetworkResultHelper that gets
 * only the data field as JSON text (addRequestSimple). Each request goes through withHead, which
 * adds device and account fields, and then through StepRequest. StepRequest adds the token and
 * deviceId headers and checks the code field when the answer arrives.
 */
package com.quavafen.stepaward.business.net.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.ExecutorDelivery;
import com.quavafen.stepaward.business.account.AccountManager;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.NetworkParams;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.channel.ApkChannelHelper;
import com.quavafen.stepaward.business.product.ProductConfig;
import com.quavafen.stepaward.business.utils.DeviceIdHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley requests of the step app. Paths are relative to NetworkParams.getHost(). Each body gets
 * the common "phead"; the answer is {"code":0,"msg":"","data":...}, where any code but 0 is a
 * CommonServerError. Answers of a UI api come on the main thread, the others on a worker thread.
 */
public class BaseApi {

    public static final int METHOD_GET = Request.Method.GET;
    public static final int METHOD_POST = Request.Method.POST;

    /**
     * Made on first use and shared by all instances, one for each delivery thread; mIsUi alone
     * decides which one a request joins.
     */
    private static RequestQueue sUiQueue;
    private static RequestQueue sWorkQueue;

    protected Context mContext;
    private final boolean mIsUi;

    public BaseApi(Context context) {
        this(context, true);
    }

    public BaseApi(Context context, boolean isUi) {
        mContext = context.getApplicationContext();
        mIsUi = isUi;
    }

    private synchronized RequestQueue getRequestQueue() {
        if (mIsUi) {
            if (sUiQueue == null) {
                // Delivery on the main looper is what makes listeners of UI apis run on the main
                // thread.
                sUiQueue = newQueue(new ExecutorDelivery(new Handler(mContext.getMainLooper())));
            }
            return sUiQueue;
        }
        if (sWorkQueue == null) {
            // A single worker thread, started once, whose looper runs the callbacks of every
            // non-UI api.
            HandlerThread thread = new HandlerThread("step-api");
            thread.start();
            sWorkQueue = newQueue(new ExecutorDelivery(new Handler(thread.getLooper())));
        }
        return sWorkQueue;
    }

    private RequestQueue newQueue(ExecutorDelivery delivery) {
        // Each queue has four network threads. The disk cache is set up, but StepRequest turns
        // caching off for every request.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(mContext.getCacheDir(), "step-api")),
                new BasicNetwork(new HurlStack()), 4, delivery);
        queue.start();
        return queue;
    }

    /**
     * The listener gets the whole answer object.
     */
    protected void addRequest(String path, int method, JSONObject params,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        addRequestUrl(NetworkParams.getHost() + path, method, params, listener, errorListener);
    }

    protected void addRequestSimple(String path, int method, JSONObject params, NetworkResultHelper helper) {
        addRequestSimpleUrl(NetworkParams.getHost() + path, method, true, params, helper);
    }

    /**
     * A POST.
     */
    protected void addRequestSimple(String path, JSONObject params, NetworkResultHelper helper) {
        addRequestSimple(path, METHOD_POST, params, helper);
    }

    /**
     * @param withHead whether the body carries the common "phead"
     */
    protected void addRequestSimpleUrl(String url, int method, boolean withHead, JSONObject params,
            final NetworkResultHelper helper) {
        // With withHead false, params go out unchanged. When helper is null, the request is still
        // sent but no callback runs.
        getRequestQueue().add(new StepRequest(url, method, withHead ? withHead(params) : params,
                response -> {
                    if (helper != null) {
                        Object data = response.opt("data");
                        // data reaches the helper as JSON text. Null or JSON null become null, and
                        // a string is quoted so it parses back as a string (abc becomes "abc").
                        // Objects, arrays, numbers and booleans use their own text.
                        helper.deliver(data == null || data == JSONObject.NULL ? null
                                : data instanceof String ? JSONObject.quote((String) data) : data.toString());
                    }
                },
                error -> {
                    if (helper != null) {
                        // Server codes pass through unchanged; timeouts, connection errors and
                        // parse errors are wrapped with code CODE_NETWORK.
                        helper.onFail(error instanceof CommonServerError ? (CommonServerError) error
                                : new CommonServerError(error));
                    }
                }));
    }

    private void addRequestUrl(String url, int method, JSONObject params,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Unlike addRequestSimpleUrl, errors reach errorListener unwrapped, so it may get a plain
        // VolleyError.
        getRequestQueue().add(new StepRequest(url, method, withHead(params), listener, errorListener));
    }

    private JSONObject withHead(JSONObject params) {
        // phead is added to the caller's own params object; null params give a body that holds
        // only phead.
        JSONObject body = params == null ? new JSONObject() : params;
        try {
            body.put("phead", getPhead());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    private String getDeviceId() {
        return DeviceIdHelper.getAndroidId(mContext);
    }

    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package reports version 0 instead of failing the request.
            return 0;
        }
    }

    private JSONObject getPhead() throws JSONException {
        JSONObject phead = new JSONObject();
        phead.put("deviceId", getDeviceId());
        // deviceId and imei carry the same Android ID.
        phead.put("imei", getDeviceId());
        phead.put("channel", ApkChannelHelper.getChannelFromApk(mContext));
        phead.put("productId", ProductConfig.PRODUCT_ID);
        phead.put("versionCode", getVersionCode());
        // The token is read when the request is built, so a login between requests changes it for
        // the next one.
        phead.put("token", AccountManager.getToken(mContext));
        return phead;
    }

    private class StepRequest extends JsonRequest<JSONObject> {

        /**
         * Because a GET drops the body, phead goes with it, and a GET sends only the token and
         * deviceId headers.
         */
        StepRequest(String url, int method, JSONObject body, Response.Listener<JSONObject> listener,
                Response.ErrorListener errorListener) {
            // A GET carries no body.
            super(method, url, method == METHOD_GET || body == null ? null : body.toString(), listener, errorListener);
            setShouldCache(false);
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.put("token", AccountManager.getToken(mContext));
            headers.put("deviceId", getDeviceId());
            return headers;
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                JSONObject answer = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
                // A missing code counts as CODE_NETWORK, which is not 0, so the answer fails.
                // {"code":5,"msg":"busy"} becomes CommonServerError(5, "busy"), and {"msg":"x"}
                // gets code -1.
                int code = answer.optInt("code", CommonServerError.CODE_NETWORK);
                if (code != 0) {
                    return Response.error(new CommonServerError(code, answer.optString("msg")));
                }
                return Response.success(answer, HttpHeaderParser.parseCacheHeaders(response));
            } catch (JSONException e) {
                // A body that is not a JSON object ends as a ParseError.
                return Response.error(new ParseError(e));
            }
        }
    }
}
