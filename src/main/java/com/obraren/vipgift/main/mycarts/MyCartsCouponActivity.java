/*
 * Shows products that arrive as a JSON string in a vertical list, under a title bar with a back
 * arrow and a right-hand link. onCreate sets the layout and binds views. It then runs initView and
 * parseData, because both use the bound fields. startThisActivity packs the JSON under
 * PRODUCT_LIST_JSON, and parseData unpacks it into mProductList and the adapter. If the extra is
 * missing or empty, the title bar still works, but the RecyclerView gets no layout manager or
 * adapter and mProductList stays null.
 */
package com.obraren.vipgift.main.mycarts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mycarts.adapter.MyCartsCouponAdapter;

import java.util.List;

@Route(path = "/mycarts/MyCartsCouponActivity")
public class MyCartsCouponActivity extends AppCompatActivity {
    /**
     * Bundle key shared by startThisActivity, which writes the JSON, and parseData, which reads it
     * back.
     */
    public static final String PRODUCT_LIST_JSON = "product_list_json";
    /**
     * Set only by parseData, and only when a non-empty JSON string arrived; otherwise it stays
     * null.
     */
    private List<ProductInfo> mProductList;

    @BindView(R.id.title_bar)
    SuperCommonActionbar mTitleBar;
    @BindView(R.id.my_carts_coupon_rv)
    RecyclerView mProductRecyclerView;

    /**
     * productList must already be serialized as a JSON array of ProductInfo objects, because
     * parseData reads it back with JSON.parseArray.
     */
    public static void startThisActivity(Activity activity, String productList) {
        Intent intent = new Intent(activity, MyCartsCouponActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_LIST_JSON, productList);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setTranslate(this, false);
        setContentView(R.layout.activity_my_carts_coupon);
        // Binding needs the content view set just above, and must run before initView and
        // parseData, which dereference mTitleBar and mProductRecyclerView.
        ButterKnife.bind(this);
        initView();

        parseData();
    }

    private void parseData() {
        Intent intent = getIntent();
        // A launch with no extras at all stops here, leaving an empty list area.
        if (intent.getExtras() == null) {
            return;
        }
        String productJson = intent.getExtras().getString(PRODUCT_LIST_JSON);
        // isEmpty treats a missing key (null) and an empty string the same, so both leave the list
        // unset.
        if (TextUtils.isEmpty(productJson)) {
            return;
        }
        LogUtils2.cptLog(productJson);
        // Each element of the JSON array becomes one ProductInfo; for example, a two-object array
        // gives a list of size two, and so two rows in the adapter.
        mProductList = JSON.parseArray(productJson, ProductInfo.class);
        MyCartsCouponAdapter adapter = new MyCartsCouponAdapter(this, mProductList);
        // The layout manager is set only on this data path, together with the adapter.
        mProductRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mProductRecyclerView.setAdapter(adapter);
    }

    private void initView() {
        mTitleBar.getUnderLine().setVisibility(View.INVISIBLE);
        mTitleBar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // finish runs before the click is reported to the analytics helper, so the report
                // is still made as the screen closes.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mTitleBar.getTitleTextView().setTextSize(18);
        mTitleBar.setRightText("查券指南");
        TextView textView = mTitleBar.getRightTextView();
        // ARGB value: alpha FF (fully opaque) with equal red, green and blue of 0x43, a dark grey.
        textView.setTextColor(0xFF434343);
        // The plain float overload of setTextSize takes scaled pixels, so this is 14sp.
        textView.setTextSize(14);
        mTitleBar.getRightTextLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Opens the guide screen by the route path that SearchCouponGuideActivity
                // declares; the path strings must match exactly.
                ARouter.getInstance().build("/mycarts/SearchCouponGuideActivity").navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
