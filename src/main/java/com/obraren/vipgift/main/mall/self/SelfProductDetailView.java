/*
 * Callbacks a product detail screen implements to receive its data and results: product and spec
 * data, collect state, stock, reading rewards, recommendation lists, coupon results and prompts.
 * The detail adapter hands the implementation to its info holder when that holder is created.
 */
package com.obraren.vipgift.main.mall.self;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecKidBean;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecSkuBean;

import java.util.List;

public interface SelfProductDetailView {
    /**
     * 错误页面
     */
    void updateErrorView();

    /**
     * 更新商品基本信息
     */
    void updateProductInfo(ProductInfo productInfo, List<SelfProductSpecKidBean> specKidBeans, List<SelfProductSpecSkuBean> specSkuBeans);

    /**
     * 收藏状态
     */
    void updateCollect(boolean isCollect);

    /**
     * 商品库存
     * @param specKey 对应spec_key
     * @param stockNum  库存
     * @param sellCount 出售数
     */
    void updateInventory(String specKey, long stockNum, long sellCount);

    void readInfoUpdate(double readInfo, int readType);

    void readGoldCoinUpdate(double goldCoins, int readGoldType);

    /**
     * Receives a ready-made buy page URL for the implementation to open.
     */
    void jumpBuyPageYouzan(String url);

    /**
     * 推荐数据
     */
    void updateRecommendTopList(boolean isFirstPage, List<ProductInfo> productInfoList);

    void updateRedpacketBtn(boolean canOpenRedPacket);

    void updateRecommendList(boolean isFirstPage, int totalPage, List<ProductInfo> productInfoList);

    /**
     * 点击优惠券
     * @param couponId
     */
    void getCoupon(int couponId);

    void getCouponResult(int couponId, int couponStatus, String terminalNo);

    /**
     * 提示
     * @param msg 信息
     */
    void warmPromptToast(String msg);
}
