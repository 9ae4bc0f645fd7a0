/*
 * Routable guide screen: it sets a fixed layout, binds the title bar and three heading TextViews,
 * and styles them in initView. The back arrow closes the screen and reports the click to the
 * analytics helper. MyCartsCouponActivity opens this route through its title bar's right-hand
 * text.
 */
package com.obraren.vipgift.main.mycarts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;

@Route(path = "/mycarts/SearchCouponGuideActivity")
public class SearchCouponGuideActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    SuperCommonActionbar mTitleBar;
    @BindView(R.id.search_coupon_guide_title1)
    TextView mTitle1;
    @BindView(R.id.search_coupon_guide_title2)
    TextView mTitle2;
    @BindView(R.id.search_coupon_guide_title3)
    TextView mTitle3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setTranslate(this, false);
        setContentView(R.layout.activity_search_coupon_guide);
        // Must follow setContentView, because the lookups search the content just set, and must
        // precede initView, which uses every bound field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleBar.getUnderLine().setVisibility(View.INVISIBLE);
        mTitleBar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Closing comes first and the click is still reported afterwards, as in the coupon
                // list screen.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mTitleBar.getTitleTextView().setTextSize(18);
        // All three headings get the same regular style from TextStyleUtils, applied in code on
        // top of whatever the layout sets.
        TextStyleUtils.setTextRegular(mTitle1);
        TextStyleUtils.setTextRegular(mTitle2);
        TextStyleUtils.setTextRegular(mTitle3);
    }
}
