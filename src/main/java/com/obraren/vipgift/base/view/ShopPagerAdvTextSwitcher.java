/*
 * Cycles a TextSwitcher through a list of title and color items, showing each for three seconds
 * and reporting each shown index to a listener. setData restarts the cycle at item 0. A
 * self-reposting runnable then advances the index modulo the list size. The cycle stops for lists
 * of one item or fewer, and on detach.
 */
package com.obraren.vipgift.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播文字：setData 后每隔几秒换下一条，换条时通知 OnItemChangeListener
 */
public class ShopPagerAdvTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long SWITCH_INTERVAL = 3000;

    private final List<TextSwitcherItem> mDataList = new ArrayList<>();
    private int mCurrentItem;
    private OnItemChangeListener mOnItemChangeListener;

    /**
     * Reposts itself only while there are at least two items. With one item, that item simply
     * stays on screen.
     */
    private final Runnable mSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDataList.size() > 1) {
                // Wraps around: with three items, index 2 is followed by 0.
                showItem((mCurrentItem + 1) % mDataList.size());
                postDelayed(this, SWITCH_INTERVAL);
            }
        }
    };

    public ShopPagerAdvTextSwitcher(Context context) {
        this(context, null);
    }

    public ShopPagerAdvTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher calls makeView to create its two alternating TextViews, so the factory is
        // set before any text is shown.
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    public void setData(List<TextSwitcherItem> datas) {
        // Cancels the pending switch first, so repeated calls never run two cycles at once.
        removeCallbacks(mSwitchRunnable);
        mDataList.clear();
        if (datas != null) {
            mDataList.addAll(datas);
        }
        if (mDataList.isEmpty()) {
            // An empty or null list blanks the text without animation, starts no cycle and does
            // not call the listener.
            setCurrentText("");
            return;
        }
        showItem(0);
        // The first automatic switch comes one interval after item 0 appears.
        postDelayed(mSwitchRunnable, SWITCH_INTERVAL);
    }

    public List<TextSwitcherItem> getDataList() {
        // Returns the internal list itself, so changes to it affect the next switch.
        return mDataList;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        mOnItemChangeListener = listener;
    }

    private void showItem(int position) {
        mCurrentItem = position;
        TextSwitcherItem item = mDataList.get(position);
        ((TextView) getNextView()).setTextColor(item.getColor());
        // setText fills the view returned by getNextView and swaps it in, which is why that view's
        // color is set just before.
        setText(item.getTitle());
        if (mOnItemChangeListener != null) {
            mOnItemChangeListener.onChange(position);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching stops the cycle. Attaching again does not restart it until setData is called.
        removeCallbacks(mSwitchRunnable);
        super.onDetachedFromWindow();
    }

    public interface OnItemChangeListener {
        void onChange(int position);
    }

    public static class TextSwitcherItem {
        private String title;
        private int id;
        private int color;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
