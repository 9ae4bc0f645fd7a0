/*
 * Hosts the main screen: a ViewPager of tab fragments under a bottom tab bar, plus startup,
 * loading, error and cover layouts. Startup runs as a chain. initView creates MainPresenter, which
 * loads the tab list and checks for an upgrade. The upgrade result either shows a dialog or starts
 * the startup view, whose finish callback runs finishLaunch, which asks for protocol config and
 * then either shows the protocol dialog or posts a LaunchEvent. Tab data comes back through
 * updateTabView, which builds the fragments and chooses the first tab, and mCurrentIndex records
 * the tab really shown, kept in step with the presenter's sign tab.
 */
package com.quavafen.stepaward.module.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.StatusBarUtils;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.analytics.AnalyticsTracker;
import com.quavafen.stepaward.business.config.DebugConfig;
import com.quavafen.stepaward.business.config.EnvironmentHelper;
import com.quavafen.stepaward.business.event.LaunchEvent;
import com.quavafen.stepaward.business.event.DialogEvent;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.web2.notifier.WebNotifier;
import com.quavafen.stepaward.module.fakePage.IdiomActivity;
import com.quavafen.stepaward.module.fragment.Cocos2dxFragment;
import com.quavafen.stepaward.module.main.adapter.MainSectionsPagerAdapter;
import com.quavafen.stepaward.module.main.presenter.MainPresenter;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.bean.UpgradeApp;
import com.quavafen.stepaward.module.main.view.LaunchFinishListener;
import com.quavafen.stepaward.module.main.view.MainTabView;
import com.quavafen.stepaward.module.main.view.MainView;
import com.quavafen.stepaward.module.main.view.StartupView;
import com.quavafen.stepaward.module.permission.PermissionChecker;
import com.umeng.socialize.UMShareAPI;
import com.obraren.sceneadsdk.ad.manager.AdManager;
import com.obraren.vipgift.business.message.TabEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/main/MainPage")
public class MainActivity extends BaseActivity implements LaunchFinishListener, MainView  {

    private static final String INTENT_KEY_TAB_ID = "tabId";
    private static final String INTENT_KEY_SUB_TAB_ID = "subTabId";
    /**
     * Filled from the intent extra tabId by ARouter injection; switchTabByValue later selects the
     * fragment whose key_tab_id equals it.
     */
    @Autowired(name = INTENT_KEY_TAB_ID)
    protected int mTabId;
    @Autowired(name = INTENT_KEY_SUB_TAB_ID)
    protected int mSubTabId;

    /**
     * 悬浮赚钱按钮
     */
    @BindView(R.id.iv_float)
    ImageView ivMoneyFloat;
    /**
     * 底部tab
     */
    @BindView(R.id.main_tablayout)
    MainTabView mTabView;
    /**
     * 底部Tab内容
     */
    @BindView(R.id.main_fragment_container)
    ViewPager mViewPager;

    @BindView(R.id.left_guideline)
    Guideline leftGuideline;

    @BindView(R.id.right_guideline)
    Guideline rightGuideline;

    /**
     * 启动页布局
     */
    @BindView(R.id.activity_main_startupview)
    StartupView mStartupView;

    @BindView(R.id.layout_loading)
    FrameLayout mLoadingLayout;   //加载布局
    @BindView(R.id.layout_no_network)
    FrameLayout mErrorLayout;    //网络异常布局

    @BindView(R.id.container_main)
    ConstraintLayout mRlContainerMain;

    @BindView(R.id.cover_layout)
    LinearLayout mCoverLayout;

    /**
     * Returns the fragment at mCurrentIndex, or null while no tabs have been built.
     */
    public BaseFragment getCurrentFragment() {
        return getFragment(mCurrentIndex);
    }

    /**
     * Returns null for an empty list and for any index outside 0..size-1; with three fragments,
     * index 3 or -1 both give null.
     */
    private BaseFragment getFragment(int index) {
        if (mFragmentList != null && mFragmentList.size() > 0) {
            if (index < 0 || index > mFragmentList.size() - 1) {
                return null;
            } else {
                return mFragmentList.get(index);
            }
        } else {
            return null;
        }
    }

    private MainPresenter mPresenter; //主页的逻辑处理

    private long mExitTime;  //计算两次退出的时间间隔

    /**
     * 启动流程是否已结束
     */
    private boolean isFinishLauch;


    private MainSectionsPagerAdapter mFragmentAdapter;

    private ArrayList<BaseFragment> mFragmentList; //tab对应的fragment

    /**
     * Makes the debug-only tab reload after a storage permission result happen at most once.
     */
    private boolean isLoadTabFromDebug = false;

    private boolean mIsTabFail = false; //tab数据加载失败

    /**
     * Position of the tab last really shown; onPageSelected moves the pager back to it when a tab
     * opens another page instead.
     */
    private int mCurrentIndex = 0;

    /**
     * Set on back press, finish and destroy; later upgrade and protocol callbacks check it and
     * skip their UI work.
     */
    private boolean mIsDestroy = false;

    @Override
    protected boolean IsUseEventBus() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }

    /**
     * Same object as this, read by the back-press dialog listeners when they hide virtual buttons.
     */
    Activity mMainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslate(this, false);
        mMainActivity = this;
        // Results arrive in onRequestPermissionsResult, which may reload the tabs.
        PermissionChecker.requestMainPermission(this);
        cacheSceneAd(this);

    }

    /**
     * 预加载场景广告
     */
    private void cacheSceneAd(Activity activity) {
        // Preloads a scene ad through AdManager for this activity.
        AdManager.getDefault().cacheAd(activity, "15");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume and pause to the startup view.
        mStartupView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mStartupView.onPause();
    }

    @Override
    protected void initView() {

        // Starts in the loading state with the error and cover layouts hidden until tab data or
        // protocol state changes them.
        mErrorLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);

        mCoverLayout.setVisibility(View.GONE);

        // Stays empty until updateTabView replaces it, so getFragment returns null in the
        // meantime.
        mFragmentList = new ArrayList<>();

        if (mViewPager != null) {
            mTabView.setupWithViewPager(mViewPager);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageScrolled(int position, float positionOffset,
                        int positionOffsetPixels) {

                }

                // Fires for every page change, including ones made by setCurrentItem inside this
                // class.
                @Override public void onPageSelected(int position) {
                    if(mTabView == null){return;}
                    MainTabBean mainTabBean = mTabView.getMainTabBeanByPosition(position);
                    int tabId = -1;
                    if (mainTabBean != null) {
                        tabId = mainTabBean.getId();
                    } else {
                        return;
                    }

                    if (mPresenter != null) {

                        mPresenter.setSignTab(position);
                        // The SDK jump is checked first, and the other-page check runs only if it
                        // returns false; if either opens a page, the sign tab and pager go back to
                        // mCurrentIndex, which fires this listener again for the old tab.
                        // Otherwise the new position becomes mCurrentIndex. Example: on tab 0,
                        // selecting a jump tab at 2 opens its page and tab 0 stays shown.
                        if (mPresenter.gotoSdkJumpProtocol(mainTabBean, MainActivity.this)
                                || mPresenter.goToOtherPageByTabId(MainActivity.this, tabId)) {
                            // 跳转到其他页面时停留在原来的Tab
                            mPresenter.setSignTab(mCurrentIndex);
                            mViewPager.setCurrentItem(mCurrentIndex);
                        } else {
                            mCurrentIndex = position;
                        }

                        //不在“我的”页且悬浮币展示超过两次时，隐藏悬浮币
                        if (position != indexOfMine && mPresenter.getFloatMoneyShowCount() > 2) {
                            // While indexOfMine is -1, every position differs from it, so the
                            // float hides on any page once its show count is above 2.
                            ivMoneyFloat.clearAnimation();
                            ivMoneyFloat.setVisibility(View.GONE);
                        }
                    }
                }

                @Override public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // The presenter is created only once; a later initView keeps the existing presenter and
        // does not repeat its requests.
        if (mPresenter == null) {
            mPresenter = new MainPresenter(this, this);
            mPresenter.getDistinctId();
            mPresenter.getLaunchAdShowDtTime();
            mPresenter.upgradeApp(); //请求app升级
            // Loads with false here; phone-state and debug storage permission results call it
            // again with true.
            mPresenter.loadTabAfterUpdateImei(false);
            // Registers this activity so the startup view calls finishLaunch when it completes.
            mStartupView.setOnFinishLaunchCallback(this);//启动后的监听
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Selects a tab again from mTabId when the activity receives a new intent.
        switchTabByValue();
    }

    /**
     * 创建底部导航的fragment
     */
    @Override
    public void updateTabView(List<MainTabBean> items, boolean silentLoadPageNeedDelete) {
        // Does nothing if the pager is not bound. A null list counts as a load failure. A non-null
        // list is expected to hold at least one item, since items.get(0) is read for analytics.
        if(mViewPager == null){return;}
        if (items != null) {
            mTabView.preloadTabView(items);
            mTabView.updateTabLayoutFromNet(items);

            if (items.size() <= 1) {
                // A single tab hides both the bottom bar and the virtual buttons.
                Cocos2dxFragment.hideVirtualButton(this);
                mTabView.setVisibility(View.GONE);
            }
            mErrorLayout.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.GONE);
            // The presenter builds one fragment per item, and the adapter and tab view share this
            // list.
            mFragmentList = mPresenter.initFragment(items);

            mFragmentAdapter = new MainSectionsPagerAdapter(getSupportFragmentManager());
            mFragmentAdapter.setFragments(mFragmentList);

            mTabView.setFragmentAdapter(mFragmentAdapter);
            mViewPager.setAdapter(mFragmentAdapter);

            // Keeps every tab fragment alive offscreen, so switching tabs does not recreate them.
            mViewPager.setOffscreenPageLimit(mFragmentList.size());

            mFragmentAdapter.notifyDataSetChanged();
            mTabView.updateTabLayoutFromNet(items);

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ck_name", items.get(0).getTitle());
                AnalyticsTracker.trackEvent("ck_Tab", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Places the two guidelines around the mine tab. Example: with 4 tabs and indexOfMine
            // 2, each tab is 0.25 wide, so the left guide is at 0.5 and the right at 0.75.
            float perWidthPercentOfTab = 1.0f / items.size();
            indexOfMine = mPresenter.getMineTabIndex();
            // -1 means there is no mine tab, and the guidelines stay where the layout put them.
            if (indexOfMine != -1) {
                ConstraintLayout.LayoutParams leftLayoutParams =
                        (ConstraintLayout.LayoutParams) leftGuideline.getLayoutParams();
                leftLayoutParams.guidePercent = perWidthPercentOfTab * indexOfMine;
                leftGuideline.setLayoutParams(leftLayoutParams);

                ConstraintLayout.LayoutParams rightLayoutParams =
                        (ConstraintLayout.LayoutParams) rightGuideline.getLayoutParams();
                rightLayoutParams.guidePercent = perWidthPercentOfTab * (indexOfMine + 1);
                rightGuideline.setLayoutParams(rightLayoutParams);
            }

            if(mPresenter != null)
            {
                mPresenter.setSignTab(0);
            }
            // Advances mCurrentIndex from its current value once per leading tab that only opens
            // another page, stopping at the first normal tab. Example: starting from 0, the tabs
            // jump, normal, normal give index 1. If every tab jumps, the index runs past the end
            // and is reset to 0 below.
            for (MainTabBean mainTabBean : items
            ) {
                if (mPresenter == null || !mPresenter.isGoToOtherPageByTabId(mainTabBean.getId())) {
                    break;
                }
                mCurrentIndex++;
            }
            if (mCurrentIndex >= items.size()) {
                mCurrentIndex = 0;
            }

            if (mPresenter != null) {
                // If the presenter wants home shown, the sign tab goes to its sign index and the
                // pager moves to the fragment tagged with tab id 0, whatever mCurrentIndex is.
                // Otherwise a non-zero index is shown directly and index 0 is left as it is.
                boolean isShowHome = mPresenter.needShowHome();
                if (mCurrentIndex != 0) {
                    mPresenter.setSignTab(mCurrentIndex);
                    if (isShowHome) {
                        mPresenter.setSignTab(mPresenter.getSignIndex());
                        switchTabByTabId(0);
                    } else {
                        mViewPager.setCurrentItem(mCurrentIndex);
                    }
                } else {
                    if (isShowHome) {
                        mPresenter.setSignTab(mPresenter.getSignIndex());
                        switchTabByTabId(0);
                    }
                }
            } else {
                mViewPager.setCurrentItem(mCurrentIndex);
            }
        } else {
            // Records the failure; a silent reload keeps the current screen instead of showing the
            // error layout.
            mIsTabFail = true;
            if (!silentLoadPageNeedDelete) {
                mErrorLayout.setVisibility(View.VISIBLE);
                mLoadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 按mTabId切换Tab，水果Tab换成实际的Tab Id
     */
    private void switchTabByValue() {
        // Fruit ids 9 and 10 are replaced by the real tab id from the presenter, and the new value
        // is stored back in mTabId.
        if (mPresenter != null && FruitTabChecker.checkFruitTabId(mTabId)) {
            mTabId = mPresenter.getFruitId();
        }
        switchTabByTabId(mTabId);
    }


    /**
     * Smooth-scrolls to the first tab whose fragment argument key_tab_name equals the given name,
     * and does nothing before the adapter exists. Fragments without arguments are skipped. A
     * fragment that has arguments is expected to carry key_tab_name, because its value is
     * dereferenced.
     */
    private void switchTabByTabName(String TabName) {

        if (mViewPager == null || mFragmentAdapter == null) {
            return;
        }

        for (int i = 0; i < mFragmentAdapter.getCount(); i++) {
            Fragment fragment = mFragmentAdapter.getItem(i);
            if (fragment != null) {
                Bundle args = fragment.getArguments();
                if (args == null) {
                    continue;
                }

                String backTabName = args.getString("key_tab_name");
                if (backTabName.equals(TabName)) {
                    mViewPager.setCurrentItem(i, true);
                    break;
                }
            }
        }
    }


    /**
     * Uses the same scan as switchTabByTabName but matches key_tab_id. Bundle.getInt returns 0 for
     * a missing key, so a fragment without that key matches a request for tab id 0.
     */
    private void switchTabByTabId(int TabId) {

        if (mViewPager == null || mFragmentAdapter == null) {
            return;
        }

        for (int i = 0; i < mFragmentAdapter.getCount(); i++) {
            Fragment fragment = mFragmentAdapter.getItem(i);
            if (fragment != null) {
                Bundle args = fragment.getArguments();
                if (args == null) {
                    continue;
                }

                int backTabId = args.getInt("key_tab_id");
                if (backTabId == TabId) {
                    mViewPager.setCurrentItem(i, true);
                    break;
                }
            }
        }
    }

    /**
     * 升级完成回调
     *
     * @param upgradeApp UpgradeApp
     */
    @Override
    public void onUpgradeApp(UpgradeApp upgradeApp) {
        if (mIsDestroy) {
            return;
        }
        // A true flag shows the upgrade dialog on the UI thread; no upgrade goes straight to the
        // dismiss path, so startup continues.
        if (upgradeApp != null && upgradeApp.getFlag()) {
            runOnUiThread(() -> {
                mPresenter.showUpgradeDialog(upgradeApp, getSupportFragmentManager());
            });
        } else {
            onUpgradeDialogDismiss();
        }
    }

    /**
     * 升级结束后回调
     */
    @Override
    public void onUpgradeDialogDismiss() {
        // Starts the startup view, whose completion calls finishLaunch; it is posted through
        // runOnUiThread, so any calling thread works.
        if (mStartupView != null) {
            runOnUiThread(() -> {
                mStartupView.start(MainActivity.this, true);
            });
        }
    }

    /**
     * 请求协议配置返回
     */
    @Override
    public void onProtocolConfig(boolean isPop, String configUrl) {
        // When no popup is needed, launch is announced at once: the web layer is notified and
        // LaunchEvent(1) is posted, unless the activity is being destroyed. Otherwise the
        // presenter shows the protocol dialog for configUrl.
        if (!isPop || mIsDestroy) {
            if (!mIsDestroy) {
                runOnUiThread(() -> {
                    WebNotifier.notifyWebAfterLaunch(true);
                    EventBus.getDefault().post(new LaunchEvent(1));
                });

            }
            return;
        }

        runOnUiThread(() -> {
            if (mPresenter != null) {
                mPresenter.showProtocolDialog(MainActivity.this, configUrl, true);
            }
            SensorsDataAutoTrackHelper.trackTabHost(configUrl);
        });
    }

    /**
     * 协议弹窗展示后或消失时回调
     *
     * @param isShow true：展示；false：关闭
     */
    @Override
    public void onProtocolDialog(boolean isShow) {
        if (mIsDestroy) {
            return;
        }

        runOnUiThread(() -> {
            if (mCoverLayout != null) {
                // The cover is hidden while the protocol dialog is up and shown after it closes,
                // so tapping it can reopen the dialog through onClick.
                mCoverLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public int getCurrentTabPosition() {
        // Returns -1 when the pager is not bound.
        return mViewPager == null ? -1 : mViewPager.getCurrentItem();
    }

    /**
     * 启动后的一些逻辑
     */
    @Override public void finishLaunch() {
        // Runs only once; a repeated callback returns here.
        if (isFinishLauch) {
            return;
        }

        isFinishLauch = true;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ck_name", "主页面");
            AnalyticsTracker.trackEvent("page_view", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Without a presenter the protocol step is skipped and launch is announced directly, the
        // same as the no-popup path of onProtocolConfig.
        if (mPresenter != null) {
            mPresenter.getProtocolConfig(MainActivity.this);
        } else {
            WebNotifier.notifyWebAfterLaunch(true);
            EventBus.getDefault().post(new LaunchEvent(1));
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionChecker.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                (permission, isGranted) -> {
                    // Refreshes environment info after every permission result, whether granted or
                    // not.
                    EnvironmentHelper.updateInfoFromFile();

                    if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                            || permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        trackPermissionEvent("is_storage_permission",
                                isGranted);

                        // In debug builds, the first storage result reloads the tabs once, and
                        // isLoadTabFromDebug blocks later reloads.
                        if (DebugConfig.isDebug() && !isLoadTabFromDebug && mPresenter != null) {
                            mPresenter.loadTabAfterUpdateImei(true);
                            isLoadTabFromDebug = true;
                        }

                    } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                        // Each phone-state result reloads the tabs and saves the phone-state cache
                        // flag, whether or not it was granted.
                        if (mPresenter != null) {
                            mPresenter.loadTabAfterUpdateImei(true);
                            mPresenter.savePhoneStateCache(true);
                        }

                        trackPermissionEvent("is_user_permission", isGranted);
                    }
                });
    }

    /**
     * Sends one user_permission event with spTag as the key and the grant result as the value.
     */
    private void trackPermissionEvent(String spTag, boolean isGranted) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(spTag, isGranted);
            AnalyticsTracker.trackEvent("user_permission", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so share flows started here receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored until finishLaunch has run.
        if (!isFinishLauch) {
            return;
        }

        BaseFragment currentFragment = getCurrentFragment();
        // The current fragment gets the first chance and consumes the press by returning true.
        if (currentFragment != null && currentFragment.onBackPressed()) {
            return;
        }

        boolean isShow = checkNeedBackPressedDialog();
        if (!isShow) {
            mIsDestroy = true;
            super.onBackPressed();
        }
    }

    /**
     * Cleared by the back-press dialog listeners when their dialog is dismissed.
     */
    boolean isFirstShowBackPressedDialog = true;

    /**
     * Position of the mine tab, set in updateTabView; -1 until then, or when there is no mine tab.
     */
    int indexOfMine = -1;
    /**
     * 返回弹窗检查请求
     *
     * @return false:直接finish activity
     */
    private boolean checkNeedBackPressedDialog() {
        return false;
    }

    /**
     * 退出app判断当前的fragment是否可以退出
     */
    @Override
    public void finish() {
        // Exits only on a second call within 2000 ms, and only when the current fragment allows it
        // or there is none. Example: mExitTime starts at 0, so a call at time T shows the toast
        // and stores T. A call at T+1500 then finishes, while one at T+2500 shows the toast again.
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment == null || currentFragment.isCanFinish()) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出"+getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                super.finish();
                mIsDestroy = true;
                // Clears pending web notifications once the activity really finishes.
                WebNotifier.clearNotifyWeb();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroy = true;
    }

    @OnClick({ R.id.no_network_retry_view, R.id.cover_layout }) @SensorsDataInstrumented
    public void onClick(View view) {
        // Retry reloads the tab data and protocol config; tapping the cover reopens the protocol
        // dialog.
        switch (view.getId()) {
            case R.id.no_network_retry_view:
                if (mPresenter != null) {
                    mPresenter.loadTabData(true);
                    mPresenter.getProtocolConfig(this);
                }
                break;
            case R.id.cover_layout:
                if (mPresenter != null) {
                    mPresenter.showProtocolDialogByClickCover(this);
                }
                break;
        }

        // Click tracking runs for both views after their action.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Delivered on the main thread, so the presenter can show the dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStepDialogEvent(DialogEvent event) {
        if (mPresenter != null && event != null) {
            mPresenter.showDialog(this, event.getDialogType(), event.getData());
        }
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. Tab id 1 selects the
     * tab named by its key_tab_name argument, 2 opens IdiomActivity, and other ids are ignored.
     */
    @Subscribe
    public void handleFakePageJump(TabEvent tabEvent) {
        if(tabEvent.getTabId() == 1){
            switchTabByTabName("省钱");
        }
        else if(tabEvent.getTabId() == 2)
        {
            startActivity(new Intent(MainActivity.this, IdiomActivity.class));
        };
    }
}
