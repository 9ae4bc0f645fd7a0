/*
 * Hosts a single ClassifyPageFragment under a title bar with a back button. The screen is opened
 * by its route path with classifyId, title and pathId as parameters. onCreate sets the status bar,
 * shows the title, and packs those values into the fragment's arguments, along with a fixed source
 * tab id and a flag that lets it load. The fragment is added only on a fresh start.
 */
package com.obraren.vipgift.main.classify;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;

@Route(path = "/mall_main/classify/ClassifyPageActivity")
public class ClassifyPageActivity extends BaseActivity {

    /**
     * A fixed id sent as sourcePageTabId, and never changed in this class.
     */
    private int mTabId = 9997;

    /**
     * Route parameters read in onCreate: an absent classifyId stays 0 and absent strings stay
     * null.
     */
    @Autowired
    protected int classifyId;
    @Autowired
    protected String title;
    @Autowired
    protected String pathId;


    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setTranslate(this, false);
        setContentView(R.layout.activity_classify_page);

        SuperCommonActionbar commonActionbar = findViewById(R.id.title_bar);
        commonActionbar.setTitleText(title);
        commonActionbar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // finish comes first, and the click is recorded afterwards.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        ClassifyPageFragment classifyPageFragment = new ClassifyPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classifyId", classifyId);
        bundle.putInt("sourcePageTabId", mTabId);
        bundle.putBoolean("canLoadData", true);
        bundle.putString("pathId", pathId);
        bundle.putString("pageTitle", title);
        classifyPageFragment.setArguments(bundle);
        // After recreation the fragment manager restores the earlier fragment, so the instance
        // built above is dropped rather than added a second time.
        if (savedInstanceState == null) {
            beginTransaction.add(R.id.root_layout, classifyPageFragment);
            beginTransaction.commit();
        }
    }
}
