/*
 * Builds server URLs and request bodies for the JSON API. URLs join a host, a service prefix and
 * query flags: shandle is 0 for test and 1 otherwise, and rd is the current time in milliseconds.
 * Bodies start from getPostDataWithPhead, which nests a device, app and account header under
 * phead. Callers add their own fields, then getParamJsonObject wraps the result with handle and
 * shandle. Account data comes from an AccountService looked up through ARouter on every call, and
 * getHost chooses between a configured test address and the normal server.
 */
package com.obraren.vipgift.business.net;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ishumei.smantifraud.SmAntiFraud;
import com.obraren.vipgift.business.BuildConfig;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.channel.ChannelUtils;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.constants.AppConfig;
import com.obraren.vipgift.business.font.FontAdapter;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.base.network.NetworkUtils;
import com.obraren.vipgift.base.orderjson.JsonResponse;
import com.obraren.vipgift.base.utils.ActivityUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestHelper {


    /**
     * 根据funid获取请求地址
     */
    public static String getUrl(int funId, String urlPrefix, boolean isTest) {
        // 真正的服务器地址
        String host = getHost(isTest);
        // The host depends on isTest through getHost; the four-argument overload builds the query.
        return getUrl(funId, urlPrefix, host, isTest);
    }

    /**
     * 返回推送服务器地址
     */
    public static String getPushUrl(int funId, String urlPrefix, boolean isTest){
        // 服务器地址
        String host = getPushHost(isTest);
        // Same query layout as getUrl, but on the fixed push host.
        return getUrl(funId, urlPrefix, host, isTest);
    }


    public static String getUrl(int funId, String urlPrefix, String host, boolean isTest) {
        // Example: host H, prefix P, funId 10005 and isTest false give H + P +
        // /common?funid=10005&shandle=1&handle=0&rd=<current millis>; isTest true only changes
        // shandle to 0.
        String url = host + urlPrefix + "/common?funid=" + funId
                + "&shandle=" + (isTest ? 0 : 1)
                + "&handle=0"
                + "&rd=" + System.currentTimeMillis();
        return url;
    }


    /**
     * 根据action获取请求地址
     */
    public static String getUrl(String action, String urlPrefix, boolean isTest) {
        // 真正的服务器地址
        String host = getHost(isTest);
        // Nothing is inserted between prefix and action, and the query opens with '?', so action
        // should be a bare path without a query of its own.
        String url = host + urlPrefix + action
                + "?shandle=" + (isTest ? 0 : 1)
                + "&handle=0"
                + "&rd=" + System.currentTimeMillis();
        return url;
    }



    public static String getHost(boolean isTest) {
        // The test address wins only when isTest is set and the address is non-empty; otherwise
        // the normal address from AppConfig is used.
        if (isTest) {
            String testHost = TestNetProperties.getInstance().getTestNetAddress();
            if (!testHost.isEmpty()) {
                return testHost;
            }
        }
        return AppConfig.NORMAL_DATA_SERVER_ADDRESS;
    }

    /**
     * 拼装全路径
     */
    public static String composeFullUrl(final String shortPath, boolean isTest){
        // shortPath is appended as is, with no separator added.
        return getHost(isTest) + shortPath;
    }

    public static String getAccessToken() {
        // The provider is looked up again on each call; when the route yields none, the token is
        // null.
        AccountService accountService = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
        if (accountService != null){
            return accountService.getAccessToken();
        }
        return null;
    }

    /**
     * Null when no account provider is found or it has no user info for this context.
     */
    public static String getPhoneNum(Context context) {
        AccountService accountService = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
        if (accountService != null){
            UserInfoBean userInfo = accountService.getUserInfo(context);
            if (userInfo != null) {
                return userInfo.getPhone();
            }
        }
        return null;
    }

    /**
     * Same lookup as getPhoneNum, returning the account creation time or null.
     */
    public static String getCreateTime(Context context) {
        AccountService accountService = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
        if (accountService != null){
            UserInfoBean userInfo = accountService.getUserInfo(context);
            if (userInfo != null) {
                return userInfo.getCreateTime();
            }
        }
        return null;
    }

    /**
     * Returns an empty object for a null context; otherwise fills device, app, locale, network and
     * account fields.
     */
    public static JSONObject getPheadJson(Context context) {
        JSONObject phead = new JSONObject();
        if (null != context) {
            try {

                phead.put("pversion", getPversion());
                phead.put("phoneid", getPhoneId(context)); //设备Id
                phead.put("phone", android.os.Build.MODEL);
                phead.put("imei", StatusBarUtils.getIMEI(context)); //手机机器码
                phead.put("cversion", ActivityUtils2.getAppVersionCode(context, context.getPackageName()));
                phead.put("cversionname", ActivityUtils2.getAppVersionName(context, context.getPackageName()));
                phead.put("channel", ChannelUtils.getChannelFromApk(context));
                phead.put("lang", StatusBarUtils.getLanguage(context));
                phead.put("sdk", android.os.Build.VERSION.SDK_INT); //安卓SDK版本号
                phead.put("imsi", StatusBarUtils.getSimOperator(context)); //Sim卡运营商
                phead.put("sys", android.os.Build.VERSION.RELEASE); //系统版本
                // Location fields are always sent as -1.
                phead.put("lng", -1);
                phead.put("lat", -1);
                phead.put("cityid", -1);
                phead.put("gcityid", -1);
                phead.put("platform", "android");
                phead.put("prdid", AppConfig.PRODUCT_ID);      //产品id
                phead.put("time_zone",StatusBarUtils.getCurrentTimeZone());   //时区
                phead.put("timezoneid",StatusBarUtils.getCurrentTimeZoneID());
                phead.put("dpi",NetworkUtils.getDisplay(context));


                //用户创建时间
                if (getCreateTime(context)!=null){
                    phead.put("user_create_time", getCreateTime(context));
                }
                if (getPhoneNum(context)!=null){
                    phead.put("phone_number", getPhoneNum(context));
                }
                // Added unconditionally; with org.json a null value removes the key, so when no
                // token is available the key is absent.
                phead.put("access_token", getAccessToken());
                phead.put("net",NetworkUtils.buildNetworkState(context)); //网络类型
                phead.put("mac", NetworkUtils.getLocalMacAddressFromIp());
                phead.put("shumei_deviceid", SmAntiFraud.getDeviceId());
                phead.put("vendor", android.os.Build.MANUFACTURER); //手机制造商
                phead.put("ua", NetworkUtils.getUserAgent(context)); //http 头部的ua属性
                phead.put("oaid", AppSettings.getInstance().getOAID()); //OAID上报
                // Only this builder sends font_scale, read from the application context's
                // resources rather than the passed context.
                phead.put("font_scale", FontAdapter.getInstance().getTargetFontAdaptation(AppHelper.getApplicationContext().getResources())); //字体比例
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return phead;
    }

    /**
     * Mirrors getPheadJson into a JsonResponse, except that font_scale is omitted; a field added
     * to one builder is not added to the other.
     */
    public static JsonResponse getPheadOrderlyJson(Context context) {
        JsonResponse json = new JsonResponse();
        if (null != context) {
            try {

                json.put("pversion", getPversion());
                json.put("phoneid", getPhoneId(context)); //设备Id
                json.put("phone", android.os.Build.MODEL);
                json.put("imei", StatusBarUtils.getIMEI(context)); //手机机器码
                json.put("cversion", ActivityUtils2.getAppVersionCode(context, context.getPackageName()));
                json.put("cversionname", ActivityUtils2.getAppVersionName(context, context.getPackageName()));
                json.put("channel", ChannelUtils.getChannelFromApk(context));
                json.put("lang", StatusBarUtils.getLanguage(context));
                json.put("sdk", android.os.Build.VERSION.SDK_INT); //安卓SDK版本号
                json.put("imsi", StatusBarUtils.getSimOperator(context)); //Sim卡运营商
                json.put("sys", android.os.Build.VERSION.RELEASE); //系统版本
                json.put("lng", -1);
                json.put("lat", -1);
                json.put("cityid", -1);
                json.put("gcityid", -1);
                json.put("platform", "android");
                json.put("prdid", AppConfig.PRODUCT_ID);      //产品id
                json.put("time_zone",StatusBarUtils.getCurrentTimeZone());   //时区
                json.put("timezoneid",StatusBarUtils.getCurrentTimeZoneID());
                json.put("dpi",NetworkUtils.getDisplay(context));

                //用户创建时间
                if (getCreateTime(context)!=null){
                    json.put("user_create_time", getCreateTime(context));
                }
                if (getPhoneNum(context)!=null){
                    json.put("phone_number", getPhoneNum(context));
                }
                json.put("access_token", getAccessToken());
                json.put("net",NetworkUtils.buildNetworkState(context)); //网络类型
                json.put("mac", NetworkUtils.getLocalMacAddressFromIp());
                json.put("shumei_deviceid", SmAntiFraud.getDeviceId());
                json.put("vendor", android.os.Build.MANUFACTURER); //手机制造商
                json.put("ua", NetworkUtils.getUserAgent(context)); //http 头部的ua属性
                json.put("oaid", AppSettings.getInstance().getOAID()); //OAID上报
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }


    public static String getPhoneId(Context context) {
        // Release builds return the Android ID unchanged; debug builds do too unless the test
        // phone id switch is on.
        if (!DebugConfig.isDebug()) {
            return StatusBarUtils.getAndroidId(context);  //设备Id
        } else if (AppSettings.getInstance().isOpenTestPhoneId()){
            String androidId = StatusBarUtils.getAndroidId(context);
            if (AppSettings.getInstance().getModeTestPhoneId()) {
                // Replaces the last character with 1 or 2 depending on the test mode, giving two
                // ids per device. Example: an id ending in 9f becomes one ending in 91 or 92.
                // Requires a non-empty Android ID.
                return androidId.substring(0, androidId.length() - 1) + "1";
            } else {
                return androidId.substring(0, androidId.length() - 1) + "2";
            }
        } else{
            return StatusBarUtils.getAndroidId(context);
        }

    }

    /**
     * Wraps data as {"handle":0,"shandle":isTest?0:1,"data":data}; data is reassigned only after
     * every put succeeds, so on failure the unwrapped input is returned.
     */
    public static JSONObject getParamJsonObject(JSONObject data, boolean isTest) {
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("handle", 0);
            postObj.put("shandle", isTest ? 0 : 1);
            postObj.put("data", data);
            data = postObj;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // 封装失败时返回原始数据
        return data;
    }


    /**
     * Same wrapping as getParamJsonObject for a JsonResponse body.
     */
    public static JsonResponse getParamOrderlyJsonObject(JsonResponse data, boolean isTest) {
        JsonResponse postObj = new JsonResponse();
        try {
            postObj.put("handle", 0);
            postObj.put("shandle", isTest ? 0 : 1);
            postObj.put("data", data);
            data = postObj;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // 封装失败时返回原始数据
        return data;
    }

    /**
     * Starts a body holding only phead; WeixinBindRequest adds its fields to this object before
     * wrapping it with getParamJsonObject.
     */
    public static JSONObject getPostDataWithPhead(Context context) {
        JSONObject postData = new JSONObject();

        try {
            postData.put("phead", getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postData;
    }

    /**
     * Orderly counterpart of getPostDataWithPhead, nesting getPheadOrderlyJson.
     */
    public static JsonResponse getPostDataWithPheadByOrderly(Context context) {
        JsonResponse postData = new JsonResponse();

        try {
            postData.put("phead", getPheadOrderlyJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postData;
    }

    /**
     * 根据服务名字获取服务器路径
     *
     * @param urlPrefix 服务名字
     */
    public static String getJspUrl(int funId, String urlPrefix) {
        // Picks the test host from the debug flag instead of a parameter, and sends ispage=2
        // without shandle or handle.
        String url = getHost(DebugConfig.isDebug()) + urlPrefix + "/common?funid=" + funId
                + "&ispage=2"
                + "&rd=" + System.currentTimeMillis();
        return url;
    }

    /**
     * 给Url添加时间戳
     */
    public static String getUrlWithTimeStamp(String url) {
        // Example: a?x=1 becomes a?x=1&rd=<millis>; a null url or one already containing &rd=
        // comes back unchanged. An '&' is always used, so the url is expected to have a query
        // already.
        if (url != null && !url.contains("&rd=")) {
            url += "&rd=" + System.currentTimeMillis();
        }
        return url;
    }



    /**
     * 是否为测试服务器地址
     */
    public static boolean isTestServerAddress(){
        // Compares the host in effect for the debug flag with a fixed string; any difference,
        // including a trailing slash, gives false. The next two checks work the same way.
        return  getHost(DebugConfig.isDebug()).equals("http://alpha.example/");
    }

    /**
     * 是否为准生产服务地址
     */
    public static boolean isPreServerAddress(){
        return  getHost(DebugConfig.isDebug()).equals("http://beta.example/");
    }

    /**
     * 是否为开发服务器地址
     */
    public static boolean isDevServerAddress(){
        return  getHost(DebugConfig.isDebug()).equals("http://gamma.example/");
    }

    /**
     * isTest is not read; every caller gets the same push host.
     */
    public static String getPushHost(boolean isTest){
        return "https://push.example/";
    }

    public static int getPversion(){
        // Release builds send the compiled PVERSON; debug builds use the value kept in
        // AppSettings.
        if(!DebugConfig.isDebug()){
            return BuildConfig.PVERSON;
        }
        return AppSettings.getInstance().getDebugPversion();
    }

    public static int getLoginType(Context context){
        // Returns -1 for every context.
        return -1;
    }
}
