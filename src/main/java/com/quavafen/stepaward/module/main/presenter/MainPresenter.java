/*
 * Drives the main screen for a MainView. Start-up calls through MainApi store the distinct id,
 * activity channel and splash-ad delay, while the upgrade and privacy answers go back to the view,
 * which shows the dialogs. The tab list is fetched, optionally after the device report, then
 * cached and parsed into mTabs. initFragment builds one page per tab, and the index helpers search
 * that same mTabs, so they give -1 or defaults until a list is parsed. Tabs with a jump protocol
 * or with ids 11 and 12 open other pages instead of a tab page.
 */
package com.quavafen.stepaward.module.main.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.channel.ActivityChannelHelper;
import com.quavafen.stepaward.business.channel.ApkChannelHelper;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.api.InitApi;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.utils.AdDisplayUtils;
import com.quavafen.stepaward.business.utils.CachePreference;
import com.quavafen.stepaward.business.utils.DeviceIdHelper;
import com.quavafen.stepaward.business.utils.NavigationUtils;
import com.quavafen.stepaward.business.web.CommonWebViewFragment;
import com.quavafen.stepaward.module.fragment.ClassifyWrapperFragment;
import com.quavafen.stepaward.module.fragment.Cocos2dxFragment;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fragment.IdiomFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.game.CMFragment;
import com.quavafen.stepaward.module.game.QBGameSdkFragment;
import com.quavafen.stepaward.module.news.NewsWrapperFragment;
import com.quavafen.stepaward.module.steppage.StepFragment;
import com.quavafen.stepaward.module.main.api.MainApi;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.bean.UpgradeApp;
import com.quavafen.stepaward.module.main.view.MainView;
import com.quavafen.stepaward.module.mine.FakeMineFragment;
import com.quavafen.stepaward.module.mine.MineFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logic of the main screen: start-up requests, the tab list and its pages, upgrade and privacy
 * dialogs.
 */
public class MainPresenter {

    /** Tab ids that the server's tab list uses. */
    public static final int TAB_STEP = 0;
    public static final int TAB_FULI = 1;
    public static final int TAB_MALL = 2;
    public static final int TAB_NEWS = 3;
    public static final int TAB_MINE = 4;
    public static final int TAB_IDIOM = 5;
    public static final int TAB_QB_GAME = 6;
    public static final int TAB_CM_GAME = 7;
    public static final int TAB_WEB = 8;
    /**
     * Both fruit ids get a Cocos2dxFragment; getFruitId picks 10 when the tab list holds it.
     */
    public static final int TAB_FRUIT = 9;
    public static final int TAB_FRUIT_LOADING = 10;
    /** Tabs that open a page of their own instead of showing one. */
    public static final int TAB_SIGN_PAGE = 11;
    /**
     * Tabs with these ids are routed by goToOtherPageByTabId; createFragment has no case for them
     * and gives an EmptyFragment.
     */
    public static final int TAB_INVITE_PAGE = 12;

    /**
     * Cache key of the last tab list JSON, used when the server request fails.
     */
    private static final String KEY_TAB_LIST = "main_content_list";
    /**
     * Holds the policy page name the user last agreed to; a different name makes the dialog show
     * again.
     */
    private static final String KEY_AGREED_PROTOCOL = "agreed_protocol_url";
    private static final String KEY_PHONE_STATE = "phone_state_permission";
    private static final String KEY_DISTINCT_ID = "distinct_id";

    private final Context mContext;
    private final MainView mView;
    private final MainApi mMainApi;
    /**
     * Starts empty, so index lookups give -1 until showTabs parses a list; each load replaces it
     * whole.
     */
    private List<MainTabBean> mTabs = new ArrayList<>();
    /**
     * The last policy page name from the server or the dialog; kept across calls and reused when
     * the config request fails.
     */
    private String mProtocolUrl = "";
    private int mFloatMoneyShowCount;

    public MainPresenter(Context context, MainView view) {
        mContext = context;
        mView = view;
        mMainApi = new MainApi(context);
    }

    /**
     * Starts two independent requests; a failure of either is ignored and leaves what was stored
     * before.
     */
    public void getDistinctId() {
        mMainApi.getDistinctId(new NetworkResultHelper<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                // An empty or missing distinctId keeps the previously stored one.
                if (data != null && !TextUtils.isEmpty(data.getString("distinctId"))) {
                    CachePreference preference = CachePreference.getDefaultSharedPreference(mContext);
                    preference.putString(KEY_DISTINCT_ID, data.getString("distinctId"));
                    preference.commit();
                }
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
        mMainApi.getActivityChannel(response -> {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                // optString gives an empty string when the key is absent, and that string is
                // passed on as is.
                ActivityChannelHelper.setActivityChannel(mContext, data.optString("activityChannel"));
            }
        }, error -> { });
    }

    /**
     * Seconds in the background after which a return to the app shows the splash ad.
     */
    public void getLaunchAdShowDtTime() {
        mMainApi.getLaunchAdShowDtTime(response -> {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                // When data lacks showAdDtTime, the current value is kept; a present value, for
                // example 30, replaces the static field for the whole app.
                AdDisplayUtils.SHOW_AD_DT_TIME = data.optInt("showAdDtTime", AdDisplayUtils.SHOW_AD_DT_TIME);
            }
        }, error -> {
        });
    }

    public void upgradeApp() {
        mMainApi.getUpgradeAppUrl(response -> {
            JSONObject data = response.optJSONObject("data");
            // A missing data object reaches the view as null, just as a failed request does.
            mView.onUpgradeApp(data == null ? null : JSON.parseObject(data.toString(), UpgradeApp.class));
        }, error -> mView.onUpgradeApp(null));
    }

    public void showUpgradeDialog(UpgradeApp upgradeApp, FragmentManager fragmentManager) {
        // A null version name leaves only the title prefix.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + (upgradeApp.getVersionName() == null ? "" : upgradeApp.getVersionName()))
                .setMessage(upgradeApp.getContent())
                .setCancelable(!upgradeApp.isForce())
                .setPositiveButton("立即升级", (dialog, which) -> {
                    // With an empty download url the button only closes the dialog, which a forced
                    // upgrade then reopens.
                    if (!TextUtils.isEmpty(upgradeApp.getDownloadUrl())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeApp.getDownloadUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
        // Only an optional upgrade can be ignored: the version code is sent, and both results are
        // dropped.
        if (!upgradeApp.isForce()) {
            builder.setNegativeButton("忽略此版本", (dialog, which) ->
                    mMainApi.ignoreUpgradeApp(upgradeApp.getVersionCode(), response -> { }, error -> { }));
        }
        // A forced upgrade keeps the dialog up, so the launch does not go on.
        builder.setOnDismissListener(dialog -> {
            // Only optional upgrades report onUpgradeDialogDismiss; the forced branch reshows the
            // very dialog being dismissed, for example after its upgrade button was tapped.
            if (!upgradeApp.isForce()) {
                mView.onUpgradeDialogDismiss();
            } else {
                ((AlertDialog) dialog).show();
            }
        });
        builder.show();
    }

    /**
     * Reports the device and channel, then loads the tabs whatever the report's outcome.
     */
    public void loadTabAfterUpdateImei(boolean silentLoad) {
        // Comes from DeviceIdHelper, so a device set on the test settings page is reported instead
        // of the Android id.
        String deviceId = DeviceIdHelper.getAndroidId(mContext);
        // Success and error both lead to loadTabData, so a failed report never blocks the tabs.
        new InitApi(mContext).initUserImeiAndChannel(deviceId, ApkChannelHelper.getChannelFromApk(mContext),
                response -> loadTabData(silentLoad), error -> loadTabData(silentLoad));
    }

    /**
     * Loads the tab list; when the server fails, the last list it gave is used.
     */
    public void loadTabData(boolean silentLoad) {
        // The catch covers a JSONException thrown by getBottomTabList itself; in that case no tabs
        // are shown, and the cache is not used.
        try {
            mMainApi.getBottomTabList(response -> {
                JSONArray data = response.optJSONArray("data");
                // A response without a data array is not cached, and the view gets null rather
                // than the cached list.
                if (data == null) {
                    showTabs(null, silentLoad);
                    return;
                }
                CachePreference cache = CachePreference.getCachePrivatePreference(mContext);
                // The fresh list replaces the cache before it is shown, so the next failed request
                // falls back to it.
                cache.putString(KEY_TAB_LIST, data.toString());
                cache.commit();
                showTabs(data.toString(), silentLoad);
            }, error -> showTabs(CachePreference.getCachePrivatePreference(mContext).getString(KEY_TAB_LIST, ""), silentLoad));
        } catch (JSONException e) {
            showTabs(null, silentLoad);
        }
    }

    private void showTabs(String tabList, boolean silentLoad) {
        // A null or empty list, such as an empty cache after a failure, reaches the view as null
        // and leaves mTabs unchanged.
        if (TextUtils.isEmpty(tabList)) {
            mView.updateTabView(null, silentLoad);
            return;
        }
        // Example: [{"id":0},{"id":4}] makes getMineTabIndex return 1 and needShowHome return
        // true.
        mTabs = JSON.parseArray(tabList, MainTabBean.class);
        mView.updateTabView(mTabs, silentLoad);
    }

    /**
     * One page per tab, given the tab's id, name and url as arguments.
     */
    public ArrayList<BaseFragment> initFragment(List<MainTabBean> items) {
        // Keeps the order of items, so fragment i belongs to tab i.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        for (MainTabBean item : items) {
            BaseFragment fragment = createFragment(item.getId());
            Bundle args = new Bundle();
            // Every fragment gets its tab's id, title and url under these keys, whatever its type.
            args.putInt("key_tab_id", item.getId());
            args.putString("key_tab_name", item.getTitle());
            args.putString("key_tab_url", item.getUrl());
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        return fragments;
    }

    private BaseFragment createFragment(int tabId) {
        switch (tabId) {
            case TAB_STEP:
                return new StepFragment();
            case TAB_FULI:
                return new FuLiFragment();
            case TAB_NEWS:
                return new NewsWrapperFragment();
            case TAB_IDIOM:
                return new IdiomFragment();
            case TAB_QB_GAME:
                return new QBGameSdkFragment();
            case TAB_CM_GAME:
                return new CMFragment();
            case TAB_WEB:
                return new CommonWebViewFragment();
            case TAB_FRUIT:
            case TAB_FRUIT_LOADING:
                return new Cocos2dxFragment();
            case TAB_MALL:
                return new ClassifyWrapperFragment();
            case TAB_MINE:
                // The mine tab becomes a FakeMineFragment when StartupPresenter.isReview returns
                // true.
                return StartupPresenter.isReview(mContext) ? new FakeMineFragment() : new MineFragment();
            default:
                return new EmptyFragment();
        }
    }

    /**
     * Linear search over the parsed tabs; returns the position of the first match, or -1 when the
     * id is absent or no list has been loaded yet.
     */
    private int indexOfTab(int tabId) {
        for (int i = 0; i < mTabs.size(); i++) {
            if (mTabs.get(i).getId() == tabId) {
                return i;
            }
        }
        return -1;
    }

    public int getMineTabIndex() {
        return indexOfTab(TAB_MINE);
    }

    public int getSignIndex() {
        return indexOfTab(TAB_FULI);
    }

    /**
     * True only when the step tab is in the list.
     */
    public boolean needShowHome() {
        return indexOfTab(TAB_STEP) != -1;
    }

    public int getFruitId() {
        // Returns an id, not a position: 10 when any tab has that id, else 9, even if no fruit tab
        // exists.
        return indexOfTab(TAB_FRUIT_LOADING) != -1 ? TAB_FRUIT_LOADING : TAB_FRUIT;
    }

    /**
     * Notes whether the sign (welfare) tab, where no splash ad interrupts, is the page really
     * shown: callers pass the sign tab's index or the position of a tab being shown.
     */
    public void setSignTab(int position) {
        // Example: with the sign tab at index 1 and the current tab at 1, setSignTab(1) sets true,
        // while setSignTab(2) or a current tab of 3 sets false. -1 is rejected first, so a missing
        // sign tab never matches.
        AdDisplayUtils.IS_SIGN_TAB = position != -1 && position == getSignIndex()
                && position == mView.getCurrentTabPosition();
    }

    public int getFloatMoneyShowCount() {
        return mFloatMoneyShowCount;
    }

    public boolean gotoSdkJumpProtocol(MainTabBean bean, Activity activity) {
        // A missing bean or an empty jumpProtocol returns false and navigates nowhere.
        if (bean == null || TextUtils.isEmpty(bean.getJumpProtocol())) {
            return false;
        }
        // Returns true once the protocol is handed off; whether the jump succeeds is not checked.
        NavigationUtils.navigation(bean.getJumpProtocol(), activity);
        return true;
    }

    public boolean isGoToOtherPageByTabId(int tabId) {
        // Matches exactly the two ids that goToOtherPageByTabId handles.
        return tabId == TAB_SIGN_PAGE || tabId == TAB_INVITE_PAGE;
    }

    public boolean goToOtherPageByTabId(Activity activity, int tabId) {
        if (tabId == TAB_SIGN_PAGE) {
            // The sign page is told through entry=tab that it was opened from a tab.
            ARouter.getInstance().build("/main/SignPage").withString("entry", "tab").navigation(activity);
            return true;
        } else if (tabId == TAB_INVITE_PAGE) {
            ARouter.getInstance().build("/main/invite").navigation(activity);
            return true;
        }
        return false;
    }

    /**
     * Records whether the phone state permission has been asked, written with commit.
     */
    public void savePhoneStateCache(boolean isAsked) {
        CachePreference preference = CachePreference.getDefaultSharedPreference(mContext);
        preference.putBoolean(KEY_PHONE_STATE, isAsked);
        preference.commit();
    }

    /**
     * Asks whether the privacy policy must be shown: the server names the policy page, and a
     * page the user has already agreed to is not shown again.
     */
    public void getProtocolConfig(Activity activity) {
        // On failure the view is told not to show the dialog, along with whatever name was kept
        // before.
        mMainApi.reqProtocolConfig(response -> {
            JSONObject data = response.optJSONObject("data");
            // Missing data means no popup and an empty page name.
            boolean isPop = data != null && data.optBoolean("isPop");
            mProtocolUrl = data == null ? "" : data.optString("pageName");
            String agreed = CachePreference.getDefaultSharedPreference(mContext).getString(KEY_AGREED_PROTOCOL, "");
            // Example: with isPop true, pageName p2 and stored p1, the dialog shows; after the
            // user agrees to p2, the same config no longer shows it.
            mView.onProtocolConfig(isPop && !mProtocolUrl.equals(agreed), mProtocolUrl);
        }, error -> mView.onProtocolConfig(false, mProtocolUrl));
    }

    public void showProtocolDialog(Activity activity, String configUrl, boolean isFirstShow) {
        // Null becomes empty, and the name is kept so that agreeing stores exactly what was shown.
        mProtocolUrl = configUrl == null ? "" : configUrl;
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意用户协议与隐私政策后使用：\n" + mProtocolUrl)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Only agreement stores the name; refusing stores nothing, so the dialog can
                    // come back.
                    CachePreference preference = CachePreference.getDefaultSharedPreference(mContext);
                    preference.putString(KEY_AGREED_PROTOCOL, mProtocolUrl);
                    preference.commit();
                    mView.onProtocolDialog(true);
                    // The false flag tells the view that no policy dialog is needed any more.
                    mView.onProtocolConfig(false, mProtocolUrl);
                })
                .setNegativeButton("不同意", (dialog, which) -> mView.onProtocolDialog(false))
                .show();
        // Called right after show, so the view hears onProtocolDialog(true) once on showing and
        // again on agreement.
        mView.onProtocolDialog(true);
    }

    public void showProtocolDialogByClickCover(Activity activity) {
        // Reopens the dialog with the last known page name.
        showProtocolDialog(activity, mProtocolUrl, false);
    }

    /**
     * Opens the reward dialog page that a DialogEvent names ("videoReward" or "stepReward"),
     * with the event's data as extras. They go as the route's query, so ARouter gives each the
     * type that the page declares.
     */
    public void showDialog(Activity activity, String dialogType, JSONObject data) {
        String path;
        // Any other dialog type opens nothing.
        if ("videoReward".equals(dialogType)) {
            path = "/main/Dialog/VideoDialogPage";
        } else if ("stepReward".equals(dialogType)) {
            path = "/main/Dialog/ShowStepRewardDialogActivity";
        } else {
            return;
        }
        Uri.Builder uri = Uri.parse(path).buildUpon();
        if (data != null) {
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every value becomes text; for example, {"coin":30} with stepReward builds
                // /main/Dialog/ShowStepRewardDialogActivity?coin=30.
                uri.appendQueryParameter(key, String.valueOf(data.opt(key)));
            }
        }
        ARouter.getInstance().build(uri.build()).navigation(activity);
    }
}
