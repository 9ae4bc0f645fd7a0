/*
 * Binds one product row of a flash-sale list to its views, taking either a ProductInfo or a
 * HomeItemBean through two setData overloads that follow the same steps. Each bind saves the
 * session flag and start time in fields, and the row click listener reads those fields later. Live
 * items get a progress bar and a grab or sold-out button from endProgress. Upcoming items get a
 * remind or cancel-remind button, checked against the static reminder list on
 * PanicBuyingViewActivity, and reminder changes go out as PanicBuyingEvent on the EventBus. A row
 * click posts a CategoryEvent, builds a route URL, navigates and sends an analytics event.
 */
package com.obraren.vipgift.main.buying.holder;

import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.obraren.vipgift.main.buying.PanicBuyingViewActivity;
import com.obraren.vipgift.main.buying.bean.RemindProductBean;
import com.obraren.vipgift.main.buying.event.PanicBuyingEvent;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.obraren.vipgift.main.mall.view.CommonCouponView;
import com.obraren.vipgift.main.tag.ProductTextFormatter;
import com.obraren.vipgift.main.view.MoreOperateLayer;
import com.obraren.vipgift.business.utils.RouteNavigator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView reuses this holder for different rows, so each setData call resets visibility, text
 * colour and listeners that an earlier bind may have changed.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.couponView)
    CommonCouponView mCouponView;
    @BindView(R2.id.iv_video_tag)
    ImageView mIvVideoTag;
    /**
     * These views are looked up by hand in the constructor with R ids; only the two annotated
     * fields above are filled by ButterKnife with R2 ids.
     */
    ImageView mIvImg;
    TextView mTvImgTag;
    TextView mTvNumStock;// 数量
    TextView mTvTitle;
    TextView mTvDesc;
    TextView mTvSourceTag;
    TextView mTvPrice;
    TextView mTvPriceOriginTitle;
    TextView mTvPriceOrigin;
    TextView mTvBtn;
    TextView mTvNumSale;
    TextView mTvRebate;//返利
    ProgressBar mProgressBar;
    TextView mTvSellAmounts;
    MoreOperateLayer mMoreOperateLayer;
    /**
     * Start time of the session as given by the caller; it is parsed with DateUtils both at bind
     * time and again when the row is clicked.
     */
    String mStartTime;

    TextView mTaoLiJinTag;

    /**
     * Saved so the row click listener, which runs after binding, knows whether to add
     * reminder-state parameters to the route.
     */
    private boolean mIsBuying;

    /**
     * Binds the annotated fields first, then fills the remaining views, so every field is set
     * before the first setData call.
     */
    public ItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mIvImg = itemView.findViewById(R.id.iv_img);
        mTvImgTag = itemView.findViewById(R.id.tv_img_tag);
        mTvNumStock = itemView.findViewById(R.id.tv_num_stock);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mTvSourceTag = itemView.findViewById(R.id.tv_source_tag);

        mTvPrice = itemView.findViewById(R.id.tv_price);
        mTvPriceOriginTitle = itemView.findViewById(R.id.tv_price_origin_title);
        mTvPriceOrigin = itemView.findViewById(R.id.tv_price_origin);
        mTvBtn = itemView.findViewById(R.id.tv_btn);
        mTvNumSale = itemView.findViewById(R.id.tv_num_sale);
        mTvRebate = itemView.findViewById(R.id.tv_rebate);
        mProgressBar = itemView.findViewById(R.id.progress_bar);
        mTvSellAmounts = itemView.findViewById(R.id.tv_sell_amounts);
        mMoreOperateLayer = itemView.findViewById(R.id.more_operate_layer);
        mTaoLiJinTag = itemView.findViewById(R.id.tv_tao_li_jin_tag);
    }

    /**
     * Fills the row from a ProductInfo. remindSource is passed unchanged into reminder events, and
     * moduleId and title go only into the click statistics. If productInfo is null, only the layer
     * title and the saved fields change, so the views keep whatever an earlier bind left in them.
     */
    public void setData(final ProductInfo productInfo, final boolean isBuying,final int remindSource, String startTime,int moduleId,String title) {
        mIsBuying = isBuying;
        mStartTime = startTime;
        // An empty or null title falls back to the default page name. The layer is hidden on every
        // bind so an operation layer opened on a recycled row does not show on the new item.
        mMoreOperateLayer.setSourceTitle(TextUtils.isEmpty(title) ? "抢购页" : title);
        mMoreOperateLayer.hide();
        if (productInfo != null) {
            mTaoLiJinTag.setVisibility(productInfo.getUseTlj() == 1 ? View.VISIBLE : View.GONE);

            mMoreOperateLayer.setIsShare(productInfo.getIsShare());
            mMoreOperateLayer.setTabId(String.valueOf(productInfo.getPageId()), productInfo.getSourceId());

            // The tag is first made visible and then picks one text in order: the first flag, then
            // the second flag, then the source type string. Only when all of them are missing does
            // it become INVISIBLE, which keeps its space in the layout.
            mTvSourceTag.setVisibility(View.VISIBLE);
            if (productInfo.getIsJuhuasuan() == 1) {
                mTvSourceTag.setText("聚划算");
            } else if (productInfo.getIsTaoqianggou() == 1) {
                mTvSourceTag.setText("淘抢购");
            } else if (!TextUtils.isEmpty(productInfo.getSourceType())) {
                mTvSourceTag.setText(productInfo.getSourceType());
            } else {
                mTvSourceTag.setVisibility(View.INVISIBLE);
            }

            //判断是否是视频模式
            mIvVideoTag.setVisibility("v".equals(productInfo.getImgSquare())? View.VISIBLE : View.INVISIBLE);

            // Paint.setFlags replaces the whole flag set with the strike-through flag. It is
            // applied on every bind because the view may come from any earlier row.
            mTvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Reset before the tag loop below so a stock label from a previously bound item does
            // not stay visible when this item has no position-2 tag.
            mTvNumStock.setVisibility(View.INVISIBLE);

            HomeClickUtils.updateImgSingle(mIvImg, productInfo.getImg(), productInfo.getSourceId());

            // The shown price is the coupon price minus any presale reduction. For example, 59.0
            // minus 10.0 gives 49.0 and shows "¥49.0". If the result is zero or below, the plain
            // final price is shown. The double is joined to the string as Java prints it, so whole
            // values keep a trailing ".0".
            double finalPrice = productInfo.getCouponFinalPrice()-ProductTextFormatter.getPresaleReducePrice(productInfo);
            mTvPrice.setText("¥"+(finalPrice>0?finalPrice:productInfo.getFinalPrice()));
            mTvPriceOrigin.setText("¥" + productInfo.getFinalPrice());
            mTvPriceOriginTitle.setText(productInfo.getSourceType());

            mCouponView.show(productInfo);

            // Hidden first for the same recycling reason as the stock label; a position-4 tag
            // turns it back on.
            mTvRebate.setVisibility(View.INVISIBLE);
            if (productInfo.getTagList() != null && productInfo.getTagList().size() > 0) {
                // Tags at position 2 fill the stock label and tags at position 4 fill the rebate
                // label; any other position is ignored. If several tags share a position, the last
                // one in the list wins.
                for (ProductInfo.TagBean tagBean : productInfo.getTagList()) {
                    //数量
                    if (tagBean.productPosition == 2) {
                        mTvNumStock.setVisibility(View.VISIBLE);
                        mTvNumStock.setText(tagBean.getName());
                    } else if (tagBean.productPosition == 4) {
                        mTvRebate.setVisibility(View.VISIBLE);
                        mTvRebate.setText(tagBean.name);
                    }
                }
            }

            mTvTitle.setText(productInfo.getTitle());
            // -1 is opaque white (0xFFFFFFFF). It is reset here because the cancel-reminder branch
            // turns the button text orange, and a recycled holder would otherwise keep that
            // colour.
            mTvBtn.setTextColor(-1);

            // While the session is live, endProgress is a sold fraction from 0 to 1. Below 0 hides
            // the controls, 0 up to but not including 1 shows the grab button, and 1 or more shows
            // the sold-out state.
            if(isBuying) {
                if (!TextUtils.isEmpty(productInfo.getEndProgress())) {
                    // Double.valueOf throws NumberFormatException on a non-numeric string.
                    // Example: "0.456" gives progress (int) 45.6 = 45 with the red button shown.
                    Double endProgress = Double.valueOf(productInfo.getEndProgress());
                    if (endProgress < 0) {
                        mTvBtn.setVisibility(View.INVISIBLE);
                        mProgressBar.setVisibility(View.INVISIBLE);
                        mTvSellAmounts.setVisibility(View.INVISIBLE);
                    } else if (0 <= endProgress && endProgress < 1) {
                        mTvBtn.setText("马上抢");
                        mTvBtn.setVisibility(View.VISIBLE);
                        mTvBtn.setBackgroundResource(R.drawable.btn_red_round_bg);
                        mProgressBar.setProgress((int) (endProgress * 100));
                        mProgressBar.setVisibility(View.VISIBLE);
                        mTvSellAmounts.setVisibility(View.VISIBLE);
                        // A null sales count becomes an empty string, which formatNumber turns
                        // into its nobody-has-bought text instead of a number.
                        mTvSellAmounts.setText(formatNumber(productInfo.getSellAmounts() == null ? "" : String.valueOf(productInfo.getSellAmounts()))); //设置销售量文字
                    } else {
                        // Reached when endProgress is 1 or greater, for example exactly 1.0, so
                        // the bar is forced to full and the button turns grey.
                        mTvBtn.setText("已抢光");
                        mTvBtn.setVisibility(View.VISIBLE);
                        mTvBtn.setBackgroundResource(R.drawable.btn_gray_round_bg); // 已抢光状态(按钮变灰)
                        mProgressBar.setProgress(100);//设置100 %
                        mProgressBar.setVisibility(View.VISIBLE);
                        mTvSellAmounts.setVisibility(View.VISIBLE);
                        mTvSellAmounts.setText("没货咯");
                    }
                } else {
                    // With no endProgress at all, the button, bar and sales text are hidden, the
                    // same as a negative value.
                    mTvBtn.setVisibility(View.INVISIBLE);
                    mProgressBar.setVisibility(View.INVISIBLE);
                    mTvSellAmounts.setVisibility(View.INVISIBLE);
                }
            } else {
                //路由统一追加参数 ignoreDetailArouter=1
                String action = productInfo.getAction().endsWith("ignoreDetailArouter=1") ? productInfo.getAction() : productInfo.getAction() + (productInfo.getAction().contains("?") ? '&' : '?')
                  + "ignoreDetailArouter" + "=" + "1";
                // The route built above gains the ignoreDetailArouter=1 parameter, using '&' when
                // the action already has a query and '?' when it does not. For example, "x?id=5"
                // becomes "x?id=5&ignoreDetailArouter=1". Writing it back into productInfo means a
                // later bind of the same object passes the endsWith check and does not append it
                // twice.
                productInfo.setAction(action);
                LogUtils2.cptLog(" 为开场路由="+productInfo.getAction());
                // Upcoming items always show an empty bar and the coming-soon text. Only the
                // button varies, depending on the start time.
                mProgressBar.setProgress(0);
                mTvSellAmounts.setText("即将开始");
                // Compares the start time with server time, not device time, against 10 * 60 *
                // 1000 = 600000 ms. A start 15 minutes away (900000 ms) gets a reminder button;
                // one 5 minutes away falls to the grey coming-soon button below.
                if (DateUtils.strToDate(mStartTime).getTime() - ServiceTimeManager.getInstance().getServiceTime() > 10* 60 * 1000l) {
                    boolean isHasNotify = false;
                    // The reminder list is a static field shared by every holder. A match needs
                    // both the product id, compared as a string, and the exact same start-time
                    // string, so the same product in another session counts as not reminded.
                    for (RemindProductBean productBean : PanicBuyingViewActivity.mRemindProductBeanList) {
                        if (productBean.getProductId().equals(String.valueOf(productInfo.getId())) && productBean.getStartTime().equals(mStartTime)) {
                            isHasNotify = true;
                            break;
                        }
                    }
                    // An existing reminder shows an orange stroked cancel button. This branch does
                    // not set the button's visibility.
                    if (isHasNotify) {
                        mTvBtn.setText("取消提醒");
                        mTvBtn.setTextColor(0xFFFF9100);
                        mTvBtn.setBackgroundResource(R.drawable.btn_yellow_stroke_bg);
                        mTvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // Only a non-empty access token counts as logged in. Otherwise the
                                // account provider's auto-login is started and no event is posted.
                                if (!TextUtils.isEmpty(ApiRequestHelper.getAccessToken())) {
                                    // Event type 2 with a last argument of 0 asks to cancel the
                                    // reminder. The toast is shown right after posting, before any
                                    // result of handling the event is known.
                                    PanicBuyingEvent panicBuyingEvent = new PanicBuyingEvent(2, new PanicBuyingEvent.BuyingRemindEventBean(productInfo.getId(), remindSource, 0));
                                    EventBus.getDefault().post(panicBuyingEvent);
                                    ToastUtils2.showSingleToast(itemView.getContext(), "已取消提醒");
                                } else {
                                    ServiceLocator.getInstance().getAccountProvider().authorizeAutoLogin(
                                            PageTracker.getInstance().getCurrentPageTitle(), mTvBtn.getContext(),
                                            null);
                                }
                                // Reports the click to the analytics SDK's auto-tracking. It runs
                                // whether or not the user was logged in.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    } else {
                        mTvBtn.setText("提醒我");
                        mTvBtn.setVisibility(View.VISIBLE);
                        mTvBtn.setBackgroundResource(R.drawable.btn_yellow_round_bg);
                        mTvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(ApiRequestHelper.getAccessToken())) {
                                    // Same as the cancel path but with a last argument of 1, which
                                    // asks to set the reminder for this product and remindSource.
                                    PanicBuyingEvent panicBuyingEvent = new PanicBuyingEvent(2, new PanicBuyingEvent.BuyingRemindEventBean(productInfo.getId(), remindSource, 1));
                                    EventBus.getDefault().post(panicBuyingEvent);
                                    ToastUtils2.showSingleToast(itemView.getContext(), "提醒设置成功");
                                } else {
                                    ServiceLocator.getInstance().getAccountProvider().authorizeAutoLogin(
                                            PageTracker.getInstance().getCurrentPageTitle(), mTvBtn.getContext(),
                                            null);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                } else {
                    // Within ten minutes of the start, reminders are no longer offered.
                    mTvBtn.setText("即将开始");
                    mTvBtn.setBackgroundResource(R.drawable.btn_gray_round_bg);
                    // The listener is cleared because a recycled holder could still carry a
                    // reminder listener for a different product.
                    mTvBtn.setOnClickListener(null);
                }
            }
            // A new listener is attached on every bind. It reads mIsBuying and mStartTime when the
            // click happens, so it always uses the values of the latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    // Integer.valueOf on the page id; the category event with type 1 is posted
                    // before navigation starts.
                    EventBus.getDefault().post(new CategoryEvent(1,Integer.valueOf(productInfo.getPageId())));

                    // The path id joins page id and item id, for example page 12 and item 345 give
                    // "T12_E345". The activityEndTime parameter is then appended with '&', which
                    // assumes the route already carries a query string.
                    String gotoUrl = HomeClickUtils.setPathId(productInfo.getAction(), "T" + productInfo.getPageId() + "_E" + productInfo.getId());
                    gotoUrl += "&activityEndTime=" + DateUtils.strToTime(mStartTime);
                    // The reminder state is worked out again at click time against current server
                    // time, so it can differ from the button drawn at bind time: 1 means not
                    // reminded, 2 means a matching reminder exists, 3 means the start is within
                    // ten minutes.
                    if (!mIsBuying) {
                        int sourceTypeAndValue = 1;//未设置提醒
                        if (DateUtils.strToDate(mStartTime).getTime() - ServiceTimeManager.getInstance().getServiceTime() > 600000l) {
                            for (RemindProductBean productBean : PanicBuyingViewActivity.mRemindProductBeanList) {
                                if (productBean.getProductId().equals(String.valueOf(productInfo.getId())) && productBean.getStartTime().equals(mStartTime)) {
                                    sourceTypeAndValue = 2; //已设置提醒
                                    break;
                                }
                            }
                        } else {
                            sourceTypeAndValue = 3; //即将开场
                        }
                        // withValue carries the item id so the target page can tell which product
                        // the reminder state refers to.
                        gotoUrl += "&sourceTypeAndValue=" + sourceTypeAndValue + "&withValue=" + productInfo.getId();
                    }
                    // The same module, page and item identifiers used for the analytics event
                    // below are also passed to the target page inside the route.
                    StatisticsBean statisticsBean = new StatisticsBean();
                    statisticsBean.setModuleId(String.valueOf(moduleId));
                    statisticsBean.setPageId(String.valueOf(productInfo.getPageId()));
                    statisticsBean.setPageName(title);
                    statisticsBean.setAdId(String.valueOf(productInfo.getId()));
                    statisticsBean.setAdName(productInfo.getTitle());

                    // The JSON is URI-encoded so characters such as '&', '=' and quotes inside it
                    // cannot break the query string.
                    gotoUrl += "&statisticsBean=" + Uri.encode(JSON.toJSONString(statisticsBean));

                    // The list position is added last, after all other parameters, and then the
                    // route is opened in the row's context.
                    gotoUrl = HomeClickUtils.setSouceListOrder(gotoUrl,productInfo.getPosition());
                    RouteNavigator.navigation(gotoUrl, itemView.getContext());

                    // Each put can throw JSONException. On failure the stack trace is printed and
                    // the event is still sent with whatever properties were added before the
                    // error.
                    JSONObject props = new JSONObject();
                    try {
                        props.put(StatisticsKeys.MOD_CLICK_ID, String.valueOf(moduleId));
                        props.put(StatisticsKeys.MOD_CLICK_TABID, String.valueOf(productInfo.getPageId()));
                        props.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, title);
                        props.put(StatisticsKeys.MOD_CLICK_ADID, String.valueOf(productInfo.getId()));
                        props.put(StatisticsKeys.MOD_CLICK_AD_NAME, productInfo.getTitle());
                        props.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, String.valueOf(productInfo.getPosition()));
                        props.put(StatisticsKeys.MOD_CLICK_MORE_BOOL, false);
                        props.put(StatisticsKeys.ACTIVITY_ID, productInfo.getBelong());
                        props.put(StatisticsKeys.SOURCE_PATH, productInfo.getSourcePath());

                        // The parent source is a fixed label for every click from this list; the
                        // three category names come straight from the product.
                        props.put(StatisticsKeys.PRO_FATHER_SOURCE, "专题");
                        props.put(StatisticsKeys.PRO_FIRST_TYPE, productInfo.getCatRootName());
                        props.put(StatisticsKeys.PRO_SECOND_TYPE, productInfo.getCatLeafName());
                        props.put(StatisticsKeys.PRO_THIRD_TYPE, productInfo.getCatThirdName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_CLICK, props);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Same flow as the ProductInfo overload, with several differences: the mall name replaces the
     * source type, the image loads straight through Glide, there is no video tag, the action is
     * not given the ignoreDetailArouter suffix, and no statisticsBean is added to the route.
     */
    public void setData(final HomeItemBean homeItemBean, final boolean isBuying, final int remindSource, String startTime, int moduleId,String title) {
        mIsBuying = isBuying;
        mStartTime = startTime;
        mMoreOperateLayer.setSourceTitle(TextUtils.isEmpty(title) ? "抢购页" : title);
        mMoreOperateLayer.hide();
        if (homeItemBean != null) {
            mTaoLiJinTag.setVisibility(homeItemBean.getUseTlj() == 1 ? View.VISIBLE : View.GONE);

            mMoreOperateLayer.setIsShare(homeItemBean.getIsShare());
            mMoreOperateLayer.setTabId(String.valueOf(homeItemBean.getPageId()), homeItemBean.getSourceId());

            mTvSourceTag.setVisibility(View.VISIBLE);
            if (homeItemBean.getIsJuhuasuan() == 1) {
                mTvSourceTag.setText("聚划算");
            } else if (homeItemBean.getIsTaoqianggou() == 1) {
                mTvSourceTag.setText("淘抢购");
            } else if (!TextUtils.isEmpty(homeItemBean.getProductSourceMall())) {
                mTvSourceTag.setText(homeItemBean.getProductSourceMall());
            } else {
                mTvSourceTag.setVisibility(View.INVISIBLE);
            }

            mTvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            mTvNumStock.setVisibility(View.INVISIBLE);

            // Glide is bound to the item view's context, so the request follows that context's
            // lifecycle.
            Glide.with(itemView.getContext()).load(homeItemBean.getImg()).into(mIvImg);

            // The sale price is shown when it is above zero, otherwise the origin price. The
            // origin price is always shown struck through.
            mTvPrice.setText("¥" + (homeItemBean.getSalePrice() > 0 ? homeItemBean.getSalePrice() : homeItemBean.getOriginPrice()));
            mTvPriceOrigin.setText("¥" + homeItemBean.getOriginPrice());
            mTvPriceOriginTitle.setText(homeItemBean.getProductSourceMall());

            mCouponView.show(homeItemBean);

            mTvRebate.setVisibility(View.INVISIBLE);
            // Position 3 is matched but deliberately left empty, so only positions 2 and 4 change
            // any view. Later tags overwrite earlier ones at the same position.
            if (homeItemBean.getTags() != null && homeItemBean.getTags().size() > 0) {
                for (HomeItemBean.Tag tag : homeItemBean.getTags()) {
                    //数量
                    if (tag.getPosition() == 2) {
                        mTvNumStock.setVisibility(View.VISIBLE);
                        mTvNumStock.setText(tag.getName());
                    } else if (tag.getPosition() == 3) {
                        // 位置 3 的标签不在此显示
                    } else if (tag.getPosition() == 4) {
                        mTvRebate.setVisibility(View.VISIBLE);
                        mTvRebate.setText(tag.name);
                    }
                }
            }

            mTvTitle.setText(homeItemBean.getTitle());
            mTvBtn.setTextColor(-1);

            if(isBuying) {
                // An empty or missing value is treated as below 0, hiding the button and progress.
                // A non-numeric string throws NumberFormatException.
                Double endProgress = TextUtils.isEmpty(homeItemBean.getEndProgress()) ? -1d : Double.valueOf(homeItemBean.getEndProgress());
                if (endProgress < 0) {
                    mTvBtn.setVisibility(View.INVISIBLE);
                    mProgressBar.setVisibility(View.INVISIBLE);
                    mTvSellAmounts.setVisibility(View.INVISIBLE);
                } else if (0 <= endProgress && endProgress < 1) {
                    mTvBtn.setText("马上抢");
                    mTvBtn.setVisibility(View.VISIBLE);
                    mTvBtn.setBackgroundResource(R.drawable.btn_red_round_bg);
                    // Example: endProgress 0.999 gives (int) 99.9 = 99, so the bar reaches 100
                    // only in the sold-out branch.
                    mProgressBar.setProgress((int) (endProgress * 100));
                    mProgressBar.setVisibility(View.VISIBLE);
                    mTvSellAmounts.setVisibility(View.VISIBLE);
                    // The sales count is passed as is; an empty or null value shows the
                    // nobody-has-bought text.
                    mTvSellAmounts.setText(formatNumber(homeItemBean.getSellAmounts())); //设置销售量文字
                } else {
                    mTvBtn.setText("已抢光");
                    mTvBtn.setVisibility(View.VISIBLE);
                    mTvBtn.setBackgroundResource(R.drawable.btn_gray_round_bg); // 已抢光状态(按钮变灰)
                    mProgressBar.setProgress(100);//设置100 %
                    mProgressBar.setVisibility(View.VISIBLE);
                    mTvSellAmounts.setVisibility(View.VISIBLE);
                    mTvSellAmounts.setText("没货咯");
                }
            } else {
                // The upcoming state mirrors the other overload: empty bar, coming-soon text, and
                // a button chosen by the ten-minute rule.
                mProgressBar.setProgress(0);
                mTvSellAmounts.setText("即将开始");
                // 10 * 60 * 1000 = 600000 ms of server time before the start is the line between
                // reminder buttons and the grey button.
                if (DateUtils.strToDate(mStartTime).getTime() - ServiceTimeManager.getInstance().getServiceTime() > 10* 60 * 1000l) {
                    boolean isHasNotify = false;
                    for (RemindProductBean productBean : PanicBuyingViewActivity.mRemindProductBeanList) {
                        if (productBean.getProductId().equals(String.valueOf(homeItemBean.getId())) && productBean.getStartTime().equals(mStartTime)) {
                            isHasNotify = true;
                            break;
                        }
                    }
                    if (isHasNotify) {
                        mTvBtn.setText("取消提醒");
                        mTvBtn.setTextColor(0xFFFF9100);
                        mTvBtn.setBackgroundResource(R.drawable.btn_yellow_stroke_bg);
                        mTvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(ApiRequestHelper.getAccessToken())) {
                                    // A last argument of 0 cancels the reminder for this item id
                                    // and remindSource; it requires a non-empty access token.
                                    PanicBuyingEvent panicBuyingEvent = new PanicBuyingEvent(2, new PanicBuyingEvent.BuyingRemindEventBean(homeItemBean.getId(), remindSource, 0));
                                    EventBus.getDefault().post(panicBuyingEvent);
                                    ToastUtils2.showSingleToast(itemView.getContext(), "已取消提醒");
                                } else {
                                    ServiceLocator.getInstance().getAccountProvider().authorizeAutoLogin(
                                            PageTracker.getInstance().getCurrentPageTitle(), mTvBtn.getContext(),
                                            null);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    } else {
                        mTvBtn.setText("提醒我");
                        mTvBtn.setVisibility(View.VISIBLE);
                        mTvBtn.setBackgroundResource(R.drawable.btn_yellow_round_bg);
                        mTvBtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(ApiRequestHelper.getAccessToken())) {
                                    // A last argument of 1 sets the reminder; without a token the
                                    // login flow starts instead.
                                    PanicBuyingEvent panicBuyingEvent = new PanicBuyingEvent(2, new PanicBuyingEvent.BuyingRemindEventBean(homeItemBean.getId(), remindSource, 1));
                                    EventBus.getDefault().post(panicBuyingEvent);
                                    ToastUtils2.showSingleToast(itemView.getContext(), "提醒设置成功");
                                } else {
                                    ServiceLocator.getInstance().getAccountProvider().authorizeAutoLogin(
                                            PageTracker.getInstance().getCurrentPageTitle(), mTvBtn.getContext(),
                                            null);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                } else {
                    mTvBtn.setText("即将开始");
                    mTvBtn.setBackgroundResource(R.drawable.btn_gray_round_bg);
                    mTvBtn.setOnClickListener(null);
                }
            }
            // The listener reads the saved fields at click time, so rebinding the holder changes
            // what a later click sends.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    EventBus.getDefault().post(new CategoryEvent(1,Integer.valueOf(homeItemBean.getPageId())));

                    String gotoUrl = HomeClickUtils.setPathId(homeItemBean.getAction(), "T" + homeItemBean.getPageId() + "_E" + homeItemBean.getId());
                    gotoUrl += "&activityEndTime=" + DateUtils.strToTime(mStartTime);
                    // 600000 ms is the same ten-minute limit used at bind time; codes 1, 2 and 3
                    // mean not reminded, reminded, and starting soon.
                    if (!mIsBuying) {
                        int sourceTypeAndValue = 1;//未设置提醒
                        if (DateUtils.strToDate(mStartTime).getTime() - ServiceTimeManager.getInstance().getServiceTime() > 600000l) {
                            for (RemindProductBean productBean : PanicBuyingViewActivity.mRemindProductBeanList) {
                                if (productBean.getProductId().equals(String.valueOf(homeItemBean.getId())) && productBean.getStartTime().equals(mStartTime)) {
                                    sourceTypeAndValue = 2; //已设置提醒
                                    break;
                                }
                            }
                        } else {
                            sourceTypeAndValue = 3; //即将开场
                        }
                        gotoUrl += "&sourceTypeAndValue=" + sourceTypeAndValue + "&withValue=" + homeItemBean.getId();
                    }
                    // Unlike the ProductInfo path, no statisticsBean parameter is added before the
                    // list position.
                    gotoUrl = HomeClickUtils.setSouceListOrder(gotoUrl,homeItemBean.getPosition());
                    RouteNavigator.navigation(gotoUrl, itemView.getContext());

                    JSONObject props = new JSONObject();
                    try {
                        props.put(StatisticsKeys.MOD_CLICK_ID, String.valueOf(moduleId));
                        props.put(StatisticsKeys.MOD_CLICK_TABID, String.valueOf(homeItemBean.getPageId()));
                        props.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, title);
                        props.put(StatisticsKeys.MOD_CLICK_ADID, String.valueOf(homeItemBean.getId()));
                        props.put(StatisticsKeys.MOD_CLICK_AD_NAME, homeItemBean.getTitle());
                        props.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, String.valueOf(homeItemBean.getPosition()));
                        props.put(StatisticsKeys.MOD_CLICK_MORE_BOOL, false);
                        props.put(StatisticsKeys.ACTIVITY_ID, homeItemBean.getBelong());
                        props.put(StatisticsKeys.SOURCE_PATH, homeItemBean.getSourcePath());
                        props.put(StatisticsKeys.PRO_FATHER_SOURCE,"专题");
                        props.put(StatisticsKeys.PRO_FIRST_TYPE, homeItemBean.getCatRootName());
                        props.put(StatisticsKeys.PRO_SECOND_TYPE, homeItemBean.getCatLeafName());
                        props.put(StatisticsKeys.PRO_THIRD_TYPE, homeItemBean.getCatThirdName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The module-click event carries the same property set as the other overload,
                    // including the fixed parent source label.
                    SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_CLICK,props);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Turns a sales count string into display text. Empty or null gives the nobody-has-bought
     * text; 100000 and above is shown in units of ten thousand with one decimal; below that, the
     * count is shown with no decimals.
     */
    private String formatNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "还没人抢";
        }
        // Double.parseDouble throws NumberFormatException if the string is not a number.
        double d = Double.parseDouble(number);
        // Example: "123456" is at least 100000, so 123456 / 10000 = 12.3456 and the text shows
        // 12.3 in units of ten thousand.
        if (d >= 100000) {
            return String.format("已抢%.1f万件", d / 10000);
        }
        // Example: "99999" stays below the threshold and shows 99999 with no decimals; "12.7"
        // rounds to 13.
        return String.format("已抢%.0f件", d);
    }
}
