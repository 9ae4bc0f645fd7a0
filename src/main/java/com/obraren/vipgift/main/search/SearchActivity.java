/*
 * Search screen, reached through an ARouter route, with the entrance, keyword, path id and hint
 * injected as fields. It switches between a key layout (input and suggestions) and a result
 * layout. The SearchKeyCallback methods fade the results in or out over 300 ms. When a keyword
 * arrives it searches straight away; otherwise it opens the keyboard. At startup it also requests
 * a rebate red-packet popup for a fixed tab id. That result comes back as a RedEvent over
 * EventBus, registered in onCreate and unregistered in onDestroy, and may be shown as a dialog.
 */
package com.obraren.vipgift.main.search;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.KeyboardUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.RedEvent;
import com.obraren.vipgift.main.search.view.SearchKeyLayout;
import com.obraren.vipgift.main.search.view.SearchResultLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/search/SearchActivity")
public class SearchActivity extends BaseLoadingActivity implements SearchKeyLayout.SearchKeyCallback {
    @Autowired
    protected String searchEntrance;
    @Autowired
    protected String keyWord;
    @Autowired
    protected String pathId;
    @Autowired
    protected String hint;
    @BindView(R.id.edittext_search)
    EditText mEditViewSearch;
    SearchResultLayout mSearchResultView;
    AlphaAnimation mAlpnaOutAnim;
    AlphaAnimation mAlphaInAnim;
    String mKeyType;
    SearchKeyLayout mSearchKayLayout;
    private PreferenceUtils mPreferencesManager;
    private boolean isUploadStatistics;

    /**
     * This one tab id is used three ways: to request the popup, to filter incoming RedEvents, and,
     * parsed back to an int, to build the dialog.
     */
    private String mRedpackTabId = String.valueOf(90019);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title extra is added before super.onCreate so it is already on the intent when the
        // base class's onCreate runs.
        getIntent().putExtra("title", "搜索页");
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setTranslate(this, false);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        mPreferencesManager = PreferenceUtils.getDefaultSharedPreference(SearchActivity.this);
        StatusBarUtils.setFadeStatusBarHeight(this, findViewById(R.id.space_statusbar));
        StatusBarUtils.setFadeStatusBarHeight(this, findViewById(R.id.space_view));
        mSearchKayLayout = findViewById(R.id.layout_search_key);
        mSearchKayLayout.setSearchEntrance(searchEntrance);
        mSearchResultView = findViewById(R.id.layout_result);
        mSearchResultView.setFragmentManager(getSupportFragmentManager());
        mSearchResultView.setSearchEntrance(searchEntrance);
        mSearchKayLayout.setSearchKeyCallback(this);
        mSearchKayLayout.setSearchHint(hint);
        if (!TextUtils.isEmpty(keyWord)) {
            // The key type comes from the entrance: each of the two auto-search popup entrance
            // values maps to its own recommend type, and any other entrance, null included, maps
            // to "hot".
            mSearchKayLayout.handleSearch(keyWord, "自动搜索弹窗-购物车搜券".equals(searchEntrance) ? "cart_autoRecommend" : "自动搜索弹窗-更多优惠".equals(searchEntrance) ? "autoRecommend" : "hot");
        } else {
            mSearchKayLayout.autoOpenKeyBoard();
        }
        // The popup data is delivered asynchronously to handleEvent, not returned here.
        RedpackManager.getInstance().getRebateRedpackPop(mRedpackTabId);
    }

    @OnClick({R.id.iv_search_video, R.id.btn_search_video})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Opens the save-money web URL through ARouter and hides the keyboard. The Sensors helper
        // then records the click, since the method is marked for instrumentation.
        ARouter.getInstance().build(Uri.parse(WebUrls.getSaveMoneyUrl())).navigation();
        KeyboardUtils2.hideKeyBoard(this, mEditViewSearch);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void back() {
        // The fade-out animation is built once and reused on later back() calls.
        if (mAlpnaOutAnim == null) {
            mAlpnaOutAnim = new AlphaAnimation(1, 0);
            mAlpnaOutAnim.setDuration(300);
            mAlpnaOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mSearchResultView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The result view ends INVISIBLE, not GONE, so isShown() turns false and
                    // onBackPressed falls through to its other branches.
                    mSearchResultView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        mSearchResultView.startAnimation(mAlpnaOutAnim);
    }

    @Override
    public void startSearch(String searchKeyId, String keyword, String keyType) {
        mKeyType = keyType;
        // Built lazily like the fade-out. Its start callback triggers the statistics upload, which
        // only sends on the first call.
        if (mAlphaInAnim == null) {
            mAlphaInAnim = new AlphaAnimation(0, 1);
            mAlphaInAnim.setDuration(300);
            mAlphaInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mSearchResultView.setVisibility(View.VISIBLE);
                    uploadStatistics();
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        mSearchResultView.startAnimation(mAlphaInAnim);
        // The search request is issued right away, in parallel with the fade-in, not after it
        // finishes.
        mSearchResultView.searchByRecommendId(searchKeyId, keyword, keyType);
    }

    @Override
    public void startSearch(String keyword, String keyType) {
        startSearch(null, keyword, keyType);
    }

    @Override
    public void refreshSearch(String keyword) {
        // A refresh is always tagged as hand input, whatever key type the original search used.
        mSearchResultView.search(keyword, "handinput", searchEntrance);
    }


    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back first returns from results to the key layout, then closes the suggestion list, and
        // only then leaves the screen.
        if (mSearchResultView.isShown()) {
            mSearchKayLayout.backToKeyLayout(true);
        } else if (mSearchKayLayout.isRelevanceListShown()) {
            mSearchKayLayout.hideRelevanceList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    private void uploadStatistics() {
        // The flag limits the page-view event to once per activity instance, even across repeated
        // searches.
        if (isUploadStatistics) {
            return;
        }
        isUploadStatistics = true;
        // The event is built and sent on a global worker thread after a 300 ms delay.
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StatisticsKeys.SOURCE_PAGE_TITLE, PageTracker.getInstance().getLastTitle());
                    jsonObject.put(StatisticsKeys.SOURCE_PAGE_URL, PageTracker.getInstance().getLastPageUrl());
                    jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, "搜索结果页");
                    jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_TYPE, "搜索");
                    // Logged in is derived from whether an access token is present, empty or null
                    // counting as logged out.
                    jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, !TextUtils.isEmpty(ApiRequestHelper.getAccessToken()));
                    jsonObject.put(StatisticsKeys.IS_FISRT_TAB, true);
                } catch (JSONException e) {
                    // A JSON error leaves the object partly filled, and it is still tracked below.
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track(EventNames.VIEW_PAGE_HOME_SUBJEST, jsonObject);
            }
        }, 300L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedEvent redEvent) {
        if (redEvent == null) {
            return;
        }
        // Events for other tabs' red packets are ignored.
        if (!redEvent.equalsTabId(mRedpackTabId)) {
            return;
        }
        if (redEvent.type == 2) {
            List<RebateRedpacksBean> rebateRedpacksBean = redEvent.rebateRedpacksBean;
            // An empty list skips the dialog, but a null list still goes on to build it.
            if (rebateRedpacksBean != null && !(rebateRedpacksBean.size() > 0)) {
                return;
            }
            // The key layout is told a dialog is up, and the keyboard is hidden before the dialog
            // appears.
            mSearchKayLayout.setSurpriseRedDialogVisible(true);
            KeyboardUtils2.hideKeyBoard(SearchActivity.this, mEditViewSearch);
            RedpackDialog redpackDialog = new RedpackDialog(this, rebateRedpacksBean, Integer.valueOf(mRedpackTabId));
            redpackDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The popup data for this tab is removed from the manager once the dialog is
                    // actually on screen.
                    RedpackManager.getInstance().removePopDataByTabId(mRedpackTabId);
                }
            });
            redpackDialog.show();
        }
    }
}
