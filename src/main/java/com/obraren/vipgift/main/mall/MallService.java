/*
 * Implements the mall service interface behind a route path. Most calls wrap MallNetApi requests
 * and persist results in preferences. Taobao authorization goes through the Baichuan login, and
 * Taobao order and cart pages open either in the caller's WebView or through the system. init must
 * run first, because it creates the MallNetApi and stores the context that every request and
 * preference call uses. Several interface methods are left empty, and the Taobao upload methods
 * always answer through the error listener because there is no Taobao session.
 */
package com.obraren.vipgift.main.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.constants.ServicePaths;
import com.obraren.vipgift.business.mall.AuthorizationCallBack;
import com.obraren.vipgift.business.mall.IMallService;
import com.obraren.vipgift.business.mall.model.TaobaoSession;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.main.main.view.SuperRedPacketDialog;
import com.obraren.vipgift.main.main.view.ZeroBuyPrivilegeDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物模块对外的服务：淘宝授权（百川登录）、订单号、0元购资格、图片上报和通用配置
 */
@Route(path = ServicePaths.MALL_SERVICE)
public class MallService implements IMallService {

    /**
     * 淘宝"我的订单"页
     */
    private static final String TAOBAO_ORDER_URL = "https://main.m.taobao.com/olist/index.html";
    private static final String TAOBAO_CART_URL = "https://main.m.taobao.com/cart/index.html";
    /**
     * Preference key in the default store for pending order ids. saveLocalOrderIds writes it, and
     * it is cleared after a successful upload.
     */
    private static final String LOCAL_ORDER_IDS_KEY = "mall_local_taobao_order_ids";

    private Context mContext;
    private MallNetApi mMallNetApi;
    /**
     * Only stored and returned here; nothing in this class reads it to decide anything.
     */
    private boolean mDialogLayerVisible;

    @Override
    public void init(Context context) {
        // Holding the application context means this service keeps no caller's Activity.
        mContext = context.getApplicationContext();
        mMallNetApi = new MallNetApi(mContext);
    }

    @Override
    public void showZeroBuyPrivilegeDialog(Context context) {
        new ZeroBuyPrivilegeDialog(context).show();
    }

    @Override
    public void showZeroCountdownDialog(Context activity, long overdueTime, boolean isShowZerobuy) {
        // 0元购倒计时弹窗没有界面，不弹
    }

    @Override
    public void showUserUvValueDialog(Context activity) {
    }

    @Override
    public void showSuperRedpacket11Dialog(Context activity) {
        // 背景图载入后自己弹出
        new SuperRedPacketDialog(activity);
    }

    @Override
    public boolean isDialogLayerVisible() {
        return mDialogLayerVisible;
    }

    @Override
    public void setDialogLayreVisible(boolean value) {
        mDialogLayerVisible = value;
    }

    /**
     * 登录后上传先前保存在本地的淘宝订单号，成功后清掉
     */
    @Override
    public void uploadLocalOrderIds() {
        final PreferenceUtils preference = PreferenceUtils.getDefaultSharedPreference(mContext);
        String orderIds = preference.getString(LOCAL_ORDER_IDS_KEY, "");
        // Nothing is sent when there are no saved ids or the user is logged out. In that case the
        // ids stay stored for a later call.
        if (TextUtils.isEmpty(orderIds) || !LoginChecker.isLogin()) {
            return;
        }
        try {
            mMallNetApi.uploadOrderIdsLogin(orderIds, response -> {
                // The ids are cleared only in the success listener, so a failed upload keeps them
                // for the next try.
                preference.putString(LOCAL_ORDER_IDS_KEY, "");
                preference.commit();
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveLocalOrderIds(String orderIds) {
        PreferenceUtils preference = PreferenceUtils.getDefaultSharedPreference(mContext);
        // Overwrites any ids saved earlier rather than adding to them.
        preference.putString(LOCAL_ORDER_IDS_KEY, orderIds);
        preference.commit();
    }

    /**
     * 查询并保存新用户0元购资格
     */
    @Override
    public void judgeZeroBuyNewUserQualifications() {
        mMallNetApi.judgeZeroBuyNewUserQualifications(response -> {
            // Stored in the per-account preference store. A response without hasQualifications
            // saves false.
            PreferenceUtils preference = PreferenceUtils.getSingleAccountPrivatePreference(mContext);
            preference.putBoolean("has_zero_buy_new_user_qualifications_key", response.optBoolean("hasQualifications"));
            preference.commit();
        }, null);
    }

    @Override
    public void uploadTaobaoCartsToCollect(boolean background, Activity activity, String pageUrl) {
        // The carts upload always fails at once, so this call only decides whether to toast the
        // error. It does so only when background is true and the activity is still alive.
        uploadTaobaoCartsData(null, null, null, error -> {
            if (background && activity != null && !activity.isFinishing()) {
                ToastUtils2.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void uploadTaobaoFootprintData(String userSensorsData, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // All three upload methods report failure through errorListener and never call
        // successListener. With a null errorListener, the caller hears nothing.
        reportNoTaobaoSession(errorListener);
    }

    @Override
    public void uploadTaobaoCartsData(String collectType, String userGoodsArr, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        reportNoTaobaoSession(errorListener);
    }

    @Override
    public void uploadTaobaoOrderssData(String collectType, String userGoodsArr, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        reportNoTaobaoSession(errorListener);
    }

    /**
     * 淘宝数据随淘宝会话上传，百川登录不给出会话（{@link #getTaobaoSession()} 为 null）：告诉调用方上传失败
     */
    private void reportNoTaobaoSession(Response.ErrorListener errorListener) {
        if (errorListener != null) {
            errorListener.onErrorResponse(new VolleyError("没有淘宝会话信息，无法上传"));
        }
    }

    /**
     * 商品主图：取商品详情里的图片，以 masterImg 交给调用方
     */
    @Override
    public void queryProductPicUrl(String productId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        try {
            // Network failures go straight to the caller's errorListener. Only exceptions thrown
            // while issuing the request are caught and logged.
            mMallNetApi.getProductDetailFromNet(productId, response -> {
                // When parsing gives null, masterImg is an empty string and successListener is
                // still called.
                ProductInfo productInfo = JSON.parseObject(response.optString("productInfo"), ProductInfo.class);
                JSONObject result = new JSONObject();
                try {
                    result.put("masterImg", productInfo == null ? "" : productInfo.getImg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (successListener != null) {
                    successListener.onResponse(result);
                }
            }, errorListener, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isTaobaoAutho() {
        return TaobaoTradeHelper.isTaobaoAutho();
    }

    @Override
    public void youzanSyncToken(JSONObject jsonObject) {
    }

    @Override
    public void youzanLogout() {
    }

    /**
     * 百川登录没有可结束的会话信息交给本程序保存，这里无需清理
     */
    @Override
    public void logoutTaobao() {
    }

    @Override
    public void getOrderCountFromNet() {
        // 订单数量没有页面显示，不请求
    }

    @Override
    public void uploadErrorPicUrl(String pageUrl, String orderInfoStr, String errorCode) {
        try {
            mMallNetApi.uploadErrorImgUrl(pageUrl, orderInfoStr, errorCode, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getTaobaoUserId() {
        TaobaoSession session = getTaobaoSession();
        // getTaobaoSession returns null, so this returns an empty string.
        return session == null ? "" : session.getUserId();
    }

    /**
     * 百川登录只告诉是否已授权，不给出会话的昵称和用户 id
     */
    @Nullable
    @Override
    public TaobaoSession getTaobaoSession() {
        return null;
    }

    /**
     * 淘宝授权：已授权直接回调成功，否则拉起百川登录
     */
    @Override
    public void authorizationTaobao(String url, AuthorizationCallBack authorizationCallBack) {
        // An existing authorization answers true at once, without showing the login.
        if (isTaobaoAutho()) {
            if (authorizationCallBack != null) {
                authorizationCallBack.callBack(true);
            }
            return;
        }
        // The login result maps to true on success and false on failure. The open id and nick are
        // not kept.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String openId, String nick) {
                if (authorizationCallBack != null) {
                    authorizationCallBack.callBack(true);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (authorizationCallBack != null) {
                    authorizationCallBack.callBack(false);
                }
            }
        });
    }

    @Override
    public void goTaobaoOrderPage(Activity activity, WebView taobaoOrderWebView, WebViewClient advanceBackWebViewClient, WebChromeClient overrideChromeClient) {
        openTaobaoPage(activity, TAOBAO_ORDER_URL, taobaoOrderWebView, advanceBackWebViewClient, overrideChromeClient);
    }

    @Override
    public void goTaobaoPageHidden(Activity activity, String url, WebView taobaoOrderWebView, WebViewClient advanceBackWebViewClient, WebChromeClient overrideChromeClient) {
        openTaobaoPage(activity, url, taobaoOrderWebView, advanceBackWebViewClient, overrideChromeClient);
    }

    @Override
    public void goMyCartsPage(Activity activity, WebView taobaoCartWebView, WebViewClient advanceBackWebViewClient, WebChromeClient overrideChromeClient) {
        openTaobaoPage(activity, TAOBAO_CART_URL, taobaoCartWebView, advanceBackWebViewClient, overrideChromeClient);
    }

    @Override
    public void goMyCartsPageHidden(Activity activity, WebView taobaoCartWebView, WebViewClient advanceBackWebViewClient, WebChromeClient overrideChromeClient) {
        // Opens the same cart url as goMyCartsPage.
        openTaobaoPage(activity, TAOBAO_CART_URL, taobaoCartWebView, advanceBackWebViewClient, overrideChromeClient);
    }

    /**
     * 给了 WebView 就在里面打开，否则交给系统（装了淘宝时由淘宝打开）
     */
    private void openTaobaoPage(Activity activity, String url, WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient) {
        // With a WebView, each given client replaces the current one only when it is non-null;
        // then the url loads there.
        if (webView != null) {
            if (webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
            if (chromeClient != null) {
                webView.setWebChromeClient(chromeClient);
            }
            webView.loadUrl(url);
            return;
        }
        try {
            // Without a WebView, the url goes to the system. A missing handler or any other
            // failure is logged, and nothing opens.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCommonConfig(int funId, String extendStr, Response.Listener<JSONObject> listener) {
        try {
            // No error listener is passed, so a failed config request never reaches listener.
            mMallNetApi.getCommonConfig(funId, extendStr, listener, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
