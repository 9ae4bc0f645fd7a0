package com.obraren.vipgift.account.provider;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.account.login.WeixinAuth;
import com.obraren.vipgift.account.login.manager.PhoneBindManager;
import com.obraren.vipgift.account.login2.AccountApi;
import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.account.LoginListener;
import com.obraren.vipgift.business.account.LoginListenerAdapter;
import com.obraren.vipgift.business.account.VerifyCallback;
import com.obraren.vipgift.business.account.model.ClientSlowLoggingRequest;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.account.other.LoginCallback;
import com.obraren.vipgift.business.account.social.AccountInfo;
import com.obraren.vipgift.business.account.social.AuthorizeListener;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.mall.AuthorizationLoginCallBack;
import com.obraren.vipgift.business.net.CancellableRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 账号服务：其它模块经 ARouter 路径 /mall_account/provider/AccountServiceImp 取得，登录状态与用户数据由
 * {@link AccountModel} 保存，网络请求经 {@link AccountApi}。
 */
@Route(path = "/mall_account/provider/AccountServiceImp")
public class AccountServiceImp implements AccountService {

    private static final String TAG = "AccountServiceImp";
    private static final String LOGIN_PATH = "/mall_account/login/LoginActivity";
    private static final String KEY_SIGN_TODAY_DATE = "sign_today_date";
    private static final String KEY_SIGN_COIN_STATUS = "sign_coin_status";
    private static final String KEY_SIGN_COIN_TIME = "sign_coin_time";
    private static final String KEY_ACTIVITY_CHANNEL = "activity_channel";

    private Context mContext;
    private AccountModel mModel;
    private AccountApi mAccountApi;

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
        mModel = AccountModel.getInstance(mContext);
        mAccountApi = mModel.getAccountApi();
    }

    @Override
    public void authorizeAutoLogin(Context context, LoginCallback listener) {
        authorizeAutoLogin(null, context, listener);
    }

    /**
     * 已登录时直接回调成功；否则打开登录页，第一个参数为登录入口（页面名），登录结果回调一次。
     */
    @Override
    public void authorizeAutoLogin(String phone, Context context, final LoginCallback callback) {
        if (mModel.isLogined()) {
            if (callback != null) {
                callback.onLoginSuccess();
            }
            return;
        }
        if (callback != null) {
            mModel.addLoginListener(new LoginListenerAdapter() {
                @Override
                public void onLogin() {
                    mModel.removeLoginListener(this);
                    callback.onLoginSuccess();
                }

                @Override
                public void onLoginCancel() {
                    mModel.removeLoginListener(this);
                    callback.onLoginFailed();
                }
            });
        }
        ARouter.getInstance().build(LOGIN_PATH).withString("entryType", phone).navigation(context);
    }

    @Override
    public void bindByPhone(Context context) {
        PhoneBindManager.getInstance().bindByPhone(context);
    }

    /**
     * 微信授权成功后用授权信息登录
     */
    @Override
    public void weixinAuthorize(Context context, final AuthorizeListener listener) {
        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onError("授权失败");
            }
            return;
        }
        WeixinAuth.authorize((Activity) context, new AuthorizeListener() {
            @Override
            public void onComplete(AccountInfo accountInfo) {
                mModel.loginByWeixin(accountInfo);
                if (listener != null) {
                    listener.onComplete(accountInfo);
                }
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onError(message);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    public void deleteAuthorize(Context context, AuthorizeListener listener) {
        if (context instanceof Activity) {
            WeixinAuth.deleteOauth((Activity) context, listener);
        } else if (listener != null) {
            listener.onError("授权失败");
        }
    }

    @Override
    public void openApp() {
        mAccountApi.openApp(ignoreResponse(), logError());
    }

    @Override
    public void leaveApp() {
        mAccountApi.leaveApp(ignoreResponse(), logError());
    }

    /**
     * 注销账号成功后清除本地登录状态
     */
    @Override
    public void logOutUserAccount(final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            mAccountApi.logOutUserAccount(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    mModel.clearLogin();
                    if (listener != null) {
                        listener.onResponse(response);
                    }
                }
            }, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addLoginListener(LoginListener listener) {
        mModel.addLoginListener(listener);
    }

    @Override
    public void removeLoginListener(LoginListener listener) {
        mModel.removeLoginListener(listener);
    }

    @Override
    public void getQiNiuToken() {
        mModel.getQiNiuToken();
    }

    @Override
    public UserInfoBean getUserInfo(Context context) {
        return mModel.getUserInfo();
    }

    @Override
    public void saveUserInfo(UserInfoBean userInfoBean) {
        mModel.saveUserInfo(userInfoBean);
    }

    @Override
    public void getUserInfoFromNet() {
        if (mModel.isLogined()) {
            mModel.getUserInfoFromNet();
        }
    }

    @Override
    public void saveUserInfoFromNet(String nickname, String icon, int sex) {
        mModel.saveUserInfoFromNet(nickname, icon, sex);
    }

    @Override
    public void queryIsShowSexDialog() {
        mAccountApi.queryIsShowSexDialog(ignoreResponse(), logError());
    }

    /**
     * 阿里云实人认证SDK不在本构建中，无需初始化
     */
    @Override
    public void initializeRPSDK(Context context) {
        Log.i(TAG, "RPSDK is not part of this build");
    }

    @Override
    public boolean isLogined(Context context) {
        return mModel.isLogined();
    }

    /**
     * 向服务器取认证token；实人认证SDK不在本构建中，认证无法完成，回调失败
     */
    @Override
    public void describeVerify(int bizId, int locationNumber, Activity hostActivity, final VerifyCallback listener) {
        try {
            mAccountApi.describeVerifyToken(bizId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (listener != null) {
                        listener.onVerifyFailed("认证服务不可用");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listener != null) {
                        listener.onVerifyFailed(error.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 极光认证SDK不在本构建中，不开启
     */
    @Override
    public boolean checkJiGuangVerifyEnable() {
        return false;
    }

    @Override
    public void getActivityChannel() {
        mAccountApi.getActivityChannel(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String activityChannel = response.optString("activityChannel");
                if (!TextUtils.isEmpty(activityChannel)) {
                    saveActivityChannel(activityChannel);
                }
            }
        }, logError());
    }

    /**
     * 只在记录的当天有效
     */
    @Override
    public void saveIsSignToday(boolean isSignToday) {
        mModel.getPreferences().edit().putString(KEY_SIGN_TODAY_DATE, isSignToday ? today() : null).apply();
    }

    @Override
    public boolean isSignToday() {
        return today().equals(mModel.getPreferences().getString(KEY_SIGN_TODAY_DATE, null));
    }

    @Override
    public void clearUserData() {
        mModel.clearLogin();
    }

    /**
     * 签到碎片状态在过期时间（毫秒）之前有效
     */
    @Override
    public boolean getSignCoinStatus() {
        return mModel.getPreferences().getBoolean(KEY_SIGN_COIN_STATUS, false)
                && System.currentTimeMillis() < getSignCoinTime();
    }

    @Override
    public void saveSignCoinStatus(boolean status, long overTime) {
        mModel.getPreferences().edit().putBoolean(KEY_SIGN_COIN_STATUS, status).putLong(KEY_SIGN_COIN_TIME, overTime).apply();
    }

    @Override
    public long getSignCoinTime() {
        return mModel.getPreferences().getLong(KEY_SIGN_COIN_TIME, 0);
    }

    @Override
    public String getAccessToken() {
        return mModel.getAccessToken();
    }

    @Override
    public void saveActivityChannel(String activityChannel) {
        mModel.getPreferences().edit().putString(KEY_ACTIVITY_CHANNEL, activityChannel).apply();
    }

    @Override
    public String getActivityChannelLocal() {
        return mModel.getPreferences().getString(KEY_ACTIVITY_CHANNEL, null);
    }

    /**
     * 上传剪贴板中的内容（淘口令）
     */
    @Override
    public void uploadCopyContent() {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        try {
            mAccountApi.uploadCopyContent(clip.getItemAt(0).getText().toString(), ignoreResponse(), logError(), DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadDeviceActivate() {
        mAccountApi.uploadDeviceActivate(ignoreResponse(), logError(), DebugConfig.isDebug());
    }

    @Override
    public void postClientSlowLogging(ClientSlowLoggingRequest request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            mAccountApi.postClientSlowLogging(request, listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public CancellableRequest postYouzanLogin(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        return mAccountApi.postYouzanLogin(listener, errorListener);
    }

    @Override
    public CancellableRequest postYouzanOrder(String orderNo, String orderType, long activityId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        return mAccountApi.postYouzanOrder(orderNo, orderType, activityId, listener, errorListener);
    }

    @Override
    public CancellableRequest postYouzanTakeCoupon(String couponKey, long kdtId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        return mAccountApi.postYouzanTakeCoupon(couponKey, kdtId, listener, errorListener);
    }

    /**
     * 用淘宝授权码绑定淘宝账号
     */
    @Override
    public void bindTaobaoId(String appKey, String icon, String nickname, String scene, final AuthorizationLoginCallBack authorizationLoginCallBack) {
        try {
            mAccountApi.bindTaobaoId(appKey, null, nickname, icon, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    mModel.getUserInfoFromNet();
                    if (authorizationLoginCallBack != null) {
                        authorizationLoginCallBack.callBack(true);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (authorizationLoginCallBack != null) {
                        authorizationLoginCallBack.callBack(false);
                    }
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindTaobaoSpecialId(String tbk_pub_id, String alimm_pub_id) {
        try {
            mAccountApi.bindTaobaoSpecialId(tbk_pub_id, alimm_pub_id, ignoreResponse(), logError());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用淘宝授权码登录
     */
    @Override
    public void loginByTaobao(String appKey, String icon, String nickname, String scene, final AuthorizationLoginCallBack authorizationLoginCallBack) {
        if (authorizationLoginCallBack != null) {
            mModel.addLoginListener(new LoginListenerAdapter() {
                @Override
                public void onLogin() {
                    mModel.removeLoginListener(this);
                    authorizationLoginCallBack.callBack(true);
                }

                @Override
                public void onLoginFailed() {
                    mModel.removeLoginListener(this);
                    authorizationLoginCallBack.callBack(false);
                }
            });
        }
        mModel.loginByTaobao(appKey, null, nickname, icon);
    }

    /**
     * 无提现资格或查询失败时发出 {@link AccountMessage#WHAT_WITHDRAW_QUALIFICATION_NONE}
     */
    @Override
    public CancellableRequest getQualification(Response.Listener<JSONObject> listener) {
        return mAccountApi.getQualification(listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new AccountMessage(AccountMessage.WHAT_WITHDRAW_QUALIFICATION_NONE));
            }
        });
    }

    @Override
    public void getDeviceType(Response.Listener<JSONObject> listener) {
        mAccountApi.getDeviceType(listener, logError());
    }

    @Override
    public void clearNetUserData() {
        try {
            mAccountApi.clearData(ignoreResponse(), logError(), DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadDeviceSex(int sex, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            mAccountApi.uploadDeviceSex(sex, listener, errorListener, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void preLoadNewUserGiftImg() {
        try {
            mAccountApi.preLoadNewUserGift(ignoreResponse(), logError(), DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static Response.Listener<JSONObject> ignoreResponse() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        };
    }

    private static Response.ErrorListener logError() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w(TAG, "request failed: " + error);
            }
        };
    }
}
