/*
 * ARouter consults this service when building a route from a path or URI. Only the exact old
 * web-page path is swapped for PagePaths.COMMON_CONTENT_WEB; every other path passes through
 * unchanged.
 */
package com.obraren.vipgift.business.web;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.obraren.vipgift.business.constants.PagePaths;

/**
 * 网页地址里的旧路径 /web/CommonWebViewActivity（WebUrls 等拼出的 vipgift://com.obraren.vipgift/web/...）
 * 指向商城的通用网页页面 {@link PagePaths#COMMON_CONTENT_WEB}；其他路径原样放行
 */
@Route(path = "/mall_web/provider/WebPathReplaceService")
public class WebPathReplaceService implements PathReplaceService {

    private static final String OLD_WEB_PAGE = "/web/CommonWebViewActivity";

    @Override
    public String forString(String path) {
        return OLD_WEB_PAGE.equals(path) ? PagePaths.COMMON_CONTENT_WEB : path;
    }

    @Override
    public Uri forUri(Uri uri) {
        // Only the path changes and scheme, host and query are kept, so
        // /web/CommonWebViewActivity?htmlUrl=... keeps its htmlUrl for the new page; a URI with no
        // path is returned unchanged.
        return OLD_WEB_PAGE.equals(uri.getPath()) ? uri.buildUpon().path(PagePaths.COMMON_CONTENT_WEB).build() : uri;
    }

    @Override
    public void init(Context context) {
    }
}
