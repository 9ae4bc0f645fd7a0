/*
 * Shows a dismissible new-user guide banner whose height is fixed from the screen width, and
 * records which banner pages have been seen. The close button posts a HomeMessage on the default
 * EventBus and stores false under home_new_user_guide_show. bindBannerDatas feeds the items to the
 * BannerView with a factory that builds one image per item at the stored size. It marks each item
 * as shown when its page is selected.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.banner.BannerView;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.event.HomeMessage;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 新用户引导布局
 */
public class HomeNewUserGuideHolder extends RecyclerView.ViewHolder {

    PreferenceUtils mPreferencesManager;
    private BannerView mBannerView;
    private List<HomeItemBean> mItems;
    private int mWidth;
    private int mHeight;

    public HomeNewUserGuideHolder(View itemView) {
        super(itemView);
        mBannerView = itemView.findViewById(R.id.view_banner);

        mWidth = ScreenUtils2.getScreenWidth();
        // The height keeps a 750:283 ratio to the screen width. At 1080 px wide that is
        // 1080*283/750 = 407 after truncation.
        mHeight = mWidth * 283/750;

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // A view not yet attached may have no layout params. In that case a match-parent,
        // wrap-content pair is created so the fixed height can still be applied.
        if (params == null){
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        }

        params.height = mHeight;
        itemView.setLayoutParams(params);

        itemView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                HomeMessage homeMessage = new HomeMessage(16);
                EventBus.getDefault().post(homeMessage);

                // mPreferencesManager is read only when the button is clicked, so assigning it at
                // the end of the constructor is early enough.
                mPreferencesManager.putBoolean("home_new_user_guide_show", false);
                mPreferencesManager.commit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mPreferencesManager= PreferenceUtils.getDefaultSharedPreference(itemView.getContext().getApplicationContext());
    }


    /**
     * banner viewpager数据绑定
     * @param items
     */
    public void bindBannerDatas(final List<HomeItemBean> items){
        mItems = items;
        mBannerView.setViewFactory(new GuideBannerViewFactory());
        mBannerView.setDataList(items);

        mBannerView.setOnBannerClickListener(new BannerView.BannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });

        mBannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Position 0 is skipped here because it is marked directly after start. The size
                // check keeps a position beyond the list from indexing out of range.
                if (position != 0 && mItems.size() > position && !mItems.get(position).isHasShow()){
                    mItems.get(position).setHasShow(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBannerView.start();
        // Needs at least one item, because an empty list throws at this call.
        mItems.get(0).setHasShow(true);
    }

    private class GuideBannerViewFactory implements BannerView.BannerViewFactory<HomeItemBean> {

        @Override
        public View create(HomeItemBean data, int position, ViewGroup viewgroup) {
            Context context = viewgroup.getContext();
            GifImageView bannerImageView = new GifImageView(context);
            bannerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Every page image is loaded at the holder's screen width and computed banner height
            // through the application context. FIT_XY stretches it to the view's bounds.
            HomeClickUtils.updateImg(context.getApplicationContext(), bannerImageView, data.getImg(), mWidth, mHeight, false);
            return bannerImageView;
        }
    }

}
