/*
 * Declares the shopping service that other modules obtain through ARouter as an IProvider. It
 * covers promotional dialogs, a boolean telling whether another overlay is visible with a matching
 * setter, upload of Taobao cart, footprint and order data, Taobao and Youzan account linking, and
 * showing Taobao pages. Network methods return nothing and report results through the Volley
 * success and error listeners passed in. The page methods load into a WebView and clients supplied
 * by the caller, so the caller owns the view and receives its callbacks.
 */
package com.obraren.vipgift.business.mall;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.obraren.vipgift.business.mall.model.TaobaoSession;

import org.json.JSONObject;

/**
 * 购物暴露的服务
 */
public interface IMallService extends IProvider{

    /**
     * Takes only a Context, unlike the countdown dialog below, which also receives an expiry time
     * and a flag.
     */
    void showZeroBuyPrivilegeDialog(Context context);

    /**
     * 展示0元购倒计时对话框
     */
    void showZeroCountdownDialog(Context activity, long overdueTime, boolean isShowZerobuy);

    /**
     * The parameter named activity is typed Context, as in the other dialog entries.
     */
    void showUserUvValueDialog(Context activity);

    /**
     * Same shape as the entry above: one Context, no result.
     */
    void showSuperRedpacket11Dialog(Context activity);

    /**
     * 显示Dialog是是否有其他浮层存在
     */
    boolean isDialogLayerVisible();

    /**
     * 设置是否有显示其他浮层
     */
    void setDialogLayreVisible(boolean value);

    //上传本地存储的淘宝订单ids
    void uploadLocalOrderIds();

    //保存最新读取到的淘宝订单ids
    void saveLocalOrderIds(String orderIds);

    /**
     * Returns nothing, so the outcome of the check reaches callers only through what the
     * implementation does.
     */
    void judgeZeroBuyNewUserQualifications();

    /**
     * 上传淘宝数据
     * @param background 是否显示加载条，true为前台显示，false为后台静默上传
     * @param activity 如果上传购物车数据时，判断需要
     * @param pageUrl 访问的页面
     */
    void uploadTaobaoCartsToCollect(boolean background,Activity activity,String pageUrl);

    /**
     * 上传用户足迹数据
     */
    void uploadTaobaoFootprintData(String userSensorsData, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener);

    /**
     * 上传用户购物车数据
     */
    void uploadTaobaoCartsData(String collectType, String userGoodsArr, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener);

    /**
     * 上传用户订单数据
     */
    void uploadTaobaoOrderssData(String collectType, String userGoodsArr, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener);

    /**
     * 调用查询商品接口
     */
    void queryProductPicUrl(String productId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener);

    /**
     * 判断用户是否已经授权淘宝
     */
    boolean isTaobaoAutho();

    /**
     * 同步有赞的Token到服务器
     */
    void youzanSyncToken(JSONObject jsonObject);

    /**
     * Counterpart of youzanSyncToken; takes no token or callback.
     */
    void youzanLogout();

    /**
     * 退出淘宝授权
     */
    void logoutTaobao();

    /**
     * 获取订单消息条数
     */
    void getOrderCountFromNet();

    /**
     * 上传图片链接到云端
     */
    void uploadErrorPicUrl(String pageUrl,String orderInfoStr, String errorCode);

    /**
     * 获取身份Id
     */
    String getTaobaoUserId();

    /**
     * 获取淘宝授权信息
     */
    @Nullable
    TaobaoSession getTaobaoSession();

    /**
     * 授权淘宝登录
     *
     * @param url 需要进入的页面
     * @param authorizationCallBack 授权后的回调
     */
    void authorizationTaobao(String url, AuthorizationCallBack authorizationCallBack);

    /**
     * (已授权,跳转到订单页面,全屏显示)
     *
     * @param activity                 调用
     */
    void goTaobaoOrderPage(Activity activity, WebView taobaoOrderWebView
            , WebViewClient advanceBackWebViewClient, WebChromeClient overrideChromeClient);

    /**
     * (已授权,跳转到订单页面,隐藏购物车进入按钮)
     *
     * @param activity                 调用
     */
    void goTaobaoPageHidden(Activity activity, String url, WebView taobaoOrderWebView
            , WebViewClient advanceBackWebViewClient, WebChromeClient overrideChromeClient);

    /**
     * 淘宝授权后，再跳转到购物车tab中,全屏显示
     *
     * @param activity                 调用
     */
    void goMyCartsPage(Activity activity, WebView taobaoCartWebView
            , WebViewClient advanceBackWebViewClient, WebChromeClient overrideChromeClient);

    /**
     * 淘宝授权后，再跳转到购物车tab中,隐藏购物车入口
     *
     * @param activity                 调用
     */
    void goMyCartsPageHidden(Activity activity, WebView taobaoCartWebView
            , WebViewClient advanceBackWebViewClient, WebChromeClient overrideChromeClient);

    /**
     * 获取精选商品接口信息
     */
    void getCommonConfig(int funId, String extendStr,Response.Listener<JSONObject> listener);
}
