/*
 * Wires the views of a collect-center fragment's layout into that fragment's fields and clears
 * them again. The constructor looks up each id under the given root view and assigns it, typed
 * where the field needs a specific class. unbind drops every reference and can run only once per
 * binding object.
 */
package com.obraren.vipgift.main.collectCenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.view.CommonFlowNumView;

public class CollectCenterFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as already cleared.
     */
    private CollectCenterFragment target;

    @UiThread
    public CollectCenterFragment_ViewBinding(CollectCenterFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent under source or the view is
        // not of the requested class. A layout change that removes or retypes one of these ids
        // therefore breaks the fragment when it binds.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mFlowNumView = Utils.findRequiredViewAsType(source, R.id.layout_flow_num, "field 'mFlowNumView'", CommonFlowNumView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefreshLayout'", SwipeToLoadLayout.class);
        // These two are bound as plain View, so any view type under these ids is accepted.
        target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mProgressView = Utils.findRequiredView(source, R.id.animationView, "field 'mProgressView'");
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", SuperCommonActionbar.class);
        target.mLoginTransferLayout = Utils.findRequiredViewAsType(source, R.id.login_transfer_layout, "field 'mLoginTransferLayout'", LinearLayout.class);
        target.mBtnGoToLogin = Utils.findRequiredViewAsType(source, R.id.btn_go_to_login, "field 'mBtnGoToLogin'", TextView.class);
        target.mLayoutNotificationTips = Utils.findRequiredView(source, R.id.layout_notification_tips, "field 'mLayoutNotificationTips'");
        target.mTvOpenSettingPage = Utils.findRequiredViewAsType(source, R.id.tv_open_setting_page, "field 'mTvOpenSettingPage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectCenterFragment target = this.target;
        // A second call throws rather than silently doing nothing, since the target reference is
        // already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its view hierarchy without keeping the old
        // views reachable.
        target.mRecyclerView = null;
        target.mFlowNumView = null;
        target.mErrorView = null;
        target.mRefreshLayout = null;
        target.mLoadingLayout = null;
        target.mProgressView = null;
        target.mTitleBar = null;
        target.mLoginTransferLayout = null;
        target.mBtnGoToLogin = null;
        target.mLayoutNotificationTips = null;
        target.mTvOpenSettingPage = null;
    }
}
