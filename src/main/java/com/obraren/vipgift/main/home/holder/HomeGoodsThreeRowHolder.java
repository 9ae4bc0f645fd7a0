/*
 * Fills a vertical LinearLayout with one inflated product row per ProductInfo in a home module and
 * wires each row's display, exposure report and click. bindData clears old rows and stamps each
 * product with the module id and title. It then inflates a fixed-height row and hands it to
 * addView, which fills image, title, coupon, prices and sales text, appends the row and attaches a
 * click listener. When the user has zero-buy qualification, the title gets a tag image and the
 * rebate can be replaced by a configured amount, and that rebate is subtracted from the shown
 * price. The tag bitmap is built once per holder and shared by every row, and the click listeners
 * read mModuleBean, the module of the latest bind.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.obraren.vipgift.main.mall.view.CommonCouponView;
import com.obraren.vipgift.main.tag.ProductTitleRenderer;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品3行列表
 *
 */
public class HomeGoodsThreeRowHolder extends RecyclerView.ViewHolder {
    /**
     * Root view of the holder, cast to LinearLayout in the constructor, so the item view passed in
     * must be a LinearLayout or construction fails with ClassCastException.
     */
    LinearLayout mItemView;
    /**
     * 0元购标签的图片特效
     */
    private Bitmap zeroBuyTagBitmap;
    /**
     * Module of the most recent bindData call; the exposure report and every row's click listener
     * read it, so clicks always report the module last bound.
     */
    HomeModuleBean mModuleBean;

    public HomeGoodsThreeRowHolder(View itemView) {
        super(itemView);
        mItemView = (LinearLayout) itemView;
        mItemView.setOrientation(LinearLayout.VERTICAL);
        // Built once per holder and reused for the zero-buy image span of every row on every bind.
        zeroBuyTagBitmap = ProductTitleRenderer.getZeroBuyTagBitmap(itemView.getContext());
    }

    public void bindData(HomeModuleBean moduleBean) {
        this.mModuleBean = moduleBean;
        // Rows from an earlier bind are removed before returning, so none stay on screen.
        if (moduleBean == null || moduleBean.getProductInfoList() == null) {
            mItemView.removeAllViews();
            return;
        }
        // Each bind appends fresh rows, so without clearing, a recycled holder would stack new
        // rows under the previous module's rows.
        if (mItemView.getChildCount() > 0) {
            mItemView.removeAllViews();
        }
        for (int i = 0; i < moduleBean.getProductInfoList().size(); i++) {
            final ProductInfo productInfo = (ProductInfo) moduleBean.getProductInfoList().get(i);
            // Module id and title are written into each shared ProductInfo so the click handler's
            // StatisticsBean can read them from the product alone.
            productInfo.setModuleId(moduleBean.getModuleId());
            productInfo.setModuleName(moduleBean.getTitle());

            // Inflated with a null parent, so the row's own root layout params are not kept;
            // explicit full-width params with a height from a dimension resource are set right
            // after.
            View view = LayoutInflater.from(mItemView.getContext()).inflate(R.layout.common_holder_product_single_row, null);
            ViewGroup.LayoutParams layoutParams;
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mItemView.getContext().getResources().getDimensionPixelSize(R.dimen.cpt_152dp));

            view.setLayoutParams(layoutParams);

            addView(view, (ProductInfo) moduleBean.getProductInfoList().get(i));
        }

    }

    /**
     * Fills one inflated row from productInfo, appends it to mItemView, reports its exposure and
     * sets its click route; a null product leaves the row unfilled and not added.
     */
    private void addView(View itemView, final ProductInfo productInfo) {
        if (productInfo == null) {
            return;
        }
        ImageView imageView = itemView.findViewById(R.id.iv_img);
        TextView title = itemView.findViewById(R.id.tv_title);
        PriceTextView moneyPrice = itemView.findViewById(R.id.tv_price);
        TextView originPrice = itemView.findViewById(R.id.tv_price_origin);
        RelativeLayout couponLayout = itemView.findViewById(R.id.coupon_layout);
        TextView couponNum = itemView.findViewById(R.id.tv_coupon);
        FrameLayout couponLayout2 = itemView.findViewById(R.id.tv_num_sale_layout);
        TextView couponNum2 = itemView.findViewById(R.id.tv_num_sale);
        TextView telijinTag = itemView.findViewById(R.id.tv_tao_li_jin_tag);
        TextView rebateMoney = itemView.findViewById(R.id.tv_rebate_money);
        CommonCouponView couponView = itemView.findViewById(R.id.common_coupon_view);
        TextView rebateMoneyText = itemView.findViewById(R.id.tv_rebate_money_left);
        // formatNumber also switches the sales container's visibility, so it must receive that
        // container; its result is inserted into an HTML format string.
        couponNum2.setText(Html.fromHtml(String.format(itemView.getResources().getString(R.string.goods_sale_num_text), formatNumber(productInfo.getSellAmounts(), couponLayout2))));
        // Only a useTlj value of exactly 1 shows the tag; any other value hides it and frees its
        // space.
        telijinTag.setVisibility(productInfo.getUseTlj() == 1 ? View.VISIBLE : View.GONE);//淘礼金标签
        HomeClickUtils.updateImgSingle(imageView, productInfo.getImg(), productInfo.getSourceId());
        // One qualification check drives three things below: the title prefix image, the rebate
        // label text and whether the configured rebate amount overrides the product's.
        boolean hasZeroBuy = AppSettings.getInstance().hasZeroBuyNewUserQualifications(itemView.getContext());
        if (hasZeroBuy) {
            String titleText = "0元购";
            //0元购+商品名称
            SpannableString spannableString = new SpannableString(titleText + productInfo.getTitle());
            ImageSpan span = ProductTitleRenderer.getSingleRowIconSpanForZeroBuyTag(zeroBuyTagBitmap);
            spannableString.setSpan(span, 0, titleText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            title.setText(spannableString);
            //首单返
            rebateMoneyText.setText("首单返");
        } else {
            // 标题
            title.setText(productInfo.getTitle());
            //下单返
            rebateMoneyText.setText("下单返");
        }

        //set coupon数据
        couponView.show(productInfo);

        double mallRebateMoney;
        //返利金额，有0元购资格时优先使用活动金额
        mallRebateMoney = productInfo.getMallRebateMoney();
        if (hasZeroBuy) {
            int keyAmount = AppSettings.getInstance().getKeyAmount();
            // Only a positive configured amount overrides; 0 or a negative value keeps the
            // product's own rebate, e.g. keyAmount 10 turns a 3.5 rebate into 10.0.
            if (keyAmount > 0) {
                mallRebateMoney = keyAmount;
            }
        }


        //券后价（避免产生负数）
        if (productInfo.isValid() && productInfo.isHasCoupon()) {
            // Price after coupon minus rebate, rounded half-up to two places to drop
            // floating-point noise, then clamped at zero, e.g. 19.9 - 5.0 shows 14.9, while 19.9 -
            // 25.0 = -5.1 shows 0.
            double rebateMoneyNewFinal = new BigDecimal(productInfo.getCouponFinalPrice() - mallRebateMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            moneyPrice.setCommonTitlePrice(rebateMoneyNewFinal < 0 ? 0 : rebateMoneyNewFinal);
        } else {
            double rebateMoneyNewFinal = new BigDecimal(productInfo.getFinalPrice() - mallRebateMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            moneyPrice.setCommonTitlePrice(rebateMoneyNewFinal < 0 ? 0 : rebateMoneyNewFinal);
        }

        //原价（优先使用reservePrice）
        originPrice.setText(Html.fromHtml(String.format(itemView.getResources().getString(R.string.tmall_price), productInfo.getSourceType(), String.valueOf(productInfo.getReservePrice() > 0 ? productInfo.getReservePrice() : productInfo.getFinalPrice()))));
        mItemView.addView(itemView);
        // Printed with String.valueOf(double), so whole amounts show a trailing ".0", e.g. a key
        // amount of 10 shows "10.0".
        rebateMoney.setText(String.valueOf(mallRebateMoney));

        // A product with any belong value is reported as "专题"; an empty or null belong is reported
        // as "其他".
        String belong;
        if (TextUtils.isEmpty(productInfo.getBelong())) {
            belong = "其他";
        } else {
            belong = "专题";
        }

        HomeClickUtils.uploadShowStatistics(itemView.getContext(), productInfo, mModuleBean, belong);
        itemView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                if (productInfo != null && !TextUtils.isEmpty(productInfo.getAction())) {
                    // Extra parameters are appended with a leading "&", so they attach to the
                    // query string the product's action already carries.
                    StringBuffer action = new StringBuffer(productInfo.getAction());
                    if (!TextUtils.isEmpty(productInfo.getSourceType())) {
                        action.append("&productSourceMall=").append(productInfo.getSourceType());
                    }
                    StatisticsBean statisticsBean = new StatisticsBean();
                    statisticsBean.setModuleId(String.valueOf(productInfo.getModuleId()));
                    statisticsBean.setModuleName(productInfo.getModuleName());
                    statisticsBean.setPageId(String.valueOf(productInfo.getPageId()));
                    statisticsBean.setPageName(productInfo.getPageTitleName());
                    statisticsBean.setAdId(productInfo.getSourceId());
                    statisticsBean.setAdName(productInfo.getTitle());
                    // The statistics bean is serialized to JSON and URI-encoded so the whole
                    // object travels as a single query value.
                    action.append("&statisticsBean=").append(Uri.encode(JSON.toJSONString(statisticsBean)));

                    JSONObject props = new JSONObject();
                    // A JSONException from any put is only printed, so the event is still tracked
                    // with the fields added before the failure and navigation still happens.
                    try {
                        props.put(StatisticsKeys.MOD_CLICK_ID, mModuleBean.getModuleId());
                        props.put(StatisticsKeys.MOD_CLICK_MOD_NAME, mModuleBean.getTitle());
                        props.put(StatisticsKeys.MOD_CLICK_ADID, productInfo.getSourceId());
                        props.put(StatisticsKeys.MOD_CLICK_AD_NAME, productInfo.getTitle());
                        props.put(StatisticsKeys.MOD_CLICK_TABID, productInfo.getPageId());
                        props.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, productInfo.getPageTitleName());
                        props.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, productInfo.getPosition());

                        props.put(StatisticsKeys.ACTIVITY_ID, productInfo.getBelong());
                        props.put(StatisticsKeys.SOURCE_PATH, mModuleBean.getSourcePath());
                        props.put(StatisticsKeys.PRO_FATHER_SOURCE, "专题");
                        props.put(StatisticsKeys.PRO_FIRST_TYPE, productInfo.getCatRootName());
                        props.put(StatisticsKeys.PRO_SECOND_TYPE, productInfo.getCatLeafName());
                        props.put(StatisticsKeys.PRO_THIRD_TYPE, productInfo.getCatThirdName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Tracking is sent before navigation, so the click is recorded even if the
                    // route opens a new screen.
                    SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_CLICK, props);

                    // The page id is passed with a "T" prefix, e.g. page 12 becomes "T12", and the
                    // list position is added afterward by a second helper.
                    RouteNavigator.navigation(HomeClickUtils.setSouceListOrder(HomeClickUtils.setPathId(action.toString(), "T"+productInfo.getPageId()), productInfo.getPosition()), v.getContext());

                }
            }
        });

    }

    /**
     * 销量
     */
    private String formatNumber(Integer salesNum, View couponLayout2) {

        // A null count hides the sales container with INVISIBLE, so it keeps its space, and
        // returns an empty string for the format.
        if (salesNum == null) {
            couponLayout2.setVisibility(View.INVISIBLE);
            return "";
        }

        couponLayout2.setVisibility(View.VISIBLE);
        // 商品销量达到1W，以万为单位显示，保留一位小数
        if (salesNum >= 10000) {
            // Counts of 10000 or more are shown in units of ten thousand with one decimal, e.g.
            // 12345 gives "1.2万" and 15000 gives "1.5万"; the default locale sets the decimal
            // separator.
            double salesNumW = salesNum / 10000.0;
            return String.format("%.1f万", salesNumW);
        }

        // Below 10000 the count is shown as a plain integer, e.g. 9999 stays "9999".
        return String.valueOf(salesNum);
    }

}
