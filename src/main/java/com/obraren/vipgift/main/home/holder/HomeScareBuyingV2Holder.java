/*
 * Binds a flash-sale home module into a card with a title bar, a countdown and a product ViewPager
 * that pages on its own. bindData stores the module, then loads the background, sets the countdown
 * state, fills the title bar, hands the products to the pager adapter and restarts the carousel
 * timer. The carousel is driven by myHandler: each HANDLER_NEXT_PAGE message advances one page and
 * posts the next, a drag cancels the pending message, and the end of a drag posts it again. The
 * holder registers with EventBus in its constructor; once a matching HomeMessage arrives it drops
 * the handler and unregisters, and the carousel stays stopped from then on. Callbacks for image
 * loads and countdown finishes read mModuleBean rather than the bean they were created with, so
 * they act on whatever module is bound when they fire.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.base.view.viewPagerAnimation.ViewPagerScroller;
import com.obraren.vipgift.business.view.StickinessIndicatorView;
import com.obraren.vipgift.business.view.WrapHeightViewPager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.adapter.HomeScareProductPagerAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.event.HomeMessage;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.view.ScareV2CountDownView;
import com.obraren.vipgift.main.view.CountDownView;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页秒杀模块V2
 */
public class HomeScareBuyingV2Holder extends RecyclerView.ViewHolder {

    /**
     * The views below are filled in by ButterKnife.bind in the constructor and are null before
     * that call.
     */
    @BindView(R2.id.view_title_bar)
    RelativeLayout mTitleBar;
    @BindView(R2.id.iv_title)
    ImageView mTitleImg;
    @BindView(R2.id.tv_title)
    TextView mTitleText;
    @BindView(R2.id.btn_more)
    TextView mMoreBtn;
    @BindView(R2.id.view_countdown)
    ScareV2CountDownView mCountDownView;
    @BindView(R2.id.tv_countdown_tip)
    TextView mCountDownTip;
    @BindView(R2.id.icon_viewPager)
    WrapHeightViewPager mViewPager;
    @BindView(R2.id.icon_indicator)
    StickinessIndicatorView mIndicator;

    /**
     * Created once in the constructor and given the new module on each bindData.
     */
    HomeScareProductPagerAdapter mGridLayoutAdapter;
    /**
     * Module from the latest bindData; async callbacks compare against it or read it, so late
     * results from an earlier bind are dropped or use current data.
     */
    private HomeModuleBean mModuleBean;

    /**
     * Glide target of the pending title image load; cleared at the start of each updateTitleBar
     * and compared in the layout callback to tell whether a newer bind has replaced it.
     */
    private SimpleTarget<Drawable> mTitleTarget;

    /**
     * Message code for one carousel step, and the delay between steps in milliseconds, the unit
     * sendEmptyMessageDelayed takes.
     */
    private final int HANDLER_NEXT_PAGE = 0x01;
    private final int DURATION_NEXT_PAGE_DELAY = 3500;

    /**
     * Set when the user starts dragging the pager, so that only the idle state that ends a drag
     * reschedules the carousel.
     */
    private boolean mIsDragging = false;

    /**
     * The no-argument Handler is bound to the Looper of the thread that constructs the holder.
     */
    Handler myHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_NEXT_PAGE) {
                // Advances one page and wraps past the last page to 0; with 3 pages, current 2
                // becomes 3 and wraps to 0, and that jump back is made without animation because
                // smoothScroll is false only for page 0.
                int currentItem = mViewPager.getCurrentItem();
                currentItem++;
                int count = mGridLayoutAdapter.getCount();
                if (currentItem >= count) {
                    currentItem = 0;
                }
                mViewPager.setCurrentItem(currentItem, currentItem != 0);
                // Posting again from inside the handler keeps the loop going until a drag, a
                // rebind or handleEvent removes the message.
                myHandler.sendEmptyMessageDelayed(HANDLER_NEXT_PAGE, DURATION_NEXT_PAGE_DELAY);
            }
            super.handleMessage(msg);
        }
    };

    public HomeScareBuyingV2Holder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Indicator geometry in pixels from dimension resources; setLineWidth receives two
        // different widths, 4dp and 11dp.
        Resources resources = itemView.getResources();
        mIndicator.setLineHeight(resources.getDimensionPixelSize(R.dimen.cpt_4dp));
        mIndicator.setLineWidth(resources.getDimensionPixelSize(R.dimen.cpt_4dp), resources.getDimensionPixelSize(R.dimen.cpt_11dp));
        mIndicator.setRadius(resources.getDimensionPixelSize(R.dimen.cpt_2dp));
        mIndicator.setPadding(resources.getDimensionPixelSize(R.dimen.cpt_6dp));

        // Colors are ARGB ints: opaque grey and opaque red.
        mIndicator.setColor(0xFFCCCCCC, 0xFFFF4D4D);
        // The 3 passed here matches the more-than-3 test in bindData that decides whether the
        // indicator is shown.
        mGridLayoutAdapter = new HomeScareProductPagerAdapter(itemView.getContext(), 3);
        mViewPager.setAdapter(mGridLayoutAdapter);

        // Registered once per holder, not once per bind; the matching unregister is in
        // handleEvent.
        EventBus.getDefault().register(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // Cancelling the pending step when a drag starts keeps the carousel from
                    // changing the page while the user is dragging.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mIsDragging = true;
                        if (myHandler != null) {
                            myHandler.removeMessages(HANDLER_NEXT_PAGE);
                        }
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Idle is also reached after each automatic page change; the mIsDragging
                        // check limits rescheduling to the end of a user drag, and removing first
                        // keeps a single pending step, so the next advance comes a full 3500 ms
                        // after the drag ends.
                        if (mIsDragging && myHandler != null) {
                            myHandler.removeMessages(HANDLER_NEXT_PAGE);
                            myHandler.sendEmptyMessageDelayed(HANDLER_NEXT_PAGE, DURATION_NEXT_PAGE_DELAY);
                            mIsDragging = false;
                        }
                        break;
                }

            }
        });

        // 通过反射替换 ViewPager 的 Scroller，以调整翻页动画时长
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // setmDuration is called after the scroller is installed; any failure, such as the
            // field not existing, is only logged and the pager keeps its default scroller.
            ViewPagerScroller scroller = new ViewPagerScroller(itemView.getContext(), new AccelerateDecelerateInterpolator());
            mScroller.set(mViewPager, scroller);
            scroller.setmDuration(400);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void bindData(HomeModuleBean moduleBean) {
        // Stored first so that the callbacks created below, and any still pending from an earlier
        // bind, see this module.
        this.mModuleBean = moduleBean;

        //背景图
        if (!TextUtils.isEmpty(moduleBean.getBgImg())) {
            final String bgImg = moduleBean.getBgImg();
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(moduleBean.getBgImg())
                    .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The holder may be rebound before the load finishes; comparing the captured
                    // URL with the current module's URL drops a bitmap from an earlier bind,
                    // including when the new module has a null background URL, since equals(null)
                    // is false.
                    if (!bgImg.equals(mModuleBean.getBgImg())) {
                        return;
                    }
                    Drawable drawable=new BitmapDrawable(resource);
                    itemView.setBackgroundDrawable(drawable);
                }
            });
        }

        //倒计时
        updateCountDownView(moduleBean);

        //标题
        updateTitleBar(moduleBean);

        //商品
        mGridLayoutAdapter.setData(moduleBean);
        mGridLayoutAdapter.notifyDataSetChanged();
        // The indicator is shown only for more than 3 products; INVISIBLE rather than GONE keeps
        // its space in the layout.
        if (moduleBean.getProductInfoList().size()>3) {
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.setViewPager(mViewPager, false);
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
        }

        // myHandler is null once handleEvent has stopped the carousel, and then no timer starts;
        // otherwise the pending step is replaced, so the first advance comes 3500 ms after
        // binding.
        if (myHandler != null) {
            myHandler.removeMessages(HANDLER_NEXT_PAGE);
            myHandler.sendEmptyMessageDelayed(HANDLER_NEXT_PAGE, DURATION_NEXT_PAGE_DELAY);
        }
    }

    /**
     * Picks the state by comparing server time with the sale window. A time equal to the start
     * counts as in progress, one equal to the end as ended.
     */
    private void updateCountDownView(HomeModuleBean moduleBean) {
        if (!TextUtils.isEmpty(moduleBean.getFlashSaleStartTime()) && !TextUtils.isEmpty(moduleBean.getFlashSaleEndTime())) {
            // Both times go through DateUtils.strToDate and getTime into epoch milliseconds and
            // are compared with ServiceTimeManager's time rather than the device clock.
            long start = DateUtils.strToDate(moduleBean.getFlashSaleStartTime()).getTime();
            long end = DateUtils.strToDate(moduleBean.getFlashSaleEndTime()).getTime();
            long serviceTime = ServiceTimeManager.getInstance().getServiceTime();

            // Example, start 10:00 and end 12:00: at 09:30 this branch counts down to the start;
            // when that finishes the listener reruns this method, which now takes the in-progress
            // branch and counts to 12:00; when that finishes it runs once more and lands in the
            // ended branch.
            if (serviceTime < start) {
                //秒杀未开始
                mCountDownView.show(moduleBean.getFlashSaleStartTime());
                mCountDownView.setFinishListener(new CountDownView.FinishListener() {
                    @Override
                    public void finished() {
                        // Reads mModuleBean, not the captured bean, so a countdown that finishes
                        // after a rebind evaluates the module bound at that time.
                        updateCountDownView(mModuleBean);
                    }
                });
                mCountDownView.setVisibility(View.VISIBLE);
                mCountDownTip.setText("即将开始");
                mCountDownTip.setVisibility(View.VISIBLE);
            } else if (serviceTime >= end) {
                //秒杀已结束
                mCountDownView.setFinishListener(null);
                mCountDownView.hide();
                mCountDownView.setVisibility(View.GONE);
                mCountDownTip.setText("已结束");
                mCountDownTip.setVisibility(View.VISIBLE);
            } else {
                //秒杀中
                mCountDownView.show(moduleBean.getFlashSaleEndTime());
                mCountDownView.setFinishListener(new CountDownView.FinishListener() {
                    @Override
                    public void finished() {
                        updateCountDownView(mModuleBean);
                    }
                });
                mCountDownView.setVisibility(View.VISIBLE);
                mCountDownTip.setVisibility(View.INVISIBLE);
            }
            return;
        }

        // Without both sale times there is no countdown; the tip shows the title text only when
        // the module has both a title image and a title.
        mCountDownView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(moduleBean.getTitleImg()) || TextUtils.isEmpty(moduleBean.getTitle())) {
            mCountDownTip.setVisibility(View.GONE);
        } else {
            mCountDownTip.setText(moduleBean.getTitle());
            mCountDownTip.setVisibility(View.VISIBLE);
        }
    }

    private void updateTitleBar(HomeModuleBean moduleBean){
        if (mTitleTarget != null) {
            // Cancels the previous title image request so a late result from an earlier bind
            // cannot reach this holder's views.
            Glide.with(mTitleImg.getContext()).clear(mTitleTarget);
            mTitleTarget = null;
        }
        // With no title the bar is hidden and everything below, including the more button setup,
        // is skipped.
        if (moduleBean.isTitleEmpty()) {
            mTitleBar.setVisibility(View.GONE);
            return;
        }

        mTitleBar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(moduleBean.getTitleBgColor())) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on other strings; an empty color falls back to opaque
            // white.
            mTitleBar.setBackgroundColor(Color.parseColor(moduleBean.getTitleBgColor()));
        } else {
            mTitleBar.setBackgroundColor(0xFFFFFFFF);
        }

        if (TextUtils.isEmpty(moduleBean.getTitleImg())) {
            //没有图片标题
            mTitleImg.setVisibility(View.INVISIBLE);
            // Clearing the bitmap keeps a recycled holder from showing the previous module's title
            // image.
            mTitleImg.setImageBitmap(null);
            if (!TextUtils.isEmpty(moduleBean.getTitle())) {
                mTitleText.setText(moduleBean.getTitle());
                mTitleText.setVisibility(View.VISIBLE);
            }
        } else {
            //有图片标题
            mTitleImg.setVisibility(View.VISIBLE);
            mTitleText.setVisibility(View.INVISIBLE);
            // Storing the target lets the next bind cancel it and lets the deferred callback check
            // whether it is still current.
            mTitleTarget = Glide.with(mTitleImg.getContext()).load(moduleBean.getTitleImg()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (mTitleImg == null) {
                        return;
                    }
                    // Before layout the bar's height is 0 and the computed size would be 0; the
                    // callback is replayed once layout is done, but only if no newer bind has
                    // replaced mTitleTarget.
                    if (mTitleBar.getHeight() == 0) {
                        HomeClickUtils.runWhenLaidOut(mTitleBar, () -> {
                            if (mTitleTarget == this) {
                                onResourceReady(resource, transition);
                            }
                        });
                        return;
                    }
                    FrameLayout.LayoutParams layoutParams;
                    if (mTitleImg.getLayoutParams() == null) {
                        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    } else {
                        layoutParams = (FrameLayout.LayoutParams) mTitleImg.getLayoutParams();
                    }
                    // Scales the image to the bar's height keeping its aspect ratio: bar 88 px and
                    // image 300 x 100 give width 88 * 300 / 100 = 264; multiplying before dividing
                    // keeps integer precision.
                    layoutParams.height = mTitleBar.getHeight();

                    layoutParams.width = mTitleBar.getHeight() * resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                    mTitleImg.setLayoutParams(layoutParams);
                    // Applied as the background, so the drawable is stretched to the bounds
                    // computed above.
                    mTitleImg.setBackground(resource);
                }
            });
        }

        //显示更多按钮
        if (moduleBean.isMore()) {
            mMoreBtn.setVisibility(View.VISIBLE);
            // The click handler reads mModuleBean when clicked, so it follows later binds without
            // being replaced.
            mMoreBtn.setTag(moduleBean);
            mMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeClickUtils.handleMoreClick(v.getContext(), mModuleBean);
                }
            });
        } else {
            mMoreBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * EventBus delivers this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HomeMessage msg) {
        if (msg == null || mModuleBean == null) {
            return;
        }
        // 对应 tab 的消息到达时停止轮播并取消订阅
        if (msg.getWhat() == 14) {
            // The data is cast to int, so a code-14 message must carry an Integer tab ID, which is
            // compared with this module's tab.
            int tabId = (int) msg.getData();
            if (tabId == mModuleBean.getTabId()) {
                myHandler.removeMessages(HANDLER_NEXT_PAGE);
                // From here on, the null checks in bindData and in the drag listener skip
                // scheduling, so neither a rebind nor a drag restarts the carousel.
                myHandler = null;
                EventBus.getDefault().unregister(this);
            }
        }
    }

}
