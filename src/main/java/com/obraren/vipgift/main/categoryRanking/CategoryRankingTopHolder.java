/*
 * Shows up to three ranked products of a category in fixed slots of one RecyclerView row, and
 * handles taps on them. bindData copies each of the first three beans into its slot's views,
 * stores the bean as the slot layout's tag, and reports an exposure once per bean. onClick reads
 * that tag back to build a route URL and send a click event. The page id and path id passed to
 * bindData are kept in fields because onClick needs them later.
 */
package com.obraren.vipgift.main.categoryRanking;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.tag.ProductTextFormatter;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.view.PriceTextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类Top栏
 */
public class CategoryRankingTopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Slot one's views. Slots two and three repeat the same six views, and only the three layouts
     * get click listeners.
     */
    @BindView(R2.id.item_layout_one)
    RelativeLayout mItemLayoutOne;
    @BindView(R2.id.iv_img_one)
    ImageView mIvImgOne;
    @BindView(R2.id.tv_sell_num_one)
    TextView mTvSellNumOne;
    @BindView(R2.id.tv_title_one)
    TextView mTvTitleOne;
    @BindView(R2.id.tv_price_one)
    PriceTextView mTvPriceOne;
    @BindView(R2.id.tv_price_origin_one)
    TextView mTvPriceOriginOne;
    @BindView(R2.id.item_layout_two)
    RelativeLayout mItemLayoutTwo;
    @BindView(R2.id.iv_img_two)
    ImageView mIvImgTwo;
    @BindView(R2.id.tv_sell_num_two)
    TextView mTvSellNumTwo;
    @BindView(R2.id.tv_title_two)
    TextView mTvTitleTwo;
    @BindView(R2.id.tv_price_two)
    PriceTextView mTvPriceTwo;
    @BindView(R2.id.tv_price_origin_two)
    TextView mTvPriceOriginTwo;
    @BindView(R2.id.item_layout_three)
    RelativeLayout mItemLayoutThree;
    @BindView(R2.id.iv_img_three)
    ImageView mIvImgThree;
    @BindView(R2.id.tv_sell_num_three)
    TextView mTvSellNumThree;
    @BindView(R2.id.tv_title_three)
    TextView mTvTitleThree;
    @BindView(R2.id.tv_price_three)
    PriceTextView mTvPriceThree;
    @BindView(R2.id.tv_price_origin_three)
    TextView mTvPriceOriginThree;

    /**
     * Tab id from the latest bindData, used in onClick to build the "TP<page>_G<source>" path
     * segment.
     */
    private int mPageId;
    /**
     * Path id from the latest bindData; it goes into the route URL and into the click event's
     * source path.
     */
    private String mPathId;

    public CategoryRankingTopHolder(View itemView) {
        super(itemView);
        // Binding must come before setOnClickListener, because the layout fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, itemView);
        mItemLayoutOne.setOnClickListener(this);
        mItemLayoutTwo.setOnClickListener(this);
        mItemLayoutThree.setOnClickListener(this);
    }

    /**
     * Fills slot i from dataList[i] for i = 0..2 and returns at the fourth item. With fewer than
     * three items, the unused slots are left alone and keep the text, image and tag from this
     * holder's previous bind.
     */
    public void bindData(List<ClassifyInfosBean> dataList, int mTabId, String mPathId) {
        this.mPageId = mTabId;
        this.mPathId = mPathId;
        for (int i = 0; i < dataList.size(); i++) {
            ClassifyInfosBean bean = dataList.get(i);
            // Every bean gets the same fixed redpack tab id, replacing any earlier value; onClick
            // appends it to the URL.
            bean.setRedpackTabId(String.valueOf(90018));
            if (i == 0) {
                // onClick reads this tag back; without it, a tap on this slot only reaches the
                // auto-track call.
                mItemLayoutOne.setTag(bean);
                mTvSellNumOne.setText(formatNumber(bean.getSellAmounts()));
                Glide.with(mIvImgOne.getContext())
                        .load(bean.getImg())
                        .placeholder(R.drawable.default_img_product)
                        .centerCrop()
                        .into(mIvImgOne);
                mTvTitleOne.setText(bean.getTitle());

                Double finalPrice = bean.getFinalPrice();
                // The coupon price applies only when the bean is valid and has a coupon. Example:
                // coupon final price 59.9, presale reduction 10 and final price 69.9 show 49.9
                // with "¥69.9" as the origin text. If the subtraction gives 0 or less, the plain
                // final price is shown.
                if (bean.isValid() && bean.isHasCoupon()) {
                    double couPriceFinal = bean.getCouponFinalPrice() - ProductTextFormatter.getPresaleReducePrice(bean);
                    mTvPriceOne.setPrice("", couPriceFinal > 0 ? couPriceFinal : finalPrice);
                    mTvPriceOriginOne.setVisibility(View.VISIBLE);
                    mTvPriceOriginOne.setText("¥" + finalPrice);
                } else {
                    mTvPriceOne.setPrice("", finalPrice);
                    // INVISIBLE rather than GONE, so the origin price view still takes its space
                    // in the layout.
                    mTvPriceOriginOne.setVisibility(View.INVISIBLE);
                }

                //埋点
                uploadShowStatistics(bean);

            } else if (i == 1) {
                mItemLayoutTwo.setTag(bean);
                mTvSellNumTwo.setText(formatNumber(bean.getSellAmounts()));
                Glide.with(mIvImgTwo.getContext())
                        .load(bean.getImg())
                        .placeholder(R.drawable.default_img_product)
                        .centerCrop()
                        .into(mIvImgTwo);
                mTvTitleTwo.setText(bean.getTitle());

                Double finalPrice = bean.getFinalPrice();
                if (bean.isValid() && bean.isHasCoupon()) {
                    double couPriceFinal = bean.getCouponFinalPrice() - ProductTextFormatter.getPresaleReducePrice(bean);
                    mTvPriceTwo.setPrice("", couPriceFinal > 0 ? couPriceFinal : finalPrice);
                    mTvPriceOriginTwo.setVisibility(View.VISIBLE);
                    mTvPriceOriginTwo.setText("¥" + finalPrice);
                } else {
                    mTvPriceTwo.setPrice("", finalPrice);
                    mTvPriceOriginTwo.setVisibility(View.INVISIBLE);
                }

                //埋点
                uploadShowStatistics(bean);

            } else if (i == 2) {
                mItemLayoutThree.setTag(bean);
                mTvSellNumThree.setText(formatNumber(bean.getSellAmounts()));
                Glide.with(mIvImgThree.getContext())
                        .load(bean.getImg())
                        .placeholder(R.drawable.default_img_product)
                        .centerCrop()
                        .into(mIvImgThree);
                mTvTitleThree.setText(bean.getTitle());

                Double finalPrice = bean.getFinalPrice();
                if (bean.isValid() && bean.isHasCoupon()) {
                    double couPriceFinal = bean.getCouponFinalPrice() - ProductTextFormatter.getPresaleReducePrice(bean);
                    mTvPriceThree.setPrice("", couPriceFinal > 0 ? couPriceFinal : finalPrice);
                    mTvPriceOriginThree.setVisibility(View.VISIBLE);
                    mTvPriceOriginThree.setText("¥" + finalPrice);
                } else {
                    mTvPriceThree.setPrice("", finalPrice);
                    mTvPriceOriginThree.setVisibility(View.INVISIBLE);
                }

                //埋点
                uploadShowStatistics(bean);

            } else {
                // Items after the third have no slot, so binding ends here.
                return;
            }
        }
    }

    /**
     * Builds the bought-count label. Null or empty gives the zero label; 10000 and up is shown in
     * units of 万 with one decimal; smaller counts are shown unchanged. Example: "12345" gives
     * "1.2万人已买" and "9999" gives "9999人已买". Input must be a decimal int, otherwise
     * Integer.parseInt throws NumberFormatException.
     */
    private String formatNumber(String sellNum) {
        if (TextUtils.isEmpty(sellNum)) {
            return "0人已买";
        }
        int num = Integer.parseInt(sellNum);
        if (num >= 10000) {
            return String.format("%.1f万", (double) num / 10000) + "人已买";
        }
        return num + "人已买";
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getTag() != null) {
            ClassifyInfosBean bean = (ClassifyInfosBean) v.getTag();
            // Three passes over the bean's action: add the stored path id, then a path id from the
            // page and source ids (page 5 with source 123 gives "TP5_G123"), then the bean's list
            // position.
            String url = HomeClickUtils.setPathId(bean.getAction(), mPathId);
            url = HomeClickUtils.setPathId(url, "TP" + mPageId + "_G" + bean.getSourceId());
            url = HomeClickUtils.setSouceListOrder(url, bean.getPosition());

            // The redpack tab id is joined with "&", so the URL must already carry a query string
            // at this point.
            RouteNavigator.navigation(url + "&redpackTabId=" + bean.getRedpackTabId(), v.getContext());

            //神策统计
            JSONObject jsonObject = new JSONObject();
            // A JSONException stops filling at the failing key, and the event below is still
            // tracked with the keys already put.
            try {
                jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, bean.getPageTitle());
                jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, bean.getSourceId());
                jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, bean.getTitle());
                jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, bean.getPosition());
                jsonObject.put(StatisticsKeys.ACTIVITY_ID, bean.getBelong());
                jsonObject.put(StatisticsKeys.SOURCE_PATH, mPathId);
                jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "专题");
                jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, bean.getCatRootName());
                jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, bean.getCatLeafName());
                jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, bean.getCatThirdName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_CLICK, jsonObject);

        }
        // Runs for every tap, tagged or not, so auto-tracking is reported even when no navigation
        // happens.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reports an exposure at most once per bean object. The hasShow flag lives on the bean, so
     * binding the same beans again sends nothing, while new bean objects are reported.
     */
    private void uploadShowStatistics(ClassifyInfosBean bean) {
        if (bean.isHasShow()) {
            //此view已经上传过统计，不再重复上传
            return;
        }
        bean.setHasShow(true);
        HomeClickUtils.uploadKeyExposureViewStatistics(itemView.getContext(), bean, "专题");
    }

}
