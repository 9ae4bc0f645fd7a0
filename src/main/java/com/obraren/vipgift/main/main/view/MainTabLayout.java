/*
 * Builds a row of equally wide tabs from a server tab list and keeps them in step with a
 * ViewPager: updateTabLayoutFromNet replaces the beans and child views, a tap moves the pager, and
 * onSelected sets the selected state and icons for a position. After a rebuild, bean i always
 * describes child i. The mine tab's badge comes from the guide flag and the red packet count, and
 * it is refreshed whenever either changes, after each rebuild and on resume.
 */
package com.obraren.vipgift.main.main.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.MainTabConstants;
import com.obraren.vipgift.main.main.data.MainTabBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar of the mall main screen: one tab per server tab (name and icon), a tap
 * shows that tab's page. The mine tab carries a red point for the new-user guide and the count
 * of red packets waiting.
 */
public class MainTabLayout extends LinearLayout {

    /**
     * Kept in the same order as the child tab views. onSelected, the click statistics and the
     * badge all look up a tab by its child index here.
     */
    private final List<MainTabBean> mTabBeans = new ArrayList<>();
    private ViewPager mViewPager;
    private ImageView mTabBarBg;
    private boolean mIsGuideToMine;
    private int mRedpacketNum;

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setMainView(Activity activity, ImageView tabBarBg) {
        mTabBarBg = tabBarBg;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    /**
     * Does nothing until setMainView has supplied the background view. An empty or null url clears
     * the current image instead of loading one.
     */
    public void updateTabBgImg(String imgUrl) {
        if (mTabBarBg == null) {
            return;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            mTabBarBg.setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(imgUrl).into(mTabBarBg);
        }
    }

    public void updateTabLayoutFromNet(List<MainTabBean> tabBeans) {
        mTabBeans.clear();
        mTabBeans.addAll(tabBeans);
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < tabBeans.size(); i++) {
            MainTabBean bean = tabBeans.get(i);
            View tabView = inflater.inflate(R.layout.main_tab_item, this, false);
            // Width 0 with weight 1 gives every tab an equal share of the bar; with four tabs,
            // each takes a quarter.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.gravity = Gravity.CENTER;
            tabView.setLayoutParams(params);
            ((TextView) tabView.findViewById(R.id.tv_tab_name)).setText(bean.getTabName());
            ImageView icon = tabView.findViewById(R.id.iv_tab_icon);
            if (!TextUtils.isEmpty(bean.getIconUrl())) {
                Glide.with(getContext()).load(bean.getIconUrl()).into(icon);
            }
            final int position = i;
            tabView.setOnClickListener(v -> {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position, false);
                }
            });
            addView(tabView);
        }
        // The old badge views were removed above, so the badge state is applied again to the new
        // mine tab.
        updateMineTabRedPoint();
        if (mViewPager != null) {
            // Fresh tab views start unselected, so the tab for the page already showing is marked
            // here.
            onSelected(mViewPager.getCurrentItem());
        }
    }

    public void onSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View tabView = getChildAt(i);
            tabView.setSelected(i == position);
            ImageView icon = tabView.findViewById(R.id.iv_tab_icon);
            MainTabBean bean = i < mTabBeans.size() ? mTabBeans.get(i) : null;
            // Icons are swapped only when the bean has a selected icon. Otherwise the icon loaded
            // at build time stays for both states.
            if (bean != null && !TextUtils.isEmpty(bean.getIconSelectedUrl())) {
                Glide.with(getContext()).load(i == position ? bean.getIconSelectedUrl() : bean.getIconUrl()).into(icon);
            }
        }
    }

    /** Reports the tap on a bottom tab. */
    public void doBottomTabClickStat(int position) {
        // Positions outside the bean list send nothing. This includes any call made before the
        // first rebuild.
        if (position < 0 || position >= mTabBeans.size()) {
            return;
        }
        MainTabBean bean = mTabBeans.get(position);
        JSONObject properties = new JSONObject();
        try {
            properties.put("title", "tab");
            properties.put("element_content", bean.getTabName());
            properties.put("activity_id", bean.getId());
            properties.put("activity_name", "底部tab");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("all_click", properties);
    }

    public void setIsGuideToMine(boolean isGuideToMine) {
        mIsGuideToMine = isGuideToMine;
        updateMineTabRedPoint();
    }

    public void updateRedpacketNum(Integer num) {
        mRedpacketNum = num == null ? 0 : num;
        updateMineTabRedPoint();
    }

    /** The mine tab shows the number of waiting red packets, or a dot for the new-user guide. */
    public void updateMineTabRedPoint() {
        // Bounded by both the child count and the bean count, so a mismatch cannot index past
        // either list.
        for (int i = 0; i < getChildCount() && i < mTabBeans.size(); i++) {
            if (mTabBeans.get(i).getId() != MainTabConstants.TabId.MINE_TAB) {
                continue;
            }
            TextView point = getChildAt(i).findViewById(R.id.tv_tab_red_point);
            // The count wins over the guide dot. A count of 3 with the guide flag on shows "3". A
            // count of 0 with the flag on shows an empty dot. With both off, the badge is hidden.
            if (mRedpacketNum > 0) {
                point.setText(String.valueOf(mRedpacketNum));
                point.setVisibility(VISIBLE);
            } else if (mIsGuideToMine) {
                point.setText("");
                point.setVisibility(VISIBLE);
            } else {
                point.setVisibility(GONE);
            }
        }
    }

    public void onResume() {
        updateMineTabRedPoint();
    }
}
