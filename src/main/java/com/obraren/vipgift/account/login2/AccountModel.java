/*
 * Holds the signed-in account as one process-wide instance. The constructor loads the token and
 * user info from private SharedPreferences; they are kept in fields and written back whenever they
 * change. Each request method hands AccountApi a success callback and an error callback. Those
 * callbacks update the stored state, post an AccountMessage on EventBus and, for login and
 * user-info changes, tell the registered LoginListeners on the main thread. Logged in means a
 * non-empty token, so only login success and clearLogin change that state. Exceptions thrown while
 * starting a request are only printed.
 */
package com.obraren.vipgift.account.login2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.account.LoginListener;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.account.social.AccountInfo;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * 账号数据：登录状态、OAuth令牌与用户信息（保存在账号私有配置中），登录/绑定手机等请求。
 * 结果以 {@link AccountMessage} 经 EventBus 发出，并通知已添加的 {@link LoginListener}。
 */
public class AccountModel {

    private static final String PREFERENCE_NAME = "account_private";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_INFO = "user_info";

    /**
     * volatile is needed by the double-checked lock in getInstance so no thread sees a partly
     * built instance.
     */
    private static volatile AccountModel sInstance;

    private final Context mContext;
    private final AccountApi mAccountApi;
    private final SharedPreferences mPreferences;
    private final List<LoginListener> mLoginListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mAccessToken;
    private UserInfoBean mUserInfo;

    private AccountModel(Context context) {
        // Keeping the application context stops the singleton from holding on to an activity
        // passed in.
        mContext = context.getApplicationContext();
        mAccountApi = new AccountApi(mContext);
        mPreferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        mAccessToken = mPreferences.getString(KEY_ACCESS_TOKEN, null);
        String userInfo = mPreferences.getString(KEY_USER_INFO, null);
        if (userInfo != null) {
            try {
                // If the stored JSON is corrupt, user info stays null while the token may still
                // load, so isLogined can be true with no user info.
                mUserInfo = UserInfoBean.fromJson(new JSONObject(userInfo));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static AccountModel getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AccountModel.class) {
                if (sInstance == null) {
                    sInstance = new AccountModel(context);
                }
            }
        }
        return sInstance;
    }

    public AccountApi getAccountApi() {
        return mAccountApi;
    }

    public SharedPreferences getPreferences() {
        return mPreferences;
    }

    public boolean isLogined() {
        return !TextUtils.isEmpty(mAccessToken);
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public UserInfoBean getUserInfo() {
        return mUserInfo;
    }

    public void saveUserInfo(UserInfoBean userInfo) {
        mUserInfo = userInfo;
        // Writing null through the Android editor removes the key, so saving a null user clears
        // the stored copy.
        mPreferences.edit().putString(KEY_USER_INFO, userInfo == null ? null : userInfo.toJson().toString()).apply();
    }

    public void addLoginListener(LoginListener listener) {
        // The contains check stops duplicates, so each listener is told once per event. The
        // copy-on-write list lets notifyListeners iterate while listeners add or remove
        // themselves.
        if (listener != null && !mLoginListeners.contains(listener)) {
            mLoginListeners.add(listener);
        }
    }

    public void removeLoginListener(LoginListener listener) {
        mLoginListeners.remove(listener);
    }

    /**
     * 获取短信验证码
     */
    public void getScodeFromNet(String phone) {
        try {
            mAccountApi.getScodeFromNet(phone, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Only success posts an event. Failure goes to mToastErrorListener, which
                    // hands the error to NetErrorHandler and posts nothing.
                    post(AccountMessage.WHAT_GET_SCODE_SUCCESS, null);
                }
            }, mToastErrorListener, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 手机号+验证码登录
     */
    public void loginByPhone(String phone, String scode) {
        // The start event is posted before the request is sent, even if sending then throws.
        notifyLoginStart();
        try {
            mAccountApi.loginByPhone(phone, scode, mLoginListener, mLoginErrorListener, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信授权后登录
     */
    public void loginByWeixin(AccountInfo accountInfo) {
        notifyLoginStart();
        try {
            mAccountApi.loginByWeixin(accountInfo, mLoginListener, mLoginErrorListener, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 淘宝授权后登录
     */
    public void loginByTaobao(String authCode, String tbId, String nickName, String headImgUrl) {
        notifyLoginStart();
        try {
            mAccountApi.loginByTaobao(authCode, tbId, nickName, headImgUrl, mLoginListener, mLoginErrorListener, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户关闭登录页面，取消登录
     */
    public void cancelLogin() {
        // Tells only the LoginListeners; no EventBus message is posted.
        notifyListeners(LoginListener::onLoginCancel);
    }

    /**
     * 绑定手机号：成功发出 {@link AccountMessage#WHAT_BIND_PHONE_SUCCESS}，失败发出
     * {@link AccountMessage#WHAT_BIND_PHONE_ERROR}，data 为服务器的结果码（参见 AccountCodes.ResultCode）
     */
    public void bindPhone(final String phone, String scode) {
        try {
            mAccountApi.bindPhone(phone, scode, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // optInt gives 0 for a missing result, which counts as failure. Any code other
                    // than 1 is posted as the error data, while a transport failure posts null, so
                    // receivers can tell the two apart.
                    int status = response.optInt("result");
                    if (status != 1) {
                        post(AccountMessage.WHAT_BIND_PHONE_ERROR, status);
                        return;
                    }
                    // The number is stored locally only when user info is loaded; the success
                    // event and listeners fire either way.
                    if (mUserInfo != null) {
                        mUserInfo.setPhone(phone);
                        saveUserInfo(mUserInfo);
                    }
                    post(AccountMessage.WHAT_BIND_PHONE_SUCCESS, phone);
                    notifyListeners(LoginListener::onUserInfoUpdate);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    NetErrorHandler.handleNetError(mContext, error);
                    post(AccountMessage.WHAT_BIND_PHONE_ERROR, null);
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录：服务器注销后清除本地登录状态
     */
    public void logout() {
        try {
            mAccountApi.getLoginOffFromNet(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Local state is cleared only after the server answers; on failure the token
                    // stays and a fail event is posted.
                    clearLogin();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    post(AccountMessage.WHAT_GET_LOGIN_LOGIN_OUT_FAIL, null);
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除本地登录状态与用户信息
     */
    public void clearLogin() {
        mAccessToken = null;
        mUserInfo = null;
        // Fields are cleared at once, the stored keys through an asynchronous apply, and only then
        // are the events sent.
        mPreferences.edit().remove(KEY_ACCESS_TOKEN).remove(KEY_USER_INFO).apply();
        post(AccountMessage.WHAT_GET_LOGIN_LOGIN_OUT_SUCCESS, null);
        notifyListeners(LoginListener::onLogout);
    }

    /**
     * 从服务器更新用户信息
     */
    public void getUserInfoFromNet() {
        try {
            mAccountApi.getUserInfoFromNet(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // updateUserInfo ignores a response that has no userInfo object.
                    updateUserInfo(response);
                }
            }, mSilentErrorListener, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改用户资料
     */
    public void saveUserInfoFromNet(final String nickName, final String headImgUrl, int sex) {
        try {
            mAccountApi.saveUserInfo(headImgUrl, nickName, sex, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (mUserInfo != null) {
                        // The local copy takes the values that were sent, not values from the
                        // response; sex is not kept locally.
                        mUserInfo.setNickName(nickName);
                        mUserInfo.setHeadImgUrl(headImgUrl);
                        saveUserInfo(mUserInfo);
                    }
                    post(AccountMessage.WHAT_SAVE_USER_INFO_SUCCESS, null);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    post(AccountMessage.WHAT_SAVE_USER_INFO_FAIL, null);
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取七牛云token，data 为服务器返回内容
     */
    public void getQiNiuToken() {
        try {
            mAccountApi.getQiNiuToken(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    post(AccountMessage.WHAT_GET_QINIU_TOKEN_SUCCESS, response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    post(AccountMessage.WHAT_GET_QINIU_TOKEN_FAIL, null);
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交邀请码：成功 data 为服务器返回内容，失败 data 为提示文字
     */
    public void commitInviteCode(String inviteCode) {
        try {
            mAccountApi.commitInviteCode(inviteCode, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Result 1 means success; anything else, including a missing result read as 0,
                    // fails with the server's msg, or "" when absent.
                    if (response.optInt("result") == 1) {
                        post(AccountMessage.WHAT_COMMIT_INVITE_CODE_SUCCESS, response);
                    } else {
                        post(AccountMessage.WHAT_COMMIT_INVITE_CODE_FAIL, response.optString("msg"));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // getMessage can be null here; the invite screen falls back to its own text.
                    post(AccountMessage.WHAT_COMMIT_INVITE_CODE_FAIL, error.getMessage());
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取输入邀请码页面的标题内容
     */
    public void getInputInviteTitle() {
        try {
            mAccountApi.getInputInviteTitle(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The whole response is posted. The silent listener only logs failures, so no
                    // event follows an error.
                    post(AccountMessage.WHAT_GET_INVITE_CODE_TITLE, response);
                }
            }, mSilentErrorListener, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateUserInfo(JSONObject response) {
        JSONObject userInfo = response.optJSONObject("userInfo");
        if (userInfo == null) {
            return;
        }
        // Saving first makes mUserInfo the new bean before it is posted.
        saveUserInfo(UserInfoBean.fromJson(userInfo));
        post(AccountMessage.WHAT_GET_INFO_UPDATE, mUserInfo);
        notifyListeners(LoginListener::onUserInfoUpdate);
    }

    private void notifyLoginStart() {
        post(AccountMessage.WHAT_GET_LOGIN_START, null);
        notifyListeners(LoginListener::onLoginStart);
    }

    /**
     * Volley answers arrive off the main thread; listeners are told on it.
     */
    private void notifyListeners(final Consumer<LoginListener> call) {
        // Listener calls are queued on the main looper, so even from the main thread they run
        // after this method returns, not inside it.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (LoginListener listener : mLoginListeners) {
                    call.accept(listener);
                }
            }
        });
    }

    /**
     * Every event is a new AccountMessage carrying a what code and data, posted on the default
     * bus.
     */
    private void post(int what, Object data) {
        EventBus.getDefault().post(new AccountMessage(what, data));
    }

    private final Response.Listener<JSONObject> mLoginListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            String token = response.optString("accessToken");
            JSONObject userInfo = response.optJSONObject("userInfo");
            // A reply missing the token or the userInfo object goes down the same error path, so
            // screens get WHAT_GET_LOGIN_ERROR with "no accessToken" and listeners get
            // onLoginFailed.
            if (TextUtils.isEmpty(token) || userInfo == null) {
                mLoginErrorListener.onErrorResponse(new VolleyError("no accessToken"));
                return;
            }
            mAccessToken = token;
            // The token field is set at once and persisted through apply, followed by the user
            // info, before any event is sent.
            mPreferences.edit().putString(KEY_ACCESS_TOKEN, token).apply();
            saveUserInfo(UserInfoBean.fromJson(userInfo));
            post(AccountMessage.WHAT_GET_LOGIN_SUCCESS, mUserInfo);
            notifyListeners(LoginListener::onLogin);
        }
    };

    private final Response.ErrorListener mLoginErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The message may be null; LoginActivity then shows its default code-error text.
            post(AccountMessage.WHAT_GET_LOGIN_ERROR, error.getMessage());
            notifyListeners(LoginListener::onLoginFailed);
        }
    };

    private final Response.ErrorListener mToastErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            NetErrorHandler.handleNetError(mContext, error);
        }
    };

    /**
     * Used for the user-info refresh and the invite title, where a failure only logs and posts no
     * event.
     */
    private final Response.ErrorListener mSilentErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
        }
    };
}
