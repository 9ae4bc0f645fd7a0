/*
 * An overlay that hosts ad containers above a web page, with one semi-transparent mask beneath
 * them. addAdBannerContainer moves a container in from any other parent and keeps it INVISIBLE.
 * showAdView positions it by translation, reveals it, optionally shows the mask and raises the
 * container to the top. hideAdView reverses both steps. The single mask is shared, so hiding any
 * container with dimBackground true removes the dim for all of them.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 盖在网页上的广告层：页面要求的信息流广告容器放在这里，按页面给的坐标显示，可带半透明遮罩
 */
public class FeedAdContainerView extends FrameLayout {

    private final View maskView;

    public FeedAdContainerView(Context context) {
        this(context, null);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskView = new View(context);
        maskView.setBackgroundColor(Color.parseColor("#99000000"));
        // The clickable mask takes taps while shown, so the page below cannot be touched.
        maskView.setClickable(true);
        maskView.setVisibility(GONE);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 放入一个广告容器（先不显示）；width 不大于 0 时占满宽度
     */
    public void addAdBannerContainer(int width, ViewGroup bannerContainer) {
        // A container already here is only reset to INVISIBLE and keeps its existing layout
        // params.
        if (bannerContainer.getParent() != this) {
            if (bannerContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
            }
            addView(bannerContainer, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        bannerContainer.setVisibility(INVISIBLE);
    }

    /**
     * 在 (x, y)（像素，相对本层）显示广告容器
     *
     * @param dimBackground 是否在广告下面显示遮罩
     */
    public void showAdView(ViewGroup bannerContainer, int x, int y, boolean dimBackground, boolean showAdClickView) {
        // Containers never passed to addAdBannerContainer are ignored.
        if (bannerContainer.getParent() != this) {
            return;
        }
        bannerContainer.setTranslationX(x);
        bannerContainer.setTranslationY(y);
        bannerContainer.setVisibility(VISIBLE);
        if (dimBackground) {
            maskView.setVisibility(VISIBLE);
        }
        // Moving it to the top keeps it above the mask and above any container added later.
        bannerContainer.bringToFront();
    }

    public void hideAdView(ViewGroup bannerContainer, boolean dimBackground) {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(INVISIBLE);
        }
        if (dimBackground) {
            maskView.setVisibility(GONE);
        }
    }
}
