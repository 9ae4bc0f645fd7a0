/*
 * Defines the integer what codes for account-layer messages, numbered 1 through 25 with no
 * repeats. The constructors pass a code, and optionally a payload, straight to BaseMessage.
 * Because each code is a distinct int, a receiver can switch on what to tell login, profile,
 * invite-code, device, phone-binding and tab-refresh events apart.
 */
package com.obraren.vipgift.business.account;

import com.obraren.vipgift.business.message.BaseMessage;

/**
 * 类描述：账户层消息
 *
 */
public class AccountMessage extends BaseMessage{

    /**
     * Codes 1 to 3 cover the login attempt: started, failed and succeeded. Codes 4 and 5 report
     * the result of logging out.
     */
    public static final int WHAT_GET_LOGIN_START = 1;
    public static final int WHAT_GET_LOGIN_ERROR = 2;
    public static final int WHAT_GET_LOGIN_SUCCESS = 3;
    public static final int WHAT_GET_LOGIN_LOGIN_OUT_SUCCESS = 4;
    public static final int WHAT_GET_LOGIN_LOGIN_OUT_FAIL = 5;

    public static final int WHAT_GET_INFO_UPDATE = 6;   // 获取个人资料数据成功

    /**
     * Reported when an scode is fetched successfully. No failure code is defined for this case.
     */
    public static final int WHAT_GET_SCODE_SUCCESS = 7;

    public static final int WHAT_SAVE_USER_INFO_SUCCESS = 8;
    public static final int WHAT_SAVE_USER_INFO_FAIL = 9;

    /**
     * Codes 10 and 11 report the result of fetching the Qiniu upload token, matching
     * AccountService.getQiNiuToken.
     */
    public static final int WHAT_GET_QINIU_TOKEN_SUCCESS = 10;
    public static final int WHAT_GET_QINIU_TOKEN_FAIL = 11;

    public static final int WHAT_COMMIT_INVITE_CODE_SUCCESS = 12;
    public static final int WHAT_COMMIT_INVITE_CODE_FAIL = 13;

    public static final int WHAT_GET_INVITE_CODE_TITLE = 14;

    /**
     * Only the success case of device registration has a code.
     */
    public static final int WHAT_REGISTER_DEVICE_SUCCESS = 15;

    public static final int WHAT_GET_WEIXIN_SUCCESS = 16;//获取绑定/登录上微信授权用户的信息成功
    public static final int WHAT_UPLOAD_LOCAL_ORDER_SUCCESS = 17;
    public static final int WHAT_UPLOAD_LOCAL_ORDER_FAIL = 18;

    public static final int WHAT_BIND_PHONE_SUCCESS = 19;
    public static final int WHAT_BIND_PHONE_ERROR = 20;

    /**
     * 老用户调用{@link AccountService#getDeviceType}，如果是新用户调用此类消息
     */
    public static final int WHAT_DEVICE_NEW_USER_MODE = 21;

    /**
     * 查询提现资格回调
     */
    public static final int WHAT_WITHDRAW_QUALIFICATION_NONE = 22;

    /**
     * 刷新底部tab页面的数据
     */
    public static final int WHAT_REFRESH_TAB_DATA = 23;

    /**
     * 步行宝APP切换模式，用于切换首页顶部信息以及展示推荐信息
     */
    public static final int WHAT_WALKING_MODE_CHANGE = 24;

    /**
     * 新人福利的弹框展示顺序发生变化（登录时的接口返回更新新人福利弹框信息）
     */
    public static final int WHAT_NEW_USER_POP_TYPE_CHANGE = 25;

    public AccountMessage() {
    }

    public AccountMessage(int what) {
        super(what);
    }

    /**
     * The data argument is the payload that travels with the what code, and BaseMessage stores
     * both.
     */
    public AccountMessage(int what, Object data) {
        super(what, data);
    }
}
