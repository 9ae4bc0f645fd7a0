/*
 * Shows a cover-flow carousel of home items through MZBannerView, sized from the screen width
 * minus 42dp at a 270:666 ratio. The constructor registers the holder with EventBus, and a
 * HomeMessage whose what is 14 pauses autoplay and unregisters it. bindData installs the pages,
 * click handling and looping, and starts autoplay only for more than one item;
 * startBannerAutoScroll and stopBannerAutoScroll let callers resume or pause it later.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.MZBanner.HolderCreator;
import com.obraren.vipgift.base.view.MZBanner.MZBannerView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.event.HomeMessage;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页广告holder
 */
public class HomeBannerCoverFlowHolder extends RecyclerView.ViewHolder{

    private MZBannerView<HomeItemBean> mBannerContainer;
    private List<HomeItemBean> mBannerDatas;
    public HomeBannerCoverFlowHolder(View itemView) {
        super(itemView);
        mBannerContainer = itemView.findViewById(R.id.banner_contaienr);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBannerContainer.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // For example, a 1080 px screen at density 3 gives 1080 - 126 = 954, and the height is
        // then 954 * 270 / 666 = 386.
        int width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dip2px(42);
        int height = width * 270 / 666;
        layoutParams.height = height;
        mBannerContainer.setLayoutParams(layoutParams);

        EventBus.getDefault().register(this);
    }

    public void bindData(List<HomeItemBean> data, int padding){
        // A null or empty list returns early and leaves any previously bound pages in place.
        if ((data == null ? 0 : data.size()) <= 0)
            return;
        this.mBannerDatas = data;

        // Setting the offscreen limit to the item count keeps every page's view alive instead of
        // recreating it while scrolling.
        mBannerContainer.getViewPager().setOffscreenPageLimit(mBannerDatas.size());
        mBannerContainer.setIndicatorVisible(false);

        mBannerContainer.setDelayedTime(3000);
        mBannerContainer.setBannerPageClickListener(new MZBannerView.OnPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                HomeClickUtils.handleClick(view.getContext(),mBannerDatas.get(position));
            }
        });
        mBannerContainer.setIsCanLoop(mBannerDatas.size() > 1);

        mBannerContainer.setPages(mBannerDatas, new HolderCreator<CoverflowBannerHolder>() {
            @Override
            public CoverflowBannerHolder createViewHolder() {
                return new CoverflowBannerHolder();
            }
        });

        if (mBannerDatas.size() > 1)
            mBannerContainer.start();
    }

    public void startBannerAutoScroll(){
        // Guards against a call made before bindData has stored data, and against starting
        // autoplay for a single item.
        if (mBannerContainer != null && mBannerDatas != null && mBannerDatas.size() > 1){
            mBannerContainer.start();
        }
    }

    public void stopBannerAutoScroll(){
        if (mBannerContainer != null){
            mBannerContainer.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeEvent(HomeMessage message){
        if (message == null)
            return;
        // After message 14 the holder is unregistered, and because registration happens only in
        // the constructor, it receives no further events even if it is bound again.
        if (message.getWhat() == 14){
            stopBannerAutoScroll();
            EventBus.getDefault().unregister(this);
        }
    }
}
