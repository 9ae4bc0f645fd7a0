/*
 * Feeds a ViewPager from a list of PageItem, each holding a title and a prebuilt
 * ScrollTabHolderFragment whose arguments are packed into a Bundle. When the pager asks for a
 * page, getItem tags the stored fragment with its position, gives it the shared scroll listener
 * and records it in a sparse array keyed by position. LinkageLayout reads that array on page
 * switches to pass the header offset to the new page. setTabHolderScrollingListener must be called
 * before pages are created, or the fragments receive a null listener.
 */
package com.obraren.vipgift.main.linkage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.main.MainSectionsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LinkagePageAdapter extends MainSectionsPagerAdapter {

    List<PageItem> dataList = new ArrayList<>();
    private ScrollTabHolder mListener;
    /**
     * Entries are added in getItem and never removed, so each key keeps the last fragment created
     * for that position.
     */
    private SparseArrayCompat<ScrollTabHolder> mScrollTabHolders = new SparseArrayCompat<>();


    public LinkagePageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTabHolderScrollingListener(ScrollTabHolder listener)
    {
        mListener = listener;
    }

    public void setData(List<PageItem> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    public List<PageItem> getDataList(){
        return dataList;
    }

    @Override
    public Fragment getItem(int position) {

        // Returns the fragment instance already stored in the PageItem rather than a new one, so a
        // page created again reuses the same object.
        ScrollTabHolderFragment fragment = dataList.get(position).getPageFragment();
        fragment.setFragmentId(position);
        fragment.setScrollTabHolder(mListener);

        mScrollTabHolders.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return dataList == null ? 0 : dataList.size();
    }

    public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders()
    {
        return mScrollTabHolders;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title becomes an empty string.
        return TextUtils.isEmpty(dataList.get(position).getTitle()) ? "" : dataList.get(position).getTitle();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }


    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public static class PageItem {
        private String title;
        private ScrollTabHolderFragment pageFragment;
        private Integer tabId;

        public Integer getTabId() {
            return tabId;
        }

        public void setTabId(Integer tabId) {
            this.tabId = tabId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ScrollTabHolderFragment getPageFragment() {
            return pageFragment;
        }

        /**
         * data must not be null, since its module ids and sale times are read on every call; the
         * item list is added only for non-product-list pages that have items, and must be an
         * ArrayList of Parcelable values for the cast and put to succeed.
         */
        public void setPageFragment(ScrollTabHolderFragment pageFragment, HomeModuleBean data, boolean isBuying, long countDownMs, int tabId, String title, boolean isProductList , String pathId) {
            Bundle bundle = new Bundle();
            if(!isProductList && data.getItems()!=null){
                bundle.putParcelableArrayList("businessesList", (ArrayList) data.getItems());
            }
            bundle.putBoolean("isBuying",isBuying);
            bundle.putInt("moduleId", data.getModuleId());
            bundle.putInt("topicPageId", data.getTopicPageId());
            bundle.putLong("countDownMs", countDownMs);
            bundle.putString("startTime", data.getFlashSaleStartTime());
            bundle.putString("endTime", data.getFlashSaleEndTime());
            bundle.putString("title", title);
            bundle.putString("pathId", pathId);
            bundle.putInt("tabId",tabId);
            bundle.putBoolean("isProductList",isProductList);
            // The title and tabId passed here go only into the Bundle; the item's own title and
            // tabId fields are set through their setters.
            this.pageFragment = pageFragment;
            pageFragment.setArguments(bundle);
        }
    }
}
