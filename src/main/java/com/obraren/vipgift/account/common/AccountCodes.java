/*
 * Gathers the account module's constants into nested interfaces: server API paths, function ids,
 * result and error codes, login types and login states. Interface fields are implicitly public
 * static final, and these are constant expressions, so callers compile the values in rather than
 * reading them at run time. Ids written as 1 * 10000 + n are folded at compile time too:
 * FUNID_LOGIN is 10001 and FUNID_NEW_USER_GIFT is 40202. The two result-code interfaces share
 * field names but not all values, so the interface a caller compares against decides what a code
 * means.
 */
package com.obraren.vipgift.account.common;

/**
 * 账号模块常量
 */
public interface AccountCodes {

    /**
     * 域名接口
     */
    interface ApiPath {
        /**
         * 有赞登录
         */
        String FUNCITON_YOUZAN_LOGIN = "/api/youzan/login";
        /**
         * 有赞优惠券领取
         */
        String FUNCITON_YOUZAN_TAKE_COUPON = "/api/youzan/coupon/take";
        /**
         * 有赞订单结算
         */
        String FUNCITON_YOUZAN_ORDER = "/api/youzan/orderSettle";

        /**
         * 获取阿里滑动验证的token值
         */
        String FUNCITON_DESCRIBE_VERIFY_TOKEN = "/api/aliyun/describeVerify/describeVerifyToken";
        /**
         * Shares the /api/aliyun/describeVerify prefix with the token path above and differs only
         * in the last segment.
         */
        String FUNCITON_DESCRIBE_VERIFY_RESULT = "/api/aliyun/describeVerify/describeVerifyResult";
        /**
         * Sits under /api/pushremind, while the other paths here are under /api/youzan or
         * /api/aliyun.
         */
        String FUNCITON_QUALIFICATION = "/api/pushremind/qualification";
    }

    /**
     * Ids are written either as group * 10000 + n or as a plain literal. For example,
     * FUNID_BIND_PHONE is 1 * 10000 + 55 = 10055, and FUNID_PRELOAD_NEW_USER_GIFT is 4 * 10000 +
     * 207 = 40207. All current values are distinct. Check a new id against both notations, because
     * 1 * 10000 + 1115 would collide with the literal 11115.
     */
    interface FunctionId {
        /**
         * 提交客户信息
         */
        int FUNID_USER_INFO = 1 * 10000 + 6;
        /**
         * 上传设备激活数据
         */
        int FUNID_UPLOAD_DEVICE_ACTIVATE = 4;
        /**
         * 修改用户信息
         */
        int FUNID_CHANGE_USER_INFO = 1 * 10000 + 7;
        /**
         * 提交用户性别
         */
        int FUNID_UPLOAD_DEVICE_SEX = 6;
        /**
         * 登出当前用户账号
         */
        int FUNID_LOG_OUT_USER_ACCOUNT = 7;
        /**
         * 绑定clientid
         */
        int FUNID_BIND_CLIENT_ID = 1 * 10000 + 4;

        /**
         * 获取七牛云存储的token
         */
        int FUNID_GET_QINIU_TOKEN = 1 * 10000 + 14;
        /**
         * 用户登陆界面输入的邀请码
         */
        int FUNID_INVITE_CODE = 1 * 10000 + 2;
        /**
         * 用户登录
         */
        int FUNID_LOGIN = 1 * 10000 + 1;
        /**
         * 注销
         */
        int FUNID_LOGIN_OFF = 1 * 10000 + 3;

        /**
         * 安全码校验
         */
        int FUNID_SCODE = 1 * 10000 + 8;
        /**
         * 新人福利
         */
        int FUNID_NEW_USER_GIFT = 4 * 10000 + 202;

        /**
         * 绑定手机
         */
        int FUNID_BIND_PHONE = 1 * 10000 + 55;
        /**
         * 绑定淘宝
         */
        int FUNID_BIND_TAOBAO_ID = 1 * 10000 + 54;

        /**
         * 绑定淘宝授权码
         */
        int FUNID_NEW_BIND_AUTH_ID = 1 * 10000 + 57;

        /**
         * 绑定淘宝-专享权限
         */
        int FUNID_BIND_TAOBAO_SPECIALID = 1 * 10000 + 56;
        /**
         * 上传推广码
         */
        int FUNID_UPLOAD_DIGITAL_UNION_ID = 1 * 10000 + 46;
        /**
         * 清除数据
         */
        int FUNID_CLERE_DATA = 11115;

        /**
         * 输入邀请标题
         */
        int FUNID_INPUT_INVITE_TITLE = 1 * 10000 + 41;
        /**
         * 预拉取新人福利
         */
        int FUNID_PRELOAD_NEW_USER_GIFT = 4 * 10000 + 207;
        /**
         * 上传用户的复制内容
         */
        int FUNID_UPLOAD_COPY_CONTENT = 11116;

        /**
         * 获取微信号
         */
        int FUNID_GET_WEIXIN_NUMBER = 1 * 10000 + 80;
        /**
         * 获取活动频道
         */
        int FUNID_GET_ACTIVITY_CHANNEL = 1 * 10000 + 95;

        /**
         * 获取机型类别
         */
        int FUNID_DEVICE_TYPE = 1 * 10000 + 98;

        /**
         * 获取AB测试配置
         */
        int FUNID_GET_ABTEST_CONFIG = 12001;

        /**
         * 是否显示性别选择Dialog
         */
        int FUNID_IS_SHOW_SEX_DIALOG = 11118;
        /**
         * 启动app
         */
        int FUNID_OPEN_APP = 11119;
        /**
         * 客户端慢日志上报
         */
        int FUNID_CLIENT_SLOW_LOGGING = 14001;
        /**
         * 离开app
         */
        int FUNID_LEAVE_APP = 14002;
    }

    /**
     * SUCCESS is 1 and failures are mostly negative. Here the Taobao-already-bound code is -2 and
     * the phone-already-bound code is 2, which is the reverse of ResultCodeV2.
     */
    interface ResultCode {
        /**
         * 成功
         */
        int SUCCESS = 1;
        /**
         * 未知错误
         */
        int ERROR_UNKNOWN = 99;
        /**
         * 参数错误
         */
        int ERROR_PARAMETER = -1;
        /**
         * 淘宝账号已经绑定过，不能重复绑定
         */
        int ERROR_TAOBAO_BINDED = -2;
        /**
         * 手机号已经绑定过，不能重复绑定
         */
        int ERROR_PHONE_BINDED = 2;
        /**
         * 需等待两天后才能再次绑定
         **/
        int WAIT_TWO_DAY = 3;
        /**
         * 安全码未通过
         */
        int ERROR_SCODE = -4;
    }

    /**
     * Matches ResultCode except that the signs of the two "already bound" codes are swapped and
     * there is no ERROR_SCODE. A response value of 2 therefore means the phone is bound under
     * ResultCode but Taobao is bound under this interface.
     */
    interface ResultCodeV2 {
        /**
         * 成功
         */
        int SUCCESS = 1;
        /**
         * 未知错误
         */
        int ERROR_UNKNOWN = 99;
        /**
         * 参数错误
         */
        int ERROR_PARAMETER = -1;
        /**
         * 淘宝账号已经绑定过，不能重复绑定
         */
        int ERROR_TAOBAO_BINDED = 2;
        /**
         * 手机号已经绑定过，不能重复绑定
         */
        int ERROR_PHONE_BINDED = -2;
        /**
         * 需等待两天后才能再次绑定
         **/
        int WAIT_TWO_DAY = 3;
    }

    /**
     * Same field name as ResultCode.ERROR_SCODE but a different value (1000 versus -4), so always
     * qualify it with the interface name.
     */
    interface ErrorCode {
        /**
         * 提交的安全码校验错误
         */
        int ERROR_SCODE = 1000;
    }

    /**
     * The values are 0, 1, 3 and 4; none of them is 2.
     */
    interface LoginType {
        /**
         * 手机验证码登录
         */
        int PHONE = 0;
        /**
         * 微信登录
         */
        int WEIXIN = 1;
        /**
         * 淘宝登录
         */
        int TAOBAO = 3;
        /**
         * 手机一键登录
         */
        int ONE_CLICK_LOGIN_PHONE = 4;
    }

    /**
     * 登录状态
     */
    interface LoginState {

        /***
         * 开始登录
         * */
        int START = 0;
        /**
         * 登录成功
         */
        int LOGIN = 1;
        /**
         * 退出登录
         */
        int LOGOUT = 2;
        /**
         * 登录失败
         */
        int FAILED = 3;
        /**
         * 更新用户信息
         */
        int UPDATE = 4;
        /**
         * 取消登录
         */
        int CANCEL = 5;
    }
}
