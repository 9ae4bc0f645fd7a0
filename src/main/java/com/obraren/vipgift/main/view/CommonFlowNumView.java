/*
 * Shows one of two overlaid indicators that are inflated into this frame: a return-to-top icon or
 * a current/total floor count. Callers switch between them with showPull and showNum, or hide the
 * whole view with hide. Each show call also makes this view visible. A tap on the return-to-top
 * icon goes to the registered ReturnToTopListener and is reported to the analytics click tracker.
 * The child views are looked up in onFinishInflate, so the show methods work only after it has
 * run.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;

public class CommonFlowNumView extends FrameLayout {

    /**
     * Cleared on detach, so the listener must be set again after the view is reattached.
     */
    private ReturnToTopListener flowNumListener;
    private ImageView pullIcon;//返回顶部icon
    private FrameLayout numIcon;//展示楼层icon
    private TextView currentNumText;//当前楼层
    private TextView totalNumText;//总楼层

    public CommonFlowNumView(@NonNull Context context) {
        super(context);
        initView(context);
        onFinishInflate();
    }

    public CommonFlowNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonFlowNumView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached straight to this view. Its children are looked up in
        // onFinishInflate, which runs when this view itself is inflated from XML; a view built in
        // code calls it from its constructor.
        LayoutInflater.from(context).inflate(R.layout.view_common_flow_num, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        pullIcon = this.findViewById(R.id.ic_pull);
        numIcon = this.findViewById(R.id.ic_num);
        currentNumText = this.findViewById(R.id.tv_num_current);
        totalNumText = this.findViewById(R.id.tv_num_total);

        pullIcon.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set or cleared after this
                // point still takes effect. With no listener set, the tap is only tracked.
                if (flowNumListener != null) {
                    flowNumListener.returnToTop();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The count indicator consumes taps so they do not reach views behind it, even though it
        // has no click handler.
        numIcon.setClickable(true);
    }

    public void hide(){
        this.setVisibility(INVISIBLE);
    }

    public void showPull(){
        this.setVisibility(VISIBLE);

        pullIcon.setVisibility(VISIBLE);
        numIcon.setVisibility(INVISIBLE);
    }

    public void showNum(int first, int last){
        this.setVisibility(VISIBLE);
        pullIcon.setVisibility(INVISIBLE);
        numIcon.setVisibility(VISIBLE);

        // Both numbers are written as plain decimals with no padding, so showNum(3, 12) shows 3
        // and 12. Nothing checks first against last.
        currentNumText.setText(String.valueOf(first));
        totalNumText.setText(String.valueOf(last));
    }

    public void setFlowNumListener(ReturnToTopListener listener) {
        this.flowNumListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        flowNumListener = null;
    }
    public interface ReturnToTopListener {
        void returnToTop();
    }

}
