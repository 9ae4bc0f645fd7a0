/*
 * Supplies ViewPager pages as fragments and lets pages be added, removed and reordered at runtime.
 * A single lazily opened FragmentTransaction collects the add, show, hide and remove steps of one
 * pager update, and finishUpdate commits it synchronously. Cached fragments are hidden rather than
 * removed when their page is destroyed, and shown again when the page is re-created, so their
 * views and state survive. On a data change, getItemPosition asks the subclass through dataEquals
 * and getDataPosition where each page went and records it on the page's FragmentItemInfo.
 * checkProcessCacheChanged later rearranges the per-position list to match. Subclasses supply
 * getCount, getItem, dataEquals and getDataPosition.
 */
package com.obraren.vipgift.main.main;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.obraren.vipgift.business.utils.LogUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 自己封装的一个可以动态增删改的ViewPager的Adapter
 */
public abstract class DynamicFragmentStatePagerAdapter extends PagerAdapter {
    private static final String TAG = "DynamicFragmentStatePagerAdapter";

    /**
     * 记录viewpager添加过的fragment，用于缓存
     */
    private final Set<Fragment> cacheFragmentItemInfos = new HashSet<>();
    private final FragmentManager mFragmentManager;
    /**
     * Shared by all callbacks of one pager update: the first one that needs it opens it,
     * finishUpdate commits and clears it, and removeHiddenFragments joins it while it is open.
     */
    private FragmentTransaction mCurTransaction = null;
    /**
     * Indexed by page position; a slot is null when its page was never created or has been
     * destroyed. The entries are the page keys handed to ViewPager, and the list never shrinks, so
     * its size can exceed getCount.
     */
    private ArrayList<FragmentItemInfo> mFragmentItemInfos = new ArrayList<>();
    private Fragment mCurrentPrimaryItem = null;

    /**
     * 标记需要延迟重建mFragmentItemInfos，在notifyDataSetChanged或instantiateItem中处理
     */
    private boolean mNeedProcessCache = false;

    /**
     * 标记是否已移除重建前留在容器中的fragment
     */
    private boolean mRestoredFragmentsRemoved = false;

    public DynamicFragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
        // Runs once per adapter instance: fragments the manager already holds in this container
        // that this adapter never added are queued for removal so they don't overlap the new
        // pages.
        if (!mRestoredFragmentsRemoved) {
            mRestoredFragmentsRemoved = true;
            for (Fragment fragment : mFragmentManager.getFragments()) {
                if (fragment != null && fragment.getId() == container.getId()
                        && !cacheFragmentItemInfos.contains(fragment)) {
                    if (mCurTransaction == null) {
                        mCurTransaction = mFragmentManager.beginTransaction();
                    }
                    mCurTransaction.remove(fragment);
                }
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        FragmentItemInfo itemInfo = (FragmentItemInfo) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Clearing the slot makes getFragmentByPosition return null and sends the next
        // instantiateItem for this position through getItem; position must be a valid index or set
        // throws.
        mFragmentItemInfos.set(position, null);
        // A cached fragment is only hidden, so it stays in the manager and instantiateItem can
        // show it again; an uncached one is removed.
        if (cacheFragmentItemInfos.contains(itemInfo.fragment)) {
            LogUtils2.i(itemInfo.fragment + " >>> hide");
            mCurTransaction.hide(itemInfo.fragment);
        } else {
            LogUtils2.i(itemInfo.fragment + " >>> remove");
            mCurTransaction.remove(itemInfo.fragment);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        FragmentItemInfo itemInfo = (FragmentItemInfo) object;
        Fragment fragment = itemInfo.fragment;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // startUpdate opens the transaction only when it has something to remove, so it is usually
        // still null here.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // 已有该位置且位置未变的项直接显示；位置变了则先重建缓存
        if (mFragmentItemInfos.size() > position) {
            FragmentItemInfo originItemInfo = mFragmentItemInfos.get(position);
            if (originItemInfo != null) {
                // A recorded position equal to the slot index means the page has not moved, so the
                // fragment is shown and the same wrapper is returned as its key.
                if (originItemInfo.position == position) {
                    mCurTransaction.show(originItemInfo.fragment);
                    return originItemInfo;
                } else {
                    // getItemPosition moved this item but the list is not yet rearranged, so the
                    // pending rearrangement runs before a new wrapper is built for this slot.
                    checkProcessCacheChanged();
                }
            }
        }

        Fragment fragment = getItem(position);
        // Pads with nulls so the set below is in range: with a list of size 1 and position 3,
        // three nulls are added to reach size 4.
        while (mFragmentItemInfos.size() <= position) {
            mFragmentItemInfos.add(null);
        }
        // 先置为false，由setPrimaryItem设置当前可见的fragment
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        FragmentItemInfo fragmentItemInfo = new FragmentItemInfo(fragment, position);
        mFragmentItemInfos.set(position, fragmentItemInfo);
        if (cacheFragmentItemInfos.contains(fragment)) {
            LogUtils2.i(fragment + " >>> show");
            mCurTransaction.show(fragment);
        } else {
            LogUtils2.i(fragment + " >>> add");
            mCurTransaction.add(container.getId(), fragment);
            // Every added fragment enters the cache, so destroyed pages are hidden by default
            // until cacheFragment or clearCacheFragmentItemInfos evicts them.
            cacheFragmentItemInfos.add(fragment);
        }

        return fragmentItemInfo;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            // The synchronous commit puts the fragment views into the container before ViewPager
            // matches its children through isViewFromObject. Allowing state loss lets the commit
            // run even after the host has saved its state.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Page keys are wrappers, so a child matches only the wrapped fragment's own view; a
        // fragment without a view yet matches no child.
        return ((FragmentItemInfo) object).fragment.getView() == view;
    }

    @Override
    public void notifyDataSetChanged() {
        // The super call makes ViewPager query getItemPosition for each page right away, which
        // records the new positions and sets the flag that the next line consumes.
        super.notifyDataSetChanged();

        checkProcessCacheChanged();
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved or restored; after recreation, startUpdate removes fragments
        // that this adapter instance did not add.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * 按各FragmentItemInfo记录的新位置重新排列mFragmentItemInfos，位置为负的项被丢弃
     *
     * 这里是一个重建缓存的逻辑
     */
    private void checkProcessCacheChanged() {
        // Does nothing unless getItemPosition has run since the last rebuild; the flag is cleared
        // first, so repeated calls are no-ops.
        if (!mNeedProcessCache) {
            return;
        }
        mNeedProcessCache = false;

        ArrayList<FragmentItemInfo> newFragmentItemInfos = new ArrayList<>(mFragmentItemInfos.size());
        for (int i = 0; i < mFragmentItemInfos.size(); i++) {
            newFragmentItemInfos.add(null);
        }
        for (int i = 0; i < mFragmentItemInfos.size(); i++) {
            FragmentItemInfo fragmentItemInfo = mFragmentItemInfos.get(i);
            if (fragmentItemInfo == null) {
                continue;
            }
            // Negative positions (POSITION_NONE) are dropped, and later old slots win on
            // collisions. For example, slots [A(1), B(-2), C(0)] become [C, A, null].
            if (fragmentItemInfo.position < 0) {
                continue;
            }
            while (newFragmentItemInfos.size() <= fragmentItemInfo.position) {
                newFragmentItemInfos.add(null);
            }
            newFragmentItemInfos.set(fragmentItemInfo.position, fragmentItemInfo);
        }

        mFragmentItemInfos = newFragmentItemInfos;
    }

    /***
     * 当数据源变化时，返回变化后的position，
     * 并把新位置记录到缓存的FragmentItemInfo中，供之后重建缓存使用
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        mNeedProcessCache = true;
        FragmentItemInfo fragmentItemInfo = (FragmentItemInfo) object;
        // FragmentItemInfo does not override equals, so this is an identity search; a key no
        // longer in the list is reported as unchanged.
        int originPosition = mFragmentItemInfos.indexOf(fragmentItemInfo);
        if (originPosition >= 0) {
            Fragment currentFragment = fragmentItemInfo.fragment;
            Fragment newFragment = getItem(originPosition);
            boolean same = dataEquals(currentFragment, newFragment);
            if (same) {
                return POSITION_UNCHANGED;
            } else {
                // The subclass gives the fragment's new index; any negative value becomes
                // POSITION_NONE, so ViewPager destroys the page.
                int newPosition = getDataPosition(currentFragment);
                if (newPosition < 0) {
                    newPosition = POSITION_NONE;
                }
                FragmentItemInfo originItemInfo = mFragmentItemInfos.get(originPosition);
                if (originItemInfo != null) {
                    originItemInfo.position = newPosition;
                }
                return newPosition;
            }
        } else {
            return POSITION_UNCHANGED;
        }
    }

    /**
     * 获取指定position的fragment
     */
    @Nullable
    public Fragment getFragmentByPosition(int position) {
        // Returns only live pages: out-of-range positions and destroyed or never-created slots
        // give null.
        if (position >= 0 && position < mFragmentItemInfos.size()) {
            FragmentItemInfo fragmentItemInfo = mFragmentItemInfos.get(position);
            if (fragmentItemInfo == null) {
                return null;
            }
            return fragmentItemInfo.fragment;
        }
        return null;
    }
    
    /**
     * 取消缓存不在fragments列表中的fragment
     */
    protected void cacheFragment(ArrayList<Fragment> fragments) {
        // Fragments dropped from the set are removed now if their page is already destroyed,
        // otherwise the next time their page is destroyed.
        Set<Fragment> evicted = new HashSet<>(cacheFragmentItemInfos);
        // Evicted means cached but absent from the given list; fragments in the list that were
        // never cached stay uncached.
        evicted.removeAll(fragments);
        cacheFragmentItemInfos.retainAll(fragments);
        removeHiddenFragments(evicted);
    }

    /**
     * 取消缓存所有列表中的fragment
     */
    protected void clearCacheFragmentItemInfos() {
        Set<Fragment> evicted = new HashSet<>(cacheFragmentItemInfos);
        cacheFragmentItemInfos.clear();
        removeHiddenFragments(evicted);
    }

    /**
     * 移除已不在缓存中且页面已销毁(隐藏中)的fragment
     */
    private void removeHiddenFragments(Set<Fragment> evicted) {
        // Fragments still in a live slot are skipped here; with no cache entry left, destroyItem
        // removes them later.
        for (FragmentItemInfo itemInfo : mFragmentItemInfos) {
            if (itemInfo != null) {
                evicted.remove(itemInfo.fragment);
            }
        }
        if (evicted.isEmpty()) {
            return;
        }
        // During a pager update the removals join the open transaction and commit in finishUpdate;
        // otherwise they get their own transaction, committed synchronously here.
        FragmentTransaction transaction = mCurTransaction != null
                ? mCurTransaction : mFragmentManager.beginTransaction();
        for (Fragment fragment : evicted) {
            transaction.remove(fragment);
        }
        if (transaction != mCurTransaction) {
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * fragment数据源是否没有变化
     *
     * @return true表示为同一个fragment
     */
    protected abstract boolean dataEquals(Fragment oldFragment, Fragment newFragment);

    /**
     * fragment的数据源位置
     *
     * @return return posistion or -1 if fragment is obsolete
     */
    protected abstract int getDataPosition(Fragment fragment);

    /**
     * 保存Fragment及其位置，position是创建时的位置，数据变化后由getItemPosition更新
     */
    private static class FragmentItemInfo {
        Fragment fragment;
        /**
         * Set at creation; getItemPosition overwrites it with the new index or POSITION_NONE, and
         * a value that differs from the slot index marks a pending move.
         */
        int position;

        private FragmentItemInfo(Fragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;
        }
    }
}
