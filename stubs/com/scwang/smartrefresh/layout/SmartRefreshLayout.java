// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): the served 2.x
// kernel (com.scwang.smart.refresh.layout.SmartRefreshLayout) does the work; this class adds the 1.x names
// the program calls, and keeps 1.x-typed copies of the kernel's state and kernel fields for subclasses.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.scwang.smartrefresh.layout.a.b;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.impl.RefreshHeaderWrapper;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements j {
    /** The kernel's state and vice state as 1.x states; a subclass's write to mState reaches the kernel at its next animation. */
    protected RefreshState mState = RefreshState.None;
    protected RefreshState mViceState = RefreshState.None;
    /** The kernel as 1.x headers and subclasses see it. */
    protected i mKernel = new LegacyKernel();

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreator(final b creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
                new RefreshHeaderWrapper(creator.createRefreshHeader(context, (j) layout), (SmartRefreshLayout) layout));
    }

    public i getLegacyKernel() {
        return mKernel;
    }

    public com.scwang.smart.refresh.layout.api.RefreshLayout setRefreshHeader(g header) {
        return setRefreshHeader(new RefreshHeaderWrapper(header, this));
    }

    public com.scwang.smart.refresh.layout.api.RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    public com.scwang.smart.refresh.layout.api.RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        return setOnMultiListener(listener);
    }

    protected void setViceState(RefreshState state) {
        setViceState(state.toKernel());
    }

    @Override
    protected void setViceState(com.scwang.smart.refresh.layout.constant.RefreshState state) {
        super.setViceState(state);
        copyStates();
    }

    @Override
    protected void notifyStateChanged(com.scwang.smart.refresh.layout.constant.RefreshState state) {
        // Listeners called by the kernel already see the new state here.
        mState = RefreshState.from(state);
        mViceState = mState;
        super.notifyStateChanged(state);
        copyStates();
    }

    @Override
    public com.scwang.smart.refresh.layout.api.RefreshLayout closeHeaderOrFooter() {
        com.scwang.smart.refresh.layout.api.RefreshLayout result = super.closeHeaderOrFooter();
        copyStates();
        return result;
    }

    @Override
    protected ValueAnimator animSpinner(int endSpinner, int startDelay, Interpolator interpolator, int duration) {
        // The kernel changes its state only through notifyStateChanged, so a difference here is a
        // subclass's own write to mState.
        if (mState != RefreshState.from(super.mState)) {
            super.mState = mState.toKernel();
        }
        return super.animSpinner(endSpinner, startDelay, interpolator, duration);
    }

    private void copyStates() {
        mState = RefreshState.from(super.mState);
        mViceState = RefreshState.from(super.mViceState);
    }

    private class LegacyKernel implements i {
        @Override
        public j getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public i setState(RefreshState state) {
            SmartRefreshLayout.super.mKernel.setState(state.toKernel());
            return this;
        }

        @Override
        public i moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.super.mKernel.moveSpinner(spinner, isDragging);
            return this;
        }

        @Override
        public i startTwoLevel(boolean open) {
            SmartRefreshLayout.super.mKernel.startTwoLevel(open);
            return this;
        }

        @Override
        public i finishTwoLevel() {
            SmartRefreshLayout.super.mKernel.finishTwoLevel();
            return this;
        }

        @Override
        public i requestFloorDuration(int duration) {
            SmartRefreshLayout.super.mKernel.requestFloorDuration(duration);
            return this;
        }
    }
}
