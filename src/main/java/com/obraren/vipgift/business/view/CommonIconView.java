/*
 * Holds up to two promotional icons in a title bar, one pinned to the start and one to the end.
 * Each icon is created lazily on its first set call and reused after that. bind loads the bean's
 * image with Glide. The click handler reports a click event carrying the stored page id, then
 * opens the bean's action through RouteNavigator. The listener reads pageId at click time, so
 * setPageId may be called after binding; if it is never called, the event carries 0.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面标题栏上的左右两个运营图标（浮层模块 type 17 的项）：显示图片，点击按 action 跳转
 */
public class CommonIconView extends FrameLayout {

    private int pageId;
    private ImageView leftIcon;
    private ImageView rightIcon;

    public CommonIconView(Context context) {
        super(context);
    }

    public CommonIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setLeftIconAndClick(LayerItemBean bean) {
        if (leftIcon == null) {
            leftIcon = addIcon(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        bind(leftIcon, bean);
    }

    public void setRightIconAndClick(LayerItemBean bean) {
        if (rightIcon == null) {
            rightIcon = addIcon(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        bind(rightIcon, bean);
    }

    /**
     * Each icon is 40dp square with 8dp margins on both sides, placed at the start or end by the
     * gravity passed in.
     */
    private ImageView addIcon(int gravity) {
        ImageView icon = new ImageView(getContext());
        int size = ScreenUtils2.dip2px(40);
        LayoutParams params = new LayoutParams(size, size, gravity);
        params.leftMargin = params.rightMargin = ScreenUtils2.dip2px(8);
        addView(icon, params);
        return icon;
    }

    private void bind(ImageView icon, LayerItemBean bean) {
        // A null bean or an empty image URL hides the icon and returns before a new listener is
        // set.
        if (bean == null || TextUtils.isEmpty(bean.getImg())) {
            icon.setVisibility(View.GONE);
            return;
        }
        icon.setVisibility(View.VISIBLE);
        icon.setContentDescription(bean.getTitle());
        // Glide gets the application context, so this request is not bound to the lifecycle of the
        // view's Activity.
        Glide.with(getContext().getApplicationContext()).load(bean.getImg()).into(icon);
        icon.setOnClickListener(v -> {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StatisticsKeys.MOD_CLICK_TABID, pageId);
                properties.put(StatisticsKeys.MOD_CLICK_ID, bean.getId());
                properties.put(StatisticsKeys.MOD_CLICK_AD_NAME, bean.getTitle());
                SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_CLICK, properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(bean.getAction())) {
                RouteNavigator.navigation(bean.getAction(), getContext());
            }
        });
    }
}
