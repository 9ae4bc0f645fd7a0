/*
 * A drop-down window that lists hidden action bar items as text rows; tapping a row routes that
 * item's action through ARouter. The window has a fixed width from resources and wraps its height.
 * The constructor inflates the container once, and setData replaces its rows on each call. Showing
 * and dismissing go through overrides that swallow exceptions.
 */
package com.obraren.vipgift.business.web.actionbarmenu.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.web.actionbarmenu.bean.ActionBarItem;

import java.util.ArrayList;

/**
 * 顶部工具栏的功能
 *
 */
public class ActionBarSettingPopup extends PopupWindow {

    private final Context context;
    private ViewGroup container;
    /**
     * One params object shared by all rows: full width and a fixed item height from resources.
     */
    private ViewGroup.LayoutParams itemLayoutParams;

    public ActionBarSettingPopup(Context context) {
        // This width is also what getWidth returns when the menu computes its drop-down offset.
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width), WindowManager.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        initView();
    }

    private void initView() {
        Resources res = context.getResources();
        itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, res.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.web_view_action_bar_setting_layout, null);

        setContentView(container);
    }

    public void setData(ArrayList<ActionBarItem> actionBarItemArrayList) {
        // Old rows are cleared first, so a null list leaves the popup empty rather than holding
        // rows from an earlier config.
        container.removeAllViews();
        if (actionBarItemArrayList == null || itemLayoutParams == null) {
            return;
        }
        Resources res = context.getResources();

        for (ActionBarItem i : actionBarItemArrayList) {
            TextView textView = new TextView(context);
            // getDimension already returns pixels, hence the PX unit; passing SP here would scale
            // the size twice.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.business_pop_setting_title_text_size));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(res.getColor(R.color.common_action_title_text_color));
            container.addView(textView, itemLayoutParams);
            textView.setText(i.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    try {
                        // A bad action is swallowed here, as it is in the bar. Nothing in this
                        // listener calls dismiss, so the popup itself stays as it was after a tap.
                        ARouter.getInstance().build(Uri.parse(i.getAction())).navigation();
                    } catch (Exception ignored) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        // Any exception from the platform call is printed and dropped, so a failed show never
        // reaches the caller.
        try {
            super.showAsDropDown(anchor, xOff, yOff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
