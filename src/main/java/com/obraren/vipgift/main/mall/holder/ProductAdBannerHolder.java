/*
 * Holds a carousel of ad images in a list row, sized from the screen width, and turns taps into
 * route navigation. The constructor fixes the banner height once. bindBannerDatas stores the items
 * plus the product and path ids, hands BannerView an image factory and the data, then starts it.
 * Taps read the stored fields, so the latest bind decides where a click goes. The inner factory
 * uses the computed width and height to size image loads.
 */
package com.obraren.vipgift.main.mall.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.banner.BannerView;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.List;

/**
 * banner广告 详情
 */
public class ProductAdBannerHolder extends RecyclerView.ViewHolder {

    private BannerView mBannerView;
    private int mHeight;
    private int mWidth;
    private List<HomeItemBean> mItems;
    private String mProductId;
    private String mPathId;

    public ProductAdBannerHolder(View itemView) {
        super(itemView);
        mBannerView = itemView.findViewById(R.id.rv_banner);

        // Width is 345/375 of the screen width: a 1080 px screen gives 993.6, cast to 993. Height
        // keeps a 345:90 ratio with integer division: 993*90/345 = 259.
        mWidth = (int) (ScreenUtils2.getScreenWidth() * 345 * 1.0 / 375);
        mHeight = mWidth * 90 / 345;

        // The cast requires the banner's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBannerView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        layoutParams.height = mHeight;
        mBannerView.setLayoutParams(layoutParams);
    }

    public void bindBannerDatas(List<HomeItemBean> list, String productId, String pathId) {
        mItems = list;
        this.mProductId = productId;
        this.mPathId = pathId;

        mBannerView.setViewFactory(new BannerImageFactory());
        mBannerView.setDataList(list);
        mBannerView.setOnBannerClickListener(new BannerView.BannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The listener's position is treated as one-based here, so position 1 reads the
                // first item.
                HomeItemBean bean = mItems.get(position - 1);
                if (TextUtils.isEmpty(bean.getAction())) {
                    return;
                }

                // Applies the path id first, then a tag built as "G" + product id + "_E" + item
                // id. For example, product 12 and item 7 give "G12_E7".
                String url = HomeClickUtils.setPathId(HomeClickUtils.setPathId(bean.getAction(), mPathId), "G" + mProductId + "_E" + bean.getId());

                RouteNavigator.navigation(url, mBannerView.getContext());
            }
        });
        // Started only after the factory, data and listener are all in place.
        mBannerView.start();
    }

    private class BannerImageFactory implements BannerView.BannerViewFactory<HomeItemBean> {
        @Override
        public View create(HomeItemBean homeItemBean, int position, ViewGroup container) {
            Context context = container.getContext();
            ImageView imageView = new ImageView(context);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // FIT_XY stretches the image to the view, and override asks Glide for a bitmap at the
            // banner's pixel size.
            Glide.with(context).load(homeItemBean.getImg()).override(mWidth, mHeight).into(imageView);

            // Marks the item as shown once its view is created. The flag is never reset here.
            if (!homeItemBean.isHasShow()) {
                homeItemBean.setHasShow(true);
            }
            return imageView;
        }
    }
}
