/*
 * Tab screen that shows an AppWebFragment inside a pull-to-refresh layout, with a banner ad slot,
 * and keeps step counting running. onCreate starts StepManager and schedules the background
 * StepWorker. The web child and the ad are built lazily, only once the view exists and the tab is
 * visible; onActivityCreated and setUserVisibleHint both lead there. Pause and resume write the
 * shared pause flag in StepSettings. EventBus events switch the step source and resize the web
 * container.
 */
package com.quavafen.stepaward.module.steppage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.AppWebPageHeightEvent;
import com.quavafen.stepaward.business.event.StepTypeEvent;
import com.quavafen.stepaward.business.fragment.AppWebFragment;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.web2.notifier.WebNotifier;
import com.quavafen.stepaward.module.step.StepManager;
import com.quavafen.stepaward.module.step.StepSettings;
import com.obraren.sceneadsdk.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.util.screen.ScreenUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StepFragment extends BaseFragment
{

    private SmartRefreshLayout mRefreshLayout;//刷新控件

    private String mUrl;
    private AppWebFragment mWebFragment;

    private FrameLayout mWebLayout;
    private FrameLayout mAdLayout;
    private boolean mIsPause = false;
    private boolean mIsCreateViewed = false;

    private AdWorker mAdWorker = null;
    private AdWorkerParams mParams = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            // Empty string when the key is absent; without arguments mUrl stays null.
            mUrl = getArguments().getString("key_tab_url","");
        }

        // Paired with the unregister in onDestroy; both subscriber methods below need this
        // registration to receive events.
        EventBus.getDefault().register(this);

        //开启计步
        StepManager.getInstance(getActivity()).init();
        //开启计步子线程
        StepSettings.doStepWork(getActivity());
    }

    @Override
    public void firstInit() {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override

            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A pull-down refresh reloads the web child, whose completion callback set in
                // initFragment ends the spinner.
                if (mWebFragment != null) {
                    mWebFragment.refresh();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

        // loadAd hands mParams to AdWorker, so the banner container is set only if this ran before
        // the AdWorker was built.
        mParams = new AdWorkerParams();
        mParams.setBannerContainer(mAdLayout);

    }

    private void initFragment() {

        // The null check lets both visibility paths call this without adding the child twice.
        // commitAllowingStateLoss lets the add go through even after the state has been saved.
        if(mWebFragment == null) {
            mWebFragment = AppWebFragment.newInstance(mUrl,false);
            getChildFragmentManager().beginTransaction().add(R.id.step_fr_container,mWebFragment).commitAllowingStateLoss();
            mWebFragment.setOnRefreshCompleteListener(() -> {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh(true);
                }
            });
        }

    }

    private void loadAd(){

        // The worker is built once per fragment, but load runs on every call, so each time the tab
        // becomes visible a new ad load is requested.
        if(mAdWorker == null && getActivity() != null) {

            mAdWorker = new AdWorker(getActivity(), "258", mParams, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    if(mAdLayout != null) {
                        // The old banner is cleared before show, so reloads replace the ad instead
                        // of adding more views.
                        mAdLayout.removeAllViews();
                    }
                    mAdWorker.show();
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdFailed(String errorMsg) {
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }
            });

        }

        if(mAdWorker != null) {
            mAdWorker.load();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ScreenUtils2.enableLightStatusBar(getActivity());
        View root = inflater.inflate(R.layout.fragment_step, container, false);
        // Marks the view as created, which the visibility paths check before building the web
        // child and the ad.
        mIsCreateViewed = true;

        mRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.refreshLayout);

        mWebLayout = (FrameLayout) root.findViewById(R.id.step_fr_container);

        mAdLayout = (FrameLayout)root.findViewById(R.id.ad_layout);

        tryInit();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a tab that is already visible when it is created, since setUserVisibleHint may
        // arrive before the view exists and skip the lazy init.
        if(getUserVisibleHint()) {
            if(mIsCreateViewed) {
                initFragment();
                loadAd();
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The flag is cleared on every resume. StepManager is re-initialized only after a real
        // pause, since onCreate already ran init for the first resume.
        StepSettings.setPause(getActivity(), false);
        if(mIsPause)
        {
            mIsPause = false;
            StepManager.getInstance(getActivity()).init();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mIsPause = true;
        StepSettings.setPause(getActivity(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Step counting is left marked as paused once the screen is gone.
        StepSettings.setPause(getActivity(), true);

        WebNotifier.clearNotifyWeb();
        if(mAdWorker != null) {
            mAdWorker.destroy();
            // Nulled so that a later loadAd would build a new worker.
            mAdWorker = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser && mIsCreateViewed) {
            initFragment();
            loadAd();
        }

        // Passed on so the web child knows when it is shown or hidden.
        if(mWebFragment != null) {
            mWebFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStepTypeEvent(StepTypeEvent stepTypeEvent) {

        if(getActivity() == null || stepTypeEvent == null) return;

        // Only a real change of source re-arms counting: the change is flagged, the pause is
        // lifted and StepManager is initialized.
        if(StepSettings.isWeixinStep(getActivity()) != stepTypeEvent.getWeixinStep()) {

            StepSettings.setTypeChange(getActivity(),true);
            StepSettings.setPause(getActivity(), false);
            //开启计步
            StepManager.getInstance(getActivity()).init();

        }

        // Always stored, so repeating an event with the same source changes nothing.
        StepSettings.setWeixinStep(getActivity(),stepTypeEvent.getWeixinStep());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAppWebPageHeightEvent(AppWebPageHeightEvent appWebPageHeightEvent) {
        if(getActivity() == null || mWebLayout == null || appWebPageHeightEvent == null) return;

        ViewGroup.LayoutParams layoutParams = mWebLayout.getLayoutParams();
        float density = getActivity().getResources().getDisplayMetrics().density;
        // The event height is multiplied by the screen density to get pixels, and the cast
        // truncates, e.g. 200 × 2.625 = 525.0 → 525, 201 × 2.625 = 527.625 → 527.
        layoutParams.height = (int)(appWebPageHeightEvent.getHeight() * density);
        mWebLayout.setLayoutParams(layoutParams);
    }
}
