/*
 * Static helpers that turn item beans into display text, flags and icon resource ids for product
 * rows. Price and presale figures are delegated to PriceUtils.PriceCalculator and number
 * shortening to NumberFormatUtils. The coupon countdown is measured against
 * ServiceTimeManager.getServiceTime(). isInvalid combines the sold-out and off-shelf checks.
 */
package com.obraren.vipgift.main.tag;

import android.text.TextUtils;

import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.PriceUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

/**
 * 商品文字格式化
 **/
public class ProductTextFormatter {

    /**
     * Throws so the class is used only through its static methods.
     */
    public ProductTextFormatter() {
        throw new IllegalArgumentException("不允许初始化");
    }

    /*
     *价格处理
     */
    public static double[] formatPrice(CommonItemBean item) {
        return PriceUtils.PriceCalculator.dealPrice(item);
    }

    /**
     * 数字按万格式化并拼接后缀
     */
    public static String formatNumberTenThousand(String number, String endText) {
        String dealStr = NumberFormatUtils.formatNumberTenThousand(number);
        // Returns an empty string, without the suffix, when formatting yields nothing.
        return !TextUtils.isEmpty(dealStr) ? dealStr + endText : "";
    }

    /**
     * endText is a format pattern that receives the shortened number as its only argument. An
     * empty result again gives "".
     */
    public static String formatNumberTenThousandForFormatStr(String number, String endText) {
        String dealStr = NumberFormatUtils.formatNumberTenThousand(number);
        return !TextUtils.isEmpty(dealStr) ? String.format(endText, dealStr) : "";
    }

    /**
     * 拼装优惠券过期提示
     * @return 优惠券过期提示，不满足条件时返回空串
     */
    public static String formatCouponExpiredStr(ProductInfo infoBean) {
        // infoBean must be non-null. There is no text unless the coupon info and end time are both
        // set and the end time is still ahead of the service time.
        if (!TextUtils.isEmpty(infoBean.getCouponInfo())
                && !TextUtils.isEmpty(infoBean.getCouponEndTime())
                && ServiceTimeManager.getInstance().getServiceTime() < infoBean.getCouponEndTimeMillis()) {
            long expiredDuration = infoBean.getCouponEndTimeMillis() - ServiceTimeManager.getInstance().getServiceTime();
            // Integer division floors each unit: 50 hours left gives 2 days, 90 minutes gives 1
            // hour, and 59 seconds gives 0 minutes. More than 72 hours left shows the first ten
            // characters of the end-time string instead.
            if (expiredDuration > 72L * 60 * 60 * 1000)
                return "优惠券将于" + infoBean.getCouponEndTime().substring(0, 10) + "过期";
            else if (expiredDuration > 24L * 60 * 60 * 1000)
                return "优惠券将于" + expiredDuration / 24 / 60 / 60 / 1000 + "天后过期";
            else if (expiredDuration > 60 * 60 * 1000)
                return "优惠券将于" + expiredDuration / 60 / 60 / 1000 + "小时后过期";
            else
                return "优惠券将于" + expiredDuration / 60 / 1000 + "分钟后过期";
        }
        return "";
    }

    /*
     * 是否售罄
     */
    public static boolean isSoldOut(CommonItemBean item) {
        // Only a ProductInfo with sourceShop 2 and inventory of zero or below counts as sold out;
        // every other type returns false.
        if (item instanceof ProductInfo) {
            return item.getSourceShop() == 2 && ((ProductInfo) item).getInventory() <= 0;
        }
        else if (item instanceof ClassifyInfosBean) {
            return false;
        }
        else if (item instanceof HomeItemBean) {
            return false;
        }
        return false;
    }

    /*
     * 是否已下架
     */
    public static boolean isOffShelve(CommonItemBean item) {
        return !(item.isValid());
    }

    /*
     * 是否简单地判断商品无效
     */
    public static boolean isInvalid(CommonItemBean item) {
        // Either check alone is enough, so an in-stock item that is not valid still counts as
        // invalid.
        return isSoldOut(item) || isOffShelve(item);
    }

    /*
     * 双11预售处理逻辑
     */
    @Deprecated
    public static boolean isDouble11PreSale(CommonItemBean item) {
        return PriceUtils.PriceCalculator.isDouble11PreSale(item);
    }

    /*
     * 双11预售处理逻辑
     */
    @Deprecated
    public static double getPresaleReducePrice(CommonItemBean item) {
        return PriceUtils.PriceCalculator.getPresaleReducePrice(item);
    }

    /**
     * Amounts of zero or below give "". When isYouzan(sourceShop) is true, the "up to" wording is
     * used. Both first-order variants omit the trailing unit character.
     */
    public static String formatRebateMoney(double money, int sourceShop){
        if (money > 0) {
            boolean hasNewPower = AppSettings.getInstance().hasZeroBuyNewUserQualifications();
            CharSequence moneyStr = NumberFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(money);
            if (ProductInfo.isYouzan(sourceShop)) {
                return hasNewPower ? "首单最高返" + moneyStr : "最高返" + moneyStr + "元";
            }
            else {
                return hasNewPower ?  "首单返" + moneyStr : "返" + moneyStr + "元";
            }
        }
        return "";
    }

    public static String formatShopName(CommonItemBean item){
        if (item instanceof ProductInfo) {
            ProductInfo productInfo = (ProductInfo) item;
            // A null shop name becomes "", and any item that is not a ProductInfo also gives "".
            return productInfo.getShopName() == null ? "" : productInfo.getShopName();
        }
        return "";
    }

    public static int formatSmallIcon(CommonItemBean item){
        // Returns 0, meaning no icon, for sourceShop 0 with any other source type and for any
        // unlisted sourceShop value.
        int sourceShop = item.getSourceShop();
        if (sourceShop == 0){
            String sourceType = item.getSourceType();
            if ("天猫".equals(sourceType)) {
                return R.drawable.common_shop_tmall_icon;
            }else if("淘宝".equals(sourceType)){
                return R.drawable.common_shop_taobao_icon;
            }
        } else if (sourceShop == 2) {
            return R.drawable.common_shop_mine_icon;
        } else if (sourceShop == 1) {
            return R.drawable.common_shop_pdd_icon;
        }
        return 0;
    }

    public static String formatCommonShopName(CommonItemBean item){
        // Unlike formatSmallIcon, sourceShop 2 has no name here and yields "".
        int sourceShop = item.getSourceShop();
        if (sourceShop == 0){
            String sourceType = item.getSourceType();
            if ("天猫".equals(sourceType)) {
                return "天猫店铺";
            }else if("淘宝".equals(sourceType)){
                return "淘宝店铺";
            }
        } else if (sourceShop == 1) {
            return "拼多多店铺";
        }
        return "";
    }

}
