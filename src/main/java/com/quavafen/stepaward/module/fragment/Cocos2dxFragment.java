/*
 * Embeds a Cocos game screen, AppActivity used here as a child fragment, in a tab and ties its
 * start to the app's launch state. The child is created once, only after the view exists and the
 * tab is visible, through either onActivityCreated or setUserVisibleHint. The onFinishLaunch
 * message and the fruit loading view both wait for the view, the child and a LaunchEvent with what
 * equal to 1. Each path rechecks all of these, so whichever condition becomes true last triggers
 * them. A static flag keeps the bottom navigation UI hidden across resumes and after game ads.
 */
package com.quavafen.stepaward.module.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.StatusBarUtils;
import com.quavafen.stepaward.business.analytics.EventTiming;
import com.quavafen.stepaward.business.config.DebugConfig;
import com.quavafen.stepaward.business.event.FruitEvent;
import com.quavafen.stepaward.business.event.LaunchEvent;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.module.web.FruitLoadingView;
import com.obraren.sceneadsdk.thread.UiThreadRunner;
import com.obraren.sceneadsdk.util.screen.ScreenUtils2;

import org.cocos2dx.javascript.AppActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Cocos2dxFragment extends BaseFragment {
    /**
     * Created at most once by initFragment and null until the tab has been both inflated and
     * visible.
     */
    private AppActivity mCocosFragment;
    private FruitLoadingView mFruitLoadingView;
    /**
     * Set only by a LaunchEvent whose what is 1 and never reset.
     */
    private boolean mIsFinishLaunch;
    /**
     * Stops onFinishLaunch from being sent twice. It is set inside the task posted to the GL
     * thread, not at the time of posting.
     */
    private boolean mIsSendMsg;
    private boolean mIsCreateViewed = false;
    /**
     * Integer.MAX_VALUE means the tab id has not yet been read from the arguments.
     */
    private int mId = Integer.MAX_VALUE;
    /**
     * Static, so once hideVirtualButton sets it, every instance and every later resume hides the
     * bottom UI.
     */
    private static boolean isHideVirtualButton = false;

    @Override
    protected boolean IsUseEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Adds the child only while mCocosFragment is null, so repeated visibility changes add it
     * once. It then registers a listener that re-hides the navigation UI when a game ad finishes,
     * and tries the launch message and the fruit view at once in case the launch event has already
     * arrived.
     */
    private void initFragment() {
        if (mCocosFragment == null){
            mCocosFragment = new AppActivity();
            getChildFragmentManager().beginTransaction().add(R.id.fragment,mCocosFragment).commit();
            mCocosFragment.setCocosAdFinishListener(() ->
                hideVirtualButtonIfNeed(getActivity())
            );
            sendFinishLaunch();
            loadFruitView();
        }
    }

    @Override
    public void firstInit() {

    }

    private void getTabId() {
        // Reads key_tab_id only the first time. onActivityCreated and setUserVisibleHint both call
        // this, so the id is known whichever runs first.
        if (mId == Integer.MAX_VALUE) {
            mId = getArguments().getInt("key_tab_id");
        }
    }

    private void sendFinishLaunch() {
        // All three conditions must hold. For example, if the LaunchEvent arrives before the view
        // exists, this returns without sending, and the later initFragment call sends the message.
        if (mIsCreateViewed && mCocosFragment != null && mIsFinishLaunch) {
            if (!mIsSendMsg){
                // Posted through runOnGLThread so that SendToGame runs on the game's rendering
                // thread.
                mCocosFragment.runOnGLThread(() -> {
                    AppActivity.SendToGame("onFinishLaunch();");
                    mIsSendMsg = true;
                });
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mCocosFragment != null) {
            return mCocosFragment.onBackPressed();
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Copies the debug flag into AppActivity's static field before the game can be created.
        AppActivity.isBuildDebug = DebugConfig.isDebug();
        ScreenUtils2.enableLightStatusBar(getActivity());
        View view = inflater.inflate(R.layout.fragment_cocos, container, false);
        // Set before tryInit and before any later visibility callback, because initFragment and
        // loadFruitView both require it.
        mIsCreateViewed = true;
        mFruitLoadingView = view.findViewById(R.id.fruit_loading_view);
        initSettingView(view);
        tryInit();
        return view;
    }

    private void initSettingView(View view) {
        // Debug builds only: shows a button labelled with the current host that opens the
        // environment switch screen.
        if (!DebugConfig.isDebug()) {
            return;
        }
        TextView tvSettingBtn = view.findViewById(R.id.tv_setting_btn);
        tvSettingBtn.setText(DebugConfig.isTestHost() ? "测试 可切换" : "正式 可切换");
        tvSettingBtn.setVisibility(View.VISIBLE);
        tvSettingBtn.setOnClickListener(v -> {
            ARouter.getInstance().build("/debug/switchEnvironment").navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getTabId();
        loadCocoFragment();
    }

    private void loadCocoFragment(){
        // Covers a tab that was already visible before the activity was created, when
        // setUserVisibleHint could not create the child because the view did not yet exist.
        if (getUserVisibleHint() && mIsCreateViewed) {
            initFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getTabId();
        if (isVisibleToUser && mIsCreateViewed) {
            initFragment();
        }
        if (mCocosFragment != null) {
            mCocosFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isHideVirtualButton){
            StatusBarUtils.hideBottomUIMenu(getActivity());
        }
    }

    public static void hideVirtualButtonIfNeed(Activity activity){
        if(isHideVirtualButton){
            // Posts to the UI thread, so callers on any thread can use it.
            UiThreadRunner.runInUIThread(() -> StatusBarUtils.hideBottomUIMenu(activity));
        }
    }

    public static void hideVirtualButton(Activity activity) {
        // Also sets AppActivity.isOneTab. Nothing in this class clears either flag.
        isHideVirtualButton = true;
        AppActivity.isOneTab = true;
        StatusBarUtils.hideBottomUIMenu(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFruitFragmentEvent(FruitEvent fruitEvent) {
        if (fruitEvent == null) {
            return;
        }
        // Handles only what equal to 1, which stops the loading view if it is currently shown.
        // Other values are ignored.
        if (fruitEvent.getWhat() == 1) {
            if (mFruitLoadingView != null
                    && mIsCreateViewed
                    && mFruitLoadingView.getVisibility() == View.VISIBLE) {
                mFruitLoadingView.stop();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLaunchEvent(LaunchEvent event) {
        if (event == null) {
            return;
        }
        if (event.getWhat() == 1) {
            mIsFinishLaunch = true;
            sendFinishLaunch();
            loadFruitView();
        }
    }

    private void loadFruitView() {
        if (mFruitLoadingView != null
                && mIsCreateViewed
                && mIsFinishLaunch) {
            // Tab id 10 starts the loading view and records the load start time. Any other id
            // calls stop(): for example, a tab created with key_tab_id 3 stops the view as soon as
            // launch finishes.
            if (mId == 10) {
                mFruitLoadingView.start();
                EventTiming.setTimeEventLoadStart(System.currentTimeMillis());
            } else {
                mFruitLoadingView.stop();
            }
        }
    }

}
