/*
 * Builds a fixed title bar in code: a back icon at the start edge, a centred title, a hidden
 * right-hand text button at the end edge and a one-pixel line along the bottom, all as children of
 * one FrameLayout. The constructor creates every child, so each getter returns a non-null view
 * right away. Callers either change those views directly or use the setters, which only change
 * text, visibility, typeface, background or the back listener.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.ScreenUtils2;

/**
 * 通用标题栏：左侧返回图标、中间标题、右侧文字按钮、底部分隔线。返回图标默认关闭所在的页面
 */
public class SuperCommonActionbar extends FrameLayout {

    private final ImageView mBackImage;
    private final TextView mTitleTextView;
    private final FrameLayout mRightTextLayout;
    private final TextView mRightTextView;
    private final View mUnderLine;

    public SuperCommonActionbar(Context context) {
        this(context, null);
    }

    public SuperCommonActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        mBackImage = new ImageView(context);
        mBackImage.setImageResource(android.R.drawable.ic_media_previous);
        mBackImage.setContentDescription("返回");
        // One 12dp value pads the back icon on all sides and the right button on both sides, so
        // changing it moves both.
        int padding = ScreenUtils2.dip2px(12);
        mBackImage.setPadding(padding, padding, padding, padding);
        // The default back action finishes only when the view's own context is an Activity.
        // Nothing is unwrapped here, unlike ViewUtils.getActivity, so with a wrapped context the
        // click does nothing. setOnBackClickListener replaces this listener entirely.
        mBackImage.setOnClickListener(v -> {
            if (getContext() instanceof android.app.Activity) {
                ((android.app.Activity) getContext()).finish();
            }
        });
        // A 44dp-wide, full-height slot: with 12dp padding on each side, the icon gets a 20dp
        // area.
        addView(mBackImage, new LayoutParams(ScreenUtils2.dip2px(44), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.BLACK);
        mTitleTextView.setTextSize(17);
        // The title is centred on the full bar width, whether or not the side buttons are shown.
        addView(mTitleTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mRightTextLayout = new FrameLayout(context);
        mRightTextView = new TextView(context);
        mRightTextView.setTextColor(Color.DKGRAY);
        mRightTextView.setTextSize(14);
        // The text is centred inside a full-height container, so the whole container plus its 12dp
        // side padding is the touch area if a click listener is set on getRightTextLayout().
        mRightTextLayout.addView(mRightTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRightTextLayout.setPadding(padding, 0, padding, 0);
        // Stays hidden until setRightText is called; nothing in this class hides it again, so
        // getRightTextLayout() is the way to hide it.
        mRightTextLayout.setVisibility(GONE);
        addView(mRightTextLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        mUnderLine = new View(context);
        mUnderLine.setBackgroundColor(0xFFE5E5E5);
        // Height 1 is in raw pixels, not dp, so the line stays one pixel thin on every screen
        // density.
        addView(mUnderLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    public ImageView getBackImage() {
        return mBackImage;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getUnderLine() {
        return mUnderLine;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    public View getRightTextLayout() {
        return mRightTextLayout;
    }

    public void setTitleText(String title) {
        mTitleTextView.setText(title);
    }

    public void setTitleBold() {
        mTitleTextView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setRightText(String text) {
        mRightTextView.setText(text);
        // Any call, even with empty text, makes the right button visible.
        mRightTextLayout.setVisibility(VISIBLE);
    }

    public void setBackButtonHide(boolean hide) {
        mBackImage.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        // Replaces the default finish-on-click, so the given listener must close the page itself
        // if that is wanted.
        mBackImage.setOnClickListener(listener);
    }

    public void setTitleBarBackgroundDrawable(Drawable drawable) {
        // Replaces the white colour set in the constructor; a null drawable leaves the bar with no
        // background.
        setBackground(drawable);
    }
}
