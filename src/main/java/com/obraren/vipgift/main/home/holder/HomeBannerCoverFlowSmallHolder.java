/*
 * Shows a thin cover-flow carousel of a module's items through MZBannerSmallView, sized from the
 * screen width minus 45dp at a 186:660 ratio. It registers with EventBus in its constructor, and a
 * HomeMessage whose what is 14 pauses autoplay and unregisters it. bindData wires the pages and
 * click handling, loops and autoplays only for more than one item, and on clicking the
 * questionnaire item records a flag in the account's private preferences.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.MZBanner.HolderCreator;
import com.obraren.vipgift.base.view.MZBanner.MZBannerSmallView;
import com.obraren.vipgift.base.view.MZBanner.MZBannerView;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.event.HomeMessage;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBannerCoverFlowSmallHolder extends RecyclerView.ViewHolder{

    private MZBannerSmallView<HomeItemBean> mBannerContainer;
    private List<HomeItemBean> mBannerDatas;
    private int mBgHeight;
    private View mBgView;
    public HomeBannerCoverFlowSmallHolder(View itemView) {
        super(itemView);
        mBgView = itemView;
        mBannerContainer = itemView.findViewById(R.id.banner_contaienr);

        int mWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dip2px(45);
        // For example, a 1080 px screen at density 3 gives 1080 - 135 = 945, and the height is
        // then 945 * 186 / 660 = 266.
        mBgHeight = mWidth * 186 / 660;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBannerContainer.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = mBgHeight;
        mBannerContainer.setLayoutParams(layoutParams);
        EventBus.getDefault().register(this);
    }

    public void bindData(HomeModuleBean data, int padding){
        // The module bean itself must be non-null; a null or empty item list returns early and
        // keeps the previous pages.
        if ((data.getItems() == null ? 0 : data.getItems().size()) <= 0)
            return;
        this.mBannerDatas = data.getItems();

        mBannerContainer.getViewPager().setOffscreenPageLimit(mBannerDatas.size());
        mBannerContainer.setIndicatorVisible(false);

        mBannerContainer.setDelayedTime(3000);
        mBannerContainer.setBannerPageClickListener(new MZBannerView.OnPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                HomeClickUtils.handleClick(view.getContext(), mBannerDatas.get(position));
                // The flag is written only after handleClick has run, and only when the item's
                // title exactly equals the questionnaire title.
                if ("调查问卷".equals(mBannerDatas.get(position).getTitle())) {
                    //调查问卷点击完毕，存个标志位
                    PreferenceUtils preference = PreferenceUtils.getAccountPrivatePreference(view.getContext());
                    preference.putBoolean("has_enter_question_survey",true);
                    // commit persists the flag before the listener returns.
                    preference.commit();

                }
            }
        });
        mBannerContainer.setIsCanLoop(mBannerDatas.size() > 1);

        // Pages are built by ThinBannerHolder; the cover-flow holder uses CoverflowBannerHolder
        // instead.
        mBannerContainer.setPages(mBannerDatas, new HolderCreator<ThinBannerHolder>() {
            @Override
            public ThinBannerHolder createViewHolder() {
                return new ThinBannerHolder();
            }
        });

        if (mBannerDatas.size() > 1)
            mBannerContainer.start();
    }

    public void startBannerAutoScroll(){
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
        // Same shutdown as the cover-flow holder: pause autoplay and stop receiving events for
        // good.
        if (message.getWhat() == 14){
            stopBannerAutoScroll();
            EventBus.getDefault().unregister(this);
        }
    }
}
