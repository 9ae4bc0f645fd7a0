package com.obraren.vipgift.business.constants;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.ApiRequestHelper;

import java.net.URLEncoder;

/**
 *  URL管理类
 */
public class WebUrls {

    /**
     * 商品分享地址
     */
    public static String getProductDetailShareUrl() {
        // The match is an exact string comparison, trailing slash included, so any other host,
        // including a differently written staging host, gets the live share address.
        if(ApiRequestHelper.getHost(DebugConfig.isDebug()).equals("http://staging-backend.example/")){
            // SECURITYCODE and PRODUCTID are literal placeholders; this method returns them as
            // they are and fills in neither.
            return "http://share-staging.example/qn/common?funid=30512&service=quMall&securityCode=SECURITYCODE&productId=PRODUCTID";
        }else{
            return "http://share-live.example/qn/common?funid=30512&service=quMall&securityCode=SECURITYCODE&productId=PRODUCTID";
        }
    }

    /**
     * The server choice comes from ApiRequestHelper.isTestServerAddress() rather than from
     * comparing getHost, and the two addresses differ in host and in env=0 versus env=1.
     */
    public static String getZeroBuyHelpWeChatShare() {
        if (ApiRequestHelper.isTestServerAddress()){
            return "http://preview-site.example/qn/common?funid=112&needCode=1&share_platform=1&env=0";
        }else{
            return "http://main-site.example/qn/common?funid=112&needCode=1&share_platform=1&env=1";
        }
    }

    private static final String URL_HANDLE_SHOPPING = "vipgift://com.obraren.vipgift/mall/handleShopping?shopType=0&shopParams={\"pageType\":\"1\", \"id\":\"521808209283\"}";

    //钱包
    private static final String URL_WALLET = "qn/common?funid=10012&service=quAccount";

    //社区
    private static final String URL_SNS = "qn/common?funid=20201&service=quSns";

    //常见问题
    private static final String URL_FAQ = "qn/common?funid=8";

    //购物返利常见问题
    private static final String URL_FANLI_FAQ = "qn/common?funid=9&qa=fanli";

    //基本使用常见问题
    private static final String URL_BASE_USE_FAQ = "qn/common?funid=9&qa=base";

    /**
     * Ends in "shopType=" so that getFrequentlyProblemUrlByShop can append the numeric shop type
     * directly.
     */
    private static final String URL_SHOP_TYPE = "qn/common?funid=12&shopType=";

    //邀请码
    public static final String URL_TEACHER_AWARD = "qn/common?funid=4&enter=my";

    //优惠券
    public static final String URL_MY_COUPON = "qn/common?funid=30205&service=quMall&tab=2";

    public static String getCouponUrl() {
        String couponUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_MY_COUPON);
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=优惠券&withHead=true&usePost=false&htmlUrl=" + URLEncoder.encode(couponUrl);
    }
    //任务中心
    private static final String URL_TASK_CENTER = "qn/common?funid=40001&service=quTaskCenter";
    /**
     * Same as URL_TASK_CENTER with sign=1 inserted; the sign-up route builders append
     * sign_in_entrance_source after it.
     */
    private static final String URL_SIGN_TASK_CENTER = "qn/common?funid=40001&sign=1&service=quTaskCenter";
    //签到
    public static final String URL_SIGN_UP = "qn/common?funid=111&sign=1";
    //钱包中心
    public static final String URL_CENTER_WITHDRAW = "qn/common?funid=102";

    //用户协议
    private static final String URL_PRODUCT_AGREEMENT = "qn/common?funid=10&prdid=";

    //隐私政策
    private static final String URL_PRODUCT_PRIVACY = "qn/common?funid=172&prdid=";

    public static String getTeacherAwardUrl() {
        String tearchAwardUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_TEACHER_AWARD);
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=邀请码说明&withHead=true&usePost=false&htmlUrl=" + URLEncoder.encode(tearchAwardUrl);
    }

    //我的钱包
    public static String getMalletCenterUrl() {
        // The encoded address is computed twice, once for the log line and once for the return
        // value, and both produce the same string.
        String malletCenterUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_WALLET);
        // Logs the full route at error level under tag "cpt" on every call.
        Log.e("cpt","钱包地址:vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=我的钱包&withHead=true&usePost=false&checkLogin=true&htmlUrl="+ URLEncoder.encode(malletCenterUrl));
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=我的钱包&withHead=true&usePost=false&checkLogin=true&htmlUrl=" + URLEncoder.encode(malletCenterUrl);
    }
    //赚钱中心
    public static String getTaskCenterUrl() {
        // Uses showTitle=true instead of a fixed title, and checkLogin=true is added to the route
        // flags.
        String taskCenterUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_TASK_CENTER);
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?showTitle=true&withHead=true&usePost=false&checkLogin=true&htmlUrl=" + URLEncoder.encode(taskCenterUrl);
    }
    //注册弹窗跳转签到页
    public static String getTaskCenterUrlBySignUp(int signup_source) {
        // The source value is joined to the web address before encoding, so it travels inside
        // htmlUrl. Source 3 gives "...funid=111&sign=1&sign_in_entrance_source=3", and that whole
        // string is encoded as one value.
        String taskCenterUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_SIGN_UP+"&sign_in_entrance_source="+signup_source);
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?showTitle=true&withHead=true&usePost=false&isFromSignUp=true&htmlUrl=" + URLEncoder.encode(taskCenterUrl);
    }
    //注册弹窗跳转到底部tab跳转赚钱中心
    public static String getTaskCenterUrlBySignUp1(int signup_source) {
        String taskCenterUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_SIGN_TASK_CENTER+"&sign_in_entrance_source="+signup_source);
        // taskCenterUrl is encoded inside the inner route, and the whole inner route is encoded
        // again. Once targetUri is decoded one level, the web URL's own '?' and '&' stay encoded
        // inside that inner route. The htmlUrl of the outer route is encoded once on its
        // own.
        String targetUri = "&targetUri=" + URLEncoder.encode("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=零钱中心&withHead=true&usePost=false&pathId=A1&checkLogin=true&isFromSignUp=true&htmlUrl=" + URLEncoder.encode(taskCenterUrl));
        // The result holds two parameters. htmlUrl carries the web address encoded once, and
        // targetUri carries the full route built above. A reader that decodes targetUri once gets
        // back a route whose own htmlUrl still needs one more decoding.
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=零钱中心&withHead=true&usePost=false&pathId=A1&checkLogin=true&isFromSignUp=true&htmlUrl=" + URLEncoder.encode(taskCenterUrl)+targetUri;
    }

    public static String getSigninUrlWithTarget(int signup_source) {
        String taskCenterUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_SIGN_TASK_CENTER+"&sign_in_entrance_source="+signup_source);
        // Same layout as getTaskCenterUrlBySignUp1 without pathId=A1. The inner htmlUrl is encoded
        // inside the route, and the route as a whole is encoded again into targetUri.
        String targetUri = "&targetUri=" + URLEncoder.encode("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=零钱中心&withHead=true&usePost=false&checkLogin=true&isFromSignUp=true&htmlUrl=" + URLEncoder.encode(taskCenterUrl));
        // Returns the same pairing as the method above: htmlUrl at one level of encoding, and
        // targetUri carrying the whole route at one more.
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=零钱中心&withHead=true&usePost=false&checkLogin=true&isFromSignUp=true&htmlUrl=" + URLEncoder.encode(taskCenterUrl)+targetUri;
    }

    //常见问题
    public static String getFrequentlyProblemUrl() {
        // Same path as the inline address in getCallCenterUrl; the two routes differ only in their
        // flags and title.
        String frequentlyProblemUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_FAQ);
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=常见问题&withHead=true&usePost=false&htmlUrl=" + URLEncoder.encode(frequentlyProblemUrl);
    }

    //用户协议
    public static String getUserAgreementUrl() {
        // Wraps getAgreementUrl, so the route and the bare address built by that method always
        // point to the same page.
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=用户协议&withHead=true&usePost=false&htmlUrl=" + URLEncoder.encode(getAgreementUrl());
    }

    /**
     * Returns the bare web address, not a route and not encoded. AppConfig.PRODUCT_ID is appended
     * directly after "prdid=".
     */
    public static String getAgreementUrl() {
        String userAgreementUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_PRODUCT_AGREEMENT+AppConfig.PRODUCT_ID);
        return userAgreementUrl;
    }

    public static String getFeedBackRoute() {
        // The feedback address is fixed and does not depend on the debug host.
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=意见反馈&withHead=true&usePost=false&htmlUrl=" + URLEncoder.encode("https://feedback-portal.example/idiom-frontend/complaint/feedback");
    }


    //隐私政策
   public static String getPrivacyPolicyUrl() {
       // Follows the same pattern as getAgreementUrl, using the privacy path and adding the
       // product id after "prdid=".
       String privacyPolicyUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_PRODUCT_PRIVACY+AppConfig.PRODUCT_ID);
       return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=隐私政策&withHead=true&usePost=false&htmlUrl=" + URLEncoder.encode(privacyPolicyUrl);
   }

    //注销必要提示
    private static final String URL_LOGOUT_HINT = "qn/common?funid=176&prdid=";

    public static String getLogOutImportantHint() {
        String certificateUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_LOGOUT_HINT+ AppConfig.PRODUCT_ID);
        // The title is a single space and hideLine=true is set. The space is left unencoded,
        // unlike the htmlUrl value.
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title= &hideLine=true&withHead=true&usePost=false&htmlUrl=" + URLEncoder.encode(certificateUrl);
    }

    //应用资质信息
    public static String getBusinessCertificateUrl() {
        // The image address is fixed and does not use the debug host. Only the product id changes,
        // placed inside the file name.
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=证照信息&withHead=true&usePost=false&htmlUrl=" + URLEncoder.encode("https://static-assets.example/business_certificate_"+AppConfig.PRODUCT_ID+".png");
    }

    //获取赚钱攻略
    private static final String URL_GAIN_STRATEGY = "qn/common?funid=5";

    //返利规则
    private static final String URL_REBATE_RULE = "qn/common?funid=57&rebate=";

    public static String getGainStrategyUrl(){
        String getGainStrategyUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_GAIN_STRATEGY);
        // Only title and htmlUrl are set here; withHead and usePost are left off the route.
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=赚钱攻略&htmlUrl=" + URLEncoder.encode(getGainStrategyUrl);
    }

    public static  String getRebateRuleUrl(double rebate){
        // The double is joined to the string with Double.toString. A rebate of 0.5 gives
        // "rebate=0.5" and 3 gives "rebate=3.0", while values below 0.001 or of ten million and
        // above appear in exponent form, for example "1.0E-4".
        String getRebateRuleUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_REBATE_RULE+rebate);
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=商品返利规则&htmlUrl=" + URLEncoder.encode(getRebateRuleUrl);
    }

    public static String getFrequentlyProblemUrlByFanLi() {
        String frequentlyProblemUrlByFanLi = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_FANLI_FAQ);
        // Differs from getFrequentlyProblemUrl only in its path (the qa=fanli variant) and its
        // title.
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=常见问题-购物返利&withHead=true&usePost=false&htmlUrl=" + URLEncoder.encode(frequentlyProblemUrlByFanLi);
    }

    public static String getFrequentlyProblemUrlByBaseUse() {
        String frequentlyProblemUrlByBaseUse = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_BASE_USE_FAQ);
        // Differs from the method above only in its path (the qa=base variant) and its title.
        return  "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=常见问题-基本使用&withHead=true&usePost=false&htmlUrl=" + URLEncoder.encode(frequentlyProblemUrlByBaseUse);
    }

    public static  String getFrequentlyProblemUrlByShop(String title,int shopType) {
        // The title argument is appended as given, with no encoding, followed by a fixed suffix.
        // Only the web address is encoded. For title "X" and shopType 2, the route reads
        // "title=X返利须知&htmlUrl=" followed by the encoded "host+qn/common?funid=12&shopType=2".
        return new StringBuffer("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=").
        append(title).append("返利须知").
        append("&htmlUrl=").append(URLEncoder.encode(ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_SHOP_TYPE+shopType)).toString();
    }
    //获取趣币规则

    private static final String URL_PRODUCT_GOLD_RULE="qn/common?funid=18";
    /**
     * All four arguments go inside the web address before it is encoded. The ints print as decimal
     * numbers and the boolean as "true" or "false". For mallType "m", 100, 20 and true, the
     * address gains "&mall=m&integral1=100&integral2=20&isPayTribute=true".
     */
    public static String getProductGoldRule(String mallType,int totalIntegral,int freezeAccount,boolean isPayTribute) {
        return new StringBuffer("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=获取趣币&htmlUrl=")
                .append(URLEncoder.encode(new StringBuffer(ApiRequestHelper.getHost(DebugConfig.isDebug())).append(URL_PRODUCT_GOLD_RULE).append("&mall=").append(mallType)
                        .append("&integral1=").append(totalIntegral).append("&integral2=").append(freezeAccount).append("&isPayTribute=").append(isPayTribute).toString())).toString();
    }

    /**
     * Uses the same path as getProductGoldRule but a different title. The two doubles go in as
     * rate and money, each printed by Double.toString, so 5 becomes "5.0".
     */
    public static String getProductGoldRule2(String mallType,double total_rebate,double freezeAccount,boolean isPayTribute) {
        return new StringBuffer("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=获取返现&htmlUrl=")
                .append(URLEncoder.encode(new StringBuffer(ApiRequestHelper.getHost(DebugConfig.isDebug())).append(URL_PRODUCT_GOLD_RULE).append("&mall=").append(mallType)
                        .append("&rate=").append(total_rebate).append("&money=").append(freezeAccount).append("&isPayTribute=").append(isPayTribute).toString())).toString();
    }

    /**
     * 收藏列表
     */
    public static final String URL_COLLECTION_LIST = "qn/common?funid=30308&service=quMall";

    public static String getCollectionListUrl() {
        // This address is encoded as a whole; the route sets showTitle instead of a title.
        String collectionListUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_COLLECTION_LIST);
        return  "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=" + URLEncoder.encode(collectionListUrl);
    }


    /**
     * 搜索攻略
     */
    public static final String URL_SEARCH_GUIDE = "qn/common?funid=35";

    public static String getSearchGuideUrl() {
        // Same route flags as getNewSearchGuideUrl; only the path differs.
        String searchGuideUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_SEARCH_GUIDE);
        return  "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?showTitle=true&withHead=true&usePost=false&htmlUrl=" + URLEncoder.encode(searchGuideUrl);
    }

    /**
     * 新版搜索攻略
     */
    public static final String URL_NEW_SEARCH_GUIDE = "qn/common?funid=70";

    public static String getNewSearchGuideUrl() {
        String searchGuideUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_NEW_SEARCH_GUIDE);
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?showTitle=true&withHead=true&usePost=false&htmlUrl=" + URLEncoder.encode(searchGuideUrl);
    }

    /*
     * 零元购
     */
    public static final String URL_ZERO_BUY_APP = "qn/common?funid=30307&service=quMall";

    public static String getZeroBuyUrl() {
        // The version with no arguments omits targetGoods entirely.
        String zeroBuyUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_ZERO_BUY_APP);
        return  "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=" + URLEncoder.encode(zeroBuyUrl);
    }

    /*
     * 零元购 目标商品
     */
    public static String getZeroBuyUrl(String targetGoods) {
        String zeroBuyUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_ZERO_BUY_APP);
        // targetGoods is appended before encoding, so it ends up inside the web address, not in
        // the route. By string concatenation, a null argument becomes "targetGoods=null".
        return  "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=" + URLEncoder.encode(zeroBuyUrl + "&targetGoods="+targetGoods);
    }


    /*
     * 9.9包邮
     */
    public static final String URL_NINE_NINE = "qn/common?funid=51";

    public static String getNineNineUrl() {
        // The version with no arguments has no targetGoods parameter.
        String nineNineUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_NINE_NINE);
        return  "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=" + URLEncoder.encode(nineNineUrl);
    }

    /*
     * 9.9包邮 目标商品
     */
    public static String getNineNineUrl(String targetGoods){
        String nineNineUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_NINE_NINE);
        // As with getZeroBuyUrl(String), targetGoods goes into the web address before encoding,
        // and null becomes the text "null".
        return  "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=" + URLEncoder.encode(nineNineUrl + "&targetGoods="+targetGoods);
    }

    /*
     * 天猫跨站跳转二跳页
     */
    public static final String URL_TMALL_PAGE_TRANSITION = "qn/common?funid=46";

    public static String getTmallTransitionPageUrl() {
        // One of three transition-page builders that share the same route flags and differ only in
        // funid.
        String tmallTransitionPageUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_TMALL_PAGE_TRANSITION);
        return  "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=" + URLEncoder.encode(tmallTransitionPageUrl);
    }

    /*
     * 聚划算跨站跳转二跳页
     */
    public static final String URL_JUHUASUAN_PAGE_TRANSITION = "qn/common?funid=47";

    public static String getJuHuaSuanTransitionPageUrl() {
        // Same layout as getTmallTransitionPageUrl, using the funid=47 path.
        String juhuasuanTransitionPageUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_JUHUASUAN_PAGE_TRANSITION);
        return  "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=" + URLEncoder.encode(juhuasuanTransitionPageUrl);
    }

    /*
     * 爱淘宝跨站跳转二跳页
     */
    public static final String URL_AITAOBAO_PAGE_TRANSITION = "qn/common?funid=48";

    public static String getAiTaoBaoTransitionPageUrl() {
        // Same layout as getTmallTransitionPageUrl, using the funid=48 path.
        String aitaobaoTransitionPageUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_AITAOBAO_PAGE_TRANSITION);
        return  "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=" + URLEncoder.encode(aitaobaoTransitionPageUrl);
    }

    /*
     * 商品详情页0元购玩法说明
     */
    public static final String URL_PRODUCT_DETAIL_ZERO_BUY_PLAY_METHOD_DESCRIPTION = "qn/common?funid=88";

    public static String getProductDetailZeroBuyPlayMethodUrl() {
        // Builds the route the same way as the transition pages, from its own path constant.
        String zeroBuyPlaymethod = (ApiRequestHelper.getHost(DebugConfig.isDebug())+ URL_PRODUCT_DETAIL_ZERO_BUY_PLAY_METHOD_DESCRIPTION);
        return  "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=" + URLEncoder.encode(zeroBuyPlaymethod);
    }

    /**
     * 活动规则
     */
    public static final String URL_ACTIVITY_RULE = "qn/common?funid=53&isApp=true";

    public static String getActivityRuleUrl(int activityType,boolean isNewZero) {
        // The boolean is mapped to 1 or 0. For activityType 2 and isNewZero true, the address ends
        // "&isApp=true&activityType=2&isNewZero=1".
        String activityRuleUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_ACTIVITY_RULE + "&activityType="+activityType + "&isNewZero="+(isNewZero == true ? 1 : 0));
        return  "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=" + URLEncoder.encode(activityRuleUrl);
    }

    /*
     * 公众号
     */
    public static final String URL_GET_WEIXIN = "qn/common?funid=63&tabId=90010";

    public static String getWeixinUrl() {
        // The tabId is fixed inside URL_GET_WEIXIN, and this method adds no parameters.
        String weixinUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_GET_WEIXIN);
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=" + URLEncoder.encode(weixinUrl);
    }

    /*
     * 零元购二跳页
     */
    public static final String URL_ZERO_BUY_DETAIL_NEW = "qn/common?funid=30109&service=quMall&type=source&activityId=1&role=new&id=";
    public static final String URL_ZERO_BUY_DETAIL_NEW_BY_PRODUCT_ID = "qn/common?funid=30109&service=quMall&type=product&activityId=1&role=new&id=";

    /**
     * sourceId is appended after "id=", the last parameter of URL_ZERO_BUY_DETAIL_NEW, and is then
     * encoded together with the rest of the address.
     */
    public static String getZeroBuyDetailNewBySoucreId(String sourceId) {
        String sourceUrl = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_ZERO_BUY_DETAIL_NEW + sourceId;
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&&htmlUrl=" + URLEncoder.encode(sourceUrl);
    }

    /*
     * 零元购返回拦截规则
     */
    public static String getZeroBuyLayerActionUrl() {
        // The choice uses the test-server check rather than the debug host. The test address uses
        // env=test and the other uses env=product, while every other parameter stays the same.
        if (ApiRequestHelper.isTestServerAddress()){
            return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=" + URLEncoder.encode("http://preview-site.example/qn/common?funid=85&brower=app&env=test&role=per&tab=0");
        }else{
            return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=" +  URLEncoder.encode("http://promo-site.example/qn/common?funid=85&brower=app&env=product&role=per&tab=0");
        }
    }

    /*
     * 零元返利
     */
    public static final String URL_ZERO_FISSION_HOME = "qn/common?funid=85&brower=app&env=product&role=per&tab=";
    public static String getZeroFissionHome(int tab) {
        // The tab number closes the address after "tab=". URL_ZERO_FISSION_HOME always carries
        // env=product, whichever host getHost returns.
        String zeroFissionHome = (ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_ZERO_FISSION_HOME + tab);
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&&htmlUrl=" + URLEncoder.encode(zeroFissionHome);
    }

    /*
     * 零元返利详情
     */
    public static final String URL_ZERO_FISSION_DETAIL = "qn/common?funid=86&brower=app&env=product&role=per&shop=";

    public static String getZeroFissionDetail(String shop) {
        // shop is appended raw after "shop=" and then encoded with the rest. Among these routes,
        // only this one adds isFullScreen=true.
        String zeroFissionDetail = (ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_ZERO_FISSION_DETAIL + shop);
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&isFullScreen=true&htmlUrl=" + URLEncoder.encode(zeroFissionDetail);
    }


    /**
     * 短路径跳转
     */
    public static void jumpMainPage(int tab,int index) {
        // Navigates straight away through ARouter instead of returning a route. tab and index are
        // passed as int extras named tabValue and classifyIndex.
        ARouter.getInstance()
                .build("/mall_main/main/MainActivity")
                .withInt("tabValue",tab)
                .withInt("classifyIndex",index)
                .navigation();
    }

    /**
     * 省钱教程
     */
    private static final String URL_SAVE_MONEY = "qn/common?funid=90";

    public static  String getSaveMoneyUrl() {
        String saveMoneyUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_SAVE_MONEY);
        // Built like the other single-level routes, with a fixed title.
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=省钱教程&withHead=true&usePost=false&htmlUrl=" +  URLEncoder.encode(saveMoneyUrl);
    }

    /**
     * Differs from URL_ORDER_REDPACKET_LIST only by the trailing showLossGuide=1.
     */
    public static final String URL_ORDER_LIST = "qn/common?funid=30102&service=quMall&showLossGuide=1";

    public static final String URL_ORDER_REDPACKET_LIST = "qn/common?funid=30102&service=quMall";

    public static String getOrderList() {
        // Passing null uses the branch with no order id, because TextUtils.isEmpty(null) is true.
        return getOrderList(null);
    }

    /**
     * @param youzanOrderId 有赞订单号
     */
    public static String getOrderList(String youzanOrderId) {
        // The encoded address is passed as a format argument, so its '%' escapes are not read as
        // format specifiers. Null and "" both leave the order id out, and any other value is
        // appended as "&youzanOrderId=" before encoding.
        String orderListUrl = String.format(
                "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&" +
                        "usePost=false&checkLogin=true&htmlUrl=%s",
                TextUtils.isEmpty(youzanOrderId) ?
                        URLEncoder.encode(ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_ORDER_LIST) :
                        URLEncoder.encode(ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_ORDER_LIST + "&youzanOrderId=" + youzanOrderId));
        // This encodes the finished route, whose htmlUrl is already encoded, so the web address is
        // encoded twice inside targetUri. A '?' in it appears as %3F in htmlUrl and as %253F in
        // targetUri.
        String targetUri = "&targetUri=" + URLEncoder.encode(orderListUrl);
        return orderListUrl + targetUri;
    }

    public static String getWithdrawCenterUrl() {
        String getWithdrawCenterUrl = (ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_CENTER_WITHDRAW);
        // Its path URL_CENTER_WITHDRAW is also what isWithdrawPage searches for in an address.
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&checkLogin=true&usePost=false&htmlUrl=" + URLEncoder.encode(getWithdrawCenterUrl);
    }

    /**
     * 订单返现红包列表
     */
    public static String getOrderRedpacketList() {
        String orderRedpacketListUrl = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_ORDER_REDPACKET_LIST;
        // orderRedpacketListUrl is encoded inside the inner route, and that route is encoded again
        // into targetUri. The outer htmlUrl is encoded separately.
        String targetUri = "&targetUri=" + URLEncoder.encode("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&checkLogin=true&htmlUrl=" + URLEncoder.encode(orderRedpacketListUrl));
        // htmlUrl stays at one level of encoding, and targetUri, built above, carries the same
        // route at one more level.
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&checkLogin=true&htmlUrl=" + URLEncoder.encode(orderRedpacketListUrl) + targetUri;
    }

    /**
     * 立即领取红包
     */
    private static final String URL_MONEY_DETAIL = "qn/common?funid=10047&service=quAccount";
    public static String getMoneyDetailList() {
        // The address is used twice: encoded once for htmlUrl, and encoded inside a route that is
        // itself encoded for targetUri.
        String moneyDetailListUrl = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_MONEY_DETAIL;
        String targetUri = "&targetUri=" + URLEncoder.encode("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&checkLogin=true&htmlUrl=" + URLEncoder.encode(moneyDetailListUrl));
        // Same two-parameter layout as getOrderRedpacketList, using the funid=10047 address.
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&checkLogin=true&htmlUrl=" + URLEncoder.encode(moneyDetailListUrl) + targetUri;
    }

    /**
     * 订单返现红包详情
     */
    private static final String URL_ORDER_REDPACKET_DETAIL = "qn/common?funid=50120&service=quActivity";
    public static String getOrderRedpacketDetail(String orderId, String userId) {
        // userId and then orderId are appended raw before encoding, so they sit inside htmlUrl. By
        // concatenation, a null for either becomes the text "null".
        String orderRedpacketDetailUrl = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_ORDER_REDPACKET_DETAIL + "&userId=" + userId + "&orderId=" + orderId;
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&htmlUrl=" + URLEncoder.encode(orderRedpacketDetailUrl);
    }

    /**
     * 购物返现红包
     */
    private static final String URL_CASH_BACK_ENVELOPE = "qn/common?funid=50132&service=quActivity";
    public static String getCashBackRedEnvelope(){
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) +URL_CASH_BACK_ENVELOPE;
        // Sets a fixed title and checkLogin=true, with no showTitle flag.
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&title=返现红包&checkLogin=true&htmlUrl=" + URLEncoder.encode(url);
    }


    public static void jumpCommonWebView(String htmlUrl) {
        ARouter.getInstance()
                .build("/mall_web/CommonWebViewActivity")
                .withBoolean("withHead", true)
                .withBoolean("usePost", false)
                .withBoolean("showTitle", true)
                .withString("htmlUrl", htmlUrl)
                .navigation();
    }

    public static boolean isWithdrawPage(String url) {
        // This is a plain substring test for "qn/common?funid=102". It is true for any address
        // containing that text, including one with "funid=10247", and a null url throws
        // NullPointerException.
        if (url.contains(URL_CENTER_WITHDRAW)) {
            return true;
        } else {
            return false;
        }
    }

    private static final String URL_PRELOAD = "qn/common?funid=145&from=";

    /**
     * Returns the bare web address with from appended unencoded, not a route.
     */
    public static String getPreloadUrl(String from) {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_PRELOAD + from;
        return url;
    }

    private static final String URL_PAY_CONFIRM = "qn/common?funid=35012&service=quMall";

    public static String getPayConfirmUrl(String sourceId , String skuId , long sourceNum ){
        //支付确认页接口
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_PAY_CONFIRM;
        // Uses Android's Uri.encode instead of URLEncoder. It writes a space as %20 instead of '+'
        // and leaves characters such as '!', '*' and '(' as they are. The long sourceNum prints in
        // decimal, so 2 gives "&sourceNum=2".
        String encode = Uri.encode(String.format("%s&sourceId=%s&skuId=%s&sourceNum=%s", url,sourceId,skuId,sourceNum));
        // The encoded address goes in as a %s argument, so its percent escapes pass through
        // String.format untouched.
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&htmlUrl=%s",encode);
    }

    //联系客服
    public static String getCallCenterUrl(){
        // The path is written inline and matches URL_FAQ, so this route opens the same page as
        // getFrequentlyProblemUrl, with different flags and no fixed title.
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + "qn/common?funid=8";
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&htmlUrl=" + URLEncoder.encode(url);
    }

    /**
     * 首页师徒弹窗
     */
    private static final String URL_INVITE_FRIEND = "qn/common?funid=119&page_entrance=首页师徒弹窗";

    public static String getInviteFriendUrl() {
        // URL_INVITE_FRIEND holds a non-ASCII page_entrance value. It stays raw here and is
        // percent-encoded as UTF-8 together with the rest when the route is built below.
        String teacherUrl = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_INVITE_FRIEND;
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&htmlUrl=" + URLEncoder.encode(teacherUrl);
    }
}
