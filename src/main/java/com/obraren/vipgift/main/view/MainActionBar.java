/*
 * Implements a custom title bar that inflates its own layout, reads XML attributes for title, back
 * button, menu button and status-bar spacer in the constructor, and applies them in
 * onFinishInflate once the child views exist. The public setters update both the stored field and
 * the child view, guarding against views not yet found. The left icon and gift box load images
 * from URLs through Glide; a click on either opens the given route through RouteNavigator and
 * reports the click to the Sensors tracking helper.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.view.IconImageView;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.ViewUtils;
import com.obraren.vipgift.main.R;

public class MainActionBar extends FrameLayout {

    private TextView titleText;
    private View backButton;
    private TextView menuButton;
    private IconImageView giftBox;
    private ImageView leftIcon;

    private String title;
    private String menuButtonText;

    /**
     * These flags are read once in the constructor and only take effect in onFinishInflate; later
     * visibility changes go through the show and hide methods.
     */
    private boolean showCloseButton;
    private boolean showMenuButton;
    private boolean fadeStatusHeight;

    public MainActionBar(Context context) {
        this(context, null);
    }

    public MainActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With the one-argument constructor attrs is null, so every attribute falls back to its
        // default: back button and menu hidden, status-bar spacer on, title and menu text null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainActionBar);
        title = a.getString(R.styleable.MainActionBar_title);
        showCloseButton = a.getBoolean(R.styleable.MainActionBar_show_close, false);
        fadeStatusHeight = a.getBoolean(R.styleable.MainActionBar_is_setFadeStatusHeight, true);
        menuButtonText = a.getString(R.styleable.MainActionBar_menu_button_text);
        showMenuButton = a.getBoolean(R.styleable.MainActionBar_show_menu_button, false);
        a.recycle();

        // Children are attached directly to this FrameLayout, but their lookups wait until
        // onFinishInflate.
        LayoutInflater.from(context).inflate(R.layout.main_action_bar_layout, this, true);
        this.setBackgroundResource(R.drawable.bg_main_title_bar);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The spacer is passed to StatusBarUtils and given the same drawable as the bar, so both
        // show one background.
        if (fadeStatusHeight) {
            View view = findViewById(R.id.main_action_bar_space);
            StatusBarUtils.setFadeStatusBarHeight(getContext(), view);
            view.setBackgroundResource(R.drawable.bg_main_title_bar);
        }

        titleText = (TextView) findViewById(R.id.main_action_bar_title);
        // A null title means the attribute was absent, so the layout's own text is left as it is.
        if (title != null) {
            titleText.setText(title);
        }

        backButton = findViewById(R.id.main_action_bar_back_btn);
        if (showCloseButton) {
            ViewUtils.showView(backButton);
        } else {
            ViewUtils.hideView(backButton);
        }

        menuButton = (TextView) findViewById(R.id.main_action_bar_menu);
        if (showMenuButton) {
            ViewUtils.showView(menuButton);
            menuButton.setText(menuButtonText);
        } else {
            ViewUtils.hideView(menuButton);
        }

        giftBox = findViewById(R.id.main_action_bar_gift_box);
        leftIcon = findViewById(R.id.title_bar_left_icon);
    }

    /**
     * Both listener setters do nothing if called before onFinishInflate has found the views.
     */
    public void setCloseClickListener(OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    public void setMenuButtonOnClickListener(OnClickListener listener) {
        if (menuButton != null) {
            menuButton.setOnClickListener(listener);
        }
    }

    /**
     * The field is stored even when the view is missing, so onFinishInflate can still apply a
     * title set earlier.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setMenuButtonText(String menuButtonText) {
        this.menuButtonText = menuButtonText;
        if (menuButton != null) {
            menuButton.setText(menuButtonText);
        }
    }

    /**
     * The back button and the left icon swap places: showing one hides the other, and hideBackBtn
     * does the reverse.
     */
    public void showBackBtn() {
        ViewUtils.showView(backButton);
        ViewUtils.hideView(leftIcon);
    }

    public void hideBackBtn() {
        ViewUtils.hideView(backButton);
        ViewUtils.showView(leftIcon);
    }

    public void showMenuButton() {
        ViewUtils.showView(menuButton);
    }

    public void hideMenuButton() {
        ViewUtils.hideView(menuButton);
    }

    /**
     * This makes the left icon visible even if showBackBtn hid it; the click navigates first and
     * then records the click.
     */
    public void setLeftIcon(String url, final String route) {
        Glide.with(getContext()).load(url).into(leftIcon);
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                RouteNavigator.navigation(route, getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setGiftBoxImage(String url, final String route) {
        Glide.with(getContext()).load(url).into(giftBox);
        giftBox.setVisibility(View.VISIBLE);
        giftBox.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                RouteNavigator.navigation(route, getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Exposed so callers can change the gift box view directly beyond setGiftBoxImage.
     */
    public IconImageView getGiftBox() {
        return giftBox;
    }

    /**
     * Replaces the drawable set in the constructor with a plain colour; the status-bar spacer
     * keeps its drawable.
     */
    public void setActionBarBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
