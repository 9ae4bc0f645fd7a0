/*
 * Loads pages of claimed-coupon products through MallNetApi and hands the results to
 * WithCouponView on the UI thread. Each getCollectList call takes a sequence number, and a
 * callback is dropped if a newer call has started or if destroy has already cleared the view. A
 * response without a productList string shows the error view. Otherwise the list is parsed with
 * fastjson and passed to updateProductList.
 */
package com.obraren.vipgift.main.withcoupon.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.lifecycle.Lifecycle;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.withcoupon.WithCouponView;

import java.util.List;

import org.json.JSONObject;

public class WithCouponPresenter implements Lifecycle {

    /**
     * Sent with every request and returned by getPageSize.
     */
    private static final int PAGE_SIZE = 10;
    private MallNetApi mRequester;
    private WithCouponView mView;
    private Context mContext;
    /**
     * Counts the requests; only the answer to the latest one reaches the view.
     */
    private int mLastRequest;

    public WithCouponPresenter(Context context, WithCouponView view) {
        mContext = context;
        mView = view;
        // Uses the application context, so the requester keeps no reference to the context that
        // destroy drops.
        mRequester = new MallNetApi(mContext.getApplicationContext());
    }

    public void getCollectList(int pageIndex) {
        // For example, pages 1 and 2 requested in turn take numbers 1 and 2. If page 1 answers
        // last, its result is ignored.
        final int request = ++mLastRequest;
        try {
            mRequester.getWithCouponRecordList(pageIndex, PAGE_SIZE, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // optString gives an empty string for a missing key, so a missing or empty
                    // productList is shown as an error rather than as an empty page.
                    if (TextUtils.isEmpty(response.optString("productList"))) {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Callbacks can arrive after destroy() has cleared mView, or
                                // after a later request. This check drops them.
                                if (mView != null && request == mLastRequest) {
                                    mView.showErrorView();
                                }
                            }
                        });
                    } else {
                        // Parsing runs on the callback thread. Only the finished list is posted to
                        // the UI thread.
                        final List<ProductInfo> productList = JSON
                                .parseArray(response.optString("productList"),
                                        ProductInfo.class);

                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null && request == mLastRequest) {
                                    mView.updateProductList(productList);
                                }
                            }
                        });
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null && request == mLastRequest) {
                                mView.showErrorView();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // When issuing the request throws, the error view is posted with only the null-view
            // check, not the request-number check.
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mView != null) {
                        mView.showErrorView();
                    }
                }
            });
        }
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * Nothing to do on resume or pause.
     */
    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Callbacks still pending after this find mView null and do nothing.
        mContext = null;
        mView = null;
    }

}
