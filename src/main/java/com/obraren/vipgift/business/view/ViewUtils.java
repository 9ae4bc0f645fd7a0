/*
 * Null-tolerant view helpers: showView and hideView ignore a null view, and getActivity walks from
 * a view's context down the ContextWrapper chain to the first Activity.
 */
package com.obraren.vipgift.business.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * 视图显示隐藏与所在页面
 */
public class ViewUtils {

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * @return 视图所在的 Activity，不在 Activity 里时为 null
     */
    public static Activity getActivity(View view) {
        Context context = view == null ? null : view.getContext();
        // Each pass unwraps one layer, e.g. a ContextThemeWrapper around an Activity returns that
        // Activity on the second pass; the loop ends with null once a base context is not a
        // ContextWrapper, as it does for a null view.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
