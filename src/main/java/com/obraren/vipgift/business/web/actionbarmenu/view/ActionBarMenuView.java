/*
 * Fills a bar layout with tappable icons described by a JSON string. initMenu parses the string
 * into ActionBarConfig and adds one icon per normal item, and each icon routes its action through
 * ARouter. If hidden items exist, it then adds one overflow icon that drops down an
 * ActionBarSettingPopup listing them. The popup is kept in a field across calls, and every icon
 * shares one layout params object.
 */
package com.obraren.vipgift.business.web.actionbarmenu.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.web.actionbarmenu.bean.ActionBarConfig;
import com.obraren.vipgift.business.web.actionbarmenu.bean.ActionBarHideInfo;
import com.obraren.vipgift.business.web.actionbarmenu.bean.ActionBarItem;

import java.util.ArrayList;

public class ActionBarMenuView {

    private final Context context;

    /**
     * Shared by every icon added: wrap-content size, a 10dp right margin, and vertical centring.
     */
    private final LinearLayout.LayoutParams layoutParams;

    private ActionBarSettingPopup settingPopup;

    public ActionBarMenuView(Context context) {
        this.context = context;
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = ScreenUtils2.dip2px(10.0f);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

    }

    /**
     * Rebuilds the bar on each call; the old icons are removed before the config is checked, so
     * passing null clears the bar.
     */
    public void initMenu(LinearLayout view, String actionBarConfig) {
        if (view == null) {
            return;
        }
        view.removeAllViews();
        if (actionBarConfig == null || layoutParams == null) {
            return;
        }
        ActionBarConfig config = JSON.parseObject(actionBarConfig, ActionBarConfig.class);
        if (config == null) {
            return;
        }
        ArrayList<ActionBarItem> actionBarItemArrayList = config.getAction_bar_normal_list();
        if (actionBarItemArrayList != null) {
            // Icons are appended in list order; an empty list adds nothing, and the overflow icon
            // can still follow.
            for (ActionBarItem item : actionBarItemArrayList) {
                ImageView imageView = new ImageView(context);
                // Glide scales a wrap-content image up to the screen: the icon keeps its shape within the bar's height
                imageView.setAdjustViewBounds(true);
                view.addView(imageView, layoutParams);
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        try {
                            // A null or unroutable action throws inside the try and is dropped, so
                            // the tap does nothing but is still tracked below.
                            ARouter.getInstance().build(Uri.parse(item.getAction())).navigation();
                        } catch (Exception ignored) {
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                Glide.with(context).load(item.getIcon()).into(imageView);
            }
        }

        ActionBarHideInfo actionBarHideInfo = config.getAction_bar_hide_info();
        if (actionBarHideInfo != null) {
            ArrayList<ActionBarItem> actionBarHideList = actionBarHideInfo.getAction_bar_hide_list();
            // The overflow icon appears only when at least one hidden item exists; missing hide
            // info or an empty list leaves just the normal icons.
            if (actionBarHideList != null && !actionBarHideList.isEmpty()) {
                ImageView imageView = new ImageView(context);
                // Glide scales a wrap-content image up to the screen: the icon keeps its shape within the bar's height
                imageView.setAdjustViewBounds(true);
                view.addView(imageView, layoutParams);

                // The popup is built on the first call that has a hidden list; each call sets its
                // rows.
                if (settingPopup == null) {
                    settingPopup = new ActionBarSettingPopup(context);
                }
                settingPopup.setData(actionBarHideList);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The offset is measured from the icon's left edge. With a 400px popup and
                        // a 60px icon, xOffset is -400 + 48 = -352, so the popup's right edge
                        // lands 48px right of the icon's left edge, at 80% of its width.
                        int xOffset = -settingPopup.getWidth() + (int) (imageView.getWidth() * 0.8f);
                        settingPopup.showAsDropDown(imageView, xOffset, 0);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The overflow icon comes from the hide block's own icon field, not from any of
                // its items.
                Glide.with(context).load(actionBarHideInfo.getIcon()).into(imageView);
            }
        }
    }
}
