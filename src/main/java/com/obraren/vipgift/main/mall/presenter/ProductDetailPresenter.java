/*
 * Drives the product detail page. loadData fetches the product, using the business-type endpoint
 * when one was set. On success it stores the product and starts the view record upload, top and
 * paged recommendations, ad modules, the red-packet coupon check and the order red-packet check.
 * The page itself calls the coupon record, order-number commit, activity join, reminder and
 * analytics methods. Every network callback first checks mDestroyed, which destroy sets, so late
 * responses never reach a torn-down view. setBussType and setCanUseRedpacket should be called
 * before loadData to affect it.
 */
package com.obraren.vipgift.main.mall.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.business.lifecycle.Lifecycle;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.main.activity.ActivityApi;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.mall.MallView;
import com.obraren.vipgift.main.mall.bean.ShopParams;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 商品详情（淘宝/天猫）presenter：加载详情、推荐、广告，提交订单号，秒杀提醒和红包
 */
public class ProductDetailPresenter implements Lifecycle {

    /**
     * 推荐列表每页条数，与 MallNetApi.getProductRecommend 的 pageSize 一致
     */
    private static final int RECOMMEND_PAGE_SIZE = 30;

    private Context mContext;
    private MallView mView;
    private MallNetApi mMallNetApi;
    private ActivityApi mActivityApi;
    /**
     * Set once by destroy and never cleared; response callbacks return early while it is true.
     */
    private boolean mDestroyed;

    private String mProductId;
    private String mProFatherSource;
    private String mPathId;
    private int mActivityProductType;
    private int mTopicId;
    private String mRecordSouceProduceId;
    private String mSouceListOrder;
    private String mSearchKeyword;
    private String mSearchType;
    private String mSearchWay;
    private String mEntranceSequence;
    private String mPushArriveId;
    private String mCommoditylabel;
    private StatisticsBean mStatisticsBean;
    private String mRedpackTabId;
    private String mRecommendId;
    private String mMathsTaskId;
    private int mSortedType;

    private boolean mShowZeroBar;
    private int mBussType;
    /**
     * Defaults to true, so the red-packet coupon check runs unless the page turns it off.
     */
    private boolean mCanUseRedpacket = true;
    /**
     * Null until loadData parses a product. While it is null, joinProductActivity does nothing and
     * uploadGetCouponRecord falls back to mProductId.
     */
    private ProductInfo mProductInfo;

    public ProductDetailPresenter(Context context, MallView view, String productId, String proFatherSource, String pathId,
                                  int activityProductType, int topicId, String recordSouceProduceId, String souceListOrder,
                                  String searchKeyword, String searchType, String searchWay, String entranceSequence,
                                  String pushArriveId, String commoditylabel, StatisticsBean statisticsBean, String redpackTabId,
                                  String recommendId, String mathsTaskId, int sortedType) {
        mContext = context;
        mView = view;
        mProductId = productId;
        mProFatherSource = proFatherSource;
        mPathId = pathId;
        mActivityProductType = activityProductType;
        mTopicId = topicId;
        mRecordSouceProduceId = recordSouceProduceId;
        mSouceListOrder = souceListOrder;
        mSearchKeyword = searchKeyword;
        mSearchType = searchType;
        mSearchWay = searchWay;
        mEntranceSequence = entranceSequence;
        mPushArriveId = pushArriveId;
        mCommoditylabel = commoditylabel;
        mStatisticsBean = statisticsBean;
        mRedpackTabId = redpackTabId;
        mRecommendId = recommendId;
        mMathsTaskId = mathsTaskId;
        mSortedType = sortedType;
        // Each presenter builds its own MallNetApi, which destroy later shuts down.
        mMallNetApi = new MallNetApi(context);
        mActivityApi = new ActivityApi(context);
    }

    public ProductDetailPresenter(Context context, MallView view, String productId, String proFatherSource, String pathId,
                                  int activityProductType, int topicId, String recordSouceProduceId, String souceListOrder,
                                  String searchKeyword, String searchType, String searchWay, String entranceSequence,
                                  String pushArriveId, StatisticsBean statisticsBean, String redpackTabId,
                                  String recommendId, String mathsTaskId) {
        // Shorter form that passes an empty commodity label and sorted type 0.
        this(context, view, productId, proFatherSource, pathId, activityProductType, topicId, recordSouceProduceId,
                souceListOrder, searchKeyword, searchType, searchWay, entranceSequence, pushArriveId, "",
                statisticsBean, redpackTabId, recommendId, mathsTaskId, 0);
    }

    public void setShowZeroBar(boolean showZeroBar) {
        mShowZeroBar = showZeroBar;
    }

    public void setBussType(int bussType) {
        mBussType = bussType;
    }

    public void setCanUseRedpacket(boolean canUseRedpacket) {
        mCanUseRedpacket = canUseRedpacket;
    }

    public String getProFatherSource() {
        return mProFatherSource;
    }

    public StatisticsBean getDstStatisticsBean() {
        return mStatisticsBean;
    }

    /**
     * 推荐来源：从别的商品的推荐列表进来时记录那个商品
     */
    public String getRecommendSourceType() {
        // Returns an empty string rather than null when no source product was recorded.
        return TextUtils.isEmpty(mRecordSouceProduceId) ? "" : mRecordSouceProduceId;
    }

    /**
     * 商品详情，成功后加载推荐、广告并记录浏览
     */
    public void loadData() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (mDestroyed) {
                    return;
                }
                // If productInfo is missing or parses to null, the page shows the error view
                // instead of an empty product.
                ProductInfo productInfo = JSON.parseObject(response.optString("productInfo"), ProductInfo.class);
                if (productInfo == null) {
                    mView.updateErrorView();
                    return;
                }
                // Stored before the view update so later calls such as joinProductActivity can use
                // it.
                mProductInfo = productInfo;
                mView.updateProductInfo(productInfo, response.optBoolean("jumpH5Taobao"));
                // Follow-up requests use the loaded product's sourceId and sourceShop, not
                // mProductId. Recommendations start at page 1.
                uploadViewRecord(productInfo.getSourceId());
                loadRecommendTop(productInfo.getSourceId(), productInfo.getSourceShop());
                loadRecommendProduct(productInfo.getSourceId(), productInfo.getSourceShop(), 1);
                loadAdList();
                checkRedPacketCoupon(productInfo.getSourceId());
                checkRedpacket();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!mDestroyed) {
                    mView.updateErrorView();
                }
            }
        };
        try {
            // A positive business type selects the business-type detail endpoint; the default 0
            // uses the plain one.
            if (mBussType > 0) {
                mMallNetApi.getProductDetailByBussTypeFromNet(mProductId, mBussType, listener, errorListener, DebugConfig.isDebug());
            } else {
                mMallNetApi.getProductDetailFromNet(mProductId, listener, errorListener, DebugConfig.isDebug());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the request also shows the error view, on the caller's
            // thread.
            mView.updateErrorView();
        }
    }

    /**
     * 分享页只要商品详情
     */
    public void loadProductShareData() {
        try {
            mMallNetApi.getProductDetailFromNet(mProductId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!mDestroyed) {
                        // Passes the parsed product straight on, with the jump flag fixed to
                        // false. No follow-up requests run for the share page.
                        mView.updateProductInfo(JSON.parseObject(response.optString("productInfo"), ProductInfo.class), false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!mDestroyed) {
                        mView.updateErrorView();
                    }
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
            mView.updateErrorView();
        }
    }

    /**
     * 推荐列表分页；返回满一页时还有下一页
     */
    public void loadRecommendProduct(String sourceId, int sourceShop, final int page) {
        try {
            mMallNetApi.getProductRecommend(sourceId, sourceShop, page, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (mDestroyed) {
                        return;
                    }
                    List<ProductInfo> list = JSON.parseArray(response.optString("productList"), ProductInfo.class);
                    // hasMore is true only for a full page. E.g. 30 items on page 2 means page 3
                    // may exist, while 29 items or a null list ends paging.
                    mView.updateRecommendList(list != null && list.size() >= RECOMMEND_PAGE_SIZE, page, list);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!mDestroyed) {
                        // On error the view still gets the page number, with a null list and no
                        // more pages.
                        mView.updateRecommendList(false, page, null);
                    }
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches top recommendations in one request with no error listener, so failures are silent.
     */
    private void loadRecommendTop(String sourceId, int sourceShop) {
        try {
            mMallNetApi.getProductRecommendTop(sourceId, sourceShop, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (mDestroyed) {
                        return;
                    }
                    List<ProductInfo> list = JSON.parseArray(response.optString("productList"), ProductInfo.class);
                    // The view gets the list, null included, together with whether it has any
                    // items.
                    mView.updateRecommendTopList(list != null && !list.isEmpty(), list);
                }
            }, null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches ad modules for the page. A missing or empty list leaves the view untouched, and
     * failures are not reported.
     */
    private void loadAdList() {
        try {
            mMallNetApi.getProductDetailAdFromNet(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (mDestroyed) {
                        return;
                    }
                    List<HomeModuleBean> list = JSON.parseArray(response.optString("moduleList"), HomeModuleBean.class);
                    if (list != null && !list.isEmpty()) {
                        mView.updateAdList(list);
                    }
                }
            }, null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadViewRecord(String sourceId) {
        try {
            // Both listeners are null, so the upload result is never read.
            mMallNetApi.uploadViewRecord(sourceId, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 领券购买时记录领券
     */
    public void uploadGetCouponRecord() {
        try {
            // Prefers the loaded product's sourceId and falls back to the page's product id before
            // the detail arrives.
            mMallNetApi.uploadGetCouponRecord(mProductInfo != null ? mProductInfo.getSourceId() : mProductId, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交用户在淘宝下单后的订单号
     */
    public void postCommitOrderId(String orderId, ShopParams shopParams) {
        try {
            // Order type 0. The path id comes from this presenter and every other field from
            // shopParams, with the zero flag sent as the string "1" or "0". A null shopParams
            // throws inside the try and is only logged.
            mMallNetApi.commitOrderId(0, orderId, shopParams.getTopicId(), shopParams.getSortedType(), mPathId,
                    shopParams.getProFatherSource(), shopParams.getRecommend_source_type(), shopParams.isZero() ? "1" : "0",
                    shopParams.getId(), shopParams.getOrderActivityId(), shopParams.getSearchKeyword(), shopParams.getSearchType(),
                    shopParams.getSearchWay(), shopParams.getEntranceSequence(), shopParams.getPushArriveId(), shopParams.isHasVideo(),
                    shopParams.getCommoditylabel(), shopParams.getStatisticsBean(), shopParams.getUrl(), shopParams.getRedpackTabId(),
                    shopParams.getRecommendId(), shopParams.getMathsTaskId(), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (!mDestroyed) {
                                // The toast is posted to the UI thread before it touches the view.
                                ThreadUtils.runInUIThread(() -> mView.warmPromptToast("订单号提交成功"));
                                // After a successful commit, the red-packet button state is
                                // fetched again.
                                checkRedpacket();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (!mDestroyed) {
                                ThreadUtils.runInUIThread(() -> mView.warmPromptToast("订单号提交失败，请稍后再试"));
                            }
                        }
                    }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 参与商品活动，成功后跳转淘宝
     */
    public void joinProductActivity() {
        // Needs the loaded product's sourceId, so this does nothing until loadData has succeeded.
        if (mProductInfo == null) {
            return;
        }
        try {
            // Joins with the topic id given at construction; only success moves the page on.
            mActivityApi.joinProductActivity(mProductInfo.getSourceId(), mTopicId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!mDestroyed) {
                        ThreadUtils.runInUIThread(() -> mView.jumpTaobaoPage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!mDestroyed) {
                        ThreadUtils.runInUIThread(() -> mView.warmPromptToast("活动参与失败，请稍后再试"));
                    }
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单红包：有待拆的红包时显示领红包按钮
     */
    public void checkRedpacket() {
        try {
            mMallNetApi.getRedpacketList(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!mDestroyed) {
                        // The button shows only for a non-empty orders array; a missing or empty
                        // array hides it. There is no error listener, so on failure the button
                        // keeps its current state.
                        boolean show = response.optJSONArray("orders") != null && response.optJSONArray("orders").length() > 0;
                        ThreadUtils.runInUIThread(() -> mView.updateRedpacketBtn(show));
                    }
                }
            }, null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openRedpacket() {
        // Navigates to the order red-packet page by route path without passing any data.
        ARouter.getInstance().build(PagePaths.OPEN_REDPACKET_ORDER).navigation();
    }

    /**
     * 红包满减优惠券：有可用券时展示红包规则
     */
    public void checkRedPacketCoupon(String sourceId) {
        // Skipped entirely after setCanUseRedpacket(false).
        if (!mCanUseRedpacket) {
            return;
        }
        try {
            mMallNetApi.checkRedpacketCoupon(sourceId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The view's check task starts only when the response says hasCoupon is true;
                    // a missing field reads as false.
                    if (!mDestroyed && response.optBoolean("hasCoupon")) {
                        mView.startCheckTask();
                    }
                }
            }, null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 秒杀开抢提醒，isRemind 1 设置 0 取消
     */
    public void setRemind(long productId, String startTime, int isRemind) {
        try {
            // Both ids and the flag go out as strings; the result is not read.
            mMallNetApi.setSeckillRemindFromNet(String.valueOf(isRemind), String.valueOf(productId), startTime, null, null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 浏览赚金币的信息没有接口可取，页面保持进度显示
     */
    public void getProductReadInfo() {
    }

    public void postProductReadInfo() {
    }

    public void uploadShowStatistics(boolean isLogin) {
        track("produce_detail_show", isLogin, null, null);
    }

    public void uploadClickStatistics(boolean isLogin, int activityProductType, String buttonName) {
        uploadClickStatistics(isLogin, activityProductType, buttonName, null);
    }

    public void uploadClickStatistics(boolean isLogin, int activityProductType, String buttonName, String desc) {
        track("produce_detail_click", isLogin, buttonName, desc);
    }

    public void readRewardUploadShowStatistics(boolean isLogin, int readCount, double totalCoins) {
        // Reuses the button_name and desc slots for the read count and total coins. E.g. 3 reads
        // and 12.5 coins send "3" and "12.5".
        track("produce_detail_read_reward", isLogin, String.valueOf(readCount), String.valueOf(totalCoins));
    }

    /**
     * Every event carries this presenter's product id and source path. org.json drops a key when
     * it is put with a null value, so a null buttonName or desc leaves that key out.
     */
    private void track(String event, boolean isLogin, String buttonName, String desc) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StatisticsKeys.VIEW_PRODUCE_ID, mProductId);
            properties.put(StatisticsKeys.SOURCE_PATH, mPathId);
            properties.put("is_login", isLogin);
            properties.put("button_name", buttonName);
            properties.put("desc", desc);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // Set first so any response that still arrives is dropped, and then the network API is
        // torn down.
        mDestroyed = true;
        mMallNetApi.destroy();
    }
}
