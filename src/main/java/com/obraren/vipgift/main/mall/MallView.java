/*
 * Callbacks the product detail presenter drives. Each method pushes one result into the screen,
 * such as product data, collect state, reward counters, recommendation pages or ads, or starts a
 * move to the coupon, buy or Taobao pages.
 */
package com.obraren.vipgift.main.mall;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.util.List;

/**
 * 商品详情（淘宝/天猫）界面，由 ProductDetailPresenter 回调
 */
public interface MallView {

    void updateProductInfo(ProductInfo productInfo, boolean isCollected);

    void updateErrorView();

    void updateRedpacketBtn(boolean show);

    void readInfoUpdate(double totalCoins, int residueTimes);

    void readGoldCoinUpdate(double points, int readCount);

    void showRedPacketRule();

    void jumpCouponPage(String couponUrl);

    void jumpBuyPage(String url);

    void jumpTaobaoPage();

    void startCheckTask();

    void updateCollect(boolean isCollected);

    void updateRecommendList(boolean isLoadMore, int page, List<ProductInfo> list);

    void updateRecommendTopList(boolean isLoadMore, List<ProductInfo> list);

    void warmPromptToast(String message);

    void updateAdList(List<HomeModuleBean> adList);
}
