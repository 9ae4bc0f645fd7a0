/*
 * A product cell that records the last touch-down and touch-up coordinates and passes them, with
 * the bound HomeItemBean, to HomeClickUtils on click. Data arrives either as a HomeItemBean or as
 * a ClassifyInfosBean converted into one, and each non-null bind renders the product and reports a
 * show statistic. The touch listener sees each event before the view's own handling, so a click
 * reads the coordinates of the gesture that triggered it.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

/**
 * 流量入口两列商品View
 */
public class HomeFlowGoodsTwoView extends CommonProductDoubleRowView {

    private HomeItemBean itemBean;
    /**
     * These four public fields hold view-local pixel coordinates, truncated to int, from the most
     * recent ACTION_DOWN and ACTION_UP.
     */
    public int mDownX;
    public int mDownY;
    public int mUpX;
    public int mUpY;
    private String pageTitle;

    public HomeFlowGoodsTwoView(@NonNull Context context) {
        super(context);
    }

    public HomeFlowGoodsTwoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFlowGoodsTwoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initListener() {

        //商品点击事件
        setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View view) {
                // A click before any bindData call, or after binding null, does nothing.
                if (itemBean != null) {
                    HomeClickUtils.handleClick(view.getContext(), itemBean, mDownX, mDownY, mUpX, mUpY);
                }
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = (int) event.getX();
                        mDownY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        mUpX = (int) event.getX();
                        mUpY = (int) event.getY();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's normal handling still
                // runs and can produce the click.
                return false;
            }
        });
    }

    public void bindData(ClassifyInfosBean bean) {
        renderProductView(bean);
        // Converting to HomeItemBean lets the click and statistics calls use the same bean type as
        // the other overload.
        HomeItemBean itemBean = new HomeItemBean();
        itemBean.acceptClassInfosBean(bean);
        this.itemBean = itemBean;
        HomeClickUtils.uploadShowStatistics(getContext(), itemBean);
    }

    public void bindData(HomeItemBean data) {
        itemBean = data;
        if (itemBean == null) {
            // INVISIBLE rather than GONE keeps the cell's space in its parent's layout while
            // showing nothing.
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        setLongClickable(true);
        renderProductView(data);
        HomeClickUtils.uploadShowStatistics(getContext(), data);
    }

    public void setPageTitle(String title) {
        this.pageTitle = title;
    }
}
