/*
 * Shows a horizontally scrolling row of tabs, each with a time line and a description line, that
 * follows a ViewPager. setData builds one tab per TabInfo, splitting the screen width evenly when
 * all tabs fit at 95dp and otherwise giving each 95dp. A tap moves the pager, or, with no pager,
 * scrolls and restyles directly, then notifies the OnTabSelectListener. The inner page listener
 * keeps selectedPosition in step, scrolls the row while paging and restyles once a page is
 * selected. selectedPosition is shared by the click, paging and styling paths.
 */
package com.obraren.vipgift.main.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;

import java.util.ArrayList;
import java.util.List;

public class PageSlidingTabLayout extends HorizontalScrollView {

    private ViewPager viewPager;

    private LinearLayout tabContainer;
    private int tabCount;
    private final PageChangeListener pageChangeListener = new PageChangeListener();
    private OnTabSelectListener tabSelectListener;
    private int selectedPosition = 0;
    private int lastScrollX = 0;
    private int tabWidth;
    private LinearLayout.LayoutParams tabParams;
    /**
     * Pixels left between the screen edge and the target tab when scrolling, except for the first
     * tab at rest.
     */
    private int scrollOffset = 52;
    private int screenWidth;
    private WindowManager windowManager;
    private List<TabInfo> tabs = new ArrayList<>();

    public PageSlidingTabLayout(Context context) {
        this(context, null);
    }

    public PageSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        // Read once at construction and used only to choose the tab width.
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabContainer);
    }

    /**
     * With no TabInfo list the texts stay as inflated; otherwise position indexes into tabs.
     */
    private void addTab(final int position, boolean isSelect) {
        View tabView = LayoutInflater.from(getContext())
                .inflate(R.layout.page_sliding_tab_item_layout, null);
        View bgView = tabView.findViewById(R.id.bg_view);
        View bottomTriangle = tabView.findViewById(R.id.bottom_triangle);
        TextView timeText = tabView.findViewById(R.id.time_text);
        View leftLineView = tabView.findViewById(R.id.left_line_view);
        TextView descText = tabView.findViewById(R.id.desc_text);
        if(tabs.size() > 0) {
            TabInfo info = tabs.get(position);
            timeText.setText(info.title);
            descText.setText(info.desc);
        }

        if(isSelect) {
            bgView.setBackgroundColor(0xFFFF8A00);
            bottomTriangle.setVisibility(VISIBLE);
            timeText.setTextColor(0xFFFFFFFF);
            descText.setTextColor(0xFFFFFFFF);
        } else {
            bgView.setBackgroundColor(0xFFFFECD6);
            bottomTriangle.setVisibility(INVISIBLE);
            timeText.setTextColor(0xFF434343);
            descText.setTextColor(0xFF909090);
        }

        leftLineView.setVisibility(VISIBLE);
        // The divider is hidden on the first tab and on both edges of the selected tab; with tab 2
        // selected, tabs 0, 2 and 3 hide it.
        if(position == 0 || position == selectedPosition + 1 || position == selectedPosition) {
            leftLineView.setVisibility(INVISIBLE);
        }

        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                selectedPosition = position;
                if(viewPager != null) {
                    // setCurrentItem fires the page listener, which updates selectedPosition and
                    // restyles, so this branch needs no restyle of its own.
                    viewPager.setCurrentItem(position);
                } else {
                    // Places the tapped tab two thirds of a tab width from the left edge: with
                    // tabWidth 360 that is 240, so a tab at 720 scrolls to 480.
                    scrollTo(tabContainer.getChildAt(position).getLeft() - tabWidth / 3 * 2, 0);
                    updateTabStyles();
                }

                if(tabSelectListener != null) {
                    tabSelectListener.tabSelect(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tabContainer.addView(tabView, tabParams);
    }

    /**
     * Repaints every tab from selectedPosition using the same colours and divider rule as addTab.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {

            View tabView = tabContainer.getChildAt(i);
            View bgView = tabView.findViewById(R.id.bg_view);
            View bottomTriangle = tabView.findViewById(R.id.bottom_triangle);
            View leftLineView = tabView.findViewById(R.id.left_line_view);
            TextView timeText = tabView.findViewById(R.id.time_text);
            TextView descText = tabView.findViewById(R.id.desc_text);
            leftLineView.setVisibility(VISIBLE);
            if(i == 0 || i == selectedPosition + 1 || i == selectedPosition) {
                leftLineView.setVisibility(INVISIBLE);
            }

            if(i == selectedPosition) {
                bgView.setBackgroundColor(0xFFFF8A00);
                bottomTriangle.setVisibility(VISIBLE);
                timeText.setTextColor(0xFFFFFFFF);
                descText.setTextColor(0xFFFFFFFF);
            } else {
                bgView.setBackgroundColor(0xFFFFECD6);
                bottomTriangle.setVisibility(INVISIBLE);
                timeText.setTextColor(0xFF434343);
                descText.setTextColor(0xFF909090);
            }
        }

    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager is kept even without an adapter, so taps still call setCurrentItem, but no
        // page listener is added; the adapter must be set before this call.
        if (viewPager.getAdapter() == null) {
            Log.e("cpt","tabLayout - viewPager为null");
            return;
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Target is the tab's left edge plus the drag offset, less scrollOffset: with 270 px tabs and
     * page 2 half dragged, 540 + 135 - 52 = 623; lastScrollX skips repeat scrolls.
     */
    private void scrollToPosition(int position, int positionOffset) {
        if (tabCount == 0) {
            return;
        }
        int newScrollX = tabContainer.getChildAt(position).getLeft() + positionOffset;
        if (position > 0 || positionOffset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a drag position is the left-hand page, and styles are not redrawn here; they
            // change only in onPageSelected.
            selectedPosition = position;
            // The fractional page offset is turned into pixels of the tab width, so the row
            // follows the finger.
            scrollToPosition(position, (int) (positionOffset * tabContainer.getChildAt(position).getWidth()));
            PageSlidingTabLayout.this.invalidate();
        }
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once paging stops, the row snaps to the current tab with no drag offset.
                scrollToPosition(viewPager.getCurrentItem(), 0);
            }
        }
        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }
    }

    public void setData(List<TabInfo> tabInfos) {
        // A null or empty list is ignored and the existing tabs stay.
        if(tabInfos != null && tabInfos.size() > 0) {
            this.tabs = tabInfos;
            tabContainer.removeAllViews();
            tabCount = tabInfos.size();
            // The pager gets a new adapter with the new tabs and starts on page 0.
            selectedPosition = 0;
            // At 3 px per dp, 95dp is 285 px: on a 1080 px screen 3 tabs (855) fit and get 360
            // each, while 4 tabs (1140) get 285 each and the row scrolls.
            if(tabCount * ScreenUtils2.dip2px(95.0F) < screenWidth) {
                tabWidth = screenWidth / tabCount;
            } else {
                tabWidth = ScreenUtils2.dip2px(95.0F);
            }
            tabParams = new LinearLayout.LayoutParams(tabWidth, LayoutParams.MATCH_PARENT);

            for (int i = 0; i < tabCount; i++) {
                // Only the first tab is built in the selected style.
                addTab(i, i == 0);
            }
        }
    }

    public void setTabSelectListener(OnTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public interface OnTabSelectListener {
        void tabSelect(int position);
    }

    public static class TabInfo {
        public String title;
        public String desc;
    }
}
