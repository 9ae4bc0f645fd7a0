/*
 * Declares the account-layer service contract. It covers login by several routes, logout, reading
 * and writing the user profile, the sign-in and sign-coin flags, channel info, and server calls
 * for shops and devices. It extends ARouter's IProvider, so an implementation can be looked up as
 * a provider. Network methods report back through Volley Response listeners that receive a
 * JSONObject. The Youzan and qualification calls also return a CancellableRequest that the caller
 * can cancel. Changes in login state are delivered to LoginListener objects registered with
 * addLoginListener. As getUserInfo's note says, read user info only after isLogined returns true.
 */
package com.obraren.vipgift.business.account;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.obraren.vipgift.business.account.social.AuthorizeListener;
import com.obraren.vipgift.business.account.model.ClientSlowLoggingRequest;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.account.other.LoginCallback;
import com.obraren.vipgift.business.mall.AuthorizationLoginCallBack;
import com.obraren.vipgift.business.net.CancellableRequest;

import org.json.JSONObject;

/**
 * 账户相关接口
 */
public interface AccountService extends IProvider {

    /**
     * This overload takes no phone number. The listener is nullable, so a caller may start the
     * login without waiting for its result.
     */
    void authorizeAutoLogin(Context context, @Nullable LoginCallback listener);

    /**
     * 短信验证码登录
     */
    void authorizeAutoLogin(String phone, Context context, @Nullable LoginCallback callback);

    /**
     * 一键登录失败后，进行手机号登录
     */
    void bindByPhone(Context context);

    /**
     * 微信授权登录
     */
    void weixinAuthorize(Context context, AuthorizeListener listener);

    /**
     * 删除无效的授权
     */
    void deleteAuthorize(Context context, AuthorizeListener listener);

    /**
     * 直接进行登录
     */
    void openApp();

    /**
     * 离开app，关闭正在显示的登录框，并解除绑定
     */
    void leaveApp();

    /**
     * 退出账号
     */
    void logOutUserAccount(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * 添加登录登出状态监听
     */
    void addLoginListener(LoginListener listener);

    /**
     * 移除登录/登出监听
     */
    void removeLoginListener(LoginListener listener);

    /**
     * 获取七牛的token
     */
    void getQiNiuToken();

    /**
     * 建议使用完成初始化之后调用（即：{@link #isLogined(Context)}方法返回true时，调用）
     *
     * @return 用户基本数据信息
     */
    UserInfoBean getUserInfo(Context context);

    //不建议使用（直接修改数据）
    void saveUserInfo(UserInfoBean userInfoBean);

    /**
     * 由于用户基本数据信息分散在多处地方，所以建议所有地方存储的数据均从此类中获取（本类 {@link #getUserInfoFromNet()}能保证分散的信息在访问时都是最新的内容）
     *
     * 更新用户基本数据信息内容
     *
     */
    void getUserInfoFromNet();

    /**
     * 更新用户基本数据信息内容
     *
     */
    void saveUserInfoFromNet(String nickname, String icon, int sex);

    /**
     * 开次屏时，判断是否显示性别页面，无则不显示
     */
    void queryIsShowSexDialog();

    /**
     * 初始化RPSDK
     */
    void initializeRPSDK(Context context);


    /**
     * getUserInfo's note uses this method as the sign that initialization is done and user data
     * can be read.
     */
    boolean isLogined(Context context);

    /**
     * 表情验证
     * @param bizId  业务类型
     */
    void describeVerify(int bizId,int locationNumber,Activity hostActivity, VerifyCallback listener);

    //是否开启表情验证
    boolean checkJiGuangVerifyEnable();

    /**
     * Returns nothing and takes no listener, so any result has to come through a separate path.
     */
    void getActivityChannel();


    /**
     * 记录是否已经签到
     */
    void saveIsSignToday(boolean isSignToday);

    /**
     * 获取今日是否已签到
     */
    boolean isSignToday();

    /**
     * This method is separate from clearNetUserData, which is described as clearing sensitive user
     * data.
     */
    void clearUserData();

    /**
     * 获取签到碎片
     */
    boolean getSignCoinStatus();

    /**
     * 保存签到碎片
     */
    void saveSignCoinStatus(boolean status, long overTime);

    /**
     * Read alongside getSignCoinStatus. The matching setter, saveSignCoinStatus, stores a long
     * overTime together with the status.
     */
    long getSignCoinTime();

    /**
     * 获取OAuth令牌
     */
    String getAccessToken();

    /**
     * 保存活动渠道
     */
    void saveActivityChannel(String activityChannel);

    /**
     * 获取本地已安装apk渠道
     */
    String getActivityChannelLocal();

    /**
     * 上传是否自动复制淘口令
     */
    void uploadCopyContent();

    /**
     * Takes no listener, so the caller gets neither success nor failure back from this upload.
     */
    void uploadDeviceActivate();

    /**
     * 上传设备信息
     */
    void postClientSlowLogging(ClientSlowLoggingRequest request,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * Holding on to the returned CancellableRequest lets the caller cancel the login request, for
     * example when its screen goes away.
     */
    CancellableRequest postYouzanLogin(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * orderNo, orderType and activityId are sent together, and the reply reaches the Volley
     * listener as a JSONObject.
     */
    CancellableRequest postYouzanOrder(String orderNo, String orderType, long activityId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * 有赞 1积分兑换商品完成 领券
     *
     * @param couponKey  优惠券查询key
     * @param kdtId      有赞pid
     */
    CancellableRequest postYouzanTakeCoupon(String couponKey, long kdtId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * 绑定淘宝的appkey
     */
    void bindTaobaoId(String appKey, String icon, String nickname, String scene, AuthorizationLoginCallBack authorizationLoginCallBack);

    /**
     * Unlike bindTaobaoId, this takes two publisher ids and no callback, so the caller learns
     * nothing about the outcome.
     */
    void bindTaobaoSpecialId(String tbk_pub_id, String alimm_pub_id);

    /**
     * 淘宝登录
     */
    void loginByTaobao(String appKey, String icon, String nickname, String scene, AuthorizationLoginCallBack authorizationLoginCallBack);
    /**
     * 提现资格校验
     */
    CancellableRequest getQualification(Response.Listener<JSONObject> listener);
    /**
     * Only a success listener is accepted. AccountMessage.WHAT_DEVICE_NEW_USER_MODE notes that
     * this call is for existing users.
     */
    void getDeviceType(Response.Listener<JSONObject> listener);

    //清除有关用户的敏感数据
    void clearNetUserData();

    /**
     * sex is passed as an int, the same type used by saveUserInfoFromNet.
     */
    void uploadDeviceSex(int sex, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * Takes no arguments and returns nothing.
     */
    void preLoadNewUserGiftImg();
}
