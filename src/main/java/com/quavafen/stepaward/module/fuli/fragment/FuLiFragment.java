/*
 * Hosts a SceneSdkSignFragment tab and runs step counting alongside it. onCreate registers for
 * EventBus and starts StepManager and StepSettings work. onPause and onResume toggle the
 * StepSettings pause flag and restart StepManager after a pause, and onDestroy unregisters, pauses
 * and clears web notifiers. The child is added once, after the view exists and the tab is visible.
 * A StepTypeEvent that changes the step source restarts counting.
 */
package com.quavafen.stepaward.module.fuli.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.StepTypeEvent;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.web2.notifier.WebNotifier;
import com.quavafen.stepaward.module.step.StepManager;
import com.quavafen.stepaward.module.step.StepSettings;
import com.obraren.sceneadsdk.util.screen.ScreenUtils2;
import com.obraren.sceneadsdk.sign_fuli.fragment.SceneSdkSignFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FuLiFragment extends BaseFragment {

    private SceneSdkSignFragment mSceneSdkSignFragment;
    /**
     * True between onPause and the next onResume, so only a resume that follows a pause re-runs
     * StepManager init.
     */
    private boolean mIsPause = false;
    /**
     * Set in onCreateView and never cleared. initFragment is only called once it is true.
     */
    private boolean mIsCreateViewed = false;

    @Override
    public void firstInit() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime, not only while the tab is visible.
        EventBus.getDefault().register(this);
        StepManager.getInstance(getActivity()).init();
        StepSettings.doStepWork(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fuli_wrapper, container, false);

        mIsCreateViewed = true;
        tryInit();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handles a tab that is already visible when the activity is created, since
        // setUserVisibleHint may have fired before the view existed.
        if (getUserVisibleHint() && mIsCreateViewed) {
            initFragment();
        }
    }

    private void initFragment(){
        // 只添加一次子 Fragment
        if (mSceneSdkSignFragment == null) {
            mSceneSdkSignFragment = SceneSdkSignFragment.newInstance();
            // The fuli tag names the child in the child FragmentManager. commitAllowingStateLoss
            // lets the add proceed after state is saved.
            getChildFragmentManager().beginTransaction().add(R.id.fuli_fr_container, mSceneSdkSignFragment, "fuli").commitAllowingStateLoss();
        }
    }



    /**
     * Sizes the fade_status_bar view and switches to a light status bar. It does nothing if either
     * the view or the activity is missing.
     */
    private void initStausBar() {
        View headerView = findViewById(R.id.fade_status_bar);
        if (headerView != null && getActivity() != null) {
            ScreenUtils2.setFadeStatusBarHeight(getActivity(), headerView);
            ScreenUtils2.enableLightStatusBar(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before onCreateView. In that case the child is created later, in
        // onActivityCreated.
        if (isVisibleToUser && mIsCreateViewed) {
            initFragment();
        }
        if (mSceneSdkSignFragment != null) {
            mSceneSdkSignFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the pause flag on every resume. StepManager init re-runs only when returning from
        // a pause, not on the first resume after onCreate.
        StepSettings.setPause(getActivity(), false);
        if (mIsPause) {
            mIsPause = false;
            StepManager.getInstance(getActivity()).init();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPause = true;
        StepSettings.setPause(getActivity(), true);
    }

    @Override
    public boolean onBackPressed() {
        if (mSceneSdkSignFragment != null) {
            // Delegates to the child once it has been added. Otherwise, returning false leaves the
            // back press to the host.
            return mSceneSdkSignFragment.onBackPressed();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Leaves step counting paused once the fragment is gone.
        StepSettings.setPause(getActivity(), true);
        WebNotifier.clearNotifyWeb();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStepTypeEvent(StepTypeEvent event) {
        // Ignored while detached, since every StepSettings call needs the activity.
        if (getActivity() == null) {
            return;
        }
        // Only a change of step type triggers a restart. When the stored value differs from the
        // event's, the type-change flag is set, pause is cleared and StepManager is reinitialised.
        // The event's value is stored in either case.
        if (StepSettings.isWeixinStep(getActivity()) != event.getWeixinStep()) {
            StepSettings.setTypeChange(getActivity(), true);
            StepSettings.setPause(getActivity(), false);
            StepManager.getInstance(getActivity()).init();
        }
        StepSettings.setWeixinStep(getActivity(), event.getWeixinStep());
    }
}
