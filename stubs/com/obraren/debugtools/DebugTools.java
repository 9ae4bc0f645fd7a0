// Stand-in for the maker's debug panel library (com.obraren.debugtools): show() lists the appended models'
// switches and choices in a dialog over the app's current activity.
package com.obraren.debugtools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.sceneadsdk.core.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects non-null sections, then show() builds a scrolling dialog of bold titles with their item
 * rows over the given or top activity, doing nothing without one.
 */
public class DebugTools {
    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    private DebugTools(Context context) {
        this.context = context;
    }

    public static DebugTools with(Context context) {
        return new DebugTools(context);
    }

    public DebugTools appendDebugModel(DebugModel model) {
        if (model != null) {
            models.add(model);
        }
        return this;
    }

    public void show() {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityHelper.getTopActivity();
        if (activity == null) {
            return;
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (DebugModel model : models) {
            TextView title = new TextView(activity);
            title.setText(model.getTitle());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            list.addView(title);
            for (DebugModelItem item : model.getItems()) {
                list.addView(item.createView(activity));
            }
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        new AlertDialog.Builder(activity).setView(scrollView).show();
    }
}
