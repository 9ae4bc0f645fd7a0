/*
 * Paged banner built on a ViewPager inside a FrameLayout. Callers pass data and a HolderCreator,
 * and the inner adapter creates a fresh BannerViewHolder for each page it instantiates. Pager
 * positions map to data indexes by modulo, and clicks are reported by data index. Looping is faked
 * with a huge page count, and a main-thread Handler reposts an auto-scroll Runnable between start
 * and pause. Call setIsCanLoop before setPages, which reads it to choose the starting page.
 */
package com.obraren.vipgift.base.view;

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
 * 由页面持有者（BannerViewHolder）建立页面的轮播横幅
 */
public class MZBanner {

    /**
     * 一页的视图与数据绑定
     */
    public interface BannerViewHolder<T> {
        View createView(Context context);

        void onBind(Context context, int position, T data);
    }

    public interface HolderCreator<VH extends BannerViewHolder> {
        /**
         * Called once per page instantiation, so holders are never reused.
         */
        VH createViewHolder();
    }

    /**
     * 可循环、自动翻页的横幅
     */
    public static class MZBannerView<T> extends FrameLayout {

        private final ViewPager mViewPager;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final List<T> mDatas = new ArrayList<>();
        private HolderCreator<? extends BannerViewHolder> mHolderCreator;
        private OnPageClickListener mPageClickListener;
        private boolean mIsCanLoop = true;
        private boolean mRunning;
        /**
         * Milliseconds between automatic page turns, and also the first delay after start.
         */
        private long mDelayedTime = 3000;

        private final Runnable mAutoScroll = new Runnable() {
            @Override
            public void run() {
                // The chain stops, without reposting, once pause runs or fewer than two pages
                // exist; only start resumes it.
                if (mRunning && mDatas.size() > 1) {
                    int next = mViewPager.getCurrentItem() + 1;
                    // Without looping, the count equals the data size, so after the last page the
                    // banner animates back to page 0.
                    if (!mIsCanLoop && next >= mDatas.size()) {
                        next = 0;
                    }
                    mViewPager.setCurrentItem(next, true);
                    mHandler.postDelayed(this, mDelayedTime);
                }
            }
        };

        public MZBannerView(Context context) {
            this(context, null);
        }

        public MZBannerView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mViewPager = new ViewPager(context);
            addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        /**
         * 本横幅不画页码指示，调用方只会关掉它
         */
        public void setIndicatorVisible(boolean visible) {
        }

        public void setDelayedTime(long delayedTime) {
            mDelayedTime = delayedTime;
        }

        public void setIsCanLoop(boolean isCanLoop) {
            mIsCanLoop = isCanLoop;
        }

        public void setBannerPageClickListener(OnPageClickListener listener) {
            mPageClickListener = listener;
        }

        public void setPages(List<T> datas, HolderCreator<? extends BannerViewHolder> holderCreator) {
            mDatas.clear();
            if (datas != null) {
                mDatas.addAll(datas);
            }
            mHolderCreator = holderCreator;
            mViewPager.setAdapter(new PagesAdapter());
            if (mIsCanLoop && mDatas.size() > 1) {
                // Picks a start near the middle of the huge count that is a multiple of the size,
                // so data index 0 shows first and the user can swipe both ways. With 4 items,
                // 1073741823 / 4 = 268435455, times 4 = 1073741820, and 1073741820 % 4 = 0.
                int middle = (Integer.MAX_VALUE / 2) / mDatas.size() * mDatas.size();
                mViewPager.setCurrentItem(middle, false);
            }
        }

        public void start() {
            // Pausing first removes any queued Runnable, so repeated start calls never run two
            // scroll loops at once.
            pause();
            mRunning = true;
            mHandler.postDelayed(mAutoScroll, mDelayedTime);
        }

        public void pause() {
            mRunning = false;
            mHandler.removeCallbacks(mAutoScroll);
        }

        @Override
        protected void onDetachedFromWindow() {
            // Stops posting once the view leaves the window, so the Handler neither keeps
            // scrolling nor keeps holding the view.
            pause();
            super.onDetachedFromWindow();
        }

        private class PagesAdapter extends PagerAdapter {

            @Override
            public int getCount() {
                // With a single item or looping off, the real size is used, so one page is not
                // repeated.
                return mIsCanLoop && mDatas.size() > 1 ? Integer.MAX_VALUE : mDatas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // getCount is 0 for empty data, so this runs only with at least one item and the
                // modulo never divides by zero.
                final int index = position % mDatas.size();
                BannerViewHolder<T> holder = mHolderCreator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), index, mDatas.get(index));
                // The listener is looked up at click time and receives the data index, so setting
                // it after setPages still works.
                view.setOnClickListener(v -> {
                    if (mPageClickListener != null) {
                        mPageClickListener.onPageClick(v, index);
                    }
                });
                container.addView(view);
                // Returning the view itself is what isViewFromObject compares and destroyItem
                // removes.
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        }

        public interface OnPageClickListener {
            void onPageClick(View view, int position);
        }
    }

    /**
     * 小尺寸的轮播横幅
     */
    public static class MZBannerSmallView<T> extends MZBannerView<T> {

        /**
         * Behaves exactly like MZBannerView; only constructors are declared.
         */
        public MZBannerSmallView(Context context) {
            super(context);
        }

        public MZBannerSmallView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
