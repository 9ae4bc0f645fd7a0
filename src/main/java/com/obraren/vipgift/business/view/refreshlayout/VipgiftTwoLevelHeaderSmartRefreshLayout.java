/*
 * Extends SmartRefreshLayout with a two-level ("second floor") pull-down header: a container view
 * holds a full-size background image and a refresh header view. The constructors build these
 * views, and a task posted afterwards sizes them and installs the container as the header. It also
 * registers a state listener that reports each pull stage to StatisticsTracker, forwards offsets
 * and second-floor entry to an optional TwoLevelListener, and closes the second floor 1500 ms
 * after it opens. previewSecondFloor plays a scripted pull down and back while
 * isPreviewSecondFloor is true. That flag is shared with the listener, which skips some tracking
 * during a preview and clears the flag on cancel, release or finish.
 */
package com.obraren.vipgift.business.view.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.g;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.xianwan.sdklibrary.util.StatusBarUtil;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.statistics.StatisticsTracker;
import com.obraren.vipgift.business.statistics.event.SecondFloorEventConstants;
import com.obraren.vipgift.business.utils.LogUtils;

/**
 * 包含二楼回调的
 */
public class VipgiftTwoLevelHeaderSmartRefreshLayout extends SmartRefreshLayout {

    /**
     * Container that becomes this layout's refresh header; it holds bgImageView and, once the
     * posted setup runs, refreshHeader. Pull-to-close is turned off on it.
     */
    VipgiftTwoLevelHeaderContent twoLevelHeaderContent;
    private VipgiftRefreshStyleTwoLevelHeaderView refreshHeader;
    private ImageView bgImageView;
    /**
     * Optional callback set through setOnHeaderMovingListener; it is null-checked before every
     * use, so leaving it unset is allowed.
     */
    TwoLevelListener onTwoLevelMultiPurposeListener;
    /**
     * Null until setBackgroundUrl is first called, never null after that (a null URL is stored as
     * the empty string); setEnableTwoLevel(true) reloads it.
     */
    private String lastBackgroundUrl;
    /**
     * True while a preview started by previewSecondFloor is running; within this class it is
     * written only through setPreviewSecondFloor, so refreshHeader always sees the same value.
     */
    boolean isPreviewSecondFloor;

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context) {
        super(context);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initTwoLevelHeight();
    }

    private void initTwoLevelHeight() {
        // The views are built here, but sizing and installing them waits for the posted task
        // below, because the layout has no measured size during construction.
        twoLevelHeaderContent = new VipgiftTwoLevelHeaderContent(getContext());
        twoLevelHeaderContent.setEnablePullToCloseTwoLevel(false);
        refreshHeader = new VipgiftRefreshStyleTwoLevelHeaderView(getContext());
        refreshHeader.setBackgroundResource(R.color.color_00000000);

        bgImageView = new ImageView(getContext());
        // The background fills the container and shows the default image until setBackgroundUrl
        // loads another.
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        bgImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        twoLevelHeaderContent.addView(bgImageView);

        // Runs after the constructor returns, from the view's message queue; until it runs, no
        // header from this class is installed.
        post(() -> {
            // Width takes the shorter side and height the longer one, so the result is the same in
            // either orientation.
            int measuredWidth = Math.min(getMeasuredWidth(), getMeasuredHeight());
            int measuredHeight = Math.max(getMeasuredWidth(), getMeasuredHeight());
            // Fall back to the screen size (minus the tab bar) while the layout is not measured yet
            if (measuredWidth <= 0) {
                measuredWidth = Math.min(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight());
            }
            if (measuredHeight <= 0) {
                measuredHeight = Math.max(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight()) - getResources().getDimensionPixelSize(R.dimen.main_tab_height);
            }

            // Header height is 132/667 of the layout height in integer math, e.g. 1334 px gives
            // 264 px and 1920 px gives 379 px.
            int headerHeight = measuredHeight * 132 / 667;

            // The content is told the top padding, and the same padding is subtracted from the
            // height passed to setHeaderHeight.
            twoLevelHeaderContent.setParentPaddingTop(getPaddingTop());

            twoLevelHeaderContent.setRefreshHeader(refreshHeader, measuredWidth, headerHeight);
            twoLevelHeaderContent.setFloorDuration(500);
            twoLevelHeaderContent.setFloorRage(1.7f);
            setDragRate(0.8f);
            // E.g. with headerHeight 264 and a top padding of 64, 200 px goes through px2dp.
            setHeaderHeight(com.scwang.smartrefresh.layout.c.b.px2dp(headerHeight - getPaddingTop()));
            // The container is installed only after it and refreshHeader have been sized above.
            setRefreshHeader(twoLevelHeaderContent);
            setReboundDuration(500);
            // This listener forwards header offsets, records each pull stage with an order number,
            // and handles preview and second-floor transitions.
            setOnMultiPurposeListener(new g() {
                @Override
                public void onHeaderMoving(com.scwang.smartrefresh.layout.a.g header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                    super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                    if (onTwoLevelMultiPurposeListener != null) {
                        onTwoLevelMultiPurposeListener.onHeaderMoving(offset);
                    }
                }

                @Override
                public void onStateChanged(@NonNull j refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                    super.onStateChanged(refreshLayout, oldState, newState);
                    LogUtils.d("newState--> " + newState);
                    // A fresh event object is created for each state change; the TwoLevel case
                    // fills and tracks the same object twice.
                    SecondFloorEventConstants constants = new SecondFloorEventConstants();

                    switch (newState) {
                        case PullDownToRefresh:
                            // Stages 1 and 3 are recorded only outside a preview and only while
                            // the second floor is enabled: 1 when a pull starts from idle, 3 when
                            // the pull falls back from the release point.
                            if (!isPreviewSecondFloor) {
                                if (twoLevelHeaderContent.isEnableTwoLevel()) {
                                    if (oldState == RefreshState.None) {
                                        constants.activity_state = "下拉刷新";
                                        constants.activity_state_order = 1;
                                        StatisticsTracker.trackTwoFloor(constants);
                                    }
                                    if (oldState == RefreshState.ReleaseToRefresh) {
                                        constants.activity_state = "松手进入二楼(未进入)";
                                        constants.activity_state_order = 3;
                                        StatisticsTracker.trackTwoFloor(constants);
                                    }
                                }
                            }
                            break;
                        case ReleaseToRefresh:
                            // Stage 2 marks the pull reaching the release point.
                            if (!isPreviewSecondFloor) {
                                if (twoLevelHeaderContent.isEnableTwoLevel()) {
                                    constants.activity_state = "继续下拉有惊喜";
                                    constants.activity_state_order = 2;
                                    StatisticsTracker.trackTwoFloor(constants);
                                }
                            }
                            break;
                        case PullDownCanceled:
                            // A cancelled pull ends a preview without tracking; otherwise, a
                            // cancel from the release point counts as stage 3.
                            if (isPreviewSecondFloor) {
                                setPreviewSecondFloor(false);
                            } else {
                                if (twoLevelHeaderContent.isEnableTwoLevel()) {
                                    if (oldState == RefreshState.ReleaseToRefresh) {
                                        constants.activity_state = "松手进入二楼(未进入)";
                                        constants.activity_state_order = 3;
                                        StatisticsTracker.trackTwoFloor(constants);
                                    }
                                }
                            }
                            break;
                        case ReleaseToTwoLevel:
                            if (isPreviewSecondFloor) {
                            }
                            break;
                        case RefreshReleased:
                            // Unlike the cases above, this stage is tracked even during a preview;
                            // the preview flag is then cleared in every case.
                            if (twoLevelHeaderContent.isEnableTwoLevel()) {
                                if (oldState == RefreshState.ReleaseToRefresh) {
                                    constants.activity_state = "松手进入二楼(未进入)";
                                    constants.activity_state_order = 3;
                                    StatisticsTracker.trackTwoFloor(constants);
                                }
                            }
                            setPreviewSecondFloor(false);
                            break;
                        case TwoLevel:
                            // Stage 4 is recorded only when arriving from TwoLevelReleased, then
                            // stage 6 on every entry while enabled; the listener is notified even
                            // when the second floor is disabled.
                            if (twoLevelHeaderContent.isEnableTwoLevel()) {
                                if (oldState == RefreshState.TwoLevelReleased) {
                                    constants.activity_state = "松手进入二楼";
                                    constants.activity_state_order = 4;
                                    StatisticsTracker.trackTwoFloor(constants);
                                }
                                constants.activity_state = "进入二楼承接页";
                                constants.activity_state_order = 6;
                                StatisticsTracker.trackTwoFloor(constants);
                            }
                            if (onTwoLevelMultiPurposeListener != null) {
                                onTwoLevelMultiPurposeListener.onTwoLevel();
                            }
                            // The second floor closes itself 1500 ms after opening, through
                            // finishTwoLevelLater, which calls finishTwoLevel.
                            postDelayed(this::finishTwoLevelLater, 1500);
                            break;
                        case TwoLevelFinish:
                            // Closing the second floor always ends any preview.
                            setPreviewSecondFloor(false);
                            break;
                        default:
                            break;
                    }
                }

                private void finishTwoLevelLater() {
                    finishTwoLevel();
                }
            });
        });
    }

    public boolean isPreviewSecondFloor() {
        return isPreviewSecondFloor;
    }

    /**
     * Keeps the field and refreshHeader's preview state in step; refreshHeader is created in the
     * constructor, so this is safe to call at any time after construction.
     */
    final void setPreviewSecondFloor(boolean previewSecondFloor) {
        isPreviewSecondFloor = previewSecondFloor;
        refreshHeader.setPreviewSecondFloor(isPreviewSecondFloor);
    }


    public void setBackgroundUrl(String urlUrl) {
        // A null URL is stored and loaded as the empty string. A failed load shows the default
        // background, and IMMEDIATE priority puts this request ahead of lower-priority Glide
        // loads.
        lastBackgroundUrl = urlUrl != null ? urlUrl : "";

        if (bgImageView != null) {
            Glide.with(getContext())
                    .load(lastBackgroundUrl)
                    .priority(Priority.IMMEDIATE)
                    .error(R.drawable.business_two_level_defalut_background)
                    .into(bgImageView);

        }
    }


    public boolean isEnableTwoLevel() {
        return twoLevelHeaderContent.isEnableTwoLevel();
    }

    public void setEnableTwoLevel(boolean enableTwoLevel) {

        // Enabling reloads the last URL only if setBackgroundUrl was called earlier. Disabling
        // cancels any Glide load into the image and restores the default. Either way, the flag is
        // then passed to both the container and refreshHeader.
        if (enableTwoLevel) {
            if (lastBackgroundUrl != null) {
                setBackgroundUrl(lastBackgroundUrl);
            }
        } else {
            Glide.with(getContext()).clear(bgImageView);
            bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        }
        twoLevelHeaderContent.setEnableTwoLevel(enableTwoLevel);
        refreshHeader.setEnableTwoLevel(enableTwoLevel);
    }

    public void openTwoLevel() {
        twoLevelHeaderContent.openTwoLevel(true);
    }

    public void finishTwoLevel() {
        // mFloorDuration is zero only during the container's finishTwoLevel call and is set to
        // 1000 afterwards, not back to its earlier value.
        mFloorDuration = 0;
        twoLevelHeaderContent.finishTwoLevel();
        mFloorDuration = 1000;
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public void setOnHeaderMovingListener(TwoLevelListener onHeaderMovingListener) {
        this.onTwoLevelMultiPurposeListener = onHeaderMovingListener;
    }

    /**
     * onHeaderMoving receives the header offset on every move; onTwoLevel fires each time the
     * state becomes TwoLevel.
     */
    public interface TwoLevelListener {
        void onHeaderMoving(int offset);
        void onTwoLevel();
    }


    public void previewSecondFloor() {
        // Does nothing unless the state is None and isEnableRefreshOrLoadMore(mEnableRefresh) is
        // true. The vice state is set to Refreshing right after posting, so the posted task goes
        // on only if nothing has changed that value before it runs.
        if (mState == RefreshState.None && VipgiftTwoLevelHeaderSmartRefreshLayout.this.isEnableRefreshOrLoadMore(mEnableRefresh)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getRefreshHeader() == null) {
                        return;
                    }
                    if (mViceState != RefreshState.Refreshing) {
                        return;
                    }
                    // Any running rebound animation, including an earlier preview's, is cancelled
                    // before the check for a preview already in progress.
                    if (reboundAnimator != null) {
                        reboundAnimator.cancel();
                    }

                    if (isPreviewSecondFloor) {
                        return;
                    }

                    setPreviewSecondFloor(true);

                    // The pull is simulated from the horizontal centre, and the state is set to
                    // PullDownToRefresh before the spinner moves.
                    mLastTouchX = getMeasuredWidth() / 2f;
                    mKernel.setState(RefreshState.PullDownToRefresh);
                    // The spinner target is 1.8 header heights plus the status bar; e.g.
                    // mHeaderHeight 300 with a 72 px status bar gives 612, reached over 2000 ms
                    // with deceleration.
                    reboundAnimator = ValueAnimator.ofInt(mSpinner, (int) (mHeaderHeight * 1.8f + StatusBarUtil.getStatusBarHeight(getContext())));
                    reboundAnimator.setDuration(2000);
                    reboundAnimator.setInterpolator(new DecelerateInterpolator());
                    reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Updates are dropped if the handler, header or kernel is missing.
                            if ( mHandler != null && getRefreshHeader() != null && mKernel != null) {
                                mKernel.moveSpinner((int) animation.getAnimatedValue(), true);
                            }
                        }
                    });
                    reboundAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Clearing the field lets later calls see that no rebound is running.
                            reboundAnimator = null;
                            if (mHandler != null) {
                                // Two seconds after the pull animation ends, if the preview is
                                // still active and the state is ReleaseToTwoLevel, the spinner
                                // animates back to 0 and the preview ends. Setting mState directly
                                // fires no state callback by itself.
                                mHandler.postDelayed(() -> {
                                    if (isPreviewSecondFloor && mState == RefreshState.ReleaseToTwoLevel) {
                                        mState = RefreshState.None;
                                        animSpinner(0, 0, mReboundInterpolator, mReboundDuration);
                                        setPreviewSecondFloor(false);
                                    }
                                }, 2000);
                            }
                        }
                    });
                    reboundAnimator.start();
                }
            });
            setViceState(RefreshState.Refreshing);
        }
    }
}
