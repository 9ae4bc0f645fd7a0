/*
 * Base for a page in a linked tab layout: it stores the holder it reports scrolls to and its own
 * id, and by default ignores header scrolls.
 */
package com.obraren.vipgift.main.linkage;

import com.obraren.vipgift.business.fragment.BaseFragment;

/**
 * 联动页签下的一页：记住自己在页签里的位置，列表滚动时通知联动布局（ScrollTabHolder）
 */
public abstract class ScrollTabHolderFragment extends BaseFragment implements ScrollTabHolder {

    protected ScrollTabHolder scrollTabHolder;
    private int mFragmentId;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        this.scrollTabHolder = scrollTabHolder;
    }

    public void setFragmentId(int fragmentId) {
        mFragmentId = fragmentId;
    }

    public int getFragmentId() {
        return mFragmentId;
    }

    @Override
    public void onHeaderScroll(int scrollY, int tabId) {
    }
}
