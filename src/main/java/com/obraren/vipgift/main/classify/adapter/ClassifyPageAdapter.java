/*
 * ViewPager adapter pairing a list of category beans, used for titles, with a list of fragments,
 * used as pages. setDataList replaces both, then refreshes the pager and the optional tab strip.
 * The count is the shorter list's size, so neither list is read past its end.
 */
package com.obraren.vipgift.main.classify.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页签的页面：每个分类一页，页签名取分类名（没有名字的首个页签叫"今日推荐"）
 */
public class ClassifyPageAdapter extends FragmentStatePagerAdapter {

    private static final String FIRST_TAB_NAME = "今日推荐";

    private final PagerSlidingTabStrip mTabStrip;
    private final List<ClassifyBean> mDataList = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();

    public ClassifyPageAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip) {
        // This behaviour keeps delivering setUserVisibleHint to pages, instead of limiting pages
        // that are not current to STARTED.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mTabStrip = tabStrip;
    }

    public void setDataList(List<ClassifyBean> dataList, List<? extends Fragment> fragments) {
        mDataList.clear();
        // dataList must not be null, or addAll throws.
        mDataList.addAll(dataList);
        mFragments.clear();
        mFragments.addAll(fragments);
        notifyDataSetChanged();
        if (mTabStrip != null) {
            mTabStrip.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return Math.min(mDataList.size(), mFragments.size());
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages, which is how
        // a replaced fragment list takes effect.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ClassifyBean bean = mDataList.get(position);
        // The fixed label is used only when the first-tab bean has no name of its own; every other
        // page shows its categoryName as is.
        return bean.getIsFristTab() && TextUtils.isEmpty(bean.getCategoryName()) ? FIRST_TAB_NAME : bean.getCategoryName();
    }

    /**
     * 页面被替换前丢掉旧的页面
     */
    public void clean() {
        mDataList.clear();
        // The pager is not notified here. It sees the empty lists on the next
        // notifyDataSetChanged, from destroy() or setDataList.
        mFragments.clear();
    }

    public void destroy() {
        notifyDataSetChanged();
    }
}
