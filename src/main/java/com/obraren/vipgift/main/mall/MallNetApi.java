/*
 * Builds mall backend requests and puts them on a Volley request queue. Most methods follow one
 * path: ApiRequestHelper.getUrl turns a numeric code, the server name and a test-data flag into a
 * URL, and getPostDataWithPhead supplies a base JSON body. Method-specific fields are added to
 * that body, getParamJsonObject wraps it into an ApiRequest, and the request goes onto the
 * inherited requestQueue. The paged list calls around the 30307 and 30329 codes take a different
 * path, through JsonResponse, getParamOrderlyJsonObject and OrderlyRequest. Results arrive only
 * through the supplied listeners; some methods also return a CancellableRequest wrapping the
 * queued request so callers can cancel it.
 */
package com.obraren.vipgift.main.mall;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obraren.vipgift.base.orderjson.JsonResponse;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.ApiRequest;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.net.BaseNetApi;
import com.obraren.vipgift.business.net.CancellableRequest;
import com.obraren.vipgift.business.net.OrderlyRequest;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.main.mall.bean.ShopParams;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.stepcounter.StepCounter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; it uses the context and requestQueue inherited from BaseNetApi.
 * Methods that take isReturnTestData pass that one flag to both getUrl and the param wrapper, so
 * URL and body agree. The rest pass DebugConfig.isDebug() in both places.
 */
public class MallNetApi extends BaseNetApi {
    public MallNetApi(Context context) {
        // The context reaches BaseNetApi, and every body-building call here reads it back through
        // the inherited field.
        super(context);
    }

    @Override
    protected String getServerName() {
        // Most URLs here use this name; getCopyContentFromNet passes "quAccount" directly instead.
        return "quMall";
    }

    /**
     * 主页面下tab数据
     *
     * @param isHasTB
     * @param isHasPDD
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void getMainTabDataFromNet(boolean isHasTB, boolean isHasPDD, Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        // The same isReturnTestData value also goes to getParamJsonObject below, keeping the URL
        // and the wrapped parameters on the same mode.
        String url = ApiRequestHelper.getUrl(30000, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // Both install flags come from the caller, so it must detect the installed apps before
        // calling.
        obj.put("installTbApp", isHasTB);
        obj.put("installPddApp", isHasPDD);
        // Step counter support is read at request time rather than cached here, so every call
        // reports the current device state.
        obj.put("isSupportStepCounter", StepCounter.isSupportStepCounter(context));//判断是否支持计步器功能
        // Reads the new-user activity model from the AppSettings singleton when the request is
        // built.
        obj.put("newUserActivityModel", AppSettings.getInstance().getNewUserActivityModel());
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        // Queuing is asynchronous: the method returns right away, and the answer or error reaches
        // only the listeners.
        requestQueue.add(request);
    }

    /**
     * 获得全部商家列表
     *
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     */
    public void getAllShopListFromNet(Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        // Sends only the base body with no extra fields, unlike getShopListFromNet below, which
        // uses a different code and adds a page size.
        String url = ApiRequestHelper.getUrl(30004, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获得商家列表
     *
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     */
    public void getShopListFromNet(Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30301, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // No page number is sent, only a fixed page size of 50.
        obj.put("pageSize", 50);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 提交订单id
     *
     * @param fromMall
     * @param orderId       订单id
     * @param topicId       活动标示
     * @param isMachine     是否机器筛选
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void commitOrderId(int fromMall, String orderId, int topicId, int isMachine, String keyword, String sourceKey,
                              String recommendSourceType, String isZero, String sourceId, int orderActivityId,
                              String searchKeyword, String searchType, String searchWay, String entranceSequence,
                              String pushArriveId, boolean isProduceHaveVedio, String commoditylabel,
                              StatisticsBean statisticsBean, String url, String redpackTabId, String recommendId, String mathsTaskId,
                              Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        // The endpoint URL is held in extraUrl because the parameter named url is the buy link,
        // which is sent later as sc_buy_url.
        String extraUrl = ApiRequestHelper.getUrl(30101, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("fromMall", fromMall);
        // With org.json, putting a null value removes the key, so a null orderId leaves orderId
        // out of the body rather than sending null.
        obj.put("orderId", orderId);
        // The type is fixed at 2 for this call.
        obj.put("type", 2);
        obj.put("topicId", topicId);
        obj.put("isMachine", isMachine);
        // topicId is sent twice, as topicId and as activity_id, with the same value.
        obj.put("activity_id", topicId);
        // The caller's keyword goes out as source_path and sourceKey as pro_father_source;
        // addBuyRecord uses the same key mapping.
        obj.put("source_path", keyword);
        obj.put("pro_father_source", sourceKey);
        obj.put("recommend_source_type", recommendSourceType);
        // isZero is passed as a ready-made String here, while addBuyRecord derives "1" or "0" from
        // a boolean.
        obj.put("is_zero", isZero);
        // TextUtils.isEmpty is true for both null and "", so either one leaves source_id out. The
        // optional string fields below follow the same rule.
        if (!TextUtils.isEmpty(sourceId)) {
            obj.put("source_id", sourceId);
        }

        // Only a positive orderActivityId is sent; 0 or a negative value omits the key.
        if (orderActivityId > 0) {
            obj.put("orderActivityId", orderActivityId);
        }

        if (!TextUtils.isEmpty(searchKeyword)) {
            obj.put("finish_search_keyword", searchKeyword);
        }

        if (!TextUtils.isEmpty(searchType)) {
            obj.put("search_type", searchType);
        }

        if (!TextUtils.isEmpty(searchWay)) {
            obj.put("search_way", searchWay);
        }

        if (!TextUtils.isEmpty(entranceSequence)) {
            // The entrance sequence is sent under the key mod_click_mod_sequence_id.
            obj.put("mod_click_mod_sequence_id", entranceSequence);
        }

        if (!TextUtils.isEmpty(pushArriveId)) {
            obj.put("push_arrive_id", pushArriveId);
        }

        // The video flag is sent whether true or false, unlike the optional strings around it.
        obj.put("is_produce_have_vedio", isProduceHaveVedio);

        if (!TextUtils.isEmpty(commoditylabel)) {
            obj.put("sc_commoditylabel", commoditylabel);
        }

        if (!TextUtils.isEmpty(redpackTabId)) {
            obj.put("redpackTabId", redpackTabId);
        }

        // A null statisticsBean skips this whole block, including the redpack fields and the
        // activity module and product group ids. sc_buy_url and the recommend and task ids after
        // the block are still sent.
        if (statisticsBean != null) {
            // 模块id
            if (!TextUtils.isEmpty(statisticsBean.getModuleId()))
                obj.put("sc_mod_click_id", statisticsBean.getModuleId());
            // 模块名称
            if (!TextUtils.isEmpty(statisticsBean.getModuleName()))
                obj.put("sc_mod_click_mod_name", statisticsBean.getModuleName());
            // Tabid
            if (!TextUtils.isEmpty(statisticsBean.getPageId()))
                obj.put("sc_mod_click_tabid", statisticsBean.getPageId());
            // 页面名称
            if (!TextUtils.isEmpty(statisticsBean.getPageName()))
                obj.put("sc_mod_click_page_name", statisticsBean.getPageName());
            // 广告Id
            if (!TextUtils.isEmpty(statisticsBean.getAdId()))
                obj.put("sc_mod_click_adid", statisticsBean.getAdId());
            // 广告名称
            if (!TextUtils.isEmpty(statisticsBean.getAdName()))
                obj.put("sc_mod_click_ad_name", statisticsBean.getAdName());

            // Each score is added only when greater than zero, so a zero or negative score is
            // simply absent from the body.
            if (statisticsBean.getProductSocre() > 0) {
                obj.put("sc_product_socre", statisticsBean.getProductSocre());
            }

            if (statisticsBean.getSearchKeywordScore() > 0) {
                obj.put("sc_search_keyword_score", statisticsBean.getSearchKeywordScore());
            }

            if (statisticsBean.getSimilarity() > 0) {
                obj.put("sc_similar_score", statisticsBean.getSimilarity());
            }
            // RedpackManager writes its redpack fields straight into this same obj, based on the
            // bean's full redpack list and the one in use. This happens only when statisticsBean
            // is non-null.
            RedpackManager.getInstance().addUseRedpackToJson(obj, statisticsBean.getAllRedpacks(), statisticsBean.getUseRedpack());

            // Unlike the module and ad strings above, these two ids are put without an emptiness
            // check.
            obj.put("sc_activity_module_id", statisticsBean.getActivityModuleId());

            obj.put("sc_product_group_id", statisticsBean.getProductGroupId());
        }

        // The buy link is sent even when statisticsBean is null; a null url drops the key because
        // of org.json put semantics.
        obj.put("sc_buy_url", url);

        if (!TextUtils.isEmpty(recommendId)) {
            obj.put("sc_product_recommend_id", recommendId);
        }

        if (!TextUtils.isEmpty(mathsTaskId)) {
            obj.put("sc_product_maths_task_id", mathsTaskId);
        }

        // obj is fully built at this point; later changes to it would not be safe to rely on once
        // the wrapper has been created from it.
        ApiRequest request = new ApiRequest(extraUrl, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }


    /**
     * 获取数据分页（也就是主页面的流模块）
     *
     * @param topicId
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     */
    public void getFlowData(int topicId, int pageNum, Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        // The topicId argument is sent under the key moduleId, with a fixed page size of 30 and
        // the caller's page number.
        String url = ApiRequestHelper.getUrl(30002, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("moduleId", topicId);
        obj.put("pageNum", pageNum);
        obj.put("pageSize", 30);
        // PersonalUtils.getPersonal is read from the context on each call, so a change in that
        // setting shows up in the next page request.
        obj.put("personal", PersonalUtils.getPersonal(context));
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取主页面
     *
     * @param topicId
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     */
    public CancellableRequest getMainPageFromNet(int topicId, Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        // Code 30001 is shared by getMainPageFromNetWith12, getProductDetailAdFromNet,
        // getClassifyPageFromNet and getTwoLevelConfig; they differ only in tabId and extra
        // fields.
        String url = ApiRequestHelper.getUrl(30001, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("tabId", topicId);
        obj.put("personal", PersonalUtils.getPersonal(context));

        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
        // The returned wrapper holds the request that was just queued, so a caller can cancel it,
        // for example when the page goes away.
        return CancellableRequest.newInstance(request);
    }

    /**
     * 获取主页面
     *
     * @param topicId
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     */
    public void getMainPageFromNetWith12(int topicId, Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30001, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // optJSONObject returns null when phead is missing or is not an object; in that case the
        // body goes out with no version override.
        JSONObject phead = obj.optJSONObject("phead");
        if (phead != null) {
            // phead is the nested object inside obj, so changing it here changes the body that is
            // sent. The value is set to 12 only for this request.
            phead.put("pversion", 12);
        }
        // Apart from the phead override, the body matches getMainPageFromNet: tabId plus personal.
        obj.put("tabId", topicId);
        obj.put("personal", PersonalUtils.getPersonal(context));
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 从素材库中获取对应id的分类推荐，返回标签列表
     *
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     * @throws Exception
     */
    public void getShopPageTabInfoFromNet(int topicId, Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30003, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // The topicId argument is sent under the key catalogId.
        obj.put("catalogId", topicId);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取商品详情
     *
     * @param sourceId
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     */
    public void getProductDetailFromNet(String sourceId, Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30300, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // getProductDetailByBussTypeFromNet uses the same code and only adds bussType.
        obj.put("sourceId", sourceId);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取商品详情
     *
     * @param sourceId
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     */
    public void getProductDetailByBussTypeFromNet(String sourceId, int bussType, Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30300, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("sourceId", sourceId);
        // bussType is the only difference from getProductDetailFromNet.
        obj.put("bussType", bussType);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取复制口令
     *
     * @param l
     * @throws Exception
     */
    public void getCopyContentFromNet(Listener<JSONObject> l, boolean isReturnTestData) throws Exception {
        // This request uses the "quAccount" server name rather than getServerName(), with code
        // 12004.
        String url = ApiRequestHelper.getUrl(12004, "quAccount", isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // Only a success listener is taken; null is passed as the error listener.
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), l, null);
        requestQueue.add(request);
    }

    /**
     * 获取图片广告位信息
     *
     * @param pageId
     * @param moduleId
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     */
    public CancellableRequest getAdListFromNet(int pageId, int moduleId, Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30005, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // positionType is sent as the string "2", not a number.
        obj.put("positionType", "2");
        obj.put("tabId", pageId);
        // moduleId is sent only when positive, so callers can pass 0 for a page-level query.
        if (moduleId > 0) {
            obj.put("moduleId", moduleId);
        }

        // The same pageId is repeated as a string under redpackTabId; for example, pageId 5 gives
        // tabId 5 and redpackTabId "5".
        obj.put("redpackTabId", String.valueOf(pageId));

        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
        // Returned so the caller can cancel the ad request.
        return CancellableRequest.newInstance(request);
    }

    /**
     * 获取广告数据，用于部分频道下方插入的广告位展示
     *
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     */
    public void getProductDetailAdFromNet(Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30001, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // Uses the main page code with tabId fixed at 1, the same body getMainPageFromNet(1, ...)
        // would send.
        obj.put("tabId", 1);
        obj.put("personal", PersonalUtils.getPersonal(context));
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 根据pageId、label获取文章列表
     *
     * @param pageId
     * @param label
     * @param pageNo
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     * @throws Exception
     */
    public void getArticleListFromNet(int pageId, Integer label, int pageNo, Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30502, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("tabId", pageId);
        // label is boxed so that null can mean "no label"; the key is then left out.
        if (label != null) {
            obj.put("label", label);
        }
        // The pageNo argument is sent as pageNum, with a fixed page size of 10.
        obj.put("pageNum", pageNo);
        obj.put("pageSize", 10);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取提示文案
     *
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     */
    public void getHintText(Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30313, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // The personal value is sent under the key gender here, and again in both getAllCategory
        // overloads.
        obj.put("gender", PersonalUtils.getPersonal(context));
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取推荐的商品列表
     *
     * @param productSourceId 商品Id
     * @param sourceShop      商家
     * @param pageNum         请求页码
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     */
    public void getProductRecommend(String productSourceId, int sourceShop, int pageNum,
                                    Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30317, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("sourceId", productSourceId);
        obj.put("sourceShop", sourceShop);
        obj.put("pageNum", pageNum);
        // Page size is fixed at 30; getProductRecommendTop sends the same product fields without
        // paging and with its own code.
        obj.put("pageSize", 30);

        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取推荐的商品列表
     *
     * @param productSourceId 商品Id
     * @param sourceShop      商家
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     */
    public void getProductRecommendTop(String productSourceId, int sourceShop,
                                       Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30330, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("sourceId", productSourceId);
        // Same sourceId and sourceShop fields as getProductRecommend, but with no page number or
        // size.
        obj.put("sourceShop", sourceShop);

        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }


    /**
     * 获取商品对应的收藏状态
     *
     * @param productSourceId 商品id
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     */
    public void getCollectionStatus(String productSourceId, Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30319, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // The product id is keyed productSourceId here, not sourceId as in the detail calls.
        obj.put("productSourceId", productSourceId);

        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取收藏列表
     *
     * @param pageNum
     * @param pageSize
     * @param listener
     * @param errorListener
     * @throws JSONException
     */
    public void getCollectList(int pageNum, int pageSize, Listener<JSONObject> listener, ErrorListener errorListener) throws JSONException {
        // There is no isReturnTestData parameter; DebugConfig.isDebug() decides the mode for both
        // the URL and the params.
        String url = ApiRequestHelper.getUrl(30315, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // This endpoint takes pageNo, whereas getTopicPageList and the leaderboard calls send
        // pageNum.
        obj.put("pageNo", pageNum);
        obj.put("pageSize", pageSize);

        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * @param productSourceId 商品id
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     */
    public void changeCollectionStatus(String productSourceId, Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        // Delegates with sourceShop 0, so the two methods send identical bodies when sourceShop is
        // 0.
        changeCollectionStatusBySourceShop(productSourceId, 0,
                listener, errorListener, isReturnTestData);
    }

    public void changeCollectionStatusBySourceShop(String productSourceId, int sourceShop,
                                                   Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30316, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("productSourceId", productSourceId);
        // sourceShop is always included; the single-argument overload sends it as 0.
        obj.put("sourceShop", sourceShop);

        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * @param productId 商品id
     */
    public void getSecurityCode(String productId, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30508, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // Only productId is added to the base body.
        obj.put("productId", productId);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 判断用户是否有购买新用户商品资质
     */
    public void judgeZeroBuyNewUserQualifications(Listener<JSONObject> listener, ErrorListener errorListener) {
        // Sends only the base body and puts no fields, so no JSONException can come from here and
        // the method declares no throws.
        String url = ApiRequestHelper.getUrl(30521, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取0元购专题和非走心专题列表
     */
    public void getTopicPageList(int pageNo, int pageSize, int activityType, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30326, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // The pageNo argument goes out as pageNum, next to the caller's page size and
        // activityType.
        obj.put("pageNum", pageNo);
        obj.put("pageSize", pageSize);
        obj.put("activityType", activityType);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取topic数据
     *
     * @param topicId
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void findTopicData(int topicId, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String extraUrl = ApiRequestHelper.getUrl(30327, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // Only topicId is added; the URL is again held in extraUrl, as in commitOrderId.
        obj.put("topicId", topicId);
        ApiRequest request = new ApiRequest(extraUrl, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 返回一个购物车的请求对象
     */
    public CancellableRequest getShoppingCardRecommend(int pageNo, int pageSize, String productSourceId, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30322, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("sourceId", productSourceId);
        obj.put("pageNo", pageNo);
        obj.put("pageSize", pageSize);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        // The wrapper is made before the request is queued, but it wraps the same request object
        // that is then added below.
        CancellableRequest cancellableRequest = CancellableRequest.newInstance(request);

        requestQueue.add(request);

        // Returns the wrapper so a pending recommendation load can be cancelled.
        return cancellableRequest;
    }

    /**
     * 登录页 - tab点击切换
     */
    public void getLoginIcon(Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        // Sends only the base body with isReturnTestData choosing the mode.
        String url = ApiRequestHelper.getUrl(30514,
                getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取0元购规则
     *
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     * @throws Exception
     */
    public void getZeroRule(Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30515,
                getServerName(), isReturnTestData);
        // Like getLoginIcon, this adds nothing to the base body; only the code differs.
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 验证本款产品是否有红包满减优惠券
     */
    public void checkRedpacketCoupon(String productId, Listener<JSONObject> listener, ErrorListener errorListener,
                                     boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30210, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // Only productId is added; the result is read by the listener.
        obj.put("productId", productId);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 使用优惠券
     *
     * @param productId
     * @param couponId
     * @param orderId
     * @param pathId
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     * @throws Exception
     */
    public void useRedpacketCoupon(String productId, int couponId, String orderId, String pathId, String identityCode,
                                   Listener<JSONObject> listener, ErrorListener errorListener,
                                   boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30108, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // fromMall is fixed at 0 here, whereas commitOrderId takes it from the caller.
        obj.put("fromMall", 0);
        obj.put("couponId", couponId);
        obj.put("orderId", orderId);
        // The productId argument is sent as sourceId, together with the coupon, order, path and
        // identity code values.
        obj.put("sourceId", productId);
        obj.put("pathId", pathId);
        obj.put("identityCode", identityCode);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 判断首页的四份红包信息显示是否显示
     */
    public void getIsShowFourGiftInfo(Listener<JSONObject> listener, ErrorListener errorListener) {
        String url = ApiRequestHelper.getUrl(30533, getServerName(), DebugConfig.isDebug());
        // No fields and no put calls, so no throws clause is needed.
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 判断用户是否可以开启四份的红包
     */
    public void checkUserCanOpenFourGiftRedPacket(Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30531, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // activityId is fixed at 14 for this check.
        obj.put("activityId", 14);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 从网络获取四份的红包信息
     */
    public void getFourGiftRedPacketInfo(Listener<JSONObject> listener, ErrorListener errorListener) {
        String url = ApiRequestHelper.getUrl(30530, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // Sends only the base body under code 30530, one of three related calls with the codes
        // 30530, 30531 and 30533.
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取配置参数
     *
     * @param type
     * @param name
     * @param listener
     * @param errorListener
     */
    public void getCommonConfig(int type, String name, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        // Uses code 1 with the mall server name.
        String url = ApiRequestHelper.getUrl(1, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // type is sent under the key code and name under the key key.
        obj.put("code", type);
        obj.put("key", name);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 发起流模块请求
     *
     * @param pageNum
     * @param pageSize
     * @param categoryId
     * @param topicId
     * @param listener
     * @param errorListener
     */
    public void getDataListFromNet(int pageNum, int pageSize, Integer categoryId, int topicId,
                                   Listener<JsonResponse> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30307, getServerName(), DebugConfig.isDebug());
        // The orderly path uses JsonResponse instead of JSONObject, and the listener receives a
        // JsonResponse.
        JsonResponse obj = ApiRequestHelper.getPostDataWithPheadByOrderly(context);
        obj.put("pageNum", pageNum);
        obj.put("pageSize", pageSize);
        // categoryId is boxed and put without a null check; the overload below leaves category out
        // completely.
        obj.put("category", categoryId);
        obj.put("topicId", topicId);
        obj.put("personal", PersonalUtils.getPersonal(context));
        // OrderlyRequest is fed by getParamOrderlyJsonObject, the orderly counterpart of
        // getParamJsonObject used by ApiRequest.
        OrderlyRequest request = new OrderlyRequest(url, ApiRequestHelper.getParamOrderlyJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
    }

    public CancellableRequest getDataListFromNet(int pageNum, int pageSize, int topicId,
                                                 Listener<JsonResponse> listener, ErrorListener errorListener) throws Exception {
        // Same code and body as the overload above but without category, and it returns a
        // cancellable handle.
        String url = ApiRequestHelper.getUrl(30307, getServerName(), DebugConfig.isDebug());
        JsonResponse obj = ApiRequestHelper.getPostDataWithPheadByOrderly(context);
        obj.put("pageNum", pageNum);
        obj.put("pageSize", pageSize);
        obj.put("topicId", topicId);
        obj.put("personal", PersonalUtils.getPersonal(context));
        OrderlyRequest request = new OrderlyRequest(url, ApiRequestHelper.getParamOrderlyJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
        // Only this overload returns the wrapper; the one with categoryId cannot be cancelled
        // through this class.
        return CancellableRequest.newInstance(request);
    }

    public void getHomePagePersonalizedRecommendationDataList(boolean hasInstallTao, boolean hasInstallPinDuoDuo,
                                                              int pageNum, int pageSize, int topicId, String redpackTabId,
                                                              Listener<JsonResponse> listener, ErrorListener errorListener) throws Exception {
        // Code 30329 is used together with the orderly body, so the listener receives
        // JsonResponse.
        String url = ApiRequestHelper.getUrl(30329, getServerName(), DebugConfig.isDebug());
        JsonResponse obj = ApiRequestHelper.getPostDataWithPheadByOrderly(context);
        obj.put("pageNum", pageNum);
        obj.put("pageSize", pageSize);
        obj.put("topicId", topicId);
        obj.put("personal", PersonalUtils.getPersonal(context));
        // redpackTabId is a caller-supplied string here; getCategoryInfoList fixes it instead.
        obj.put("redpackTabId", redpackTabId);
        // The install flags use the same keys as getMainTabDataFromNet.
        obj.put("installTbApp", hasInstallTao);
        obj.put("installPddApp", hasInstallPinDuoDuo);
        OrderlyRequest request = new OrderlyRequest(url, ApiRequestHelper.getParamOrderlyJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 设置秒杀专场是否需要提醒
     */
    public void setSeckillRemindFromNet(String isRemind, String seckillProductId, String openStartTime,
                                        Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30904, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // isRemind is passed as a String; the product id goes out as productId and the start time
        // as startTime.
        obj.put("isRemind", isRemind);
        obj.put("productId", seckillProductId);
        obj.put("startTime", openStartTime);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 发送订单id至服务器
     *
     * @param orderId
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void uploadOrderIdsLogin(String orderId, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(32001, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // The orderId argument is sent under the key orders; its format is whatever the caller
        // built.
        obj.put("orders", orderId);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取分类数据，全部分类数据
     *
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void getAllCategory(Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30328, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // Sends only the gender value; the overload below can also pass the current category.
        obj.put("gender", PersonalUtils.getPersonal(context));
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
    }

    public void getAllCategory(int currentCategoryId, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30328, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // -1 means no current category, and the curCategoryId key is then omitted.
        if (currentCategoryId != -1) {
            obj.put("curCategoryId", currentCategoryId);
        }
        obj.put("gender", PersonalUtils.getPersonal(context));
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取分类商品列表
     *
     * @param categoryId
     * @param pageNum
     * @param pageSize
     * @param sortType
     * @param direction
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void getCategoryInfoList(int categoryId, int pageNum, int pageSize, int sortType, int direction,
                                    Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30337, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // categoryId is sent as curCategoryId with the caller's page number and size.
        obj.put("curCategoryId", categoryId);
        obj.put("pageNum", pageNum);
        obj.put("pageSize", pageSize);

        // -1 in sortType omits both sortType and direction. For example, sortType 2 with direction
        // -1 sends only sortType 2, and sortType -1 with direction 1 sends neither.
        if (sortType != -1) {
            obj.put("sortType", sortType);

            if (direction != -1) {
                obj.put("direction", direction);
            }
        }

        // redpackTabId is fixed here as the string "2010".
        obj.put("redpackTabId", String.valueOf(2010));

        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 请求分类页面的数据
     * <p>
     * 方法和getMainPageFromNet一样，只多了一个参数 isCategory
     *
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void getClassifyPageFromNet(Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30001, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // Same code as getMainPageFromNet with tabId fixed at 1999 plus isCategory 1.
        obj.put("tabId", 1999);
        obj.put("personal", PersonalUtils.getPersonal(context));
        obj.put("isCategory", 1);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取二级页面配置信息
     *
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void getTwoLevelConfig(Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30001, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // Same code with tabId 999 and, unlike the other 30001 calls, no personal field.
        obj.put("tabId", 999);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 返回台式用户浏览的商品列表历史记录
     *
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void loadHasBuyRecord(Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        // Sends only the base body, with the URL in extraUrl.
        String extraUrl = ApiRequestHelper.getUrl(33005, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        ApiRequest request = new ApiRequest(extraUrl, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 上传浏览的商品record数据
     *
     * @param keyword
     * @param sourceKey
     * @param shopParams
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void addBuyRecord(String keyword, String sourceKey, ShopParams shopParams, StatisticsBean statisticsBean,
                             Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        // shopParams is read on the next line without a check, so it must be non-null;
        // statisticsBean may be null.
        String extraUrl = ApiRequestHelper.getUrl(33006, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // Most keys match commitOrderId, but the values come from shopParams. topicId again fills
        // both topicId and activity_id.
        obj.put("topicId", shopParams.getTopicId());
        // The sorted type is sent under the key isMachine.
        obj.put("isMachine", shopParams.getSortedType());
        obj.put("activity_id", shopParams.getTopicId());
        obj.put("source_path", keyword);
        obj.put("pro_father_source", sourceKey);
        obj.put("recommend_source_type", shopParams.getRecommend_source_type());
        // The boolean isZero becomes "1" or "0", matching the String form commitOrderId receives.
        obj.put("is_zero", shopParams.isZero() ? "1" : "0");
        if (!TextUtils.isEmpty(shopParams.getId())) {
            obj.put("source_id", shopParams.getId());
        }

        // As in commitOrderId, a zero or negative orderActivityId is left out.
        if (shopParams.getOrderActivityId() > 0) {
            obj.put("orderActivityId", shopParams.getOrderActivityId());
        }

        if (!TextUtils.isEmpty(shopParams.getSearchKeyword())) {
            obj.put("finish_search_keyword", shopParams.getSearchKeyword());
        }

        if (!TextUtils.isEmpty(shopParams.getSearchType())) {
            obj.put("search_type", shopParams.getSearchType());
        }
        if (!TextUtils.isEmpty(shopParams.getSearchWay())) {
            obj.put("search_way", shopParams.getSearchWay());
        }
        if (!TextUtils.isEmpty(shopParams.getEntranceSequence())) {
            obj.put("mod_click_mod_sequence_id", shopParams.getEntranceSequence());
        }
        if (!TextUtils.isEmpty(shopParams.getPushArriveId())) {
            obj.put("push_arrive_id", shopParams.getPushArriveId());
        }

        // The video flag is sent unconditionally, both true and false.
        obj.put("is_produce_have_vedio", shopParams.isHasVideo());

        if (!TextUtils.isEmpty(shopParams.getRedpackTabId())) {
            obj.put("redpackTabId", shopParams.getRedpackTabId());
        }

        if (!TextUtils.isEmpty(shopParams.getCommoditylabel())) {
            obj.put("sc_commoditylabel", shopParams.getCommoditylabel());
        }

        // When present, the statistics bean adds the same sc_mod_click_* fields as commitOrderId.
        // It sends only the similarity score, not the product or search keyword scores, and it
        // adds sc_source_shop.
        if (statisticsBean != null) {
            // 模块id
            if (!TextUtils.isEmpty(statisticsBean.getModuleId()))
                obj.put("sc_mod_click_id", statisticsBean.getModuleId());
            // 模块名称
            if (!TextUtils.isEmpty(statisticsBean.getModuleName()))
                obj.put("sc_mod_click_mod_name", statisticsBean.getModuleName());
            // Tabid
            if (!TextUtils.isEmpty(statisticsBean.getPageId()))
                obj.put("sc_mod_click_tabid", statisticsBean.getPageId());
            // 页面名称
            if (!TextUtils.isEmpty(statisticsBean.getPageName()))
                obj.put("sc_mod_click_page_name", statisticsBean.getPageName());
            // 广告Id
            if (!TextUtils.isEmpty(statisticsBean.getAdId()))
                obj.put("sc_mod_click_adid", statisticsBean.getAdId());
            // 广告名称
            if (!TextUtils.isEmpty(statisticsBean.getAdName()))
                obj.put("sc_mod_click_ad_name", statisticsBean.getAdName());

            if (statisticsBean.getSimilarity() > 0) {
                obj.put("sc_similar_score", statisticsBean.getSimilarity());
            }

            // The source shop is sent from the bean, so it is missing when statisticsBean is null.
            obj.put("sc_source_shop", statisticsBean.getSourceShop());

            // Adds the redpack fields into obj in the same way as commitOrderId.
            RedpackManager.getInstance().addUseRedpackToJson(obj, statisticsBean.getAllRedpacks(), statisticsBean.getUseRedpack());

            obj.put("sc_activity_module_id", statisticsBean.getActivityModuleId());

            obj.put("sc_product_group_id", statisticsBean.getProductGroupId());
        }

        // sc_is_open_app is the negation of isJumpH5Taobao: true when the link is not opened as
        // H5.
        obj.put("sc_is_open_app", !shopParams.isJumpH5Taobao());
        obj.put("sc_buy_url", shopParams.getUrl());
        if (!TextUtils.isEmpty(shopParams.getRecommendId())) {
            obj.put("sc_product_recommend_id", shopParams.getRecommendId());
        }

        if (!TextUtils.isEmpty(shopParams.getMathsTaskId())) {
            obj.put("sc_product_maths_task_id", shopParams.getMathsTaskId());
        }

        // The minimum SKU price and the presale flag are put without checks, so they are sent
        // whenever shopParams is present.
        obj.put("minSkuPrice", shopParams.getMinSkuPrice());

        obj.put("sc_is_presale_product", shopParams.isPresaleProduct());

        ApiRequest request = new ApiRequest(extraUrl, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 上传给服务器一个图片无法加载的记录，排查问题
     */
    public void uploadErrorImgUrl(String sourceId, String picUrl, String address, Listener<JSONObject> l, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(34000, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // The address argument is sent under the key errMsg, next to the product id and the image
        // URL.
        obj.put("sourceId", sourceId);
        obj.put("imgUrl", picUrl);
        obj.put("errMsg", address);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), l, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取红包列表
     *
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     * @throws Exception
     */
    public void getRedpacketList(Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(33007, getServerName(), isReturnTestData);
        // Only the base body is sent, with isReturnTestData choosing the mode.
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 设置红包是否开启
     *
     * @param orderId
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     * @throws Exception
     */
    public void openRedpacketProductNo(String orderId, Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(33008, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // Same order_id body as openRedpacketProduct; only the code differs (33008 here, 33003
        // there).
        obj.put("order_id", orderId);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 开启红包
     *
     * @param orderId
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     * @throws Exception
     */
    public void openRedpacketProduct(String orderId, Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(33003, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // order_id uses snake case, unlike orderId in commitOrderId and useRedpacketCoupon.
        obj.put("order_id", orderId);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 上传额外的浏览记录
     *
     * @param sourceId
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void uploadViewRecord(String sourceId, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30601, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("source_id", sourceId);
        // The type is fixed at 0; calling the overload below with type 0 sends the same body.
        obj.put("type", 0);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 上传额外的记录，类型由type指定
     *
     * @param sourceId
     * @param type
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void uploadViewRecord(String sourceId, int type, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30601, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("source_id", sourceId);
        // The caller chooses the type; uploadViewRecord(sourceId) uses 0 and uploadGetCouponRecord
        // uses 1, all under code 30601.
        obj.put("type", type);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 上传额外领券记录，同上
     *
     * @param sourceId
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void uploadGetCouponRecord(String sourceId, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30601, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("source_id", sourceId);
        // Type 1 separates this record from the type 0 view records sent to the same code.
        obj.put("type", 1);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 查询浏览记录列表
     *
     * @param pageNo
     * @param pageSize
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void getViewRecordList(int pageNo, int pageSize, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30602, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // This endpoint uses snake case page_num and page_size, unlike the camel case keys
        // elsewhere.
        obj.put("page_num", pageNo);
        obj.put("page_size", pageSize);
        // Type 0 lists view records; getWithCouponRecordList uses 1 with the same code.
        obj.put("type", 0);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 查询领券记录列表
     *
     * @param pageNo
     * @param pageSize
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void getWithCouponRecordList(int pageNo, int pageSize, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30602, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("page_num", pageNo);
        obj.put("page_size", pageSize);
        // Type 1 matches the type uploadGetCouponRecord writes.
        obj.put("type", 1);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取商品返利金额
     *
     * @param sourceId
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void getProductRebateMoney(String sourceId, Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(33009, getServerName(), isReturnTestData);
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // The product id is sent as source_id, as in the view record calls.
        obj.put("source_id", sourceId);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取订单数量
     *
     * @param listener
     * @param errorListener
     * @param isReturnTestData
     * @throws Exception
     */
    public void getOrderCount(Listener<JSONObject> listener, ErrorListener errorListener, boolean isReturnTestData) throws Exception {
        String url = ApiRequestHelper.getUrl(30110, getServerName(), isReturnTestData);
        // Sends only the base body.
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, isReturnTestData),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 拼多多商品获取跳转路由
     */
    public CancellableRequest getPddProductRoute(String productId, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(31011, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // The product id is sent as sourceId, and the returned wrapper lets the caller cancel the
        // route lookup.
        obj.put("sourceId", productId);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
        return CancellableRequest.newInstance(request);
    }

    /**
     * 获取分销商品详情
     *
     * @param listener
     * @param errorListener
     * @param productId
     * @throws Exception
     */
    public void getSelfProductDetailInfo(String productId, Listener<JSONObject> listener, ErrorListener
            errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(35002, getServerName(),
                DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // sourceId is the only field; getSelfProductInventory adds skuId under its own code.
        obj.put("sourceId", productId);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取分销商品库存
     *
     * @param listener
     * @param productSourceId
     * @param skuId
     * @param errorListener
     * @throws Exception
     */
    public void getSelfProductInventory(String productSourceId, String skuId, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(35003, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("sourceId", productSourceId);
        // Both ids are put without checks; with org.json a null skuId removes the key.
        obj.put("skuId", skuId);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 请求首页上的一级分类榜单
     *
     * @param categoryId    分类id
     * @param homePage      页面
     * @param sortRule      排序规则
     * @param pageNo        页码
     * @param pageSize      页面数量
     * @param listener
     * @param errorListener
     * @return
     * @throws Exception
     */
    public CancellableRequest getHomeCategoryLeaderboard(String categoryId, int homePage, String sortRule, int pageNo, int pageSize,
                                                         Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30604, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("categoryId", categoryId);
        // The homePage int is sent as isHomePage and sortRule as rule, with pageNo sent as
        // pageNum.
        obj.put("isHomePage", homePage);
        obj.put("rule", sortRule);
        obj.put("pageSize", pageSize);
        obj.put("pageNum", pageNo);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
        return CancellableRequest.newInstance(request);
    }

    /**
     * 获取淘宝漏洞券主页面的头顶数据
     *
     * @param getType       获取类型
     * @param listener
     * @param errorListener
     * @return
     * @throws Exception
     */
    public CancellableRequest getTBVulnerabilityTicketTopData(int getType, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30608, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // getType is sent as type; the returned wrapper can cancel the header load.
        obj.put("type", getType);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
        return CancellableRequest.newInstance(request);
    }

    /**
     * 获取淘宝漏洞券页面的列表数据
     *
     * @param type          类别
     * @param categoryId    模块
     * @param sortId        排序模块Id
     * @param pageNo        分页
     * @param pageSize
     * @param listener
     * @param errorListener
     * @return
     * @throws Exception
     */
    public CancellableRequest getTBVulnerabilityTicketData(int type, String categoryId, String sortId, int pageNo, int pageSize, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30607, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        // type, categoryId and sortId are sent without checks, next to the page number and page
        // size; the return value allows cancelling.
        obj.put("type", type);
        obj.put("categoryId", categoryId);
        obj.put("sortId", sortId);
        obj.put("pageSize", pageSize);
        obj.put("pageNum", pageNo);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()),
                listener, errorListener);
        requestQueue.add(request);
        return CancellableRequest.newInstance(request);
    }

}
