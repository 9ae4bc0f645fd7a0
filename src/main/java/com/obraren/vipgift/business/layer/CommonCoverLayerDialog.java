/*
 * Builds the pop-up in code: the first item's image at four fifths of the screen width, with a
 * close label underneath. start() reads the module saved by CommonLayerManager and checks a
 * preference flag kept per tab and per item. It then shows the dialog, records the flag and sends
 * a show event. Each click sends a click event to Sensors Analytics carrying the page title. The
 * dialog field lets start() avoid showing twice and lets clean() dismiss it.
 */
package com.obraren.vipgift.business.layer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;
import com.obraren.vipgift.business.layer.bean.LayerModuleBean;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 标签页的弹窗浮层：显示 {@link CommonLayerManager} 为该标签页存下的弹窗模块（type 16）的第一项，
 * 点图片按其 action 跳转，点“关闭”关掉。isJustOnce(true) 时每一项只弹一次。
 */
public class CommonCoverLayerDialog {

    /**
     * Prefix of the shown flag. The full key adds the tab id and item id; for example, tab 3 and
     * item "a1" give common_cover_layer_shown_3_a1.
     */
    private static final String KEY_SHOWN = "common_cover_layer_shown_";

    private final Context context;
    /**
     * Stays 0 until setTabId is called. It selects both the saved module and the shown flag.
     */
    private int tabId;
    private String pageTitle;
    private boolean justOnce;
    private Dialog dialog;

    public CommonCoverLayerDialog(Context context) {
        this.context = context;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void isJustOnce(boolean justOnce) {
        this.justOnce = justOnce;
    }

    /**
     * 有存下的弹窗数据就弹出
     *
     * @param force true 时忽略“只弹一次”
     */
    public void start(boolean force) {
        // A finishing activity cannot host a new dialog, so start() stops early.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Prevents stacking a second dialog on top of one that is still showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        LayerModuleBean module = CommonLayerManager.getInstance(context).getLayerDataDialog(tabId);
        List<LayerItemBean> items = module != null ? module.getItems() : null;
        // Only the first item is used, and an item without an image shows nothing.
        if (items == null || items.isEmpty() || TextUtils.isEmpty(items.get(0).getImg())) {
            return;
        }
        LayerItemBean item = items.get(0);
        PreferenceUtils preference = PreferenceUtils.getDefaultSharedPreference(context);
        String shownKey = KEY_SHOWN + tabId + "_" + item.getId();
        // The flag is written on every show, even when justOnce is off or force is on. As a
        // result, turning justOnce on later suppresses items that were already shown.
        if (justOnce && !force && preference.getBoolean(shownKey, false)) {
            return;
        }
        dialog = createDialog(item);
        dialog.show();
        preference.putBoolean(shownKey, true);
        preference.commit();
        // The show event passes a null button, so no pop_button_element property is sent.
        track(EventNames.POP_SHOW, item, null);
    }

    private Dialog createDialog(LayerItemBean item) {
        Dialog layerDialog = new Dialog(context, R.style.common_animation_dialog);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setContentDescription(item.getTitle());
        // For example, a screen 1080 pixels wide gives an image 864 pixels wide. adjustViewBounds
        // keeps the picture's aspect ratio, so the height follows the image.
        int width = ScreenUtils2.getScreenWidth() * 4 / 5;
        content.addView(imageView, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Loading with the application context ties the Glide request to the app rather than to
        // the activity.
        Glide.with(context.getApplicationContext()).load(item.getImg()).into(imageView);
        imageView.setOnClickListener(v -> {
            track(EventNames.POP_CLICK, item, "图片");
            // An item with an empty action only closes the dialog when its image is tapped.
            if (!TextUtils.isEmpty(item.getAction())) {
                RouteNavigator.navigation(item.getAction(), context);
            }
            layerDialog.dismiss();
        });

        TextView closeView = new TextView(context);
        closeView.setText("关闭");
        closeView.setTextColor(0xFFFFFFFF);
        closeView.setPadding(0, ScreenUtils2.dip2px(16), 0, 0);
        closeView.setOnClickListener(v -> {
            track(EventNames.POP_CLICK, item, "关闭");
            layerDialog.dismiss();
        });
        content.addView(closeView);

        layerDialog.setContentView(content);
        return layerDialog;
    }

    private void track(String event, LayerItemBean item, String button) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", item.getTitle());
            // If setPageTitle was never called, pageTitle is null, and JSONObject.put leaves that
            // key out.
            properties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
            if (button != null) {
                properties.put("pop_button_element", button);
            }
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面销毁时调用：关掉弹窗
     */
    public void clean() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
