/*
 * Maps the system font scale into one of three fixed scales and writes a chosen scale into a
 * Resources configuration through one shared instance. The system scale is captured on first use
 * and never re-read, so later calls keep the first band. getTargetFontAdaptation exposes the
 * rounded target, which ApiRequestHelper sends as font_scale.
 */
package com.obraren.vipgift.business.font;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.webkit.WebView;

import java.math.BigDecimal;

/**
 * 字体大小适配
 */
public class FontAdapter {

    /**
     * 适配的字体大小
     */
    private float adaptFontScale;

    /**
     * 缓存的系统字体比例
     */
    private float systemFontScale;

    /**
     * 目标字体大小
     */
    private double targetFontScale;

    /**
     * -1 marks both scales as not yet computed; computeFontScale tests for it.
     */
    private FontAdapter() {
        adaptFontScale = -1;
        systemFontScale = -1;
    }

    public static FontAdapter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 计算对应的字体大小
     */
    private void computeFontScale(Resources resources) {
        // Runs only once, because systemFontScale is no longer -1 afterwards. Example: a system
        // scale of 1.1 falls in the second band and yields 1.15, and 1.5 yields 1.3.
        if (systemFontScale == -1f) {
            systemFontScale = resources.getConfiguration().fontScale;
            if (adaptFontScale == -1) {
                if (systemFontScale <= 1.04f) {
                    adaptFontScale = 1.0f;
                } else if(systemFontScale <= 1.29f){
                    adaptFontScale = 1.15f;
                } else {
                    adaptFontScale = 1.3f;
                }
                // Rounds HALF_UP to two decimals so the float widened to double reports 1.15
                // rather than its binary approximation.
                targetFontScale = new BigDecimal(adaptFontScale).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
    }

    /**
     * 字体适配
     *
     * @param scale 需要设置的比例
     */
    public Resources fontAdaptation(Resources resources, float scale) {
        // Captures the system scale before this method overwrites fontScale, so the cached value
        // is the device setting, not an adapted one.
        computeFontScale(resources);
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != scale) {
            configuration.fontScale = scale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 字体适配，自适应到固定的字体比例
     */
    public Resources fontAdaptation(Resources resources) {
        computeFontScale(resources);
        return fontAdaptation(resources, adaptFontScale);
    }

    /**
     * 字体适配，与标准字体保持一致
     */
    public Resources fontAdaptationStandard(Resources resources) {
        return fontAdaptation(resources, 1.0f);
    }

    /**
     * 获取目标字体大小
     */
    public double getTargetFontAdaptation(Resources resources) {
        computeFontScale(resources);
        return targetFontScale;
    }

    public void refreshData(){
    }

    /**
     * 自适应WebView字体大小设置
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void autoAdaptationWebView(WebView webview,String url) {
        // Fixes text zoom at 100 percent; the url is not read.
        webview.getSettings().setTextZoom(100);
    }

    /**
     * 单例资源持有者
     */
    private static class InstanceHolder {
        private static final FontAdapter INSTANCE = new FontAdapter();
    }
}
