/*
 * Callback for delivering product lists after a refresh or after loading a further page.
 */
package com.obraren.vipgift.main.viewRecord;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.util.List;

public interface ViewRecordListener {
    void updateViewByRefresh(boolean isRefresh,List<ProductInfo> list);
    void updateViewByMore(boolean isRefresh,List<ProductInfo> list);
}
