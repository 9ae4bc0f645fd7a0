/*
 * Previews the second floor of a two-level refresh header at most once per day. The date of the
 * last preview is kept in default shared preferences; needPreviewSecondFloor compares it with
 * today, previewSecondFloor runs the preview when the cover layer manager allows it and stores
 * today, and autoCheckPreviewSecondFloor runs both in order.
 */
package com.obraren.vipgift.main.classify;

import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftTwoLevelHeaderSmartRefreshLayout;
import com.obraren.vipgift.main.main.CoverLayerManager;

/**
 * 二楼预告
 */
public class SecondFloorPreviewHelper {
    /**
     * 预告二楼所要存储的sharedPreference key
     */
    private static final String PREVIEW_SECOND_FLOOR_SHARE_PREFRENCE_KEY = "preview_the_time_on_the_second_floor";

    /**
     * 自动检测是否需要预览二楼，如果需要预览，则进行预览。
     * 返回true代表已进行预览 反之未预览
     */
    public static boolean autoCheckPreviewSecondFloor(VipgiftTwoLevelHeaderSmartRefreshLayout smartRefreshLayout) {
        if (needPreviewSecondFloor()) {
            return previewSecondFloor(smartRefreshLayout);
        }
        return false;
    }

    /**
     * 当天是否已经预告过二楼了
     * @return true代表需要预告 反之不预告
     */
    public static boolean needPreviewSecondFloor() {
        PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
        if (preferenceUtils != null) {
            // A preview is needed whenever the stored date string differs from today's short date.
            return !preferenceUtils.getString(PREVIEW_SECOND_FLOOR_SHARE_PREFRENCE_KEY, "").equals(DateUtils.getStringDateShort());
        }
        // Without preferences no preview is reported as needed.
        return false;
    }

    /**
     * 预览二楼
     * @param smartRefreshLayout 需要预览的页面
     * @return true代表预览成功了 反之预览失败了
     */
    public static boolean previewSecondFloor(VipgiftTwoLevelHeaderSmartRefreshLayout smartRefreshLayout) {
        // Runs only when no cover layer is visible and isWaitMapIsNull is true, so the preview
        // does not compete with a cover layer.
        if (!CoverLayerManager.getInstance().isVisible() && CoverLayerManager.getInstance().isWaitMapIsNull()) {
            smartRefreshLayout.previewSecondFloor();
            PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
            if (preferenceUtils != null) {
                // Today's date is saved right after the preview; true is returned only once it is
                // committed, so with no preferences the preview still runs but false is returned.
                preferenceUtils.putString(PREVIEW_SECOND_FLOOR_SHARE_PREFRENCE_KEY,
                        DateUtils.getStringDateShort());
                preferenceUtils.commit();
                return true;
            }
        }
        return false;
    }

}
