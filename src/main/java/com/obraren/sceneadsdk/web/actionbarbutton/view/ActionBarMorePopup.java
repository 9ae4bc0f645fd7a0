/*
 * Shows a fixed-width, wrap-height dropdown that lists action bar buttons as text rows and passes
 * a tapped row's index to a listener. The content layout is inflated once in the constructor.
 * setData clears it and adds one row per button, tagging each row with its list index. A tap
 * clears that row's red point, notifies the listener and dismisses the popup. showAsDropDown and
 * dismiss print any exception instead of throwing it, and clean drops the listener so later taps
 * only close the window.
 */
package com.obraren.sceneadsdk.web.actionbarbutton.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * 弹出的更多菜单列表界面
 */
public class ActionBarMorePopup extends PopupWindow {


    /** 上下文 */
    private final Context context;

    /** item的参数 */
    private ViewGroup.LayoutParams itemLayoutParams;

    /** 外层布局 */
    private ViewGroup contentLayout;

    /** 按钮的数据 */
    private List<ActionBarButtonBean> buttons;

    /**
     * Receives the index of the tapped row, which matches the position in the list given to
     * setData.
     */
    private OnButtonClickListener listener;

    public ActionBarMorePopup(Context context) {
        // 设置宽度固定，高度自适应
        super(context.getResources().getDimensionPixelOffset(
                R.dimen.scenesdk_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);

        this.context = context;
        // Being focusable, the popup takes key input while shown, such as back to dismiss it.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());

        // 初始化相关布局
        initViews();
    }

    /** 初始化相关布局 */
    private void initViews() {
        Resources resources = context.getResources();

        // item的参数
        int itemHeight = resources.getDimensionPixelOffset(
                R.dimen.scenesdk_pop_setting_item_height);
        // Every row shares this one params object: full width and the fixed item height.
        itemLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);

        // 外层布局
        contentLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.scenesdk_web_view_action_bar_setting_layout, null);
        setContentView(contentLayout);

    }


    /** 设置数据 */
    public void setData(List<ActionBarButtonBean> buttons, OnButtonClickListener listener) {
        //        先清除原来的内容
        contentLayout.removeAllViews();

        //        显示新的内容
        if (buttons == null || itemLayoutParams == null) {
            // Returning here leaves the popup empty while the old buttons and listener fields stay
            // as they were.
            return;
        }
        // The list is kept by reference, and click handlers read the bean from it at tap time.
        this.buttons = buttons;
        this.listener = listener;

        //        获取布局填充器
        LayoutInflater inflater = LayoutInflater.from(context);

        //        遍历数据，生成view放入界面
        int buttonIndex = 0;
        for (ActionBarButtonBean button : this.buttons) {
            RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.scenesdk_webview_action_bar_button_more_item, null);
            //            添加到列表
            contentLayout.addView(view, itemLayoutParams);

            //            设置内容
            TextView text = view.findViewById(R.id.text);
            // Every row shows src as its text, whatever the button type.
            text.setText(button.getSrc());

            //            第一个不要分割线
            if (buttonIndex == 0) {
                // Row 0 hides its divider, so lines appear only between rows.
                view.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            }

            //            是否显示红点
            if (button.hasRedPoint()) {
                view.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            //            设置item点击事件
            view.setTag(buttonIndex);
            view.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    try {
                        // If any step throws, for example an index past a list that has since
                        // shrunk, the exception is swallowed and dismiss is not reached.
                        final int index = (Integer)v.getTag();
                        final ActionBarButtonBean bean = ActionBarMorePopup.this.buttons.get(index);
                        //                        隐藏红点
                        if (bean.hasRedPoint()) {
                            bean.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }

                        // The red point is cleared before the listener runs, so the presenter's
                        // check for remaining red points already counts this row as read.
                        if (ActionBarMorePopup.this.listener != null) {
                            ActionBarMorePopup.this.listener.onButtonClick(index);
                        }

                        //                        关闭窗口
                        ActionBarMorePopup.this.dismiss();
                    } catch (Exception ignored) {

                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            buttonIndex++;
        }
    }

    /**
     * Any exception from showing is printed, and the popup stays hidden.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions from dismissing, which every row tap also triggers, are printed and otherwise
     * ignored.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the listener is dropped; rows stay, and taps still clear red points and close the
     * popup.
     */
    public void clean() {
        listener = null;
    }

}
