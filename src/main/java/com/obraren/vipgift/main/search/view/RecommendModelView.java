/*
 * A FrameLayout that inflates a layout holding a single text view. It offers setText and show,
 * which slides the view up while fading it in.
 */
package com.obraren.vipgift.main.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;

public class RecommendModelView extends FrameLayout {

    private TextView titleView;
    private String text;

    public RecommendModelView(@NonNull Context context) {
        this(context, null);
    }

    public RecommendModelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendModelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.search_recommend_model_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The text view is looked up in onFinishInflate, which Android calls after inflation from
        // XML. Until then titleView is null.
        titleView = (TextView) findViewById(R.id.text);
    }

    public void show() {
        setTranslationY(ScreenUtils2.dip2px(12f));
        setAlpha(0);
        // The view starts 12dp lower and fully transparent, then moves to its resting place and
        // becomes opaque over 500 ms.
        animate().translationY(0).alpha(1).setDuration(500).start();
    }

    public void setText(String text) {
        this.text = text;
        // If the text view has not been found yet, the text is only stored in the field and
        // nothing on screen changes.
        if (titleView == null) {
            return;
        }
        titleView.setText(text);
    }
}
