package com.obraren.vipgift.business.utils;

import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.business.bean.ProductInfo;

/**
 * 商品价格的计算
 */
public class PriceUtils {

    public static class PriceCalculator {

        /**
         * 列表卡片的价格：[0] 到手价（领券后，预售再减定金抵扣，返现模式再减返利），[1] 返利金额，
         * [2] 划线价（吊牌价，没有时为售价）
         */
        public static double[] dealPrice(CommonItemBean item) {
            return dealPrice(item, false);
        }

        /**
         * @param isCashBack 返现模式：到手价再减去商品的返利金额
         */
        public static double[] dealPrice(CommonItemBean item, boolean isCashBack) {
            double[] price = dealPriceByReceived(item, isCashBack ? item.getMallRebateMoney() : 0);
            return new double[]{price[0], item.getMallRebateMoney(), price[1]};
        }

        /**
         * 详情页的价格：[0] 到手价（领券后，预售再减定金抵扣，再减 received），[1] 划线价（吊牌价，没有时为售价），
         * [2] 不领券的售价
         *
         * @param received 已领到、下单可再减的金额（如返利红包）
         */
        public static double[] dealPriceByReceived(CommonItemBean item, double received) {
            double salePrice = item.getFinalPrice();
            double payPrice = item.isHasCoupon() ? item.getCouponFinalPrice() : salePrice;
            payPrice = payPrice - getPresaleReducePrice(item) - received;
            double tagPrice = salePrice;
            if (item instanceof ProductInfo && ((ProductInfo) item).getReservePrice() > salePrice) {
                tagPrice = ((ProductInfo) item).getReservePrice();
            }
            return new double[]{Math.max(payPrice, 0), tagPrice, salePrice};
        }

        /**
         * 是否为双十一预售商品（有定金）
         */
        public static boolean isDouble11PreSale(CommonItemBean item) {
            return item != null && item.presaleDeposit > 0;
        }

        /**
         * @return 预售商品定金抵扣的金额，非预售为 0
         */
        public static double getPresaleReducePrice(CommonItemBean item) {
            return isDouble11PreSale(item) ? item.presaleDiscountFee : 0;
        }
    }
}
