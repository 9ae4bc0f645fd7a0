/*
 * Flow layout for one spec's values. setItemList rebuilds one styled TextView per value, and
 * onMeasure and onLayout place them left to right with mSpacing gaps, wrapping when the next child
 * would pass the width. A tap does not change selection here: it reports (row, col) to the
 * listener, where row comes from setChooseListener and col is the child's index. The caller must
 * update the beans and call setItemList again to redraw.
 */
package com.obraren.vipgift.main.mall.self.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecVidBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个规格（如颜色）下的可选值，按行自动换行排列；选中的值高亮，无货的值置灰不可点
 */
public class ChooseSpecKeyLayout extends ViewGroup {

    public interface ChooseListener {
        /**
         * @param row 规格在列表中的行
         * @param col 点中的值在本行的位置
         */
        void hasKeyChoose(int row, int col);
    }

    /**
     * 8dp converted to pixels once. It serves as both the horizontal and vertical gap and,
     * doubled, as the item's side padding.
     */
    private final int mSpacing;
    /**
     * A private copy of the list, though the beans inside are shared with the caller. Their flags
     * are read only while setItemList builds the views.
     */
    private final List<SelfProductSpecVidBean> mItems = new ArrayList<>();
    private int mRow;
    private ChooseListener mChooseListener;

    public ChooseSpecKeyLayout(Context context) {
        super(context);
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    /**
     * Children read mRow and mChooseListener at click time, so calling this after setItemList
     * still takes effect.
     */
    public void setChooseListener(int row, ChooseListener chooseListener) {
        mRow = row;
        mChooseListener = chooseListener;
    }

    public void setItemList(List<SelfProductSpecVidBean> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            final int col = i;
            SelfProductSpecVidBean bean = mItems.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(bean.getV());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            tv.setPadding(mSpacing * 2, mSpacing, mSpacing * 2, mSpacing);
            tv.setBackgroundResource(R.drawable.self_product_spec_item_bg);
            tv.setSelected(bean.isChoose());
            // A disabled view gets no clicks, so values marked none never reach the listener.
            tv.setEnabled(!bean.isNone());
            tv.setTextColor(bean.isNone() ? 0xFFBBBBBB : (bean.isChoose() ? 0xFFFF4D4D : 0xFF333333));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mChooseListener != null) {
                        mChooseListener.hasKeyChoose(mRow, col);
                    }
                }
            });
            addView(tv);
        }
    }

    /**
     * 只有一个可选值时直接选中它
     */
    public void chooseTheOnlyOne() {
        if (mItems.size() == 1 && mChooseListener != null) {
            mChooseListener.hasKeyChoose(mRow, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured with no size limit, so each takes its natural width, and one
            // wider than the parent is not shrunk.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 check keeps at least one child on every line. Example with maxWidth 300,
            // children 120 wide and spacing 8: the first child sits at x 0 and the second at 128.
            // The third would end at 256 + 120 = 376 > 300, so it wraps to y = lineHeight + 8.
            if (!unbounded && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpacing;
            // The used width includes the gap after the last child on a line.
            usedWidth = Math.max(usedWidth, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // In bounded modes the width is always the full spec size, and heightMeasureSpec is not
        // consulted. With no children, the height is 0.
        setMeasuredDimension(unbounded ? usedWidth : maxWidth, y + lineHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the measure pass's wrap rule using the laid-out width, with no padding applied.
        // The lines match those measured only when r - l equals the width used there.
        int maxWidth = r - l;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
