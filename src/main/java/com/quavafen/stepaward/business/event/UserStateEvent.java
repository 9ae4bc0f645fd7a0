/*
 * Reports the outcome of user requests: login and logout, info update, verification code, saving
 * user info, token fetch, invite code, device registration and account binding. Codes 1 to 20 run
 * without gaps, each used once in this class. The no-arg constructor leaves what at 0, matching
 * none of them until setWhat runs.
 */
package com.quavafen.stepaward.business.event;

public class UserStateEvent extends BaseEvent {

    public UserStateEvent(){

    }

    public UserStateEvent(int what){
        super(what);
    }

    public UserStateEvent(int what, Object data){
        super(what,data);
    }

    public static final int WHAT_GET_LOGIN_START = 1;//获取用户登录信息
    public static final int WHAT_GET_LOGIN_ERROR = 2;//获取用户登录信息错误
    public static final int WHAT_GET_LOGIN_SUCCESS = 3;//获取用户登录信息成功
    public static final int WHAT_GET_LOGIN_OUT_SUCCESS = 4;//安全退出登录成功
    public static final int WHAT_GET_LOGIN_OUT_FAIL = 5;//安全退出登录失败
    public static final int WHAT_GET_INFO_UPDATE = 6;//获取用户信息更新

    public static final int WHAT_GET_SCODE_SUCCESS = 7;//请求短信验证码成功
    public static final int WHAT_SAVE_USER_INFO_SUCCESS = 8;//保存用户基本信息成功
    /**
     * Success and failure of one request sit on neighbouring codes, e.g. 8 and 9, or 10 and 11.
     */
    public static final int WHAT_SAVE_USER_INFO_FAIL = 9;//保存用户基本信息失败
    public static final int WHAT_GET_QINIU_TOKEN_SUCCESS = 10;//获取七牛token成功
    public static final int WHAT_GET_QINIU_TOKEN_FAIL = 11;//获取七牛token失败

    public static final int WHAT_COMMIT_INVITE_CODE_SUCCESS = 12;//提交邀请码成功
    public static final int WHAT_COMMIT_INVITE_CODE_FAIL = 13;//提交邀请码失败
    public static final int WHAT_GET_INVITE_CODE_TITLE = 14;//邀请码文案信息

    public static final int WHAT_REGISTER_DEVICE_SUCCESS = 15;//注册设备号成功
    public static final int WHAT_GET_WEIXIN_SUCCESS = 16;
    /**
     * Binding results follow the same pairing: 17 with 18, and 19 with 20.
     */
    public static final int WHAT_BIND_ALIPAY_SUCCESS = 17;//绑定支付宝成功
    public static final int WHAT_BIND_ALIPAY_FAIL = 18;//绑定支付宝失败
    public static final int WHAT_BIND_WECHAT_NAME_SUCCESS = 19;//绑定微信成功
    public static final int WHAT_BIND_WECHAT_NAME_FAIL = 20;//绑定微信失败

}
