/*
 * Presenter for the self-operated product detail page. loadData fetches the detail and hands the
 * product, its spec groups and its sku list to the view together. It then requests top and paged
 * recommendations and the order red-packet state. The page drives buying through
 * getSelfProductInventory, takeCoupon and postYouzanOrder; the last two go through an
 * AccountService found by ARouter. setData supplies the page context that analytics events read.
 * Every callback drops its result once destroy has run.
 */
package com.obraren.vipgift.main.mall.self;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.business.lifecycle.Lifecycle;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecKidBean;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecSkuBean;

import org.json.JSONException;

import java.util.List;

/**
 * 自营商品详情 presenter：详情和规格、库存、领券、有赞下单、推荐和订单红包
 */
public class ProductDetailPresenter implements Lifecycle {

    private static final int RECOMMEND_PAGE_SIZE = 30;

    private final SelfProductDetailView mView;
    private final MallNetApi mMallNetApi;
    /**
     * Looked up by route path in the constructor; the cast expects that route to resolve to an
     * AccountService.
     */
    private final AccountService mAccountService;
    private final String mProductId;
    private final String mRedpackTabId;
    /**
     * Set once by destroy; each response callback returns early when it is true.
     */
    private boolean mDestroyed;

    private String mProFatherSource;
    private boolean mShowZeroBar;
    private int mOrderActivityId;
    private String mPathId;
    private int mTopicId;
    private String mSouceListOrder;
    private String mEntranceSequence;
    private String mPushArriveId;
    private String mCommoditylabel;
    private StatisticsBean mStatisticsBean;
    private String mRecommendId;
    private String mMathsTaskId;
    private int mSortedType;

    public ProductDetailPresenter(Context context, SelfProductDetailView view, String productId, String redpackTabId) {
        mView = view;
        mProductId = productId;
        mRedpackTabId = redpackTabId;
        mMallNetApi = new MallNetApi(context);
        mAccountService = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
    }

    public void setData(String proFatherSource, boolean showZeroBar, int orderActivityId, String pathId, int topicId,
                        String souceListOrder, String entranceSequence, String pushArriveId, String commoditylabel,
                        StatisticsBean statisticsBean, String recommendId, String mathsTaskId, int sortedType) {
        mProFatherSource = proFatherSource;
        mShowZeroBar = showZeroBar;
        mOrderActivityId = orderActivityId;
        mPathId = pathId;
        mTopicId = topicId;
        mSouceListOrder = souceListOrder;
        mEntranceSequence = entranceSequence;
        mPushArriveId = pushArriveId;
        mCommoditylabel = commoditylabel;
        mStatisticsBean = statisticsBean;
        mRecommendId = recommendId;
        mMathsTaskId = mathsTaskId;
        mSortedType = sortedType;
    }

    /**
     * 统计信息以 JSON 交给下单页
     */
    public String getDstStatisticsBean() {
        // Returns an empty string instead of null when no statistics bean was set.
        return mStatisticsBean == null ? "" : JSON.toJSONString(mStatisticsBean);
    }

    /**
     * 详情（含规格 kidList 和 sku 列表），成功后取推荐并查订单红包
     */
    public void loadData() {
        try {
            mMallNetApi.getSelfProductDetailInfo(mProductId, new Response.Listener<org.json.JSONObject>() {
                @Override
                public void onResponse(org.json.JSONObject response) {
                    if (mDestroyed) {
                        return;
                    }
                    // Read as a generic fastjson object so the kidList and skuList keys can be
                    // taken from the same productInfo payload.
                    JSONObject info = JSON.parseObject(response.optString("productInfo"));
                    // A missing productInfo shows the error view. A missing kidList or skuList
                    // still goes to the view, possibly as null.
                    if (info == null) {
                        mView.updateErrorView();
                        return;
                    }
                    ProductInfo productInfo = info.toJavaObject(ProductInfo.class);
                    List<SelfProductSpecKidBean> kidList = JSON.parseArray(info.getString("kidList"), SelfProductSpecKidBean.class);
                    List<SelfProductSpecSkuBean> skuList = JSON.parseArray(info.getString("skuList"), SelfProductSpecSkuBean.class);
                    mView.updateProductInfo(productInfo, kidList, skuList);
                    // Recommendations are keyed by the product's sourceId and shop, starting at
                    // page 1.
                    loadRecommendTop(productInfo.getSourceId(), productInfo.getSourceShop());
                    loadRecommendProduct(productInfo.getSourceId(), productInfo.getSourceShop(), 1);
                    checkRedpacket();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!mDestroyed) {
                        mView.updateErrorView();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mView.updateErrorView();
        }
    }

    public void loadRecommendProduct(String sourceId, int sourceShop, final int page) {
        try {
            mMallNetApi.getProductRecommend(sourceId, sourceShop, page, new Response.Listener<org.json.JSONObject>() {
                @Override
                public void onResponse(org.json.JSONObject response) {
                    if (!mDestroyed) {
                        List<ProductInfo> list = JSON.parseArray(response.optString("productList"), ProductInfo.class);
                        // Another page may follow only when 30 or more items came back; a null
                        // list ends paging.
                        mView.updateRecommendList(list != null && list.size() >= RECOMMEND_PAGE_SIZE, page, list);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!mDestroyed) {
                        mView.updateRecommendList(false, page, null);
                    }
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadRecommendTop(String sourceId, int sourceShop) {
        try {
            mMallNetApi.getProductRecommendTop(sourceId, sourceShop, new Response.Listener<org.json.JSONObject>() {
                @Override
                public void onResponse(org.json.JSONObject response) {
                    if (!mDestroyed) {
                        List<ProductInfo> list = JSON.parseArray(response.optString("productList"), ProductInfo.class);
                        // The view gets the list, null included, together with whether it has any
                        // items. Failures are silent.
                        mView.updateRecommendTopList(list != null && !list.isEmpty(), list);
                    }
                }
            }, null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下单前查 sku 库存，结果交给界面判断够不够
     */
    public void getSelfProductInventory(final String skuId, final long count) {
        try {
            mMallNetApi.getSelfProductInventory(mProductId, skuId, new Response.Listener<org.json.JSONObject>() {
                @Override
                public void onResponse(org.json.JSONObject response) {
                    if (!mDestroyed) {
                        // skuId and count are echoed back with the server's inventory for the view
                        // to compare. A missing inventory field reads as 0, e.g. count 2 gives the
                        // view 2 and 0.
                        ThreadUtils.runInUIThread(() -> mView.updateInventory(skuId, count, response.optLong("inventory")));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!mDestroyed) {
                        ThreadUtils.runInUIThread(() -> mView.warmPromptToast("库存查询失败，请稍后再试"));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 有赞结算：得到收银页地址后进入有赞页面支付
     */
    public void postYouzanOrder(String skuId, long count) {
        mAccountService.postYouzanOrder(mProductId, skuId, count, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject response) {
                if (mDestroyed) {
                    return;
                }
                // An empty orderUrl counts as failure and shows the same toast as a network error;
                // otherwise the view opens that URL.
                String url = response.optString("orderUrl");
                ThreadUtils.runInUIThread(() -> {
                    if (TextUtils.isEmpty(url)) {
                        mView.warmPromptToast("下单失败，请稍后再试");
                    } else {
                        mView.jumpBuyPageYouzan(url);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!mDestroyed) {
                    ThreadUtils.runInUIThread(() -> mView.warmPromptToast("下单失败，请稍后再试"));
                }
            }
        });
    }

    /**
     * 领取商品的有赞优惠券
     *
     * @param type 点击的按钮（领券按钮或购买按钮）
     */
    public void takeCoupon(final int type, String couponGroupId) {
        // The group id must parse as a long. Null, empty or non-numeric input reports status 0
        // right away and never reaches the network.
        long groupId;
        try {
            groupId = Long.parseLong(couponGroupId);
        } catch (NumberFormatException e) {
            mView.getCouponResult(type, 0, "优惠券不存在");
            return;
        }
        mAccountService.postYouzanTakeCoupon(mProductId, groupId, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject response) {
                if (!mDestroyed) {
                    // Status and message come from the response, and missing fields give 0 and an
                    // empty string. type is passed through so the view knows which button started
                    // the request.
                    ThreadUtils.runInUIThread(() -> mView.getCouponResult(type, response.optInt("status"), response.optString("msg")));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!mDestroyed) {
                    // A network failure also reports status 0.
                    ThreadUtils.runInUIThread(() -> mView.getCouponResult(type, 0, "领取失败"));
                }
            }
        });
    }

    public void checkRedpacket() {
        try {
            mMallNetApi.getRedpacketList(new Response.Listener<org.json.JSONObject>() {
                @Override
                public void onResponse(org.json.JSONObject response) {
                    if (!mDestroyed) {
                        // The button shows only for a non-empty orders array; with no error
                        // listener, a failure leaves it unchanged.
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
        ARouter.getInstance().build(PagePaths.OPEN_REDPACKET_ORDER).navigation();
    }

    /**
     * 浏览赚金币的信息没有接口可取，页面保持进度显示
     */
    public void getProductReadInfo() {
    }

    public void postProductReadInfo() {
    }

    public void uploadShowStatistics(boolean isLogin) {
        track("self_produce_detail_show", isLogin, null, null);
    }

    public void uploadClickStatistics(boolean isLogin, String buttonName) {
        track("self_produce_detail_click", isLogin, buttonName, null);
    }

    public void readRewardUploadShowStatistics(boolean isLogin, int readCount, double totalCoins) {
        track("self_produce_detail_read_reward", isLogin, String.valueOf(readCount), String.valueOf(totalCoins));
    }

    private void track(String event, boolean isLogin, String buttonName, String desc) {
        try {
            // Every event carries the product id and the path id from setData. A null buttonName
            // or desc leaves that key out, since org.json removes a key put with null.
            org.json.JSONObject properties = new org.json.JSONObject();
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
        // Set before shutting down the network API so late responses are dropped.
        mDestroyed = true;
        mMallNetApi.destroy();
    }
}
