/*
 * Hosts one full-screen fragment chosen by subjectType, passes the route parameters to it as
 * arguments, and reports a page-view event to Sensors Analytics. The @Autowired fields are marked
 * for ARouter to fill from the route's parameters, and onCreate relies on them being set by the
 * time it runs. On destroy the activity posts a HomeMessage carrying tabId on the default
 * EventBus.
 */
package com.obraren.vipgift.main.legendary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.fragment.BaseLoadingFragment;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.event.HomeMessage;
import com.obraren.vipgift.main.home.holder.guessulike.HomeGuessULikeFragment;
import com.obraren.vipgift.main.pickcoupon.PickCouponFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/mall_main/legendary/LegendarySecondActivity")
public class LegendarySecondActivity extends BaseActivity {

    @Autowired
    protected int tabId;

    @Autowired
    protected String title;

    @Autowired
    protected String pathId;

    @Autowired
    protected int isShowRanking;

    @Autowired
    protected int subjectType;

    @Autowired
    protected int topicId;

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setTranslate(this, false);
        setContentView(R.layout.activity_legendary_second);

        SuperCommonActionbar titleBar = (SuperCommonActionbar) findViewById(R.id.title_bar);
        titleBar.setTitleText(title);


        // The back icon finishes the activity; it can only be tapped when the title bar is
        // visible, which is in the default branch.
        titleBar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        BaseLoadingFragment tabFragment;
        // One bundle serves every branch, and each fragment reads the keys it needs; only the
        // subjectType 2 branch adds TOPIC_ID.
        Bundle arg = new Bundle();
        arg.putInt("key_tab_value",tabId);
        arg.putString("pathId", pathId);
        arg.putString("title", title);
        arg.putInt("isShowRanking", isShowRanking);
        arg.putBoolean(LegendaryCouponFragment.KEY_IS_FULL_SCREEN, true);

        // subjectType 1 and 2 hide the activity's title bar; any other value, including the int
        // default 0 when nothing was routed, shows the coupon fragment with the title bar.
        switch (subjectType){
            case 1:
                tabFragment = new PickCouponFragment();
                titleBar.setVisibility(View.GONE);
                break;
            case 2:
                tabFragment = new HomeGuessULikeFragment();
                arg.putInt("TOPIC_ID", topicId);
                titleBar.setVisibility(View.GONE);
                break;
            default:
                tabFragment = new LegendaryCouponFragment();
                titleBar.setVisibility(View.VISIBLE);
                break;
        }


        tabFragment.setArguments(arg);
        // On recreation the fragment manager restores the earlier fragment, so adding again would
        // stack a duplicate; the fragment built above is then dropped unused.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.root_layout, tabFragment);
            fragmentTransaction.commit();
        }
        // Page-view properties: the previous page from PageTracker, this tab's id and title, and a
        // login flag that is true when the access token is non-empty.
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.SOURCE_PAGE_TITLE, PageTracker.getInstance().getLastTitle());
            properties.put(StatisticsKeys.SOURCE_PAGE_URL, PageTracker.getInstance().getLastPageUrl());
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_ID, tabId);
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, title);
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_TYPE,"专题");
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, TextUtils.isEmpty(ApiRequestHelper.getAccessToken()) ? false : true);
            properties.put(StatisticsKeys.IS_FISRT_TAB, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(EventNames.VIEW_PAGE_HOME_SUBJEST, properties);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy, so HomeMessage subscribers receive the value 14 together
        // with this activity's tabId.
        EventBus.getDefault().post(
                new HomeMessage(14, tabId));
    }
}
