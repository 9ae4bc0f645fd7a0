/*
 * Horizontal strip of equal-width text tabs, one per ClassifyTabBean, rebuilt by setTabList. A tap
 * recolours the tabs so only the tapped one uses the selected colour, then passes its index to the
 * listener. changeSelectTvColor can also be called directly to mark a tab as selected without
 * notifying the listener.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;

import java.util.ArrayList;
import java.util.List;

public class ClassifyTabLayout extends LinearLayout {
    private OnTabSelectListener tabListener;

    /**
     * Parallel to tabList: index i holds the view for tab i. Both are replaced together in
     * setTabList.
     */
    private List<TextView> tabViews = new ArrayList<>();

    List<ClassifyTabBean> tabList = new ArrayList<>();

    private int selectedColor = 0xff333333;

    private int normalColor = 0xff666666;

    public ClassifyTabLayout(Context context) {
        this(context, null);
    }

    public ClassifyTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassifyTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xfff6f6f6);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public List<ClassifyTabBean> getTabList(){
        return tabList;
    }

    /**
     * Replaces the list and all tab views. Every tab starts in the normal colour, so a selection
     * is only shown after changeSelectTvColor is called.
     */
    public void setTabList(List<ClassifyTabBean> tabList) {
        this.tabList = tabList;
        removeAllViews();
        tabViews.clear();
        for (int index = 0; index < tabList.size(); index++) {
            // Width 0 with weight 1 splits the strip's width evenly among the tabs.
            LinearLayout.LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            TextView tvTab = new TextView(getContext());
            tvTab.setTextColor(normalColor);
            tvTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tvTab.setGravity(Gravity.CENTER);
            tvTab.setText(tabList.get(index).getSortName());
            // The tag stores the position, and the click handler reads the index back from the
            // view.
            tvTab.setTag(index);
            tvTab.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    changeSelectTvColor(index);
                    if (tabListener != null) {
                        tabListener.onSelect(index);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tabViews.add(tvTab);
            addView(tvTab, lp);
        }

    }

    /**
     * positionIndex must be between 0 and the tab count minus 1, or the list lookup throws; with
     * no tabs the method returns without doing anything.
     */
    public void changeSelectTvColor(int positionIndex) {
        if (tabViews.size() <= 0) {
            return;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(normalColor);
        }
        tabViews.get(positionIndex).setTextColor(selectedColor);
    }

    public void setClickListener(OnTabSelectListener l) {
        tabListener = l;
    }

    public interface OnTabSelectListener {
        void onSelect(int positionIndex);
    }
}
