package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;
import com.obraren.vipgift.main.main.MainTabConstants;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads one page of the save-money cart: its coupons (with the totals) and the "guess you like"
 * products below them. A page that keeps track of unread coupons overrides handleResponse.
 */
public class UnreadCountPresenter {

    static final int PAGE_SIZE = 20;

    private SaveMoneyShoppingCarView mView;
    private final CartCouponApi mCouponApi;
    private final MallNetApi mMallNetApi;
    private int mTopicId;

    public UnreadCountPresenter(Activity activity, SaveMoneyShoppingCarView view) {
        Context context = activity.getApplicationContext();
        mView = view;
        mCouponApi = new CartCouponApi(context);
        mMallNetApi = new MallNetApi(context);
    }

    /**
     * Called with each coupon answer; the base page keeps nothing.
     */
    protected void handleResponse(JSONObject result) {
    }

    public void loadCouponList(final int type, final int pageNum) {
        try {
            mCouponApi.getCartCouponList(type, pageNum, PAGE_SIZE, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    handleResponse(response);
                    final List<SaveMoneyProductInfo> list = JSON.parseArray(response.optString("productList", "[]"), SaveMoneyProductInfo.class);
                    final SaveMoneyShoppingCartTopView.PriceSummary summary = new SaveMoneyShoppingCartTopView.PriceSummary(
                            response.optString("couponTotalPrice", "0"), response.optString("rebateTotalPrice", "0"),
                            response.optString("saveTotalPrice", "0"), response.optInt("expireTotal"));
                    final int activatedTotal = response.optInt("activatedTotal");
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mView == null) {
                                return;
                            }
                            if (pageNum == 1) {
                                mView.updateCouponListView(activatedTotal, summary, list);
                            } else {
                                mView.reloadCouponListView(summary, list);
                            }
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }
    }

    /**
     * Loads the cart tab's page; the view then asks for its products with loadProductList.
     */
    public void loadTopicModule() {
        try {
            mMallNetApi.getMainPageFromNet(MainTabConstants.TabId.SHOPPING_CART_TAB, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    final HomeDataBean homeDataBean = JSON.parseObject(response.toString(), HomeDataBean.class);
                    if (homeDataBean != null && homeDataBean.getTopicModuleDto() != null) {
                        mTopicId = homeDataBean.getTopicModuleDto().getTopicPageId();
                    }
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null) {
                                mView.updateTopicIdModule(homeDataBean);
                            }
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showError();
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }
    }

    public void loadProductList(int pageNum) {
        try {
            mMallNetApi.getFlowData(mTopicId, pageNum, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String data = response.optString("productList");
                    final List<ClassifyInfosBean> list = TextUtils.isEmpty(data) ? null : JSON.parseArray(data, ClassifyInfosBean.class);
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null) {
                                mView.updateProductList(list);
                            }
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null) {
                                mView.updateProductList(null);
                            }
                        }
                    });
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showError() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    mView.showErrorView();
                }
            }
        });
    }

    public void destroy() {
        mView = null;
    }
}
