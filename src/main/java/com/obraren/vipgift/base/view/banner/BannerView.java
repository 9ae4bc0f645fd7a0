/*
 * Shows items as pages of an internal ViewPager and advances them on a timer. With two or more
 * items, the adapter reports size + 2 pages: page 0 repeats the last item and page size + 1
 * repeats the first. When scrolling settles on either copy, the pager jumps without animation to
 * the matching real page, so the loop looks endless. Page positions are converted to data indexes
 * before they reach the external page listener. setViewFactory and setOnBannerClickListener belong
 * before setDataList. start and stop control the timer.
 */
package com.obraren.vipgift.base.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的横幅：多于一项时首尾各加一页假页，无缝循环。点击回调的位置为数据下标加 1
 */
public class BannerView<T> extends FrameLayout {

    private static final long INTERVAL_MILLIS = 3000;

    private final ViewPager mViewPager;
    /**
     * The handler uses the main looper, so page advances run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<T> mDataList = new ArrayList<>();
    private BannerViewFactory<T> mViewFactory;
    private BannerClickListener mClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * True between start and stop. The timer runnable only advances and reposts while it is set.
     */
    private boolean mRunning;

    private final Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            if (mRunning && mDataList.size() > 1) {
                // Moving one page right can land on the trailing copy, which the idle handler then
                // swaps for page 1.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, INTERVAL_MILLIS);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Swaps happen only once scrolling is idle, so the move onto a copy finishes
                // first. With 3 items the pages are 0..4: settling on 0 jumps to 3, and settling
                // on 4 jumps to 1.
                if (state == ViewPager.SCROLL_STATE_IDLE && mDataList.size() > 1) {
                    int current = mViewPager.getCurrentItem();
                    if (current == 0) {
                        // No animation, so the swap to the real page is not visible.
                        mViewPager.setCurrentItem(mDataList.size(), false);
                    } else if (current == mDataList.size() + 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(toDataIndex(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(toDataIndex(position));
                }
            }
        });
    }

    /**
     * Maps a pager page to a data index. With 3 items, page 0 gives 2, pages 1..3 give 0..2, and
     * page 4 gives 0. Lists of zero or one item always map to 0.
     */
    private int toDataIndex(int page) {
        int size = mDataList.size();
        if (size <= 1) {
            return 0;
        }
        return (page - 1 + size) % size;
    }

    public void setViewFactory(BannerViewFactory<T> factory) {
        mViewFactory = factory;
    }

    public void setOnBannerClickListener(BannerClickListener listener) {
        mClickListener = listener;
    }

    /**
     * 收到的页码是数据下标
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // The wrapper listener registered in the constructor forwards to this field, so replacing
        // the field needs no re-registration.
        mOnPageChangeListener = listener;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Copies the list and installs a fresh adapter. The view factory must already be set, because
     * the pager builds its pages through it.
     */
    public void setDataList(List<T> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        mViewPager.setAdapter(new BannerAdapter());
        // With copies present, the pager starts on page 1, the first real item; otherwise it
        // starts on page 0.
        mViewPager.setCurrentItem(mDataList.size() > 1 ? 1 : 0, false);
    }

    /**
     * 开始自动轮播
     */
    public void start() {
        // Calling stop first removes any pending run, so repeated start calls keep a single timer.
        stop();
        mRunning = true;
        // The first advance comes one interval after start.
        mHandler.postDelayed(mAutoScroll, INTERVAL_MILLIS);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mAutoScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer does not resume on reattach until start is called again.
        stop();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The two extra pages hold the copies and exist only when looping is possible. Lists
            // of 0 or 1 items give 0 or 1 pages.
            return mDataList.size() > 1 ? mDataList.size() + 2 : mDataList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // A copy page gets the data index of the item it repeats, so both show the same
            // content.
            final int index = toDataIndex(position);
            View view = mViewFactory.create(mDataList.get(index), index, container);
            if (mClickListener != null) {
                // The click listener is read when each page is built. Pages created before
                // setOnBannerClickListener have no click handler.
                view.setOnClickListener(v -> mClickListener.OnBannerClick(index + 1));
            }
            // The returned view is the page key that isViewFromObject compares and destroyItem
            // removes.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 按数据建立一页的视图
     */
    public interface BannerViewFactory<T> {
        View create(T item, int position, ViewGroup container);
    }

    public interface BannerClickListener {
        void OnBannerClick(int position);
    }
}
