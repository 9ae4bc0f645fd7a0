/*
 * Binds one home-page module into a two-by-two grid of cells, with no title bar. Each cell has a
 * background image, main and secondary images, a name, a description and a price block. The
 * constructor resolves all child views, sets the name texts to a regular typeface and strikes
 * through the original-price texts. bindGridData fills cells 4 down to 1 from items 3 down to 0
 * through the per-view helpers, then attaches a click listener to each cell's background view.
 * Missing images and descriptions are hidden with INVISIBLE so the cell keeps its layout, and a
 * click reads the item from a keyed view tag.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 2*2的布局类
 *
 */
public class HomeGridFourOldHolder extends RecyclerView.ViewHolder {


    /**
     * Each cell's background image view; it also receives the cell's click listener.
     */
    ImageView mLayout1;
    ImageView mLayout2;
    ImageView mLayout3;
    ImageView mLayout4;

    ImageView mIvImg1;
    ImageView mIvImg2;
    ImageView mIvImg3;
    ImageView mIvImg4;

    /**
     * Secondary images, loaded from getSubImg() with the same placeholder and rounding as the main
     * image.
     */
    ImageView mIvImgSub1;
    ImageView mIvImgSub2;
    ImageView mIvImgSub3;
    ImageView mIvImgSub4;

    TextView mTvName1;
    TextView mTvName2;
    TextView mTvName3;
    TextView mTvName4;

    ImageView mIvName1;
    ImageView mIvName2;
    ImageView mIvName3;
    ImageView mIvName4;

    TextView mTvDesc1;
    TextView mTvDesc2;
    TextView mTvDesc3;
    TextView mTvDesc4;

    /**
     * Containers of a cell's sale and original prices, shown or hidden together as one unit.
     */
    FrameLayout mLayoutPrice1;
    FrameLayout mLayoutPrice2;
    FrameLayout mLayoutPrice3;
    FrameLayout mLayoutPrice4;
    TextView mTvPrice1;
    TextView mTvPrice2;
    TextView mTvPrice3;
    TextView mTvPrice4;
    TextView mTvPriceOrigin1;
    TextView mTvPriceOrigin2;
    TextView mTvPriceOrigin3;
    TextView mTvPriceOrigin4;


    public HomeGridFourOldHolder(View itemView) {
        super(itemView);
        // Keeps the inflater's layout params, or falls back to match_parent width (-1) and
        // wrap_content height (-2).
        RecyclerView.LayoutParams layoutManager = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        itemView.setLayoutParams(layoutManager == null ? new RecyclerView.LayoutParams(-1, -2) : layoutManager);
        // The layout must declare these ids as ImageViews, since the explicit casts throw for any
        // other view type.
        mLayout1 = (ImageView) itemView.findViewById(R.id.layout_1);
        mLayout2 = (ImageView) itemView.findViewById(R.id.layout_2);
        mLayout3 = (ImageView) itemView.findViewById(R.id.layout_3);
        mLayout4 = (ImageView) itemView.findViewById(R.id.layout_4);
        mIvImg1 = (ImageView) itemView.findViewById(R.id.iv_img_1);
        mIvImg2 = (ImageView) itemView.findViewById(R.id.iv_img_2);
        mIvImg3 = (ImageView) itemView.findViewById(R.id.iv_img_3);
        mIvImg4 = (ImageView) itemView.findViewById(R.id.iv_img_4);

        mIvImgSub1 = (ImageView) itemView.findViewById(R.id.iv_img_sub_1);
        mIvImgSub2 = (ImageView) itemView.findViewById(R.id.iv_img_sub_2);
        mIvImgSub3 = (ImageView) itemView.findViewById(R.id.iv_img_sub_3);
        mIvImgSub4 = (ImageView) itemView.findViewById(R.id.iv_img_sub_4);

        mTvName1 = (TextView) itemView.findViewById(R.id.tv_name_1);
        mTvName2 = (TextView) itemView.findViewById(R.id.tv_name_2);
        mTvName3 = (TextView) itemView.findViewById(R.id.tv_name_3);
        mTvName4 = (TextView) itemView.findViewById(R.id.tv_name_4);
        TextStyleUtils.setTextRegular(mTvName1);
        TextStyleUtils.setTextRegular(mTvName2);
        TextStyleUtils.setTextRegular(mTvName3);
        TextStyleUtils.setTextRegular(mTvName4);

        mIvName1 = (ImageView) itemView.findViewById(R.id.iv_name_1);
        mIvName2 = (ImageView) itemView.findViewById(R.id.iv_name_2);
        mIvName3 = (ImageView) itemView.findViewById(R.id.iv_name_3);
        mIvName4 = (ImageView) itemView.findViewById(R.id.iv_name_4);

        mTvDesc1 = (TextView) itemView.findViewById(R.id.tv_desc_1);
        mTvDesc2 = (TextView) itemView.findViewById(R.id.tv_desc_2);
        mTvDesc3 = (TextView) itemView.findViewById(R.id.tv_desc_3);
        mTvDesc4 = (TextView) itemView.findViewById(R.id.tv_desc_4);

        mLayoutPrice1 = itemView.findViewById(R.id.layout_price_1);
        mLayoutPrice2 = itemView.findViewById(R.id.layout_price_2);
        mLayoutPrice3 = itemView.findViewById(R.id.layout_price_3);
        mLayoutPrice4 = itemView.findViewById(R.id.layout_price_4);

        mTvPrice1 = itemView.findViewById(R.id.tv_price_1);
        mTvPrice2 = itemView.findViewById(R.id.tv_price_2);
        mTvPrice3 = itemView.findViewById(R.id.tv_price_3);
        mTvPrice4 = itemView.findViewById(R.id.tv_price_4);

        mTvPriceOrigin1 = itemView.findViewById(R.id.tv_price_origin_1);
        mTvPriceOrigin2 = itemView.findViewById(R.id.tv_price_origin_2);
        mTvPriceOrigin3 = itemView.findViewById(R.id.tv_price_origin_3);
        mTvPriceOrigin4 = itemView.findViewById(R.id.tv_price_origin_4);

        // setFlags replaces the paint's whole flag set, so only strike-through and anti-aliasing
        // stay on these texts.
        mTvPriceOrigin1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        mTvPriceOrigin2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        mTvPriceOrigin3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        mTvPriceOrigin4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
    }

    /**
     * Only cells with an item are bound: with two items, cells 3 and 4 keep their previous
     * content. getItems() is read without a null check.
     */
    public void bindGridData(HomeModuleBean gridData) {
        List<HomeItemBean> itemList = gridData.getItems();
        final int size = itemList.size();

        if (size > 3) {
            HomeItemBean itemBean = itemList.get(3);
            updateBgView(mLayout4, itemBean);
            updateImgSubView(mIvImgSub4, itemBean);
            updateNameView(mTvName4, mIvName4, itemBean);
            updateDescView(mTvDesc4, itemBean);
            updateImgView(mIvImg4, itemBean);
            updateTagView(mTvPrice4, mTvPriceOrigin4, mLayoutPrice4, itemBean);
            setClickListener(mLayout4, itemBean);
        }
        if (size > 2) {
            HomeItemBean itemBean = itemList.get(2);
            updateBgView(mLayout3, itemBean);
            updateImgSubView(mIvImgSub3, itemBean);
            updateNameView(mTvName3, mIvName3, itemBean);
            updateDescView(mTvDesc3, itemBean);
            updateImgView(mIvImg3, itemBean);
            updateTagView(mTvPrice3, mTvPriceOrigin3, mLayoutPrice3, itemBean);
            setClickListener(mLayout3, itemBean);
        }
        if (size > 1) {
            HomeItemBean itemBean = itemList.get(1);
            updateBgView(mLayout2, itemBean);
            updateImgSubView(mIvImgSub2, itemBean);
            updateNameView(mTvName2, mIvName2, itemBean);
            updateDescView(mTvDesc2, itemBean);
            updateImgView(mIvImg2, itemBean);
            updateTagView(mTvPrice2, mTvPriceOrigin2, mLayoutPrice2, itemBean);
            setClickListener(mLayout2, itemBean);
        }
        if (size > 0) {
            HomeItemBean itemBean = itemList.get(0);
            updateBgView(mLayout1, itemBean);
            updateImgSubView(mIvImgSub1, itemBean);
            updateNameView(mTvName1, mIvName1, itemBean);
            updateDescView(mTvDesc1, itemBean);
            updateImgView(mIvImg1, itemBean);
            updateTagView(mTvPrice1, mTvPriceOrigin1, mLayoutPrice1, itemBean);
            setClickListener(mLayout1, itemBean);
        }
    }

    /**
     * An empty background URL clears both the drawable background and any Glide request on the
     * view. This way a recycled cell stops showing or loading the earlier item's image.
     */
    private void updateBgView(ImageView ivBg, HomeItemBean itemBean) {
        if (TextUtils.isEmpty(itemBean.getBgImg())) {
            ivBg.setBackground(null);
            Glide.with(ivBg.getContext().getApplicationContext()).clear(ivBg);
        } else {
            Glide.with(ivBg.getContext().getApplicationContext()).load(itemBean.getBgImg()).into(ivBg);
        }
    }

    /**
     * Shows the title image or the text title, never both; INVISIBLE keeps the name row's space
     * either way.
     */
    private void updateNameView(TextView tvName, ImageView ivName, HomeItemBean itemBean) {
        if (!TextUtils.isEmpty(itemBean.getTitleImg())) {
            ivName.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.INVISIBLE);
            Glide.with(ivName.getContext().getApplicationContext()).load(itemBean.getTitleImg()).into(ivName);
        } else {
            ivName.setVisibility(View.INVISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(itemBean.getTitle());
            // Styles the text with the item's title colour and #303030.
            HomeClickUtils.setTextStyle(tvName, itemBean.getTitleColor(), Color.parseColor("#303030"), itemBean.getTitle());
        }
    }

    /**
     * An empty description is made INVISIBLE, not GONE, so its space in the cell stays reserved.
     */
    private void updateDescView(TextView tvDesc, HomeItemBean itemBean) {
        if (TextUtils.isEmpty(itemBean.getDescription())) {
            tvDesc.setVisibility(View.INVISIBLE);
        } else {
            tvDesc.setText(itemBean.getDescription());
            tvDesc.setVisibility(View.VISIBLE);
        }
        // Runs on both branches, with #999999 passed alongside the item's description colour.
        HomeClickUtils.setTextStyle(tvDesc, itemBean.getDescColor(),
            Color.parseColor("#999999"), itemBean.getDescription());
    }

    /**
     * An empty image URL hides the view while keeping its space. Otherwise it loads the image with
     * the default_img_234 drawable and a corner radius from the cpt_6dp dimension applied to all
     * corners.
     */
    private void updateImgView(ImageView imageView, HomeItemBean itemBean) {
        if (TextUtils.isEmpty(itemBean.getImg())) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            HomeClickUtils.updateImg(imageView.getContext().getApplicationContext(), imageView, itemBean.getImg(),
                0, 0, true, "",
                R.drawable.default_img_234, false, imageView.getResources().getDimensionPixelOffset(R.dimen.cpt_6dp),
                RoundedCornersTransformation.CornerType.ALL);
        }
    }

    /**
     * Same loading as the main image, but from getSubImg(); an empty URL hides only this view.
     */
    private void updateImgSubView(ImageView imageView, HomeItemBean itemBean) {
        if (TextUtils.isEmpty(itemBean.getSubImg())) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            HomeClickUtils.updateImg(imageView.getContext().getApplicationContext(), imageView, itemBean.getSubImg(),
                0, 0, true, "",
                R.drawable.default_img_234, false, imageView.getResources().getDimensionPixelOffset(R.dimen.cpt_6dp),
                RoundedCornersTransformation.CornerType.ALL);
        }
    }

    /**
     * The price block hides only when both prices are zero or below. If either price is positive,
     * both lines are written: e.g. sale 9.9 and origin 0 shows a sale line built from 9.9 and an
     * original line built from 0.
     */
    private void updateTagView(TextView price, TextView priceOrigin, FrameLayout layoutPriceOrigin, HomeItemBean itemBean) {
        if (itemBean.getOriginPrice() <= 0 && itemBean.getSalePrice() <= 0) {
            layoutPriceOrigin.setVisibility(View.INVISIBLE);
        } else {
            layoutPriceOrigin.setVisibility(View.VISIBLE);
            // Each line is a yuan sign plus NumberFormatUtils.tranDoubleToString of the price; the
            // original-price line puts the 原价 label in front.
            price.setText("¥" + NumberFormatUtils.tranDoubleToString(itemBean.getSalePrice()));
            priceOrigin.setText("原价:¥" + NumberFormatUtils.tranDoubleToString(itemBean.getOriginPrice()));
        }
    }

    /**
     * Keyed setTag requires an id resource as its key. R.id.layout_1 serves as that key for every
     * cell and does not touch the view's plain tag slot.
     */
    private void setClickListener(View view, HomeItemBean itemBean) {
        view.setTag(R.id.layout_1, itemBean);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reads the item stored by the latest bind from the keyed tag and hands it to the
                // shared click handler before the analytics call.
                HomeItemBean itemBean = (HomeItemBean) v.getTag(R.id.layout_1);
                HomeClickUtils.handleClick(v.getContext(), itemBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
