/*
 * Maps the tip gravity strings to RelativeLayout alignment rule constants, one method per axis,
 * and sends any unrecognised value to the left or top edge.
 */
package com.obraren.sceneadsdk.videoad_tip.util;

import android.widget.RelativeLayout;

public class StyleParser {

    /**
     * 解析x轴方向的位置
     */
    public static int parseStyleX(String styleX) {
        // "align_right" and "center" are matched exactly, case included; for example "Center" or
        // "right" both yield ALIGN_PARENT_LEFT.
        int layoutValue;

        switch (styleX) {
            case "align_right":
                layoutValue = RelativeLayout.ALIGN_PARENT_RIGHT;
                break;
            case "center":
                layoutValue = RelativeLayout.CENTER_HORIZONTAL;
                break;
            default:
                layoutValue = RelativeLayout.ALIGN_PARENT_LEFT;
                break;
        }

        return layoutValue;
    }

    /**
     * 解析y轴方向的位置
     */
    public static int parseStyleY(String styleY) {
        // Mirrors parseStyleX. Only "align_bottom" and "center" are recognised, and every other
        // string aligns to the parent top.
        int layoutValue;

        switch (styleY) {
            case "align_bottom":
                layoutValue = RelativeLayout.ALIGN_PARENT_BOTTOM;
                break;
            case "center":
                layoutValue = RelativeLayout.CENTER_VERTICAL;
                break;
            default:
                layoutValue = RelativeLayout.ALIGN_PARENT_TOP;
                break;
        }

        return layoutValue;
    }
}
