/*
 * Overlay that offers two actions for one product: sharing it and opening the product detail page
 * for similar items. Callers first store the product's ids and title through the setters, then
 * make the layer visible. Each button press navigates with ARouter using the stored values and
 * then hides the layer. The layer also hides itself when the background is tapped. While it is
 * attached to a window, any CategoryEvent posted on the default EventBus hides it as well.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.event.CategoryEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "more" layer over a flash-sale product: share the product (when it may be shared) or see
 * similar ones. It closes when any category item is clicked.
 */
public class MoreOperateLayer extends FrameLayout {

    /**
     * The three fields below are null until the setters run. They are read only when a button is
     * pressed, so their values at press time are what get sent.
     */
    private String mSourceTitle;
    private String mTabId;
    private String mSourceId;

    public MoreOperateLayer(Context context) {
        this(context, null);
    }

    public MoreOperateLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_more_operate_layer, this);
        // A tap on the layer itself, outside the two buttons, closes it.
        setOnClickListener(v -> hide());
        findViewById(R.id.tv_share).setOnClickListener(v -> {
            ARouter.getInstance().build(PagePaths.PRODUCT_SHARE_PAGE)
                    .withString("productId", mSourceId).withString("tabId", mTabId)
                    .withString("pageTitle", mSourceTitle).navigation();
            hide();
        });
        findViewById(R.id.tv_similar).setOnClickListener(v -> {
            ARouter.getInstance().build(PagePaths.PRODUCT_DETAIL_PAGE)
                    .withString("sourceId", mSourceId).navigation();
            hide();
        });
        // The layer starts hidden. hide() only sets GONE, and nothing in this class makes the
        // layer visible again; the caller has to do that.
        hide();
    }

    public void setSourceTitle(String sourceTitle) {
        mSourceTitle = sourceTitle;
    }

    /**
     * Only the value 1 shows the share button. Any other value, such as 0 or 2, removes it from
     * the layout.
     */
    public void setIsShare(int isShare) {
        TextView share = findViewById(R.id.tv_share);
        share.setVisibility(isShare == 1 ? VISIBLE : GONE);
    }

    /**
     * Sets both ids at once. sourceId is used by both buttons, while tabId is used only by the
     * share page.
     */
    public void setTabId(String tabId, String sourceId) {
        mTabId = tabId;
        mSourceId = sourceId;
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if the same subscriber registers twice, so this check makes a repeated
        // attach harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's contents are ignored. MAIN mode runs hide() on the UI thread whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGlobalEvent(CategoryEvent event) {
        hide();
    }
}
