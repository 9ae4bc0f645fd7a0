/*
 * Shows up to 18 recommended products as a paged carousel of six-item pages, with a row of
 * indicator dots. bindData caps the list, picks one to three pages, then rebuilds the pager and
 * the dots with the same page count. The pager starts at a multiple of the page count. The page
 * listener maps each pager position back to a page by modulo, highlights the matching dot and
 * hands that page's slice of the list to the inner horizontal adapter. The list and IDs are kept
 * in fields so the listener reads the values from the latest bind.
 */
package com.obraren.vipgift.main.mall.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.view.WrapHeightViewPager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.adapter.ProductHorizontalAdapter;
import com.obraren.vipgift.main.mall.adapter.ProductRecommendPagerAdapter;

import java.util.List;

public class ProductRecommendTopHolder extends RecyclerView.ViewHolder {
    private View mItemView;
    private WrapHeightViewPager mProductVp;
    private ImageView[] imageViews; //小圆点图片的集合
    private ImageView imageView; //小圆点图片
    private ViewGroup group;
    private ProductRecommendPagerAdapter mPagerAdapter;
    private List<ProductInfo> mList;
    private String mProductId;
    private String mPathId;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public ProductRecommendTopHolder(View view) {
        super(view);
        mItemView = view;
    }

    /**
     * Null or empty input leaves the holder as it was. The page count is the size divided by six,
     * rounded up and capped at three. For example, 5 items give one page and 14 give three, while
     * 20 are cut to the first 18 and give three.
     */
    public void bindData(List<ProductInfo> list, String productId, String pathId, boolean isShowCollect) {
        if (list == null || list.size() == 0) {
            return;
        }
        int pageCount;
        int item_count = list.size();
        if (item_count >= 18) {
            pageCount = 3;
            list = list.subList(0, 18);
        } else {
            if (item_count <= 6) {
                pageCount = 1;
            } else if (item_count <= 12) {
                pageCount = 2;
            } else {
                pageCount = 3;
            }
        }

        // The pager and the dots get the same pageCount. The listener only reads the dots array
        // later, when a page is selected, so building the dots second is fine.
        setViewPager(mItemView, pageCount, isShowCollect);
        initPointer(mItemView, pageCount);

        // These fields are stored after the listener is built, but the listener reads them only
        // when a page is selected, so it always slices the list from the latest bind.
        mList = list;
        mProductId = productId;
        mPathId = pathId;

        mPagerAdapter.setProductData(list, productId, pathId, isShowCollect);
    }

    private void setViewPager(View itemView, final int pageCount, final boolean isShowCollect) {
        mProductVp = itemView.findViewById(R.id.vp_product);
        // A recycled holder is bound again, so the previous listener is removed to keep just one
        // listener on the pager.
        if (mPageChangeListener != null) {
            mProductVp.removeOnPageChangeListener(mPageChangeListener);
        }
        // A new pager adapter is made on every bind and kept in mPagerAdapter, which the listener
        // uses to reach the inner horizontal adapter.
        mPagerAdapter = new ProductRecommendPagerAdapter(itemView.getContext(), new ProductHorizontalAdapter(itemView.getContext()));
        mProductVp.setAdapter(mPagerAdapter);
        // Starting at a multiple of pageCount makes position % pageCount zero, so the first page
        // lines up with the first dot. The listener is added after this jump, so the jump itself
        // does not reach it.
        mProductVp.setCurrentItem(pageCount * 100);

        mPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Maps the pager position back to a page: with three pages, position 301 gives
                // page 1.
                mPosition = i % pageCount;

                for (int j = 0; j < imageViews.length; j++) {
                    //选中的页面改变小圆点的背景
                    imageViews[mPosition].setBackgroundResource(R.drawable.shape_circle_ff3408_to_fd5228);

                    //不是选中的页面的小圆点背景都设为默认
                    if (mPosition != j) {
                        imageViews[j].setBackgroundResource(R.drawable.shape_circle_e6e6e6);
                    }
                }

                List<ProductInfo> newList;
                // Pages are fixed six-item slices clamped to the list size. With 14 items, page 0
                // shows items 0 to 5, page 1 shows 6 to 11 and page 2 shows 12 to 13.
                switch (mPosition) {
                    case 0:
                        newList = mList.subList(0, Math.min(mList.size(), 6));
                        break;
                    case 1:
                        newList = mList.subList(Math.min(mList.size(), 6), Math.min(mList.size(), 12));
                        break;
                    case 2:
                        // mList holds at most 18 items, so page 2 shows items 12 to 17 at most.
                        newList = mList.subList(12, mList.size());
                        break;
                    default:
                        newList = mList.subList(0, Math.min(mList.size(), 6));
                        break;
                }

                // The slice goes to the inner horizontal adapter that was passed into the pager
                // adapter, not to the pager adapter itself.
                mPagerAdapter.mAdapter.setProductData(newList, mProductId, mPathId, isShowCollect);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        mProductVp.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * Index of the last selected page, from 0 to pageCount - 1, written only by the page listener.
     */
    private int mPosition;

    /**
     * Rebuilds the dots from scratch on each bind; the group is emptied first so repeated binds
     * add no extra dots. Each dot is 6dp square with a 6dp margin on each side.
     */
    private void initPointer(View itemView, int pageCount) {
        group = itemView.findViewById(R.id.viewGroup);
        group.removeAllViews();
        imageViews = new ImageView[pageCount];

        for (int i = 0; i < imageViews.length; i++) {
            imageView = new ImageView(itemView.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils2.dip2px(6), ScreenUtils2.dip2px(6));
            params.setMargins(ScreenUtils2.dip2px(6), 0, ScreenUtils2.dip2px(6), 0);
            imageView.setLayoutParams(params);
            imageViews[i] = imageView;
            //默认选中的是第一张图片，此时第一个小圆点是选中状态，其他不是
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.shape_circle_ff3408_to_fd5228);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.shape_circle_e6e6e6);
            }
            //将小圆点布局添加到组
            group.addView(imageViews[i]);
        }
    }
}
