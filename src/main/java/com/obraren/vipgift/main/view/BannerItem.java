/*
 * Relative layout that inflates a banner layout into itself and feeds advertising items to the
 * contained BannerView. The inner factory builds one image view per item, loads its picture with
 * Glide and navigates to the item's action when tapped. setDataList hands over the list and starts
 * the banner.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.view.banner.BannerView;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.mine.model.AdvertisingInfoBean;

import java.util.List;

public class BannerItem extends RelativeLayout {
    private BannerView bannerView;
    private View rootView;

    public BannerItem(Context context) {
        this(context, null);
    }

    public BannerItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because this view is passed as the root, the layout is attached to it and inflate
        // returns this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.mine_item_banner_view, this);
        initView();
    }

    private void initView() {
        bannerView = (BannerView) rootView.findViewById(R.id.banner_view);
        bannerView.setViewFactory(new BannerItemFactory());
    }

    /**
     * The data is set before start, so the banner starts with the new items.
     */
    public void setDataList(List<AdvertisingInfoBean> list) {
        bannerView.setDataList(list);
        bannerView.start();
    }

    /**
     * A non-static inner class, so it can use the enclosing view's getContext for Glide and for
     * navigation.
     */
    class BannerItemFactory implements BannerView.BannerViewFactory<AdvertisingInfoBean> {

        @Override
        public View create(AdvertisingInfoBean data, int index, ViewGroup parent) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An empty or null picture URL skips loading; the image stays blank but still responds
            // to taps.
            if (!TextUtils.isEmpty(data.getPicUrl())) {
                Glide.with(getContext())
                        .load(data.getPicUrl())
                        .centerCrop()
                        .into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The path id is "T" + tab id + "_E" + item id (tab 3, item 15 gives
                    // "T3_E15"). setPathId attaches it to the action, and the result is navigated
                    // to.
                    RouteNavigator.navigation(HomeClickUtils.setPathId(data.getAction(), "T" + data.getTabId() + "_E" + data.getId()), getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return imageView;
        }
    }

}
