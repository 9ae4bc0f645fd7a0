/*
 * Builds a full-width sheet, anchored to the bottom, entirely in code. It holds two configurable
 * text rows and a cancel row stacked vertically. A click on either row is forwarded to the
 * listener with that row's current text, so one listener can tell the choices apart by their
 * labels. Row text stays empty until setItemText is called.
 */
package com.obraren.vipgift.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.ScreenUtils2;

/**
 * 底部弹出的两项选择框（如“拍照 / 从相册选择”）加“取消”
 */
public class PhotoDialog extends Dialog {

    private final TextView topView;
    private final TextView bottomView;
    private PhotoDialogListener listener;

    public PhotoDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#F6F6F6"));
        topView = addItem(content, "");
        bottomView = addItem(content, "");
        TextView cancelView = addItem(content, "取消");
        ((LinearLayout.LayoutParams) cancelView.getLayoutParams()).topMargin = ScreenUtils2.dip2px(8);
        topView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTopClick(topView.getText().toString());
            }
        });
        bottomView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBottomClick(bottomView.getText().toString());
            }
        });
        cancelView.setOnClickListener(v -> {
            // When a listener is set, the cancel row does not close the dialog, so the listener
            // must dismiss it itself. Without a listener, the dialog cancels itself.
            if (listener != null) {
                listener.onCancelClick();
            } else {
                cancel();
            }
        });
        setContentView(content);
        Window window = getWindow();
        // getWindow() can return null, so the bottom gravity and full-width sizing are applied
        // only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView addItem(LinearLayout content, String text) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.parseColor("#333333"));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(50));
        // A 1-pixel bottom margin lets the grey container background show through as a thin
        // divider between rows.
        params.bottomMargin = 1;
        content.addView(item, params);
        return item;
    }

    public void setItemText(String topText, String bottomText) {
        topView.setText(topText);
        bottomView.setText(bottomText);
        // A null bottom text hides the second row, which leaves a single choice plus cancel. An
        // empty string keeps the row visible but blank.
        bottomView.setVisibility(bottomText == null ? View.GONE : View.VISIBLE);
    }

    public void setListener(PhotoDialogListener listener) {
        this.listener = listener;
    }

    public interface PhotoDialogListener {
        void onTopClick(String text);

        void onBottomClick(String text);

        void onCancelClick();
    }
}
