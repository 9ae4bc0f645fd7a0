/*
 * A single-line, end-ellipsized text view that shows one hot word at a time. setHotWordList resets
 * the rotation to the first word, and a Runnable posted on the view then advances it. Attaching
 * restarts the timer and detaching stops it, so the words turn only while the view is on screen. A
 * tap reports the index of the shown word, within the list last given, to the listener.
 */
package com.obraren.vipgift.main.legendary.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obraren.vipgift.main.search.data.KeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot words of the search header, one at a time, changing every few seconds; a tap hands the
 * shown word's position to the listener.
 */
public class SingleLineTextView extends AppCompatTextView {

    /**
     * This is the time between word changes, in milliseconds.
     */
    private static final long SWITCH_INTERVAL = 3000;

    private final List<KeyBean> mKeys = new ArrayList<>();
    private int mPosition;
    private OnItemSelectListener mOnItemSelectListener;
    /**
     * The runnable reposts itself only while there are at least two words. With three words the
     * index goes 0, 1, 2, 0; with zero or one word the rotation stops after the first run.
     */
    private final Runnable mSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            if (mKeys.size() > 1) {
                mPosition = (mPosition + 1) % mKeys.size();
                showCurrent();
                postDelayed(this, SWITCH_INTERVAL);
            }
        }
    };

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    public SingleLineTextView(Context context) {
        this(context, null);
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        // The reported position indexes the list last passed to setHotWordList. With an empty list
        // the position is 0.
        setOnClickListener(v -> {
            if (mOnItemSelectListener != null) {
                mOnItemSelectListener.onItemSelect(mPosition);
            }
        });
    }

    public void setOnItemSelect(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
    }

    public void setHotWordList(List<KeyBean> keys) {
        // Removing the pending switch first keeps at most one switch queued, whatever the number
        // of calls.
        removeCallbacks(mSwitchRunnable);
        mKeys.clear();
        if (keys != null) {
            mKeys.addAll(keys);
        }
        mPosition = 0;
        showCurrent();
        // This is posted even for one word or none; the runnable then ends without reposting.
        postDelayed(mSwitchRunnable, SWITCH_INTERVAL);
    }

    private void showCurrent() {
        setText(mKeys.isEmpty() ? "" : mKeys.get(mPosition).getKeyword());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A row scrolled off and back: the words take turns again from the one shown.
        removeCallbacks(mSwitchRunnable);
        postDelayed(mSwitchRunnable, SWITCH_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this removal the switch would stay queued after the view leaves the window.
        removeCallbacks(mSwitchRunnable);
    }
}
