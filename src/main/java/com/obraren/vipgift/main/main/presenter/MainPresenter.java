package com.obraren.vipgift.main.main.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.activity.ActivityApi;
import com.obraren.vipgift.main.main.MainSectionsPagerAdapter2;
import com.obraren.vipgift.main.main.MainTabConstants;
import com.obraren.vipgift.main.main.MainView;
import com.obraren.vipgift.main.main.data.MainTabDataBean;
import com.obraren.vipgift.main.main.event.MainTabEvent;
import com.obraren.vipgift.main.mall.MallNetApi;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import java.util.List;

/**
 * Loads what the mall main screen shows: the tab list (funid 30000, answered as MainTabEvent 2 or
 * 3), the order red-packet button (funid 33007) and the red-packet pop-up list (funid 50131).
 */
public class MainPresenter {

    private final Context mContext;
    private MainView mView;
    private final MallNetApi mMallNetApi;
    private final ActivityApi mActivityApi;

    public MainPresenter(Context context, MainView view) {
        mContext = context;
        mView = view;
        mMallNetApi = new MallNetApi(context);
        mActivityApi = new ActivityApi(context);
    }

    /** The red-packet button stays hidden until the server says there is one to open. */
    public void initData() {
        if (mView != null) {
            mView.updateRedpacketBtn(false);
        }
    }

    public void requestTabData() {
        EventBus.getDefault().post(new MainTabEvent(MainTabEvent.WHAT_GET_TAB_START));
        try {
            mMallNetApi.getMainTabDataFromNet(AppHelper.isTaobaoInstall(), AppHelper.isPddInstall(), response -> {
                MainTabDataBean data = JSON.parseObject(response.toString(), MainTabDataBean.class);
                EventBus.getDefault().post(new MainTabEvent(MainTabEvent.WHAT_GET_TAB_SUCCESS, data));
            }, error -> EventBus.getDefault().post(new MainTabEvent(MainTabEvent.WHAT_GET_TAB_ERROR)), DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new MainTabEvent(MainTabEvent.WHAT_GET_TAB_ERROR));
        }
    }

    /** Asked after the account changed: the tabs may differ per user. */
    public void refreashTabData() {
        requestTabData();
    }

    public void openRedpacket() {
        RouteNavigator.navigation(PagePaths.COMMON_PREFIX + PagePaths.OPEN_REDPACKET_ORDER, mContext);
    }

    /** Shows the red-packet pop-up when the user has packets (style 1: one packet). */
    public void getMyRedEnvelopeListForPop() {
        try {
            mActivityApi.getMyRedEnvelopeListForPop(null, response -> ThreadUtils.runInUIThread(() -> {
                JSONArray array = response.optJSONArray("redpacks");
                if (array == null || array.length() == 0 || mView == null) {
                    return;
                }
                List<RebateRedpacksBean> list = JSON.parseArray(array.toString(), RebateRedpacksBean.class);
                mView.showSurpriseRedDialog(list, list.size() == 1 ? 1 : 2);
            }), null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The withdraw guide is offered to users who have not withdrawn yet (funid 50131 answer). */
    public void checkWithdrawGuideQualification() {
        try {
            mActivityApi.getMyRedEnvelopeListForPop(null, response ->
                    AppSettings.getInstance().setWithdrawGuideQualification(response.optBoolean("withdrawGuide", false)),
                    null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notification rights are asked for where a reminder is set (the panic-buying holders), so
     * the main screen has nothing to ask at start.
     */
    public void checkNotification() {
    }

    /** A tapped push carries the route of the page to open. */
    public void handlePushEvent(Object data) {
        if (data instanceof String && !TextUtils.isEmpty((String) data)) {
            RouteNavigator.navigation((String) data, mContext);
        }
    }

    /** Position of the pedometer tab, or -1 when the tab list has none. */
    public int getPedometerTab(MainSectionsPagerAdapter2 adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = adapter.getFragmentByPosition(i);
            Bundle args = fragment == null ? null : fragment.getArguments();
            if (args != null && args.getInt(MainTabConstants.TabIntentKeys.KEY_TAB_VALUE) == MainTabConstants.TabId.PEDOMETER_TAB) {
                return i;
            }
        }
        return -1;
    }

    /** Each return to the screen asks whether an order red packet waits to be opened. */
    public void resume() {
        try {
            mMallNetApi.getRedpacketList(response -> ThreadUtils.runInUIThread(() -> {
                JSONArray list = response.optJSONArray("orders");
                if (mView != null) {
                    mView.updateRedpacketBtn(list != null && list.length() > 0);
                }
            }), null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        mView = null;
    }
}
