/*
 * Shows a set of remotely described images as a see-through overlay window above the current top
 * activity, and removes it again. Tip data arrives as a JSON array or as a parsed list. Each
 * usable entry becomes an ImageView, sized, aligned and offset inside one shared RelativeLayout.
 * That layout is then added through the top activity's WindowManager. The single instance keeps
 * the layout between calls, so showTip first detaches any layout still attached before refilling
 * and re-adding it, and hideTip detaches it the same way.
 */
package com.obraren.sceneadsdk.videoad_tip;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.core.ActivityHelper;
import com.obraren.sceneadsdk.util.device.DensityUtils;
import com.obraren.sceneadsdk.util.device.ScreenUtils2;
import com.obraren.sceneadsdk.videoad_tip.util.StyleParser;
import com.obraren.sceneadsdk.videoad_tip.data.VideoTipBean;

import java.util.List;

import org.json.JSONArray;

public class VideoTipManager {

    /** 缓存图片 */
    private static final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .build();
    /**
     * volatile lets the double-checked locking in getIns publish a fully built instance to other
     * threads.
     */
    private volatile static VideoTipManager instance;

    /** 上下文 */
    private Context context;

    /** 布局容器 */
    private RelativeLayout tipLayout;

    /**
     * Keeps the application context so the long-lived singleton holds no reference to an activity
     * that is passed in.
     */
    private VideoTipManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static VideoTipManager getIns(Context context) {
        if (instance == null) {
            synchronized (VideoTipManager.class) {
                if (instance == null) {
                    instance = new VideoTipManager(context);
                }
            }
        }
        return instance;
    }


    /** 显示，参数为VideoTipBean的JSON数组 */
    public void showTip(JSONArray json) {

        try {
            // Any parse failure, including a null array, is caught and printed, and nothing is
            // shown.
            List<VideoTipBean> videoTipList = JSON.parseArray(json.toString(), VideoTipBean.class);
            showTip(videoTipList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 显示 */
    public void showTip(List<VideoTipBean> videoTipList) {

        // An empty or null list returns before hideTip, so any tip already on screen stays in
        // place.
        if (videoTipList == null || videoTipList.size() == 0) {
            return;
        }

        // The layout is created once and reused, which lets hideTip find the attached one through
        // its parent.
        if (tipLayout == null) {
            tipLayout = new RelativeLayout(context);
        }

        // 先关闭以前显示的
        hideTip();

        // 清空旧view
        tipLayout.removeAllViews();

        // 加入视图
        for (VideoTipBean videoTipBean : videoTipList) {
            // Entries that are null or have no URL are skipped; if every entry is skipped the
            // layout stays empty and no window is added.
            if (videoTipBean != null && !TextUtils.isEmpty(videoTipBean.getUrl())) {
                ImageView image = new ImageView(context);
                ImageLoader.getInstance().displayImage(videoTipBean.getUrl(), image, imageOptions);
                // Non-negative sizes are converted from dp to pixels. Negative values pass through
                // unchanged, so -1 and -2 act as the MATCH_PARENT and WRAP_CONTENT layout
                // constants.
                int width = videoTipBean.getWidth() >= 0 ? DensityUtils.dip2px(videoTipBean.getWidth()) : videoTipBean.getWidth();
                int height = videoTipBean.getHeight() >= 0 ? DensityUtils.dip2px(videoTipBean.getHeight()) : videoTipBean.getHeight();

                // These WRAP_CONTENT values are overwritten straight away by the computed width
                // and height.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                layoutParams.width = width;
                layoutParams.height = height;
                // Each axis adds one alignment rule; StyleParser maps unrecognised gravity strings
                // to left and top.
                layoutParams.addRule(StyleParser.parseStyleX(videoTipBean.getGravityX()));
                layoutParams.addRule(StyleParser.parseStyleY(videoTipBean.getGravityY()));
                // FIT_XY stretches the picture to exactly the computed box, ignoring its aspect
                // ratio.
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                // 位移
                image.animate().setDuration(0).translationX(DensityUtils.dip2px(videoTipBean.getOffsetX())).translationY
                        (DensityUtils.dip2px(videoTipBean.getOffsetY()));
                // The zero-duration translation set just above moves the image after alignment.
                // For example, offsetX 10 on a right-aligned image pushes it 10 dp past the right
                // edge.
                tipLayout.addView(image, layoutParams);
            }
        }

        // With no top activity there is no window manager, and the filled layout is kept but not
        // shown.
        WindowManager windowManager = getWindowManager();
        if (tipLayout.getChildCount() > 0 && windowManager != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // 定义一些参数
            params.format = PixelFormat.TRANSPARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            // y is set to the status bar height so the overlay is shifted down by that much.
            params.y = ScreenUtils2.getStatusBarHeight(context.getResources());
            params.windowAnimations = 0;

            // Together these flags let focus and every touch go to the activity underneath, so the
            // tips never block interaction.
            params.flags =
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | //不能抢占聚焦点
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | //触摸之间穿透
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            // An application-level window type, added through the top activity's own window
            // manager.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            // 添加View
            try {
                // A failed add is printed, and the tip is simply not shown.
                windowManager.addView(tipLayout, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 关闭显示的内容 */
    public void hideTip() {
        // Only a layout that currently has a parent is removed, so calling this when nothing is
        // shown does nothing.
        WindowManager windowManager = getWindowManager();

        // 移除view
        if (tipLayout != null && tipLayout.getParent() != null && windowManager != null) {
            try {
                // Errors from removal are ignored, leaving the layout as it is.
                windowManager.removeView(tipLayout);
            } catch (Exception ignored) { }
        }
    }

    private WindowManager getWindowManager() {
        // The top activity is looked up on every call, so show and hide each use whatever activity
        // is on top at that moment.
        Activity topActivity = ActivityHelper.getTopActivity();
        if (topActivity == null) {
            return null;
        }
        return (WindowManager) topActivity.getSystemService(Context.WINDOW_SERVICE);
    }

}
