/*
 * Base for screens that handles setup order, page-view timing and analytics reporting. onCreate
 * injects routed extras, sets the layout, binds views and optionally registers with EventBus. It
 * then runs initView and the intent-based title setup. Time between resume and pause is summed
 * from TimeManager's service time, and onDestroy reports that duration with the page URL and title
 * as a PageDuration event.
 */
package com.quavafen.stepaward.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.quavafen.stepaward.base.utils.NumberUtils;
import com.quavafen.stepaward.base.utils.KeyboardUtils2;
import com.quavafen.stepaward.base.utils.StatusBarUtils;
import com.quavafen.stepaward.base.utils.TimeManager;
import com.quavafen.stepaward.business.analytics.AnalyticsTracker;
import com.quavafen.stepaward.business.product.ProductConfig;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements ScreenAutoTracker {
    private long mLastResumeTime;
    protected boolean isPause;
    protected boolean isDestroy;
    private long mTotalTime;
    private boolean hasContentView = true;
    private boolean useEventBus;
    String mTitle;
    String mUrl;
    String mSourceTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout and initView so routed fields are ready for them.
        ARouter.getInstance().inject(this);
        if (isPendingTransition()) {
            overridePendingTransition(0, 0);
        }
        if (getHasContentView()) {
            setContentView(getContentViewId());
        }
        // Binding must follow setContentView so the annotated views exist.
        ButterKnife.bind(this);
        if (isNeedTranslateBar()) {
            StatusBarUtils.setTranslate(this, false);
        }
        // Registration here and unregistration in onDestroy both read IsUseEventBus, so it must
        // return the same value for the activity's whole life.
        if (IsUseEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        initView();
        initData();
        mSourceTitle = ActivityStack.getInstance().getLastTitle();
    }

    protected void setHasContentView(boolean hasContentView) {
        this.hasContentView = hasContentView;
    }

    protected boolean getHasContentView() {
        return hasContentView;
    }

    protected boolean IsUseEventBus() {
        return useEventBus;
    }

    private void initData() {
        Intent intent = getIntent();
        // Title and URL come from the title and html extras; setTitle also runs when the title
        // extra is missing.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            mTitle = bundle.getString("title");
            mUrl = bundle.getString("html");
            setTitle(mTitle);
        }
        // The main screen always gets a fixed title, overriding any extra.
        if (getClass().getName().equals("com.quavafen.stepaward.module.main.MainActivity")) {
            mTitle = "主页";
            setTitle(mTitle);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets later getIntent calls see the new intent before fields are re-injected;
        // initData is not run again.
        setIntent(intent);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        MobclickAgent.onResume(this);

        mLastResumeTime = TimeManager.getInstance().getServiceTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        MobclickAgent.onPause(this);

        // -1 marks no open span, so a second pause or the later onDestroy cannot count the same
        // interval twice; e.g. resume at 10000 and pause at 13500 adds 3500 ms.
        if (mLastResumeTime != -1) {
            mTotalTime += TimeManager.getInstance().getServiceTime() - mLastResumeTime;
            mLastResumeTime = -1;
        }
    }

    /**
     * Returning true disables the transition animation both when the screen opens in onCreate and
     * in finish.
     */
    protected boolean isPendingTransition() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        if (isPendingTransition()) {
            overridePendingTransition(0, 0);
        }
    }

    protected boolean isNeedTranslateBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        isDestroy = true;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("$url", getScreenUrl());
            jsonObject.put("$title", mTitle);
            jsonObject.put("event_duration", getViewTimeDouble());
            AnalyticsTracker.trackEvent("PageDuration", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KeyboardUtils2.releaseInputMethodManagerFocus(this);
        super.onDestroy();
        if (mLastResumeTime != -1) {
            mTotalTime += TimeManager.getInstance().getServiceTime() - mLastResumeTime;
        }
        if (IsUseEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    protected abstract int getContentViewId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * Milliseconds are truncated to whole seconds, so 3500 gives 3.
     */
    public int getViewTime() {
        return (int) (mTotalTime / 1000);
    }

    public double getViewTimeDouble() {
        return NumberUtils.tranDoubleOne((float) mTotalTime * 1.0f / 1000);
    }

    @Override
    public String getScreenUrl() {
        // Prefers the html URL over the title; with neither, only the scheme remains, e.g.
        // stepapp, the product id and :// followed by page_url= and the URL.
        String url = "stepapp" + ProductConfig.PRODUCT_ID + "://";
        if (!TextUtils.isEmpty(mUrl)) {
            url += String.format("page_url=%s", mUrl);
        } else if (!TextUtils.isEmpty(mTitle)) {
            url += String.format("page_title=%s", mTitle);
        }
        return url;
    }

    @Override
    public JSONObject getTrackProperties() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("source_page", ActivityStack.getInstance().getLastTitle());
            return properties;
        } catch (Exception e) {
        }
        return null;
    }

}
