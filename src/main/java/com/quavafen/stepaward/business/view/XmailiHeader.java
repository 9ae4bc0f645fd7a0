/*
 * A pull-to-refresh header that inflates a layout with an optional top spacer, a status label and
 * a GIF icon, and returns itself as the header view. Of the callbacks it overrides, only the
 * state-change one acts: it updates the label and restarts or stops the GIF. The drag, release and
 * colour callbacks are empty. It reports the Translate spinner style and no horizontal drag
 * support.
 */
package com.quavafen.stepaward.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.obraren.stepaward.business.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class XmailiHeader extends RelativeLayout implements g{
    private TextView refreshContent;
    private GifImageView refreshIcon;
    /**
     * Only the two-argument constructor can set this; every other constructor leaves it false,
     * hiding the spacer.
     */
    private boolean showTopEmpty;

    public XmailiHeader(Context context) {
        super(context);
        initView(context);
    }

    public XmailiHeader(Context context, boolean showTopEmpty) {
        super(context);
        // Must be assigned before initView, which reads it once to set the spacer's visibility.
        this.showTopEmpty = showTopEmpty;
        initView(context);
    }

    public XmailiHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XmailiHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        final View rootView = View.inflate(context, R.layout.header_leaf, this);
        rootView.findViewById(R.id.top_empty_view).setVisibility(showTopEmpty ? VISIBLE : GONE);
        refreshContent = rootView.findViewById(R.id.tv_refresh_content);
        refreshIcon = rootView.findViewById(R.id.iv_refresh_icon);
    }

    @Override
    public @NonNull View getView() {
        return this;
    }

    @Override
    public @NonNull SpinnerStyle getSpinnerStyle() {
        // Fixed style; no state or input changes it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(@NonNull i kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull j refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull j refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull j refreshLayout, boolean success) {
        // Returns the same 500 whether or not the refresh succeeded.
        return 500;
    }

    @Override
    public void onStateChanged(j refreshLayout, RefreshState oldState, RefreshState newState) {
        // States other than Refreshing and PullDownToRefresh, including None, leave the label and
        // GIF as they were.
        switch (newState) {
            case None:
                break;
            case Refreshing: {
                refreshContent.setText("正在刷新");
                // The cast assumes the icon's drawable is a GifDrawable; reset rewinds it so each
                // refresh plays from the first frame.
                final GifDrawable gifFromResource = (GifDrawable) refreshIcon.getDrawable();
                gifFromResource.reset();
                break;
            }
            case PullDownToRefresh: {
                refreshContent.setText("松开立即刷新");
                final GifDrawable gifFromResource = (GifDrawable) refreshIcon.getDrawable();
                // Stopping while the user pulls freezes the GIF until the next Refreshing state
                // resets it.
                gifFromResource.stop();
                break;
            }
        }
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
