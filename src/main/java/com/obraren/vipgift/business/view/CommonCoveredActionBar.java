package com.obraren.vipgift.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * 盖在网页顶部的标题栏，由网页配置（updateCoveredActionBarInfo）：
 * {"isShow": 是否显示, "title": 标题, "titleColor": "#RRGGBB", "backgroundColor": "#RRGGBB"}。
 * 显示时页面自己的标题栏隐藏、内容延伸到状态栏下；背景随网页滚动由透明变为不透明（changeAlpha）。
 */
public class CommonCoveredActionBar extends FrameLayout {

    private final TextView titleView;
    private CoveredActionBarListener listener;
    private int backgroundColor = Color.WHITE;
    private int alpha;

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /**
     * @param title 网页没给标题时用它
     */
    public void setCoveredActionBarCallBack(String title, CoveredActionBarListener listener) {
        titleView.setText(title);
        this.listener = listener;
    }

    public void updateCoveredActionBarInfo(JSONObject info) {
        if (info == null) {
            return;
        }
        String title = info.optString("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        titleView.setTextColor(parseColor(info.optString("titleColor"), Color.BLACK));
        backgroundColor = parseColor(info.optString("backgroundColor"), Color.WHITE);
        changeAlpha(alpha);
        boolean show = info.optBoolean("isShow");
        setVisibility(show ? VISIBLE : GONE);
        if (listener != null) {
            if (show) {
                listener.gone(GONE);
            } else {
                listener.visible(VISIBLE);
            }
        }
        updateStatusBarTranslate();
    }

    /**
     * 背景不透明度 0..255
     */
    public void changeAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        setBackgroundColor(Color.argb(this.alpha, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)));
    }

    /**
     * 显示时让内容延伸到状态栏下
     */
    public void updateStatusBarTranslate() {
        if (listener != null) {
            listener.updateStatusBarTranslate(getVisibility() == VISIBLE);
        }
    }

    private static int parseColor(String color, int defaultColor) {
        try {
            return TextUtils.isEmpty(color) ? defaultColor : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public interface CoveredActionBarListener {
        void visible(int visible);

        void gone(int gone);

        void updateStatusBarTranslate(boolean translate);
    }
}
