/*
 * A reusable title bar that reads its text, colours, height and spacing options from XML
 * attributes in the constructor. Once XML inflation finishes, it inflates its child layout into
 * itself and applies those options. Child views exist only after onFinishInflate has run, so the
 * getters return null before that, and setters that use views without a check must not be called
 * earlier. Callers use the getters to attach click handlers or change the back, left, right and
 * title views directly.
 */
package com.quavafen.stepaward.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavafen.stepaward.base.toast.ClipboardHelper;
import com.obraren.stepaward.business.R;

/**
 * 通用title
 */

public class SuperCommonActionbar extends RelativeLayout {
    /**
     * Inflating with this as parent returns this same view, so rootView is the bar itself;
     * background changes through rootView and through setBackgroundColor reach the same view.
     */
    private View rootView;
    // 返回图标
    private LinearLayout backImage;
    // title
    private TextView titleTextView;
    // 标题栏布局
    private RelativeLayout titleBarLayout;
    // 标题栏背景色
    private int titleBarBackgroundColor;
    // title内容
    private String title;
    // right_title内容
    private String rightTitle;
    // title颜色
    private int titleColor;
    // 下划线
    private View underLine;

    // 是否默认距离状态栏的距离
    private boolean defaultTopMargin;

    // 隐藏下划线
    private boolean underLineHidden;

    private View topSpace;

    private LinearLayout leftImageLayout;
    private ImageView leftImageView;

    private LinearLayout rightImageLayout;
    private ImageView rightImageView;

    private LinearLayout rightTextLayout;
    private TextView rightTextView;
    private ImageView rightTextIconImage;

    /**
     * Holds -1 when the tb_height attribute is absent, which initView treats as keeping the
     * layout's own height.
     */
    private float titleBarHeight;

    public SuperCommonActionbar(Context context) {
        this(context, null);
    }

    public SuperCommonActionbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperCommonActionbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are only read here; no child view exists yet, so the values wait in fields
        // until initView.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperCommonActionbar);
        title = typedArray.getString(R.styleable.SuperCommonActionbar_title);
        rightTitle = typedArray.getString(R.styleable.SuperCommonActionbar_right_title);
        titleColor = typedArray.getColor(R.styleable.SuperCommonActionbar_title_color, Color.BLACK);
        titleBarBackgroundColor = typedArray.getColor(R.styleable.SuperCommonActionbar_title_bar_background_color, Color.WHITE);
        underLineHidden = typedArray.getBoolean(R.styleable.SuperCommonActionbar_hide_under_line, false);
        defaultTopMargin = typedArray.getBoolean(R.styleable.SuperCommonActionbar_tb_is_default_top_margin, false);
        titleBarHeight = typedArray.getDimension(R.styleable.SuperCommonActionbar_tb_height, -1);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs only when the bar is inflated from XML; a bar built in code never reaches it,
        // leaving every child view null.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.super_commom_action_bar_layout1, this);
        backImage = (LinearLayout) rootView.findViewById(R.id.back_img);
        titleTextView = (TextView) rootView.findViewById(R.id.title_tx);
        titleBarLayout = (RelativeLayout) rootView.findViewById(R.id.title_bar_layout);
        underLine = rootView.findViewById(R.id.title_bar_under_line);
        topSpace = rootView.findViewById(R.id.top_space);
        leftImageLayout = rootView.findViewById(R.id.left_image_layout);
        leftImageView = rootView.findViewById(R.id.title_bar_left_view);
        rightImageLayout = rootView.findViewById(R.id.right_image_layout);
        rightImageView = rootView.findViewById(R.id.title_bar_right_view);
        rightTextLayout = rootView.findViewById(R.id.right_text_layout);
        rightTextView = rootView.findViewById(R.id.right_text);
        rightTextIconImage = rootView.findViewById(R.id.right_text_icon);

        // initView uses every view looked up above, so it has to stay after the lookups.
        initView();
    }

    public void initView() {
        titleTextView.setText(title);
        titleTextView.setTextColor(titleColor);
        setBackgroundColor(titleBarBackgroundColor);
        // Compared against the -1 default; an explicit height replaces the title row's layout
        // height, for example 48dp becomes its pixel size from getDimension.
        if (titleBarHeight != -1) {
            titleBarLayout.getLayoutParams().height = (int) titleBarHeight;
        }
        // When enabled, the top spacer takes the height from ClipboardHelper.getStatusBarHeight,
        // so the title row sits below that gap.
        if (defaultTopMargin) {
            setDefaultTopMargin();
        }

        // Right text is applied only for a non-empty right_title; null or empty leaves the right
        // text views as the layout defines them.
        if (!TextUtils.isEmpty(rightTitle)) {
            rightTextLayout.setVisibility(VISIBLE);
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightTitle);
        }

        if (underLineHidden) {
            hideUnderLine();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public LinearLayout getBackImage() {
        return backImage;
    }
    public View getUnderLine() { return underLine; }
    public View getTopSpace() { return topSpace; }
    public TextView getTitleTextView() {
        return titleTextView;
    }
    public ImageView getLeftImageView() {
        return leftImageView;
    }
    public ImageView getRightImageView() {
        return rightImageView;
    }
    public TextView getRightTextView() {
        return rightTextView;
    }
    public ImageView getRightTextIconImage() {
        return rightTextIconImage;
    }
    public LinearLayout getLeftImageLayout() {
        return leftImageLayout;
    }
    public LinearLayout getRightImageLayout() {
        return rightImageLayout;
    }
    public LinearLayout getRightTextLayout() {
        return rightTextLayout;
    }

    public void hideUnderLine() {
        underLine.setVisibility(GONE);
    }

    public void setTitleText(String title) {
        if (titleTextView != null){
            titleTextView.setText(title);
        }
    }

    public void setRightText(String text) {
        rightTextLayout.setVisibility(VISIBLE);
        rightTextView.setText(text);
    }

    /**
     * Showing a custom left image hides the back button, so this method never leaves both visible;
     * before inflation the null check skips everything.
     */
    public void setLeftImage(int resId) {
        if (leftImageView != null){
            backImage.setVisibility(GONE);
            leftImageLayout.setVisibility(VISIBLE);
            leftImageView.setImageResource(resId);
        }
    }

    public void setRightImage(int resId) {
        if (rightImageView != null) {
            rightImageLayout.setVisibility(VISIBLE);
            rightImageView.setImageResource(resId);
        }
    }

    /**
     * Because rootView is this view, this replaces the colour set in initView; exceptions are
     * printed, not rethrown.
     */
    public void setTitleBarBackgroundColor(int color) {
            if (rootView != null) {
                try {
                    rootView.setBackgroundColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }

    public void setTitleBarBackgroundDrawable(Drawable backgroundDrawable) {
        if (rootView != null) {
            try {
                rootView.setBackground(backgroundDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes pixels, matching the XML path, where getDimension has already converted the value.
     */
    public void setTitleBarHeight(int height) {
        if (titleBarLayout != null) {
            titleBarLayout.getLayoutParams().height = height;
        }
    }

    /**
     * Only the layout param is written; the new height takes effect at the next layout pass.
     */
    public void setDefaultTopMargin() {
        int height = ClipboardHelper.getStatusBarHeight(getContext());
        topSpace.getLayoutParams().height = height;
    }

    public void setTopMargin(int height) {
        topSpace.getLayoutParams().height = height;
    }
}
