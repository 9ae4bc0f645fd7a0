/*
 * Base for the service API classes. The constructor takes the shared asynchronous request queue,
 * and subclasses supply the service names that are used to build each URL. A null tag is ignored
 * rather than passed on to cancelAll.
 */
package com.obraren.vipgift.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * 商城各服务接口的基类：url 由 {@link ApiRequestHelper} 按服务名拼出，请求加入异步应答的全局队列
 */
public abstract class BaseNetApi {

    protected Context context;
    protected RequestQueue requestQueue;

    public BaseNetApi(Context context) {
        // The application context is kept instead of the caller's, so an Activity passed in is not
        // retained.
        this.context = context.getApplicationContext();
        this.requestQueue = RequestQueues.getRequeQueueRespondInAsyn(this.context);
    }

    /**
     * funid 接口的服务名，如 "quMall"
     */
    protected abstract String getServerName();

    /**
     * 路径接口（/api/...）的服务名，默认与 funid 接口相同
     */
    protected String getNewerServerName() {
        return getServerName();
    }

    /**
     * 取消带有该 tag 的请求
     */
    public void cancelTaskByTag(Object tag) {
        if (tag != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * 使用方销毁时调用：之后不再经由本对象发请求
     */
    public void destroy() {
        context = null;
    }
}
