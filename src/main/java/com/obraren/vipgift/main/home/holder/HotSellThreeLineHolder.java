/*
 * Fills three fixed product slots with the first three entries of a list. For each slot, it shows
 * the image, the title, an HTML-formatted source price line, an optional rebate label and a final
 * price. The bound bean is stored as the slot layout's tag, and the slot's click listener reads it
 * back to navigate by the bean's action. Entries past index 2 are ignored. If the list has fewer
 * than three entries, the unused slots keep whatever they showed before.
 */
package com.obraren.vipgift.main.home.holder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.TagBean;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.tag.ProductTextFormatter;

import java.util.List;

/**
 * The three slots share one layout and differ only by the one/two/three suffix on their view ids
 * and fields.
 */
public class HotSellThreeLineHolder extends RecyclerView.ViewHolder {
    private View mLayoutOne;
    private ImageView mIvImgOne;
    private TextView mTvTitleOne, mTvTmallPriceOne, mTvRebateOne, mTvRushOne;
    private PriceTextView mTvPriceOne;

    private View mLayoutTwo;
    private ImageView mIvImgTwo;
    private TextView mTvTitleTwo, mTvTmallPriceTwo, mTvRebateTwo, mTvRushTwo;
    private PriceTextView mTvPriceTwo;

    private View mLayoutThree;
    private ImageView mIvImgThree;
    private TextView mTvTitleThree, mTvTmallPriceThree, mTvRebateThree, mTvRushThree;
    private PriceTextView mTvPriceThree;

    public HotSellThreeLineHolder(View itemView) {
        super(itemView);

        // findView looks up the views and sets the click listeners, so it must run before bindData
        // touches any slot.
        findView();
    }

    /**
     * A null list leaves every slot unchanged; an empty list has the same effect because the loop
     * never runs.
     */
    public void bindData(List<ClassifyInfosBean> dataList) {
        if (dataList == null) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            ClassifyInfosBean bean = dataList.get(i);

            if (i == 0) {
                mLayoutOne.setTag(bean);
                Glide.with(itemView.getContext()).load(bean.getImg()).into(mIvImgOne);
                mTvTitleOne.setText(bean.getTitle());
                // The tmall_price resource is filled with the source type and the final price as
                // text, then parsed as HTML so the markup in the resource is rendered.
                mTvTmallPriceOne.setText(Html.fromHtml(String.format(itemView.getResources().getString(R.string.tmall_price), bean.getSourceType(), String.valueOf(bean.getFinalPrice()))));
                // The rebate label is hidden first and shown only if a tag with product position 4
                // exists. If several tags match, the label shows the name of the last one.
                mTvRebateOne.setVisibility(View.INVISIBLE);
                if (bean.getTagList() != null && bean.getTagList().size() > 0) {
                    for (TagBean tag : bean.getTagList()) {
                        if (tag.getProductPosition() == 4) {
                            mTvRebateOne.setVisibility(View.VISIBLE);
                            mTvRebateOne.setText(tag.getName());
                        }
                    }
                }

                // The price shown is the coupon final price minus any presale reduction; for
                // example, 59 minus 10 shows as "到手 " followed by 49.
                mTvPriceOne.setPrice("到手 ", bean.getCouponFinalPrice()-ProductTextFormatter.getPresaleReducePrice(bean));

            } else if (i == 1) {
                // The second slot repeats the first slot's binding for list index 1.
                mLayoutTwo.setTag(bean);
                Glide.with(itemView.getContext()).load(bean.getImg()).into(mIvImgTwo);
                mTvTitleTwo.setText(bean.getTitle());
                mTvTmallPriceTwo.setText(Html.fromHtml(String.format(itemView.getResources().getString(R.string.tmall_price), bean.getSourceType(), String.valueOf(bean.getFinalPrice()))));
                mTvRebateTwo.setVisibility(View.INVISIBLE);
                if (bean.getTagList() != null && bean.getTagList().size() > 0) {
                    for (TagBean tag : bean.getTagList()) {
                        if (tag.getProductPosition() == 4) {
                            mTvRebateTwo.setVisibility(View.VISIBLE);
                            mTvRebateTwo.setText(tag.getName());
                        }
                    }
                }
                mTvPriceTwo.setPrice("到手 ", bean.getCouponFinalPrice()-ProductTextFormatter.getPresaleReducePrice(bean));

            } else if (i == 2) {
                // The third slot repeats the same binding for list index 2.
                mLayoutThree.setTag(bean);
                Glide.with(itemView.getContext()).load(bean.getImg()).into(mIvImgThree);
                mTvTitleThree.setText(bean.getTitle());
                mTvTmallPriceThree.setText(Html.fromHtml(String.format(itemView.getResources().getString(R.string.tmall_price), bean.getSourceType(), String.valueOf(bean.getFinalPrice()))));
                mTvRebateThree.setVisibility(View.INVISIBLE);
                if (bean.getTagList() != null && bean.getTagList().size() > 0) {
                    for (TagBean tag : bean.getTagList()) {
                        if (tag.getProductPosition() == 4) {
                            mTvRebateThree.setVisibility(View.VISIBLE);
                            mTvRebateThree.setText(tag.getName());
                        }
                    }
                }
                mTvPriceThree.setPrice("到手 ", bean.getCouponFinalPrice()-ProductTextFormatter.getPresaleReducePrice(bean));
            }
        }
    }

    private void findView() {
        mLayoutOne = itemView.findViewById(R.id.layout_one);
        mIvImgOne = (ImageView) itemView.findViewById(R.id.iv_img_one);
        mTvTitleOne = (TextView) itemView.findViewById(R.id.tv_title_one);
        mTvTmallPriceOne = (TextView) itemView.findViewById(R.id.tv_tmall_price_one);
        mTvRebateOne = (TextView) itemView.findViewById(R.id.tv_rebate_one);
        mTvPriceOne = itemView.findViewById(R.id.tv_price_one);
        mTvRushOne = (TextView) itemView.findViewById(R.id.tv_rush_one);


        mLayoutTwo = itemView.findViewById(R.id.layout_two);
        mIvImgTwo = (ImageView) itemView.findViewById(R.id.iv_img_two);
        mTvTitleTwo = (TextView) itemView.findViewById(R.id.tv_title_two);
        mTvTmallPriceTwo = (TextView) itemView.findViewById(R.id.tv_tmall_price_two);
        mTvRebateTwo = (TextView) itemView.findViewById(R.id.tv_rebate_two);
        mTvPriceTwo = itemView.findViewById(R.id.tv_price_two);
        mTvRushTwo = (TextView) itemView.findViewById(R.id.tv_rush_two);

        mLayoutThree = itemView.findViewById(R.id.layout_three);
        mIvImgThree = (ImageView) itemView.findViewById(R.id.iv_img_three);
        mTvTitleThree = (TextView) itemView.findViewById(R.id.tv_title_three);
        mTvTmallPriceThree = (TextView) itemView.findViewById(R.id.tv_tmall_price_three);
        mTvRebateThree = (TextView) itemView.findViewById(R.id.tv_rebate_three);
        mTvPriceThree = itemView.findViewById(R.id.tv_price_three);
        mTvRushThree = (TextView) itemView.findViewById(R.id.tv_rush_three);
        mLayoutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tag is null until bindData fills this slot, so a click before then only
                // reports the tap to the Sensors tracker.
                ClassifyInfosBean bean = (ClassifyInfosBean) mLayoutOne.getTag();
                if (bean != null) {
                    RouteNavigator.navigation(bean.getAction(), itemView.getContext());
                }
                // The Sensors tracking call runs on every tap, whether or not navigation happened.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mLayoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ClassifyInfosBean bean = (ClassifyInfosBean) mLayoutTwo.getTag();
                if (bean != null) {
                    RouteNavigator.navigation(bean.getAction(), itemView.getContext());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mLayoutThree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ClassifyInfosBean bean = (ClassifyInfosBean) mLayoutThree.getTag();
                if (bean != null) {
                    RouteNavigator.navigation(bean.getAction(), itemView.getContext());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
