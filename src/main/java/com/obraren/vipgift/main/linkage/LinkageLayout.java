/*
 * Lays out a header view and a ViewPager over each other and slides the header up as the current
 * page scrolls, so the two move together. setData builds a LinkagePageAdapter and registers this
 * layout as every page's ScrollTabHolder, so pages report their scroll through onHeaderScroll.
 * That callback ignores pages that are not showing, tells the refresh listener whether refreshing
 * is allowed, and translates the header. On a page switch, the new page gets the header's current
 * offset through adjustScroll. Pages and the header can only be linked after inflation finds both
 * children, and setFragmentManager must come before setData.
 */
package com.obraren.vipgift.main.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;

import java.util.List;

public class LinkageLayout extends ViewGroup implements ScrollTabHolder {

    /**
     * 轮播高度
     */
    public static int headHeight = ScreenUtils2.dip2px(95.0F) + ScreenUtils2.getScreenWidth() * 135 / 375;

    public static int tabLayoutAndCountDownLayout = ScreenUtils2.dip2px(94.0F);
    /**
     * Largest distance the header may slide up, and the header height passed to pages in
     * adjustScroll; with a 1080 px wide screen it is 1080 * 135 / 375 = 388 after integer
     * division.
     */
    public static int srollValue = ScreenUtils2.getScreenWidth() * 135 / 375;
    private View headLayout;

    public interface OnShouldRefreshListener {
        /**
         *
         * @param enabled true-滚动安全，可以刷新 false-非滚动安全，不能刷新
         */
        void onRefresh(boolean enabled);
    }


    private ViewPager viewPager;

    private LinkagePageAdapter pageAdapter;

    private FragmentManager fragmentManager;

    private OnShouldRefreshListener refreshListener;
    private boolean enabled = true;


    public LinkageLayout(Context context) {
        this(context, null);
    }

    public LinkageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //测量viewpager和headerlayout
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //设置宽高为铺满全屏
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both children start at the top edge, so the ViewPager overlaps the header instead of
        // sitting below it.
        if (getChildCount() == 2) {
            View headerLayout = getChildAt(0);
            headerLayout.layout(0, 0, r, headerLayout.getMeasuredHeight());
            View viewPager = getChildAt(1);
            viewPager.layout(0, 0, r, viewPager.getMeasuredHeight());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 2) {
            setupViewPager();
        }
    }

    private void setupViewPager() {
        // If no ViewPager has this id, viewPager and headLayout stay null, so setData and
        // onHeaderScroll depend on this branch having run.
        if (findViewById(R.id.view_pager) instanceof ViewPager) {
            viewPager = findViewById(R.id.view_pager);
            headLayout =findViewById(R.id.head_layout);
            //为viewPager加上监听
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @RequiresApi(11)
                @Override
                public void onPageSelected(int position) {
                    LinkagePageAdapter adapter = (LinkagePageAdapter) viewPager.getAdapter();
                    if (adapter != null) {
                        // valueAt takes an index into the holders stored so far, so it matches the
                        // page position only while holders exist for every position from 0 up to
                        // it.
                        ScrollTabHolder scrollTabHolder = adapter.getScrollTabHolders().valueAt(position);
                        if (scrollTabHolder != null) {
                            //-headLayout.getTranslationY()拿到headLayout已经滚动的距离，tab联动时需要操作
                            scrollTabHolder.adjustScroll((int) -headLayout.getTranslationY(), srollValue);
                        }
                    }
                }
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            return;
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The adapter must be built from the fragment manager set earlier, and viewPager must already
     * have been found during inflation.
     */
    public void setData(List<LinkagePageAdapter.PageItem> dataList) {
        pageAdapter = new LinkagePageAdapter(fragmentManager);
        //设置tab切换监听
        pageAdapter.setTabHolderScrollingListener(this);
        pageAdapter.setData(dataList);
        viewPager.setAdapter(pageAdapter);
        pageAdapter.notifyDataSetChanged();
        // The off-screen limit equals the page count, so every page is kept alive once created and
        // can keep reporting scroll.
        viewPager.setOffscreenPageLimit(dataList.size());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onHeaderScroll(int scrollHeight, int currentPosition) {
        // Only the visible page moves the header; scroll reported by pages kept off screen is
        // dropped.
        if (viewPager.getCurrentItem() != currentPosition) {
            return;
        }
        if (this.refreshListener != null) {
            // Refreshing is allowed only near the top: a scroll of 3 px enables it, while 6 px
            // disables it.
            if (scrollHeight > 5) {
                refreshListener.onRefresh(false);
            } else {
                refreshListener.onRefresh(true);
            }
        }
        // Clamped to 0..srollValue: with srollValue 388, a scroll of 500 becomes 388 and a scroll
        // of -20 becomes 0.
        scrollHeight = Math.max(Math.min(srollValue, scrollHeight),0);
        // scrollHeight 表示tab上滑的距离 , 设置translation的负值, headLayout 将上滑 , 这样scrollHeight最大为srollValue
        headLayout.setTranslationY(-scrollHeight);
    }

    /**
     * This layout owns the header, so it has no offset of its own to adopt.
     */
    @Override
    public void adjustScroll(int scrollHeight, int headerHeight) {
        //不需要处理
    }

    public void setOnShouldRefreshListener(OnShouldRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
