/*
 * Opens a multi-level category page: an action bar showing the routed title with a back button
 * that closes the activity, and a ClassifyFragment in multi-level mode under it. The routed fields
 * are declared for ARouter injection, and categoryId and topicTitleImg are passed on in the
 * fragment's arguments.
 */
package com.obraren.vipgift.main.classify;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;

/**
 * 多级分类页面
 */
@Route(path = "/mall_main/classify/MultipleLevelCategoryActivity")
public class MultipleLevelCategoryActivity extends BaseActivity {
    /**
     * 分组id
     */
    @Autowired
    protected int categoryId;

    /**
     * 标题
     */
    @Autowired
    protected String title;

    /**
     * 专场标题图片链接地址
     */
    @Autowired
    protected String topicTitleImg;

    @Autowired
    protected String pathId;

    @Override
    protected boolean isNeedTranslateBar() {
        // Returns false from the base hook; the status bar is set with StatusBarUtils2 in
        // onCreate.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setTranslate(this, false);

        setContentView(R.layout.activity_classify_page);
        SuperCommonActionbar actionbar = findViewById(R.id.title_bar);
        actionbar.setTitleText(title);
        actionbar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The fragment and its arguments are built on every create, but added only on a fresh
        // start; after recreation the FragmentManager restores the earlier instance, and adding
        // another would duplicate it.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ClassifyFragment classifyFragment = new ClassifyFragment();
        Bundle bundle = new Bundle();
        //分类id
        bundle.putInt("categoryId", categoryId);
        // A fixed tab value and fixed title are passed with the multi-level flag instead of the
        // routed title.
        bundle.putInt("key_tab_value", 9989);
        //分类名称
        bundle.putString("title", "多级分类页面");
        //顶部图片
        bundle.putString("topicTitleImg", topicTitleImg);
        bundle.putBoolean("isMultipleLevel", true);
        classifyFragment.setArguments(bundle);
        if (savedInstanceState == null) {
            transaction.add(R.id.root_layout, classifyFragment);
            transaction.commit();
        }
    }

}
