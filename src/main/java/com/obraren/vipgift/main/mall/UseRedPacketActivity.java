/*
 * Offers to apply a red-packet coupon to a product order, with the product, coupon, order id and
 * path id passed in as route-injected fields. init looks up the views, fills the image, title and
 * coupon value from the injected beans, and wires two buttons. Cancel goes straight to the
 * order-success page. Use sends the coupon request through MallNetApi and then also goes to that
 * page. The request's success and error listeners only show toasts.
 */
package com.obraren.vipgift.main.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.CouponInfo;

import org.json.JSONObject;

@Route(path = "/mall/UseRedPacketActivity")
public class UseRedPacketActivity extends BaseActivity {
    ImageView mProductImgIv;
    TextView mProductTitleTv;
    TextView mRedpacketPriceTv;
    @Autowired(name = "productInfo")
    protected ProductInfo mProductBean;
    @Autowired(name = "couponInfo")
    protected CouponInfo mCouponInfo;
    @Autowired
    protected String orderId;
    @Autowired
    protected String pathId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_redpacket);
        init();
    }

    /**
     * Both injected beans must be non-null here, because their getters are called directly in the
     * click handler and below.
     */
    private void init() {

        mProductImgIv = (ImageView) findViewById(R.id.iv_product_img);
        mProductTitleTv = (TextView) findViewById(R.id.tv_product_title);
        mRedpacketPriceTv = (TextView) findViewById(R.id.tv_price);

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel skips the request and closes this screen after opening the success page.
                ARouter.getInstance().build("/mall/OrderSuccessActivity").navigation();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.btn_use).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MallNetApi mallNetApi = new MallNetApi(v.getContext());
                try {
                    // Sends the product source id, coupon id and identify code together with the
                    // order and path ids; the last argument passes the debug flag through.
                    mallNetApi.useRedpacketCoupon(mProductBean.getSourceId(), mCouponInfo.getId(), orderId, pathId, mCouponInfo.getIdentifyCode(),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    ToastUtils2.showSingleToast(v.getContext(), "使用红包成功");
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    ToastUtils2.showSingleToast(v.getContext(), "使用红包失败 " + error.getMessage());
                                }
                            }, DebugConfig.isDebug());
                } catch (Exception e) {
                    // An exception while building or queueing the request becomes a failure toast
                    // instead of reaching the caller, and navigation below still happens.
                    e.printStackTrace();
                    ToastUtils2.showSingleToast(v.getContext(), "使用红包失败 " + e.getMessage());
                }

                // Navigation and finish follow as soon as the call returns, not from the
                // listeners, so the outcome toasts come after the screen has moved on.
                ARouter.getInstance().build("/mall/OrderSuccessActivity").navigation();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Glide.with(this)
                .load(mProductBean.getImg())
                .into(mProductImgIv);
        mProductTitleTv.setText(mProductBean.getTitle());
        // The coupon value gets a yuan sign prefix; for example, a value of 5 reads ¥5.
        mRedpacketPriceTv.setText("¥" + mCouponInfo.getCouponValue());
    }
}
