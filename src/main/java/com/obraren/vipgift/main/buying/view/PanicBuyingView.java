/*
 * Callbacks the flash-buy presenter uses to push product lists and page items; updateProductInfo
 * also receives null on failure.
 */
package com.obraren.vipgift.main.buying.view;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.List;

public interface PanicBuyingView {

    void updateProductInfo(List<ProductInfo> data);

    void updatePageView(List<HomeItemBean> data);

}
