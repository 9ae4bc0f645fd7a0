/*
 * Pairs a title with a BaseFragment through TabItem so that tab lists can feed a pager adapter.
 * Title and fragment are fixed after construction. The page number can be changed and stays 0 when
 * the two-argument constructor is used.
 */
package com.obraren.vipgift.business.adapter;

import com.obraren.vipgift.business.fragment.BaseFragment;

public class FragmentTab<T extends BaseFragment> implements TabItem {
    private final T tabFragment;
    private final String tabTitle;
    private int tabPage;

    public FragmentTab(String tabTitle, T fragment) {
        this.tabTitle = tabTitle;
        this.tabFragment = fragment;
    }

    public FragmentTab(String tabTitle, T fragment, int page) {
        this.tabTitle = tabTitle;
        this.tabFragment = fragment;
        this.tabPage = page;
    }

    @Override
    public T fragment() {
        return tabFragment;
    }

    @Override
    public String title() {
        return tabTitle;
    }

    public int getPage() {
        return tabPage;
    }

    public void setPage(int page) {
        this.tabPage = page;
    }
}
