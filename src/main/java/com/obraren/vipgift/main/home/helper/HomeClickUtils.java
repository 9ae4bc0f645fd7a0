/*
 * Turns taps on home-page items, modules and products into route URIs and records click and
 * exposure analytics. Each click handler starts from the item's action, appends page, module,
 * position and URI-encoded StatisticsBean JSON as query parameters, then chains setPathId and
 * setSouceListOrder before handing the URI to RouteNavigator. Every click handler also tracks a
 * NEW_MOD_CLICK event through SensorsDataAPI. The uploadShowStatistics variants set the bean's
 * hasShow flag on the calling thread, then build a KEY_EXPOSURE_VIEW event on the global worker
 * thread. The updateImg overloads all end in one Glide request; for product pictures, a failed or
 * tiny image is reported and replaced by a cached or queried master image. The public static flag
 * sToastInfo, together with the debug build, turns on toasts that show the clicked ids.
 */
package com.obraren.vipgift.main.home.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.business.ad.bean.DspInfo;
import com.obraren.vipgift.business.ad.controller.AdvertController;
import com.obraren.vipgift.business.ad.sdk.SdkAdvertController;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.statistics.EventUploader;
import com.obraren.vipgift.business.statistics.StatisticsManager;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.tag.ProductTextFormatter;

import java.net.URLEncoder;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, and the only mutable shared state is the public sToastInfo flag, so any
 * caller may use these helpers without creating an instance.
 */
public class HomeClickUtils {
    /**
     * pathId的固定key
     */
    public static final String PATHID = "pathId";

    /**
     * list列表中商品的顺序
     */
    public static final String SOUCE_LIST_ORDER = "souceListOrder";

    /**
     * 主模块点击处理
     *
     * @param context
     * @param homeModule
     */
    public static void handleClick(Context context, HomeItemBean homeModule) {
        // All four touch coordinates are passed as 0; they only matter when the item is an ad
        // carrying a DspInfo with source 1, where they are forwarded to
        // AdvertController.performClick.
        handleClick(context, homeModule, 0, 0, 0, 0);
    }

    /**
     * 获取pathId
     *
     * @param homeItemBean
     * @return
     */
    public static String getPathId(HomeItemBean homeItemBean) {
        // Builds "T<pageId>" followed by "_E<id>" when the item id is positive, or "_G<sourceId>"
        // otherwise; for example pageId 5, id 0 and sourceId "88" give "T5_G88", while pageId 5
        // and id 12 give "T5_E12".
        StringBuffer pathId = new StringBuffer();
        // A page id of 0 or below yields null, and setPathId treats null like an empty path id and
        // returns the URI unchanged, so such items navigate with no pathId parameter.
        if (homeItemBean.getPageId() > 0) {
            pathId.append("T")
                    .append(homeItemBean.getPageId());
            if (homeItemBean.getId() > 0) {
                pathId.append("_E")
                        .append(homeItemBean.getId());
            } else {
                pathId.append("_G")
                        .append(homeItemBean.getSourceId());
            }

            return pathId.toString();
        }
        return null;
    }

    /**
     * 主模块点击处理
     *
     * @param context context
     * @param data    数据
     */
    public static void handleClickNavigation(Context context, HomeModuleBean data) {
        // Builds "T<tabId>_M<moduleId>", for example tab 3 and module 12 give "T3_M12", and opens
        // the module's more-action URI with it; unlike handleMoreClick it tracks no analytics
        // event.
        StringBuilder pathId = new StringBuilder();
        int tabId = data.getTabId();
        // With a tab id of 0 or below the builder stays empty, so setPathId returns the
        // more-action unchanged and no pathId is added.
        if (tabId > 0) {
            pathId.append("T")
                    .append(tabId)
                    .append("_M")
                    .append(data.getModuleId());
        }
        RouteNavigator.navigation(setPathId(data.getMoreAction(), pathId.toString()), context);
    }

    /**
     * Checked together with DebugConfig.isDebug() by the click handlers; when both are true, each
     * click shows a long toast listing tab, module and item ids. Being public and static, one
     * assignment switches it on for every caller.
     */
    public static boolean sToastInfo = false;

    /**
     * 模块点击统计
     *
     * @param context
     * @param homeModule
     */
    public static void handleClick(Context context, HomeModuleBean homeModule) {
        // A null module returns at once with nothing tracked; every other path below assumes a
        // non-null module.
        if (homeModule == null) {
            return;
        }
        // Ids are sent as strings, so a module with no tab still reports "0" rather than leaving
        // the key out.
        String pageId = String.valueOf(homeModule.getTabId());
        String pageName = homeModule.getTabTitle();
        String moduleId = String.valueOf(homeModule.getModuleId());
        String moduleName = homeModule.getTitle();

        // A JSONException is only printed; the event is still tracked below with whichever keys
        // were put before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.MOD_CLICK_ID, moduleId);
            jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_NAME, moduleName);
            jsonObject.put(StatisticsKeys.MOD_CLICK_TABID, pageId);
            jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, pageName);
            jsonObject.put(StatisticsKeys.SOURCE_PATH, homeModule.getSourcePath());
            jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, homeModule.proFatherSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Module clicks share the event name with the product-click handlers; they are told apart
        // by the keys present, since this one sends no ad id or more flag.
        SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_CLICK, jsonObject);
        if (DebugConfig.isDebug() && sToastInfo) {
            ToastUtils2.makeText(context, "tabId = " + pageId + "; moduleId = " + moduleId + ";", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 统计点击
     *
     * @param productInfo
     * @param homeModuleBean
     */
    public static void handleClick(Context context, ProductInfo productInfo, HomeModuleBean homeModuleBean) {
        // Supplies the fixed topic label as the parent source and, through the four-argument
        // overload, navigates as well as tracking.
        handleClick(context, productInfo, homeModuleBean, "专题");
    }

    /**
     * 统计点击
     *
     * @param productInfo
     * @param homeModuleBean
     */
    public static void handleClick(Context context, ProductInfo productInfo, HomeModuleBean homeModuleBean, String proFatherSource, boolean isJump) {
        // When no module is given, the four page and module fields become empty strings, and they
        // go into both the URI and the event as empty values.
        String pageId = homeModuleBean != null ? String.valueOf(homeModuleBean.getTabId()) : "";
        String pageName = homeModuleBean != null ? homeModuleBean.getTabTitle() : "";
        String moduleId = homeModuleBean != null ? String.valueOf(homeModuleBean.getModuleId()) : "";
        String moduleName = homeModuleBean != null ? homeModuleBean.getTitle() : "";
        // Navigation needs both isJump and a non-empty action, but the tracking below runs in
        // every case, so passing isJump false records the click without opening anything.
        if (isJump && !TextUtils.isEmpty(productInfo.getAction())) {
            StringBuffer uri = new StringBuffer(productInfo.getAction());
            // The fixed productPositionType value 1 matches the one the HomeItemBean handler
            // appends for mall jumps.
            uri.append("&pageId=")
                    .append(pageId)
                    .append("&moduleId=")
                    .append(moduleId)
                    .append("&productPositionType=")
                    .append(1);
            // productSourceMall is added only when the product carries a source type; otherwise
            // the parameter is left out entirely rather than sent empty.
            if (!TextUtils.isEmpty(productInfo.getSourceType())) {
                uri.append("&productSourceMall=")
                        .append(productInfo.getSourceType());
            }
            uri.append("&entranceSequence=")
                    .append(String.valueOf(productInfo.getPosition()));
            // The bean is serialized with fastjson and wrapped in Uri.encode so that its quotes,
            // braces and commas arrive as a single query value and do not split the URI.
            StatisticsBean statisticsBean = new StatisticsBean();
            statisticsBean.setModuleId(moduleId);
            statisticsBean.setModuleName(moduleName);
            statisticsBean.setPageId(pageId);
            statisticsBean.setPageName(pageName);
            // The ad id prefers the string source id and falls back to the numeric id; the event
            // below applies the same rule, so both report the same id.
            if (!TextUtils.isEmpty(productInfo.getSourceId())) {
                statisticsBean.setAdId(productInfo.getSourceId());
            } else {
                statisticsBean.setAdId(String.valueOf(productInfo.getId()));
            }
            statisticsBean.setAdName(productInfo.getTitle());
            uri.append("&statisticsBean=")
                    .append(Uri.encode(JSON.toJSONString(statisticsBean)));
            // The parent source is added only when non-empty, so the one-argument default reaches
            // the URI only through the three-argument overload.
            if (!TextUtils.isEmpty(proFatherSource)) {
                uri.append("&proFatherSource=")
                        .append(proFatherSource);
            }
            // Unlike getPathId(HomeItemBean), this always uses the "_G" form with the source id;
            // with page "7" and source id "99" it gives "T7_G99", and with no module it gives
            // "T_G99".
            StringBuffer pathId = new StringBuffer();
            pathId.append("T")
                    .append(pageId)
                    .append("_G")
                    .append(productInfo.getSourceId());
            RouteNavigator.navigation(setSouceListOrder(setPathId(uri.toString(), pathId.toString()), productInfo.getPosition()), context);
        }
        // This event is built after any navigation and regardless of whether navigation happened.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.MOD_CLICK_ID, moduleId);
            jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_NAME, moduleName);
            jsonObject.put(StatisticsKeys.MOD_CLICK_TABID, pageId);
            jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, pageName);
            if (!TextUtils.isEmpty(productInfo.getSourceId())) {
                jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, productInfo.getSourceId());
            } else {
                jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, String.valueOf(productInfo.getId()));
            }
            jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, productInfo.getTitle());
            jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, String.valueOf(productInfo.getPosition()));
            // The more flag is false for item clicks; handleMoreClick sends true with the same
            // event name.
            jsonObject.put(StatisticsKeys.MOD_CLICK_MORE_BOOL, false);
            jsonObject.put(StatisticsKeys.ACTIVITY_ID, productInfo.getBelong());
            // Without a module the source path is an empty string, while the activity id and
            // category names still come from the product.
            jsonObject.put(StatisticsKeys.SOURCE_PATH, homeModuleBean == null ? "" : homeModuleBean.getSourcePath());
            jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, proFatherSource);
            jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, productInfo.getCatRootName());
            jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, productInfo.getCatLeafName());
            jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, productInfo.getCatThirdName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_CLICK, jsonObject);
        // The debug toast comes after tracking here, whereas the HomeItemBean handler shows it
        // before tracking.
        if (DebugConfig.isDebug() && sToastInfo) {
            ToastUtils2.makeText(context, "tabId = " + pageId + "; moduleId = " + moduleId + "; id = " + productInfo.getId()
                    + "; sourceId = " + productInfo.getSourceId(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 统计点击
     *
     * @param productInfo
     * @param homeModuleBean
     */
    public static void handleClick(Context context, ProductInfo productInfo, HomeModuleBean homeModuleBean, String proFatherSource) {
        // Always navigates; use the five-argument overload with isJump false to track only.
        handleClick(context, productInfo, homeModuleBean, proFatherSource, true);
    }

    /**
     * 商品点击处理
     *
     * @param context
     * @param productItem
     */
    public static void handleClick(Context context, HomeItemBean productItem, int x1, int y1, int x2, int y2) {
        // The flow is: optional debug toast, click event, entrance-click upload, then either the
        // ad path or building and opening a route URI from the item's action.
        if (DebugConfig.isDebug() && sToastInfo) {
            ToastUtils2.makeText(context, "tabId = " + productItem.getPageId() + "; moduleId = " + productItem.getModuleId()
                    + "; id = " + productItem.getId() + "; sourceId = " + productItem.getSourceId(), Toast.LENGTH_LONG).show();
        }

        // Keys match the ProductInfo handler so both feed one event schema, with the commodity
        // label added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.MOD_CLICK_ID, String.valueOf(productItem.getModuleId()));
            jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_NAME, productItem.getModuleName());
            jsonObject.put(StatisticsKeys.MOD_CLICK_TABID, String.valueOf(productItem.getPageId()));
            jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, productItem.getPageName());
            if (!TextUtils.isEmpty(productItem.getSourceId())) {
                jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, productItem.getSourceId());
            } else {
                jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, String.valueOf(productItem.getId()));
            }
            jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, productItem.getTitle());
            jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, String.valueOf(productItem.getPosition()));
            jsonObject.put(StatisticsKeys.MOD_CLICK_MORE_BOOL, false);
            jsonObject.put(StatisticsKeys.ACTIVITY_ID, productItem.getBelong());
            jsonObject.put(StatisticsKeys.SOURCE_PATH, productItem.getSourcePath());
            // The parent source falls back in this order: the item's own value, the banner label,
            // the flow label, the "other" label when belong is empty, and otherwise the topic
            // label.
            if (!TextUtils.isEmpty(productItem.getProFatherSource())) {
                jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, productItem.getProFatherSource());
            } else {
                // Banner is tested before flow, so an item flagged as both is reported as banner.
                if (productItem.isHomeBanner()) {
                    jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "首页banner");
                } else if (productItem.isHomeFlow()) {
                    jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "首页瀑布流");
                } else if (TextUtils.isEmpty(productItem.getBelong())) {
                    jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "其他");
                } else {
                    jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "专题");
                }
            }
            jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, productItem.getCatRootName());
            jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, productItem.getCatLeafName());
            jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, productItem.getCatThirdName());
            jsonObject.put("commoditylabel", productItem.getCommodityLabel());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The click is tracked before any routing, so ads, mall-type redirects and items with an
        // empty action are all counted.
        SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_CLICK, jsonObject);
        // The entrance-click upload receives the raw action, before any of the parameters below
        // are added to it.
        EventUploader.uploadActivityEntranceClickEvent(productItem.getAction());
        // Ad items are routed entirely by handleAdClick, and the return skips the URI building
        // below.
        if (productItem.isAdData()) {
            handleAdClick(context, productItem, x1, y1, x2, y2);
            return;
        }

        // An empty action ends the method here, having tracked the click but opening nothing.
        if (!TextUtils.isEmpty(productItem.getAction())) {
            // When a transition page is opened instead, the item's own URI is skipped for this
            // click only; for mall types 2 and 3 the next click goes through because the
            // preference has flipped.
            if (redirectByMallType(context, productItem)) {
                return;
            }

            // A StringBuffer is used so that the whole query can be grown in place before it
            // becomes a String.
            StringBuffer uri = new StringBuffer(productItem.getAction());
            if (!uri.toString().contains("?")) {
                uri.append("?r=protect");
            }
            // Page, module and position-type parameters are added only for mall jumps; other
            // actions get only the sequence, red-pack tab and statistics parameters.
            if (productItem.isMallJump()) {
                uri.append("&pageId=")
                        .append(productItem.getPageId())
                        .append("&moduleId=")
                        .append(productItem.getModuleId())
                        .append("&productPositionType=")
                        .append(1);
                if (!TextUtils.isEmpty(productItem.getProductSourceMall())) {
                    uri.append("&productSourceMall=")
                            .append(productItem.getProductSourceMall());
                }
            }
            // Position and red-pack tab id are always appended, converted with String.valueOf.
            uri.append("&entranceSequence=")
                    .append(String.valueOf(productItem.getPosition()))
                    .append("&redpackTabId=")
                    .append(String.valueOf(productItem.getRedpackTabId()));

            // The statistics bean follows the same id rule as the event above: source id first,
            // numeric id as fallback.
            StatisticsBean statisticsBean = new StatisticsBean();
            statisticsBean.setModuleId(String.valueOf(productItem.getModuleId()));
            statisticsBean.setModuleName(productItem.getModuleName());
            statisticsBean.setPageId(String.valueOf(productItem.getPageId()));
            statisticsBean.setPageName(productItem.getPageName());
            if (!TextUtils.isEmpty(productItem.getSourceId())) {
                statisticsBean.setAdId(productItem.getSourceId());
            } else {
                statisticsBean.setAdId(String.valueOf(productItem.getId()));
            }
            statisticsBean.setAdName(productItem.getTitle());
            // The source shop is set only in this builder; the ProductInfo and ad builders leave
            // it unset.
            statisticsBean.setSourceShop(productItem.getSourceShop());

            // Same encoding as the ProductInfo path, so that the JSON lands in one query value.
            uri.append("&statisticsBean=")
                    .append(Uri.encode(JSON.toJSONString(statisticsBean)));

            // getPathId returns null when the page id is not positive, and in that case the URI
            // passes through setPathId unchanged.
            String goUri = setPathId(uri.toString(), getPathId(productItem));
            // Unlike the event, the URI gets no "other" or topic fallback; only an explicit value,
            // banner or flow adds proFatherSource.
            if (!TextUtils.isEmpty(productItem.getProFatherSource())) {
                goUri += "&proFatherSource=" + productItem.getProFatherSource();
            } else {
                if (productItem.isHomeBanner()) {
                    goUri += "&proFatherSource=首页banner";
                } else if (productItem.isHomeFlow()) {
                    goUri += "&proFatherSource=首页瀑布流";
                }
            }

            // The commodity label is added only when present and is appended as given.
            if (!TextUtils.isEmpty(productItem.getCommodityLabel())) {
                goUri += "&commoditylabel=" + productItem.getCommodityLabel();
            }

            // Both rewrites are inside the try, so if one throws, goUri keeps the value it had
            // before that step and navigation still goes ahead.
            try {
                // String.replace swaps every literal occurrence, so any "checkLogin=true" anywhere
                // in the URI, including inside an appended value, becomes "checkLogin=false".
                goUri = goUri.replace("checkLogin=true", "checkLogin=false");
                goUri = setSouceListOrder(goUri, productItem.getPosition());
                Log.e("HomeHolderUtils", goUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The final URI is logged once more outside the try, so it shows up even when the try
            // block failed.
            Log.e("HomeHolderUtils", goUri);
            // Only items with a non-empty action that were not redirected reach this call.
            RouteNavigator.navigation(goUri, context);
        }
    }

    /**
     * 广告点击处理
     *
     * @param context
     * @param productItem
     */
    public static void handleAdClick(Context context, HomeItemBean productItem, int x1, int y1, int x2, int y2) {
        // Items with a DspInfo are handled by the ad controllers and never routed through a URI;
        // items without one are routed from their action like regular items.
        if (productItem.getDspInfo() != null) {
            DspInfo dspInfo = productItem.getDspInfo();
            // Source 1 passes the touch coordinates to AdvertController, source 2 uses
            // SdkAdvertController without them, and any other value performs no click but still
            // runs the click models below.
            if (dspInfo.getAd_source() == 1) {
                AdvertController.getInstance(context).performClick(context, dspInfo, x1, y1, x2, y2);
            } else if (dspInfo.getAd_source() == 2) {
                SdkAdvertController.getInstance(context).performClick(context, dspInfo);
            }

            // Each click model with withphead equal to 1 and a non-null URL is sent to
            // StatisticsManager, created from the application context; all other models are
            // skipped.
            List<DspInfo.StatisticsModel> clickmodel =
                    dspInfo.getClickmodel();
            // The loop runs once per click model, so one ad click may send several statistics
            // requests.
            for (DspInfo.StatisticsModel model : clickmodel) {
                if (model.getWithphead() == 1) {
                    if (model.getUrl() != null)
                        StatisticsManager.getInstance(context.getApplicationContext()).doDspStatistics(model.getUrl());
                }
            }
        } else {
            // No '?' is inserted here; when a path id exists setPathId adds one if missing, and
            // the later parameters are appended with '&'.
            String goUri = setPathId(productItem.getAction().toString(), getPathId(productItem));
            //首页瀑布流的页面id
            if (productItem.getPageId() == 1000) {
                goUri += "&proFatherSource=首页瀑布流";
            }

            // The sequence is appended here directly, and setSouceListOrder below also records the
            // position.
            goUri += "&entranceSequence=" + String.valueOf(productItem.getPosition());
            if (!TextUtils.isEmpty(productItem.getClickUrl())) {
                // The external click URL is URL-encoded so that its own '?', '&' and '=' stay
                // inside the externalProductUrl value.
                goUri += "&externalProductUrl=" + URLEncoder.encode(productItem.getClickUrl());
            }

            if (!TextUtils.isEmpty(productItem.getCommodityLabel())) {
                goUri += "&commoditylabel=" + productItem.getCommodityLabel();
            }

            StatisticsBean statisticsBean = new StatisticsBean();
            statisticsBean.setModuleId(String.valueOf(productItem.getModuleId()));
            statisticsBean.setModuleName(productItem.getModuleName());
            statisticsBean.setPageId(String.valueOf(productItem.getPageId()));
            statisticsBean.setPageName(productItem.getPageName());
            if (!TextUtils.isEmpty(productItem.getSourceId())) {
                statisticsBean.setAdId(productItem.getSourceId());
            } else {
                statisticsBean.setAdId(String.valueOf(productItem.getId()));
            }
            statisticsBean.setAdName(productItem.getTitle());

            // Added after the other parameters, so that the encoded bean comes just before the
            // list order.
            goUri += "&statisticsBean=" + Uri.encode(JSON.toJSONString(statisticsBean));
            // The list order is added last, so it ends the URI.
            goUri = setSouceListOrder(goUri, productItem.getPosition());
            RouteNavigator.navigation(goUri, context);
        }
    }

    /**
     * 模块更多点击处理
     *
     * @param context
     * @param homeModuleBean
     */
    public static void handleMoreClick(Context context, HomeModuleBean homeModuleBean) {
        // Same "T<tabId>_M<moduleId>" path id as handleClickNavigation; a tab id of 0 or below
        // leaves the more-action unchanged.
        StringBuffer pathId = new StringBuffer();
        if (homeModuleBean.getTabId() > 0) {
            pathId.append("T")
                    .append(homeModuleBean.getTabId())
                    .append("_M")
                    .append(homeModuleBean.getModuleId());
        }
        // Navigation happens before tracking, so the event is still sent after the route call
        // returns.
        RouteNavigator.navigation(setPathId(homeModuleBean.getMoreAction(), pathId.toString()), context);

        // Only four keys are sent, and the more flag set to true is what separates this from an
        // item click under the same event name.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.MOD_CLICK_ID, String.valueOf(homeModuleBean.getModuleId()));
            jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_NAME, homeModuleBean.getTitle());
            jsonObject.put(StatisticsKeys.MOD_CLICK_TABID, String.valueOf(homeModuleBean.getTabId()));
            jsonObject.put(StatisticsKeys.MOD_CLICK_MORE_BOOL, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_CLICK, jsonObject);
    }

    /**
     * 设置文字的渐变
     *
     * @param textView
     * @param gradient
     */
    public static void setTextStyle(TextView textView, String gradient, int defaultColor, String originPrice) {
        // The origin-price text only sets the gradient width, so an empty price leaves the view
        // untouched even when a color is given.
        if (TextUtils.isEmpty(originPrice)) {
            return;
        }
        // The gradient is a comma-separated color list: two or more entries give a two-color
        // gradient from the first two, and one entry gives a plain color. Color.parseColor throws
        // IllegalArgumentException for a string it cannot read.
        if (!TextUtils.isEmpty(gradient)) {
            String[] color = gradient.split(",");
            if (color.length > 1) {
                // The gradient runs horizontally from x 0 to the measured width of the origin
                // price, so "#FF0000,#0000FF" spans red to blue across that text, and CLAMP holds
                // the end color beyond it.
                Shader mShader = new LinearGradient(0, 0, textView.getPaint().measureText(originPrice), 0, Color.parseColor(color[0]),
                        Color.parseColor(color[1]), Shader.TileMode.CLAMP);
                textView.getPaint().setShader(mShader);
            } else {
                // The shader is cleared because a shader set earlier on this paint would otherwise
                // keep drawing over the plain color.
                textView.setTextColor(Color.parseColor(color[0]));
                textView.getPaint().setShader(null);
            }
        } else {
            // With no gradient the default color is applied and any earlier shader is removed for
            // the same reason.
            textView.setTextColor(defaultColor);
            textView.getPaint().setShader(null);
        }
    }

    /**
     * 标签背景色
     *
     * @param position
     * @param doubleImage
     */
    public static int getTagBackground(int position, boolean doubleImage) {
        // Positions 0 to 4 each have their own drawable, and doubleImage picks the "_first"
        // variant of it.
        switch (position) {
            case 0:
                return doubleImage ? R.drawable.main_tag_common_grid_0_first : R.drawable.main_tag_common_grid_0;
            case 1:
                return doubleImage ? R.drawable.main_tag_common_grid_1_first : R.drawable.main_tag_common_grid_1;
            case 2:
                return doubleImage ? R.drawable.main_tag_common_grid_2_first : R.drawable.main_tag_common_grid_2;
            case 3:
                return doubleImage ? R.drawable.main_tag_common_grid_3_first : R.drawable.main_tag_common_grid_3;
            case 4:
                return doubleImage ? R.drawable.main_tag_common_grid_4_first : R.drawable.main_tag_common_grid_4;
            // Any other position, negatives included, reuses the position 0 drawables.
            default:
                return doubleImage ? R.drawable.main_tag_common_grid_0_first : R.drawable.main_tag_common_grid_0;
        }
    }

    /**
     * 更新单图
     *
     * @param singlePic
     * @param url
     * @param productId
     */
    public static void updateImgSingle(ImageView singlePic, String url, String productId, int cornerDpInt) {
        // Rounds all corners with the given radius, center-crops, reports broken pictures under
        // the product id, and uses the view's own size because width and height are 0.
        updateImg(singlePic.getContext().getApplicationContext(), singlePic, url, 0, 0, true,
                productId, R.drawable.default_img_product, true, cornerDpInt,
                RoundedCornersTransformation.CornerType.ALL);
    }

    /**
     * 更新单图
     *
     * @param singlePic
     * @param url
     * @param productId
     */
    public static void updateImgSingle(ImageView singlePic, String url, String productId) {
        // Same as the overload above, with the radius read from the cpt_6dp dimension as whole
        // pixels.
        updateImg(singlePic.getContext().getApplicationContext(), singlePic, url, 0, 0, true,
                productId, R.drawable.default_img_product, true,
                singlePic.getResources().getDimensionPixelOffset(R.dimen.cpt_6dp),
                RoundedCornersTransformation.CornerType.ALL);
    }


    /**
     * 更新双图
     *
     * @param singlePic
     * @param url
     * @param width
     * @param height
     * @param productId
     */
    public static void updateImgDouble(ImageView singlePic, String url, int width, int height, String productId) {
        // Only the top corners are rounded, and the explicit width and height are kept for any
        // fallback load.
        updateImg(singlePic.getContext().getApplicationContext(), singlePic, url, width, height, true,
                productId, R.drawable.default_img_product, true,
                singlePic.getResources().getDimensionPixelOffset(R.dimen.cpt_6dp),
                RoundedCornersTransformation.CornerType.TOP);
    }

    /**
     * 可以使用占位图的图片加载
     *
     * @param context
     * @param imageView
     * @param url
     * @param placeholderId
     */
    public static void updateImg(Context context, ImageView imageView, String url, int placeholderId) {
        // Does no error reporting; the fixed label still goes to the cache lookup in the full
        // overload as if it were a product id.
        updateImg(context, imageView, url, 0, 0, false, "普通图片,无sourceId",
                placeholderId, false, 0, RoundedCornersTransformation.CornerType.ALL);
    }


    /**
     * 普通图片加载
     *
     * @param context
     * @param imageView
     * @param url
     */
    public static void updateImg(Context context, ImageView imageView, String url) {
        // A placeholder id of -1 means the full overload uses the default image resource as the
        // placeholder.
        updateImg(context, imageView, url, 0, 0, false, "普通图片,无sourceId",
                -1, false, 0, RoundedCornersTransformation.CornerType.ALL);
    }

    /**
     * Rounds with the given radius and corner type but does not center-crop.
     */
    public static void updateImg(Context context, ImageView imageView, String url, int cornerDpInt, RoundedCornersTransformation.CornerType cornerType) {
        updateImg(context, imageView, url, 0, 0, false, "普通图片,无sourceId",
                -1, false, cornerDpInt, cornerType);
    }

    /**
     * 指定尺寸加载图片
     *
     * @param context
     * @param imageView
     * @param url
     */
    public static void updateImg(Context context, ImageView imageView, String url, int width, int height, boolean isCenterCrop) {
        // The radius 0 passed here gives square corners while keeping the size and crop choice.
        updateImg(context, imageView, url, width, height, isCenterCrop, "普通图片,无sourceId",
                -1, false, 0, RoundedCornersTransformation.CornerType.ALL);
    }

    /**
     * Keeps reporting and placeholder control but does no rounding, since the radius is 0.
     */
    public static void updateImg(Context context, ImageView imageView, String url, int width, int height, boolean isCenterCrop, String productId,
                                 int placeholderId, boolean reportErrorPic) {
        updateImg(context, imageView, url, width, height, isCenterCrop, productId, placeholderId, reportErrorPic, 0, RoundedCornersTransformation.CornerType.ALL);
    }

    /**
     * 可以使用占位图的图片加载
     *
     * @param context
     * @param imageView
     * @param url
     * @param productId
     * @param placeholderId
     */
    public static void updateImg(final Context context, final ImageView imageView, final String url, int width, int height, boolean isCenterCrop, final String productId,
                                 int placeholderId, final boolean reportErrorPic, final float cornerDpInt, RoundedCornersTransformation.CornerType cornerType) {
        // A null context, view or URL ends the call with nothing loaded and no placeholder shown.
        if (context == null || imageView == null || url == null) {
            return;
        }
        //不设置宽高的是默认以imageView的宽高解码
        if (width == 0) {
            // A width or height of 0 is replaced by the view's current size, which is 0 before its
            // first layout. These values only reach the fallback loads, because the Glide request
            // itself is given no override size.
            width = imageView.getWidth();
        }
        if (height == 0) {
            height = imageView.getHeight();
        }
        // Final copies are needed because the anonymous Glide targets below capture them for their
        // fallback calls.
        final int PICTURE_WIDTH = width;
        final int PICTURE_HEIGHT = height;
        final boolean IS_CENTER_CROP = isCenterCrop;
        final int plachodlerId = placeholderId;

        // Cross-fade makes the loaded image fade in over the placeholder instead of replacing it
        // abruptly.
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build();

        // Both branches share the default error drawable, which shows when the main and cached
        // requests fail.
        RequestOptions requestOptions = new RequestOptions()
                .error(getDefaultImageRes());

        // The float radius is cast to whole pixels with no margin, so a radius of 0.9 becomes 0
        // and leaves corners square.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation((int) cornerDpInt, 0, cornerType);
        //需要居中裁剪时,先裁剪再做圆角
        if (isCenterCrop) {
            // Cropping runs first so that the rounded corners fall on the visible, cropped area.
            requestOptions.transform(new MultiTransformation<>(
                    new CenterCrop(), transformation
            ));
        } else {
            // Without cropping only the rounding is applied, and the image is scaled by the view's
            // own scale type.
            requestOptions.transform(transformation);
        }

        //从缓存查
        RequestBuilder cacheRequest = null;

        String picProductId = productId;
        // A master-picture URL cached earlier for this product id becomes the error fallback, but
        // only when it differs from the URL being loaded; it gets the rounding but no crop or
        // placeholder.
        final String productPicUrlCached = AppSettings.getInstance().getProductPic(picProductId);
        if (!TextUtils.isEmpty(productPicUrlCached) && !productPicUrlCached.equals(url)) {
            cacheRequest = Glide.with(context)
                    .load(productPicUrlCached)
                    .apply(new RequestOptions().
                            transform(transformation));

        }
        // The GIF test is a case-insensitive suffix check on the whole URL, so a URL such as
        // "a.gif?x=1" takes the plain drawable branch.
        if (url.toLowerCase().endsWith(".gif")) {
            // Same placeholder rule as the plain branch: an explicit id unless -1, otherwise the
            // default resource.
            if (plachodlerId != -1) {
                requestOptions.placeholder(plachodlerId);
            } else {
                requestOptions.placeholder(getDefaultImageRes());
            }
            // asGif makes Glide decode to a GifDrawable, which the target below must start itself.
            RequestBuilder gifRequest = Glide.with(context)
                    .asGif()
                    .load(url)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.with(crossFadeFactory));
            // Glide runs the error request only when the main request fails, so the cached master
            // picture replaces a broken URL within the same load.
            if (cacheRequest != null) {
                gifRequest.error(cacheRequest);
            }
            // A custom target is used so that the GIF can be started after it is set, and so that
            // failures and tiny images can be handled.
            gifRequest.into(new ImageViewTarget<GifDrawable>(imageView) {

                // Called both for the placeholder and for the result, with null on clear; showGif
                // handles both.
                @Override
                protected void setResource(@Nullable GifDrawable resource) {
                    showGif(resource);
                }


                // super runs first so the drawable is already shown before the size check decides
                // on a fallback.
                @Override
                public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                    super.onResourceReady(resource, transition);
                    if (reportErrorPic) {
                        // A GIF less than 10 pixels wide or high is treated as broken when
                        // reporting is on: it is reported and the fallback chain in loadProductPic
                        // starts.
                        if (resource.getIntrinsicHeight() < 10 || resource.getIntrinsicWidth() < 10) {
                            LogUtils2.cptLog("这是一张宽或高小于10px的" + "sourceId=" + productId + "的商品" + "加载不出来的gif图片url=" + url);
                            // The reason string passed to the mall service tells a too-small
                            // picture apart from the load failure reported in onLoadFailed.
                            ServiceLocator.getInstance().getMallService().uploadErrorPicUrl(productId, url, "图片宽或高小于10像素");
                            //宽或高小于10像素的是异常的图片
                            loadProductPic(context, imageView, url, PICTURE_WIDTH, PICTURE_HEIGHT,
                                    IS_CENTER_CROP, productId, plachodlerId, cornerDpInt, cornerType);
                        }
                    }
                }

                // Fires only after both the main and any cached error request fail.
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // The report is skipped when a cached URL existed, because that URL was
                    // already tried as the error request; only products with no cached picture are
                    // reported and queried.
                    if (reportErrorPic && TextUtils.isEmpty(productPicUrlCached)) {
                        LogUtils2.cptLog("这是sourceId=" + productId + "的商品" + "加载不出来的gif图片url=" + url);
                        ServiceLocator.getInstance().getMallService().uploadErrorPicUrl(productId, url, "Exception = null");
                        loadProductPic(context, imageView, url, PICTURE_WIDTH, PICTURE_HEIGHT, IS_CENTER_CROP, productId,
                                plachodlerId, cornerDpInt, cornerType);
                    }
                }

                // setImageDrawable alone leaves a GifDrawable on its first frame, so start is
                // needed to animate it; a null resource just clears the view.
                private void showGif(@Nullable GifDrawable resource) {
                    imageView.setImageDrawable(resource);
                    if (resource != null) {
                        resource.start();
                    }
                }

            });
        } else {
            // The static branch uses the same placeholder rule as the GIF branch above.
            if (plachodlerId != -1) {
                requestOptions.placeholder(plachodlerId);
            } else {
                requestOptions.placeholder(getDefaultImageRes());
            }
            // asDrawable lets Glide decode either a bitmap or an animated drawable for URLs that
            // do not end in ".gif".
            RequestBuilder builder = Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.with(crossFadeFactory));
            if (cacheRequest != null) {
                builder.error(cacheRequest);
            }
            // This target mirrors the GIF one: the default display plus reporting and fallback.
            builder.into(new DrawableImageViewTarget(imageView) {

                // Same rule as the GIF branch: report and fall back only when no cached picture
                // existed.
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (reportErrorPic && TextUtils.isEmpty(productPicUrlCached)) {
                        LogUtils2.cptLog("这是sourceId=" + productId + "的商品" + "加载不出来的图片url=" + url);
                        ServiceLocator.getInstance().getMallService().uploadErrorPicUrl(productId, url, "Exception = null");
                        loadProductPic(context, imageView, url, PICTURE_WIDTH, PICTURE_HEIGHT, IS_CENTER_CROP, productId,
                                plachodlerId, cornerDpInt, cornerType);
                    }
                }

                // The same size check under 10 pixels applies to static images.
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    if (reportErrorPic) {
                        if (resource.getIntrinsicWidth() < 10 || resource.getIntrinsicHeight() < 10) {
                            LogUtils2.cptLog("这是一张宽或高小于10px的" + "sourceId=" + productId + "的商品" + "加载不出来的图片url=" + url);
                            ServiceLocator.getInstance().getMallService().uploadErrorPicUrl(productId, url, "图片宽或高小于10像素");
                            //宽或高小于10像素的是异常的图片
                            loadProductPic(context, imageView, url, PICTURE_WIDTH, PICTURE_HEIGHT,
                                    IS_CENTER_CROP, productId, plachodlerId, cornerDpInt, cornerType);
                        }
                    }
                }

            });
        }
    }

    /**
     * The default resource serves both as the placeholder when none is given and as the error
     * image.
     */
    @DrawableRes
    private static int getDefaultImageRes() {
        return R.drawable.default_img_234;
    }

    /**
     * 装载商品图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param width
     * @param height
     * @param IS_CENTER_CROP
     * @param productId
     * @param plachodlerId
     */
    private static void loadProductPic(Context context, ImageView imageView, String url, int width, int height,
                                       boolean IS_CENTER_CROP, String productId, int plachodlerId, float cornerDpInt, RoundedCornersTransformation.CornerType cornerType) {
        // Three outcomes: a cached URL that differs from the one that failed is loaded on the UI
        // thread; a cached URL equal to it stops here so the same URL is not loaded again; no
        // cached URL starts a query on the worker thread.
        String productPicUrl = AppSettings.getInstance().getProductPic(productId);
        // The cache read here happens at callback time and may already hold a URL stored by
        // another load since the request began.
        if (!TextUtils.isEmpty(productPicUrl)) {
            // Skipping an equal URL prevents a loop in which the same broken picture is reloaded
            // and reported again.
            if (!url.equals(productPicUrl)) {
                ThreadUtils.runInUIThread(() -> updateImgCached(context, imageView, productPicUrl, width, height, IS_CENTER_CROP, productId, plachodlerId, cornerDpInt, cornerType));
            }
        } else {
            // The network query runs on the global worker thread so that it never blocks the Glide
            // callback.
            ThreadUtils.runInGlobalWorkThread(() -> queryProductPic(context, productId, imageView, width, height, IS_CENTER_CROP, plachodlerId, cornerDpInt, cornerType));
        }
    }

    /**
     * 缓存命中，用缓存图片加载图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param PICTURE_WIDTH
     * @param PICTURE_HEIGHT
     * @param IS_CENTER_CROP
     * @param productId
     * @param plachodlerId
     */
    private static void updateImgCached(Context context, ImageView imageView, String url, int PICTURE_WIDTH, int PICTURE_HEIGHT,
                                        boolean IS_CENTER_CROP, String productId, int plachodlerId, float cornerDpInt, RoundedCornersTransformation.CornerType cornerType) {
        // reportErrorPic is false, so if this fallback also fails or is tiny there is no further
        // report or query; the chain stops after one retry.
        updateImg(context, imageView, url, PICTURE_WIDTH, PICTURE_HEIGHT, IS_CENTER_CROP, productId,
                plachodlerId, false, cornerDpInt, cornerType);
    }

    /**
     * 从商品中心查询图片
     *
     * @param context
     * @param productId
     * @param imageView
     * @param width
     * @param height
     * @param isCenterCrop
     * @param placeholderId
     */
    private static void queryProductPic(Context context, String productId, ImageView imageView, int width,
                                        int height, boolean isCenterCrop, int placeholderId, float cornerDpInt, RoundedCornersTransformation.CornerType cornerType) {
        // Without a network nothing happens and the view keeps its error image; the query is not
        // retried later.
        if (StatusBarUtils.isNetworkOK(context)) {
            // Only a success callback is given; the null second argument means that a failed query
            // leaves the view as it is.
            ServiceLocator.getInstance().getMallService().queryProductPicUrl(productId, jsonObject ->
                            onProductPicQueried(productId, context, imageView, width, height, isCenterCrop,
                                    placeholderId, cornerDpInt, cornerType, jsonObject)
                    , null);
        }
    }

    /**
     * 处理主图查询结果
     *
     * @param productId
     * @param context
     * @param imageView
     * @param PICTURE_WIDTH
     * @param PICTURE_HEIGHT
     * @param IS_CENTER_CROP
     * @param plachodlerId
     * @param jsonObject
     */
    private static void onProductPicQueried(String productId, Context context, ImageView imageView, int PICTURE_WIDTH, int PICTURE_HEIGHT
            , boolean IS_CENTER_CROP, int plachodlerId, float cornerDpInt, RoundedCornersTransformation.CornerType cornerType, JSONObject jsonObject) {
        // A null result is ignored, and so is a response without a usable master image.
        if (jsonObject != null) {
            // optString returns an empty string when the key is missing, which the emptiness check
            // below then skips.
            String masterImg = jsonObject.optString("masterImg");
            LogUtils2.cptLog("这是sourceId=" + productId + "的商品主图url=" + masterImg);
            if (!TextUtils.isEmpty(masterImg)) {
                // The master URL is stored before the reload, so that later loads for this product
                // use it directly as their error fallback and skip the query.
                AppSettings.getInstance().putProductPic(productId, masterImg);
                // Posted to the UI thread because Glide's into must be called on the main thread.
                ThreadUtils.runInUIThread(() -> updateImgMaster(context, imageView, masterImg,
                        PICTURE_WIDTH, PICTURE_HEIGHT, IS_CENTER_CROP, productId, plachodlerId, cornerDpInt, cornerType));
            }
        }
    }

    /**
     * 用主图地址加载图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param PICTURE_WIDTH
     * @param PICTURE_HEIGHT
     * @param IS_CENTER_CROP
     * @param productId
     * @param plachodlerId
     */
    private static void updateImgMaster(Context context, ImageView imageView, String url, int PICTURE_WIDTH, int PICTURE_HEIGHT,
                                        boolean IS_CENTER_CROP, String productId, int plachodlerId, float cornerDpInt, RoundedCornersTransformation.CornerType cornerType) {
        // Reporting is turned off so that a broken master picture does not start another report
        // and query.
        updateImg(context, imageView, url, PICTURE_WIDTH, PICTURE_HEIGHT, IS_CENTER_CROP, productId,
                plachodlerId, false, cornerDpInt, cornerType);
    }

    /**
     * 获取跳转url的pathId类容
     *
     * @param gotoUrl
     * @return
     */
    public static String getPathId(String gotoUrl) {
        // An empty or null URL gives null, the same as a URL without the parameter.
        if (TextUtils.isEmpty(gotoUrl)) {
            return null;
        }
        String[] split = gotoUrl.split("\\?|&");
        for (String s : split) {
            // The first matching segment wins, so a later pathId parameter is never read.
            if (s.startsWith(PATHID)) {
                // Skips the key and the one character after it, taken to be '='; the example above
                // returns "T1_E2,T3_M4", the whole comma chain.
                return s.substring(PATHID.length() + 1);
            }
        }
        return null;
    }

    /**
     * 设置pathID
     *
     * @param gotoUrl
     * @param pathId
     * @return
     */
    public static String setPathId(String gotoUrl, String pathId) {
        // An empty URL or path id returns the URL unchanged, so a null from getPathId adds
        // nothing.
        if (TextUtils.isEmpty(gotoUrl) || TextUtils.isEmpty(pathId)) {
            return gotoUrl;
        }
        StringBuffer strBuf = new StringBuffer();
        // An existing pathId is extended instead of duplicated: the new id is joined to the old
        // value with a comma, building a chain of every place passed through.
        if (gotoUrl.contains(PATHID)) {
            String[] split = gotoUrl.split("\\?|&");
            // start tracks where each segment begins in the original string, adding one for the
            // '?' or '&' removed by the split.
            int start = 0;
            for (String s : split) {
                if (s.startsWith(PATHID)) {
                    // For "a?pathId=T1" the segment "a" moves start to 2, so the pathId segment
                    // ends at 2 + 9 = 11, and adding "T2_M3" gives "a?pathId=T1,T2_M3".
                    int end = start + s.length();
                    // Everything after the matched segment, including any later parameters, is
                    // copied back unchanged after the new id.
                    strBuf.append(gotoUrl, 0, end).append(",").append(pathId).append(gotoUrl.substring(end));
                    break;
                }
                // The plus one accounts for the single separator character; the offsets stay right
                // because the split pattern matches one character.
                start += s.length() + 1;
            }
        } else {
            strBuf.append(gotoUrl);
            // '&' is used when any '?' is present, even if that '?' is part of some other value.
            strBuf.append(gotoUrl.contains("?") ? '&' : '?');
            strBuf.append(PATHID);
            strBuf.append("=");
            strBuf.append(pathId);
        }
        // When contains found "pathId" somewhere but no segment starts with it, the loop appends
        // nothing and the original URL is returned.
        if (strBuf.length() > 0) {
            return strBuf.toString();
        }

        return gotoUrl;
    }

    /**
     * 设置列表中的顺序
     *
     * @param gotoUrl
     * @param position
     * @return
     */
    public static String setSouceListOrder(String gotoUrl, int position) {
        // Only the URL is checked; every int position, 0 and negatives included, is written as
        // given.
        if (TextUtils.isEmpty(gotoUrl)) {
            return gotoUrl;
        }
        StringBuffer strBuf = new StringBuffer();
        // Works like setPathId: an existing value gets ",<position>" added, so "a?x=1" at position
        // 4 becomes "a?x=1&souceListOrder=4", and a second call with 6 gives
        // "a?x=1&souceListOrder=4,6".
        if (gotoUrl.contains(SOUCE_LIST_ORDER)) {
            String[] split = gotoUrl.split("\\?|&");
            int start = 0;
            for (String s : split) {
                if (s.startsWith(SOUCE_LIST_ORDER)) {
                    int end = start + s.length();
                    // The new position is placed right after the matched segment, and the rest of
                    // the URL follows unchanged.
                    strBuf.append(gotoUrl, 0, end).append(",").append(position).append(gotoUrl.substring(end));
                    break;
                }
                start += s.length() + 1;
            }
        } else {
            // A URL that only contains the key inside another segment falls through to the length
            // check and comes back unchanged.
            strBuf.append(gotoUrl);
            strBuf.append(gotoUrl.contains("?") ? '&' : '?');
            strBuf.append(SOUCE_LIST_ORDER);
            strBuf.append("=");
            strBuf.append(position);
        }
        if (strBuf.length() > 0) {
            return strBuf.toString();
        }

        return gotoUrl;
    }

    /**
     * 按商城类型跳转过渡页
     *
     * @param context
     * @param productItem
     * @return
     */
    private static boolean redirectByMallType(Context context, HomeItemBean productItem) {
        // Returns true only when a transition page was opened; the caller then skips the item's
        // own URI for this click.
        PreferenceUtils sp = PreferenceUtils.getDefaultSharedPreference(context);
        // Applies only to items whose redirectSecondPage is non-zero and whose boxed mall type and
        // redirect type are both present, with redirect type 7; the null checks keep the unboxing
        // below from failing.
        if (productItem.getRedirectSecondPage() != 0 && productItem.getRedirectMallType() != null && productItem.getRedirectType() != null
                && productItem.getRedirectType() == 7) {
            // Mall type 2 opens its transition page only while the preference is still at its
            // default true, so the page shows once per install.
            if (productItem.getRedirectMallType() == 2) {//天猫
                if (sp.getBoolean("first_show_tmall_page", true)) {
                    RouteNavigator.navigation(WebUrls.getTmallTransitionPageUrl(), context);
                    sp.putBoolean("first_show_tmall_page", false);
                    // The flag is committed before returning so that the next click reads false
                    // and goes straight to the item's own URI.
                    sp.commit();
                    return true;
                }
            } else if (productItem.getRedirectMallType() == 3) {//聚划算
                if (sp.getBoolean("first_show_juhuasuan_page", true)) {
                    RouteNavigator.navigation(WebUrls.getJuHuaSuanTransitionPageUrl(), context);
                    sp.putBoolean("first_show_juhuasuan_page", false);
                    sp.commit();
                    return true;
                }
            } else if (productItem.getRedirectMallType() == 0) {
                RouteNavigator.navigation(WebUrls.getAiTaoBaoTransitionPageUrl(), context);
                return true;
            }

            // Other mall types, and types 2 and 3 after their first showing, return false so the
            // caller continues with the normal URI.
            return false;
        } else {
            return false;
        }
    }

    /**
     * 商品展示上传统计
     *
     * @param context
     * @param homeModule
     */
    public static void uploadShowStatistics(Context context, HomeItemBean homeModule) {
        // The hasShow flag makes the exposure once per bean instance; a new bean for the same
        // product reports again.
        if (homeModule.isHasShow()) {
            return;
        }
        // The flag is set on the calling thread before posting, so repeated calls made before the
        // worker runs are still dropped.
        homeModule.setHasShow(true);
        // Everything below runs on the global worker thread, including the entrance-show upload
        // and the tracking call.
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                // The entrance-show upload gets the raw action, as the click handler does with its
                // entrance-click upload.
                EventUploader.uploadActivityEntranceShowEvent(homeModule.getAction());
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StatisticsKeys.MOD_CLICK_ID, String.valueOf(homeModule.getModuleId()));
                    jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_NAME, homeModule.getModuleName());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_TABID, String.valueOf(homeModule.getPageId()));
                    jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, homeModule.getPageName());
                    if (!TextUtils.isEmpty(homeModule.getSourceId())) {
                        jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, homeModule.getSourceId());
                    } else {
                        jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, String.valueOf(homeModule.getId()));
                    }
                    jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, homeModule.getTitle());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, String.valueOf(homeModule.getPosition()));
                    jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, homeModule.getCatRootName());
                    jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, homeModule.getCatLeafName());
                    jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, homeModule.getCatThirdName());
                    jsonObject.put(StatisticsKeys.ACTIVITY_ID, homeModule.getBelong());
                    jsonObject.put(StatisticsKeys.SOURCE_PATH, homeModule.getSourcePath());
                    // A coupon is reported only when an origin price exists, differs from the sale
                    // price and the sale price is positive; for example an origin of 59.9 and a
                    // sale of 39.9 give a coupon of round(20.0) = 20.
                    if (homeModule.getOriginPrice() != null && homeModule.getOriginPrice() != homeModule.getSalePrice()
                            && homeModule.getSalePrice() > 0) {
                        // The difference is rounded to the nearest whole number, so 20.5 becomes
                        // 21 and 0.4 becomes 0.
                        int coupon = (int) Math.round(homeModule.getOriginPrice() - homeModule.getSalePrice());
                        jsonObject.put(StatisticsKeys.COUPON_PRICE, coupon);
                        // Inside this branch the sale price is already positive, so it is the
                        // value reported as the post-coupon price.
                        jsonObject.put(StatisticsKeys.POST_COUPON_PRICE, homeModule.getSalePrice() > 0 ? homeModule.getSalePrice() : homeModule.getOriginPrice());
                    } else {
                        jsonObject.put(StatisticsKeys.COUPON_PRICE, 0);
                        // With no coupon, the post-coupon price is the origin price when present
                        // and the sale price otherwise.
                        jsonObject.put(StatisticsKeys.POST_COUPON_PRICE, homeModule.getOriginPrice() != null ? homeModule.getOriginPrice() : homeModule.getSalePrice());
                    }
                    // The parent-source fallback matches the click handler, except that flow items
                    // also get a recommend source type and red-pack data.
                    if (!TextUtils.isEmpty(homeModule.getProFatherSource())) {
                        jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, homeModule.getProFatherSource());
                    } else {
                        // Only flow items get RECOMMEND_SOURCE_TYPE, derived from belong: empty
                        // gives "3", -4 gives "2", -3 gives "1", -2 gives "0", 0 gives "4", and
                        // any other number gives "3".
                        if (homeModule.isHomeFlow()) {
                            jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "首页瀑布流");

                            // An empty belong skips parsing and reports "3", the same as the
                            // default case.
                            if (TextUtils.isEmpty(homeModule.getBelong())) {
                                jsonObject.put(StatisticsKeys.RECOMMEND_SOURCE_TYPE, "3");
                            } else {
                                // belong is parsed as a base-10 integer, so "-2" selects the case
                                // below.
                                int belongInt = Integer.valueOf(homeModule.getBelong());
                                switch (belongInt) {
                                    case -4:
                                        jsonObject.put(StatisticsKeys.RECOMMEND_SOURCE_TYPE, "2");
                                        break;

                                    case -3:
                                        jsonObject.put(StatisticsKeys.RECOMMEND_SOURCE_TYPE, "1");
                                        break;

                                    // For -2, each empty category level is filled with the fixed
                                    // label, replacing the empty value put earlier under the same
                                    // key.
                                    case -2:

                                        jsonObject.put(StatisticsKeys.RECOMMEND_SOURCE_TYPE, "0");
                                        // JSONObject.put replaces the earlier value for a key, so
                                        // only the empty levels change and non-empty category
                                        // names stay.
                                        if (TextUtils.isEmpty(homeModule.getCatRootName())) {
                                            jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, "淘宝");
                                        }
                                        if (TextUtils.isEmpty(homeModule.getCatLeafName())) {
                                            jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, "淘宝");
                                        }
                                        if (TextUtils.isEmpty(homeModule.getCatThirdName())) {
                                            jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, "淘宝");
                                        }
                                        break;

                                    case 0:
                                        jsonObject.put(StatisticsKeys.RECOMMEND_SOURCE_TYPE, "4");
                                        break;

                                    default:
                                        jsonObject.put(StatisticsKeys.RECOMMEND_SOURCE_TYPE, "3");
                                        break;
                                }
                            }
                            // Red-pack data keyed by the item's red-pack tab id is added only for
                            // flow items, after the recommend type.
                            RedpackManager.getInstance().addFlowSersorData(jsonObject, homeModule.getRedpackTabId());
                        } else if (homeModule.isHomeBanner()) {
                            jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "首页banner");
                        } else if (TextUtils.isEmpty(homeModule.getBelong())) {
                            jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "其他");
                        } else {
                            jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "专题");
                        }
                    }
                    // The product detail type depends only on the current user's qualification
                    // read from AppSettings, not on the item, so every item in one session reports
                    // the same value.
                    jsonObject.put(StatisticsKeys.PRODUCE_DETAIL_TYPE, AppSettings.getInstance().hasZeroBuyNewUserQualifications(context) ?
                            "0元购商品" : "普通商品");
                    jsonObject.put("commoditylabel", homeModule.getCommodityLabel());
                    jsonObject.put(StatisticsKeys.SOURCE_SHOP, homeModule.getSourceShop());
                    // Recommendation and task ids are sent only when non-empty, while sorted type
                    // and the pre-sale flag are always sent.
                    if (!TextUtils.isEmpty(homeModule.getRecommendId())) {
                        jsonObject.put("product_recommend_id", homeModule.getRecommendId());
                    }
                    if (!TextUtils.isEmpty(homeModule.getMathsTaskId())) {
                        jsonObject.put("product_maths_task_id", homeModule.getMathsTaskId());
                    }
                    jsonObject.put("mall_product_sortedType", homeModule.getSortedType());
                    jsonObject.put("is_presale_product", ProductTextFormatter.isDouble11PreSale(homeModule));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Exposures use a separate event name from clicks, so the same keys can be
                // compared across the two.
                SensorsDataAPI.sharedInstance().track(EventNames.KEY_EXPOSURE_VIEW, jsonObject);
            }
        });
    }

    /**
     * 商品展示上传统计
     *
     * @param context
     * @param productInfo
     * @param homeModuleBean
     */
    public static void uploadShowStatistics(Context context, ProductInfo productInfo, HomeModuleBean homeModuleBean, String proFatherSource) {
        // Same once-per-instance guard as the HomeItemBean overload, using the ProductInfo's own
        // flag.
        if (productInfo.isHasShow()) {
            return;
        }
        // Set before posting, so two quick calls produce one event.
        productInfo.setHasShow(true);
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                EventUploader.uploadActivityEntranceShowEvent(productInfo.getAction());
                // When no module is given, page id, page name and source path come from the
                // product, while module id and name become empty strings.
                String pageId = String.valueOf(homeModuleBean != null ? homeModuleBean.getTabId() : productInfo.getPageId());
                String pageName = homeModuleBean != null ? homeModuleBean.getTabTitle() : productInfo.getPageTitleName();
                String moduleId = homeModuleBean != null ? String.valueOf(homeModuleBean.getModuleId()) : "";
                String moduleName = homeModuleBean != null ? homeModuleBean.getTitle() : "";
                // The module's source path takes precedence over the product's when a module is
                // present.
                String sourcePath = homeModuleBean != null ? homeModuleBean.getSourcePath() : productInfo.getSourcePath();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StatisticsKeys.MOD_CLICK_ID, moduleId);
                    jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_NAME, moduleName);
                    jsonObject.put(StatisticsKeys.MOD_CLICK_TABID, pageId);
                    jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, pageName);
                    if (!TextUtils.isEmpty(productInfo.getSourceId())) {
                        jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, productInfo.getSourceId());
                    } else {
                        jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, String.valueOf(productInfo.getId()));
                    }
                    jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, productInfo.getTitle());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, String.valueOf(productInfo.getPosition()));
                    // The activity id is sent only when non-empty, unlike the click handler, which
                    // always puts it.
                    if (!TextUtils.isEmpty(productInfo.getBelong())) {
                        jsonObject.put(StatisticsKeys.ACTIVITY_ID, productInfo.getBelong());
                    }
                    jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, productInfo.getCatRootName());
                    jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, productInfo.getCatLeafName());
                    jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, productInfo.getCatThirdName());
                    jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, proFatherSource);
                    jsonObject.put(StatisticsKeys.SOURCE_PATH, sourcePath);
                    // The coupon price is used only when the product reports one, otherwise 0 is
                    // sent; the post-coupon price prefers a positive coupon final price, so 0 with
                    // a final price of 19.9 reports 19.9.
                    if (productInfo.isHasCoupon()) {
                        jsonObject.put(StatisticsKeys.COUPON_PRICE, productInfo.getCouponPrice());
                    } else {
                        jsonObject.put(StatisticsKeys.COUPON_PRICE, 0);
                    }
                    // The conditional picks the coupon final price only when it is above 0; a 0 or
                    // negative value falls back to the final price.
                    jsonObject.put(StatisticsKeys.POST_COUPON_PRICE, productInfo.getCouponFinalPrice() > 0 ? productInfo.getCouponFinalPrice() : productInfo.getFinalPrice());
                    jsonObject.put(StatisticsKeys.PRODUCE_DETAIL_TYPE, AppSettings.getInstance().hasZeroBuyNewUserQualifications(context) ?
                            "0元购商品" : "普通商品");
                    jsonObject.put(StatisticsKeys.SOURCE_SHOP, productInfo.getSourceShop());
                    if (!TextUtils.isEmpty(productInfo.getRecommendId())) {
                        jsonObject.put("product_recommend_id", productInfo.getRecommendId());
                    }
                    if (!TextUtils.isEmpty(productInfo.getMathsTaskId())) {
                        jsonObject.put("product_maths_task_id", productInfo.getMathsTaskId());
                    }
                    jsonObject.put("mall_product_sortedType", productInfo.getSortedType());
                    jsonObject.put("is_presale_product", ProductTextFormatter.isDouble11PreSale(productInfo));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track(EventNames.KEY_EXPOSURE_VIEW, jsonObject);
            }
        });
    }

    /**
     * 商品展示上传统计
     *
     * @param context
     * @param productInfo
     */
    public static void uploadShowStatisticsSearch(Context context, ProductInfo productInfo,
                                                  String proFatherSource, String searchWay, String keyword) {
        // Search exposures share the hasShow guard, so a product shown both in search and
        // elsewhere through the same instance is reported only once.
        if (productInfo.isHasShow()) {
            return;
        }
        productInfo.setHasShow(true);
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                EventUploader.uploadActivityEntranceShowEvent(productInfo.getAction());
                JSONObject jsonObject = new JSONObject();
                try {
                    // The page name is the fixed search-page label, and no module or tab id keys
                    // are sent.
                    jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, "搜索页");
                    // The source id is sent as is, with no fallback to the numeric id as the
                    // module variants use.
                    jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, productInfo.getSourceId());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, productInfo.getTitle());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, String.valueOf(productInfo.getPosition()));
                    jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, productInfo.getCatRootName());
                    jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, productInfo.getCatLeafName());
                    jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, productInfo.getCatThirdName());
                    // The parent source and the search entrance always carry the same value, with
                    // the fixed search label as the default.
                    if (TextUtils.isEmpty(proFatherSource)) {
                        jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "搜索");
                        jsonObject.put(StatisticsKeys.SEARCH_ENTRANCE, "搜索");
                    } else {
                        jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, proFatherSource);
                        jsonObject.put(StatisticsKeys.SEARCH_ENTRANCE, proFatherSource);
                    }
                    // Each empty category level is overwritten with the search label, replacing
                    // the empty value put a few lines above.
                    if (TextUtils.isEmpty(productInfo.getCatRootName())) {
                        jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, "搜索");
                    }
                    if (TextUtils.isEmpty(productInfo.getCatLeafName())) {
                        jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, "搜索");
                    }
                    if (TextUtils.isEmpty(productInfo.getCatThirdName())) {
                        jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, "搜索");
                    }
                    jsonObject.put(StatisticsKeys.SOURCE_PATH, productInfo.getSourcePath());
                    if (productInfo.isHasCoupon()) {
                        jsonObject.put(StatisticsKeys.COUPON_PRICE, productInfo.getCouponPrice());
                    } else {
                        jsonObject.put(StatisticsKeys.COUPON_PRICE, 0);
                    }
                    jsonObject.put(StatisticsKeys.SEARCH_TYPE, "全部");
                    jsonObject.put(StatisticsKeys.SEARCH_WAY, searchWay);
                    jsonObject.put(StatisticsKeys.FINISH_SEARCH_KEYWORD, keyword);
                    jsonObject.put(StatisticsKeys.POST_COUPON_PRICE, productInfo.getCouponFinalPrice() > 0 ? productInfo.getCouponFinalPrice() : productInfo.getFinalPrice());
                    jsonObject.put(StatisticsKeys.PRODUCE_DETAIL_TYPE, AppSettings.getInstance().hasZeroBuyNewUserQualifications(context) ?
                            "0元购商品" : "普通商品");
                    // Scores are added only when positive, so a score of 0 leaves the key out.
                    if (productInfo.getProductScore() > 0) {
                        jsonObject.put("product_score", productInfo.getProductScore());
                    }
                    if (productInfo.getSearchKeywordScore() > 0) {
                        jsonObject.put("search_keyword_score", productInfo.getSearchKeywordScore());
                    }
                    jsonObject.put(StatisticsKeys.SOURCE_SHOP, productInfo.getSourceShop());
                    // Red-pack data is always added here, under the fixed tab id shown instead of
                    // one taken from the product.
                    RedpackManager.getInstance().addFlowSersorData(jsonObject, String.valueOf(90020));
                    if (!TextUtils.isEmpty(productInfo.getRecommendId())) {
                        jsonObject.put("product_recommend_id", productInfo.getRecommendId());
                    }
                    if (!TextUtils.isEmpty(productInfo.getMathsTaskId())) {
                        jsonObject.put("product_maths_task_id", productInfo.getMathsTaskId());
                    }
                    jsonObject.put("mall_product_sortedType", productInfo.getSortedType());
                    jsonObject.put("is_presale_product", ProductTextFormatter.isDouble11PreSale(productInfo));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                SensorsDataAPI.sharedInstance().track(EventNames.KEY_EXPOSURE_VIEW, jsonObject);
            }
        });
    }

    /**
     * 上传曝光统计
     *
     * @param context
     * @param classifyInfosBean
     * @param proFatherSource
     */
    public static void uploadKeyExposureViewStatistics(Context context, ClassifyInfosBean classifyInfosBean, String proFatherSource) {
        // Unlike the overloads above there is no hasShow guard, so every call posts and tracks a
        // new exposure.
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                EventUploader.uploadActivityEntranceShowEvent(classifyInfosBean.getAction());
                JSONObject jsonObject = new JSONObject();
                try {
                    // Tag id, tab id and position are put as the bean returns them, without the
                    // String.valueOf conversion used elsewhere.
                    jsonObject.put(StatisticsKeys.MOD_CLICK_ID, classifyInfosBean.getTagId());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_NAME, classifyInfosBean.getTagText());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_TABID, classifyInfosBean.getTabId());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, classifyInfosBean.getPageTitle());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, classifyInfosBean.getSourceId());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, classifyInfosBean.getTitle());
                    // Because position is not converted, its JSON type may differ from the string
                    // sequence sent by the other exposure methods.
                    jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, classifyInfosBean.getPosition());
                    if (!TextUtils.isEmpty(classifyInfosBean.getBelong())) {
                        jsonObject.put(StatisticsKeys.ACTIVITY_ID, classifyInfosBean.getBelong());
                    }
                    jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, classifyInfosBean.getCatRootName());
                    jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, classifyInfosBean.getCatLeafName());
                    jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, classifyInfosBean.getCatThirdName());
                    jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, proFatherSource);
                    jsonObject.put(StatisticsKeys.SOURCE_PATH, classifyInfosBean.getSourcePath());
                    // Coupon and post-coupon prices follow the same rules as the ProductInfo
                    // exposure.
                    if (classifyInfosBean.isHasCoupon()) {
                        jsonObject.put(StatisticsKeys.COUPON_PRICE, classifyInfosBean.getCouponPrice());
                    } else {
                        jsonObject.put(StatisticsKeys.COUPON_PRICE, 0);
                    }
                    jsonObject.put(StatisticsKeys.POST_COUPON_PRICE, classifyInfosBean.getCouponFinalPrice() > 0 ? classifyInfosBean.getCouponFinalPrice() : classifyInfosBean.getFinalPrice());
                    jsonObject.put(StatisticsKeys.PRODUCE_DETAIL_TYPE, AppSettings.getInstance().hasZeroBuyNewUserQualifications(context) ?
                            "0元购商品" : "普通商品");
                    jsonObject.put(StatisticsKeys.SOURCE_SHOP, classifyInfosBean.getSourceShop());
                    if (!TextUtils.isEmpty(classifyInfosBean.getRecommendId())) {
                        jsonObject.put("product_recommend_id", classifyInfosBean.getRecommendId());
                    }
                    if (!TextUtils.isEmpty(classifyInfosBean.getMathsTaskId())) {
                        jsonObject.put("product_maths_task_id", classifyInfosBean.getMathsTaskId());
                    }
                    jsonObject.put("mall_product_sortedType", classifyInfosBean.getSortedType());
                    jsonObject.put("is_presale_product", ProductTextFormatter.isDouble11PreSale(classifyInfosBean));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                SensorsDataAPI.sharedInstance().track(EventNames.KEY_EXPOSURE_VIEW, jsonObject);
            }
        });
    }

    /**
     * 上传曝光统计
     *
     * @param context
     * @param productInfo
     * @param moduleName
     * @param pageName
     * @param proFatherSource
     */
    public static void uploadKeyExposureViewStatistics(Context context, ProductInfo productInfo,
                                                       String moduleName, String pageName, String proFatherSource, String redpackTabId) {
        // No hasShow guard here either; the caller decides how often this exposure is sent.
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                EventUploader.uploadActivityEntranceShowEvent(productInfo.getAction());
                JSONObject jsonObject = new JSONObject();
                try {
                    // Module and page names come from the arguments, and no module or tab id keys
                    // are sent.
                    jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_NAME, moduleName);
                    jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, pageName);
                    jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, productInfo.getSourceId());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, productInfo.getTitle());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, String.valueOf(productInfo.getPosition()));
                    jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, productInfo.getCatRootName());
                    jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, productInfo.getCatLeafName());
                    jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, productInfo.getCatThirdName());
                    jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, proFatherSource);
                    jsonObject.put(StatisticsKeys.SOURCE_PATH, productInfo.getSourcePath());
                    jsonObject.put(StatisticsKeys.ACTIVITY_ID, productInfo.getBelong());
                    if (productInfo.isHasCoupon()) {
                        jsonObject.put(StatisticsKeys.COUPON_PRICE, productInfo.getCouponPrice());
                    } else {
                        jsonObject.put(StatisticsKeys.COUPON_PRICE, 0);
                    }
                    jsonObject.put(StatisticsKeys.POST_COUPON_PRICE, productInfo.getCouponFinalPrice() > 0 ?
                            productInfo.getCouponFinalPrice() : productInfo.getFinalPrice());
                    jsonObject.put(StatisticsKeys.PRODUCE_DETAIL_TYPE, AppSettings.getInstance().hasZeroBuyNewUserQualifications(context) ?
                            "0元购商品" : "普通商品");
                    // Red-pack data is added only when a tab id is given, instead of the fixed id
                    // used by the search variant.
                    if (!TextUtils.isEmpty(redpackTabId)) {
                        RedpackManager.getInstance().addFlowSersorData(jsonObject, redpackTabId);
                    }
                    jsonObject.put(StatisticsKeys.SOURCE_SHOP, productInfo.getSourceShop());
                    if (!TextUtils.isEmpty(productInfo.getRecommendId())) {
                        jsonObject.put("product_recommend_id", productInfo.getRecommendId());
                    }
                    if (!TextUtils.isEmpty(productInfo.getMathsTaskId())) {
                        jsonObject.put("product_maths_task_id", productInfo.getMathsTaskId());
                    }
                    jsonObject.put("mall_product_sortedType", productInfo.getSortedType());
                    jsonObject.put("is_presale_product", ProductTextFormatter.isDouble11PreSale(productInfo));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                SensorsDataAPI.sharedInstance().track(EventNames.KEY_EXPOSURE_VIEW, jsonObject);
            }
        });
    }

    /**
     * Runs action once the view has been laid out with a height. A title image sized from its bar
     * waits for this when it comes from the cache before the bar's first layout.
     */
    public static void runWhenLaidOut(View view, Runnable action) {
        // Only layouts that happen after this call are seen, so a view that is already laid out
        // waits for its next layout pass.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layout passes with zero height are ignored and the listener stays attached for
                // the next one.
                if (bottom - top == 0) {
                    return;
                }
                // The listener removes itself before running the action, so it runs at most once
                // even if the action triggers another layout.
                v.removeOnLayoutChangeListener(this);
                action.run();
            }
        });
    }
}
