/*
 * Mutable result of a cache read: the cached string plus three independent flags, all false until
 * set, which the caller reads to decide whether to use the cache, call the network and show
 * loading.
 */
package com.obraren.vipgift.business.bean;

/**
 * 读缓存的结果：缓存的数据，以及是否用缓存、是否还要请求网络、是否显示加载中
 */
public class CacheBean {

    /**
     * Raw cached text, null when nothing was set; parsing is left to the reader.
     */
    private String data;
    private boolean useCacheData;
    private boolean loadNetworkData;
    private boolean showLoading;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isUseCacheData() {
        return useCacheData;
    }

    public void setUseCacheData(boolean useCacheData) {
        this.useCacheData = useCacheData;
    }

    public boolean isLoadNetworkData() {
        return loadNetworkData;
    }

    public void setLoadNetworkData(boolean loadNetworkData) {
        this.loadNetworkData = loadNetworkData;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
