package com.quavafen.stepaward.module.main.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.analytics.AnalyticsTracker;
import com.quavafen.stepaward.business.drawable.GlideHelper;
import com.quavafen.stepaward.business.drawable.ImageOptions;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.module.main.adapter.MainSectionsPagerAdapter;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.obraren.stepaward.push.event.PushEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 主页底部tab栏
 */
public class MainTabView extends TabLayout {

    /**
     * Used on tab reselect and for click stats. It is set with setFragmentAdapter and nulled on
     * detach.
     */
    private MainSectionsPagerAdapter fragmentAdapter;

    private List<MainTabBean> tabBeans;

    private int currentTabId;

    private int normalTextColor;
    private int selectedTextColor;

    // 消息栏未读数量
    private int messageCount = 0;

    // 消息栏位置 默认-1
    private int messageTabIndex = -1;

    // 屏蔽TAB可点击标识
    private static boolean stopTabClick = false;

    // 图片请求配置
    private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
            .diskCacheStrategy(5)
            .build();

    public MainTabView(Context context) {
        super(context);
        initColors(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context);
    }

    private void initColors(Context context) {
        normalTextColor = getResources().getColor(R.color.main_tab_color_normal);
        selectedTextColor = getResources().getColor(R.color.main_tab_color_selected);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so push events only reach an attached
        // view.
        EventBus.getDefault().register(this);
    }

    /**
     * Binds beans to tabs that already exist, by index, and skips beans beyond the current tab
     * count. tabBeans must not be null. Each call adds one more selection listener, so selection
     * handling runs once per call made.
     */
    public void updateTabLayoutFromNet(List<MainTabBean> tabBeans) {
        this.tabBeans = tabBeans;

        // 重置消息栏位置
        messageTabIndex = -1;

        for (int i = 0; i < tabBeans.size(); i++) {
            MainTabBean bean = tabBeans.get(i);

            // 默认消息栏位置
            if (bean.getId() == 3) {
                // The last tab with id 3 becomes the message tab. If no tab has id 3, the index
                // stays -1 and no badge is ever shown.
                messageTabIndex = i;
            }
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                tab.setTag(bean);
                tab.setCustomView(R.layout.view_main_tab);
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    bindTabView(i, bean, tabView);
                }
            }
        }
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // The order matters: all tabs are first reset to unselected icons and colors, then
                // the chosen tab is restyled. Swapping the two would wipe the selection styling.
                resetTabIcons();
                applySelectedTab(tab);
                MainTabBean bean = (MainTabBean) tab.getTag();
                // A tab without a bean still gets the auto-track call but sends no ck_Tab event.
                if (bean == null) {
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ck_name", bean.getTitle());
                    AnalyticsTracker.trackEvent("ck_Tab", jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                // 底部tab 单击刷新数据
                BaseFragment baseFragment = (BaseFragment) fragmentAdapter.getItem(getCurrentTabPosition());
                if (baseFragment != null) {
                    baseFragment.onReselected();
                }
            }
        });
    }

    private void bindTabView(int position, MainTabBean bean, View tabView) {
        GifImageView tabIcon = tabView.findViewById(R.id.tab_icon);
        TextView tabName = tabView.findViewById(R.id.tab_name);
        if (bean == null || tabIcon == null || tabName == null) {
            return;
        }

        Context applicationContext = getContext().getApplicationContext();
        int id = bean.getId();

        // Position 0 starts out selected, so it alone gets the selected icon and color and sets
        // currentTabId.
        if (position == 0) {
            if (applicationContext instanceof Activity) {
                ((Activity) applicationContext).setTitle(bean.getTitle());
            }
            currentTabId = bean.getId();
            loadTabIcon(
                    applicationContext,
                    tabIcon,
                    bean.getIconSelected(),
                    id);

            tabName.setTextColor(selectedTextColor);
        }

        if (position != 0) {
            loadTabIcon(
                    applicationContext,
                    tabIcon,
                    bean.getIconUnSelect(),
                    id);
            tabName.setTextColor(normalTextColor);
        }

        tabName.setText(bean.getTitle());
    }

    /**
     * Sets every tab back to its unselected icon and color. The message dot on tab id 3 is shown
     * again while unread messages remain.
     */
    private void resetTabIcons() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab == null) {
                continue;
            }
            View tabView = tab.getCustomView();
            if (tabView == null) {
                continue;
            }
            MainTabBean bean = (MainTabBean) tab.getTag();
            GifImageView tabIcon = tabView.findViewById(R.id.tab_icon);
            if (bean == null || tabIcon == null) {
                continue;
            }
            int id = bean.getId();
            tabIcon.setVisibility(VISIBLE);

            loadTabIcon(
                    tabIcon.getContext(),
                    tabIcon,
                    bean.getIconUnSelect(),
                    id);

            TextView tabName = tabView.findViewById(R.id.tab_name);
            tabName.setTextColor(normalTextColor);

            // 显示消息未读小红点
            if (id == 3 && messageCount > 0) {
                View tvMessage = tabView.findViewById(R.id.tv_message);
                tvMessage.setVisibility(VISIBLE);
            }
        }
    }

    private void applySelectedTab(Tab tab) {
        if (tab == null) {
            return;
        }
        MainTabBean bean = (MainTabBean) tab.getTag();
        if (bean == null) {
            return;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setTitle(bean.getTitle());
        }
        currentTabId = bean.getId();
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }

        GifImageView tabIcon = tabView.findViewById(R.id.tab_icon);
        if (tabIcon == null) {
            return;
        }
        int id = bean.getId();
        loadTabIcon(
                tabIcon.getContext(),
                tabIcon,
                bean.getIconSelected(),
                id);
        TextView tabName = tabView.findViewById(R.id.tab_name);
        tabName.setTextColor(selectedTextColor);

        // Opening a tab clears its red point.
        if (bean.isShowRedPoint()) {
            bean.clearRedPoint();
        }

        // 隐藏消息未读小红点
        if (id == 3) {
            View tvMessage = tabView.findViewById(R.id.tv_message);
            tvMessage.setVisibility(INVISIBLE);
            messageCount = 0;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach, getCurrentTabPosition and reselect need setFragmentAdapter and
        // updateTabLayoutFromNet to run again.
        fragmentAdapter = null;
        tabBeans = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null or empty URL leaves the current icon in place. A ".gif" suffix in any letter case
     * uses the gif loader. Load errors are swallowed, so the old icon stays.
     */
    private void loadTabIcon(Context context, GifImageView tabIcon, String url, int tabId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            if (url.toLowerCase().endsWith(".gif")) {
                GlideHelper.updateGifImg(context, tabIcon, url, imageOptions);
            } else {
                GlideHelper.updateImg(context, tabIcon, url, imageOptions);
            }
        } catch (Exception e) {
        }
    }

    public void setFragmentAdapter(MainSectionsPagerAdapter fragmentAdapter) {
        this.fragmentAdapter = fragmentAdapter;
    }

    /**
     * Returns the index of the bean whose id matches currentTabId, or 0 if none does. For example,
     * ids [1, 3, 5] with currentTabId 5 gives 2. tabBeans must be set.
     */
    public int getCurrentTabPosition() {
        for (int i = 0; i < this.tabBeans.size(); i++) {
            if (tabBeans.get(i).getId() == currentTabId) {
                return i;
            }
        }
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePushEvent(PushEvent event) {
        // Only type 4 events count. They are ignored while tab id 3 is current, because selecting
        // that tab resets the count anyway.
        if (event == null) {
            return;
        }

        int type = event.getWhat();
        event.getData();

        if (type == 4) {

            // 非消息tab需要更新未读消息数量
            if (currentTabId == 3) {
                return;
            }
            messageCount++;

            // 更新消息提示
            showMessageBadge();
        }
    }

    // 显示消息提示
    private void showMessageBadge() {

        // -1 means no bound tab has id 3.
        if (messageTabIndex < 0) {
            return;
        }

        Tab tab = getTabAt(messageTabIndex);
        if (tab == null) {
            return;
        }
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }

        View tvMessage = tabView.findViewById(R.id.tv_message);
        tvMessage.setVisibility(VISIBLE);
    }


    /**
     * 上传底部tab栏点击统计
     */
    public void doBottomTabClickStat(int position) {
        // -1 means "send nothing": this covers an unset adapter or an out-of-range position.
        // Fragments in range must have arguments. A missing key_tab_id reads as 0, not -1, so the
        // event is still sent.
        int activityId = -1;
        String title = "";
        if (fragmentAdapter != null && position < fragmentAdapter.getCount()) {
            Fragment fragment = fragmentAdapter.getItem(position);
            activityId = fragment.getArguments().getInt("key_tab_id");
            title = fragment.getArguments().getString("key_tab_name");
        }

        if (activityId == -1) {
            return;
        }

        // 神策按钮点击上报
        JSONObject properties = new JSONObject();
        try {
            properties.put("title", "tab");
            properties.put("element_content", title);
            properties.put("activity_id", activityId);
            properties.put("activity_name", "底部tab");
            properties.put("activity_type", "专题");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("all_click", properties);
    }

    /**
     * 预加载页面资源
     */
    public void preloadTabView(List<MainTabBean> tabBeans) {
        // Warms the cache for both icon states so that later tab switches can load from it.
        if (tabBeans == null || tabBeans.size() == 0) {
            return;
        }
        Context applicationContext = getContext().getApplicationContext();
        for (MainTabBean bean : tabBeans) {
            if (bean == null) {
                continue;
            }
            GlideHelper.preloadImg(applicationContext, bean.getIconUnSelect(),imageOptions);
            GlideHelper.preloadImg(applicationContext, bean.getIconSelected(),imageOptions);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While stopTabClick is set, every touch is consumed here and no tab can be clicked.
        return stopTabClick || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return stopTabClick || super.onTouchEvent(ev);
    }

    /**
     * The flag is static, so it blocks every MainTabView until it is reset. Detaching a view does
     * not clear it.
     */
    public static void setStopTabClick(boolean isStop) {
        stopTabClick = isStop;
    }

    public MainTabBean getMainTabBeanByPosition(int position) {
        // Returns null instead of throwing when the position is out of range or no list has been
        // bound yet.
        if (tabBeans == null || position <= -1 || position >= tabBeans.size()) {
            return null;
        }
        return tabBeans.get(position);
    }
}
