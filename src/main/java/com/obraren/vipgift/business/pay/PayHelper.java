/*
 * Starts WeChat Pay or Alipay payments and turns each SDK's answer into a pair of a
 * PayResultEvent.ResultCode value and a message. For WeChat, the caller's callback is parked in
 * the WxPayManager singleton before the request is sent, because the result arrives later outside
 * this call; both failure paths here clear it again. For Alipay, the blocking SDK call runs on a
 * new thread, and its result map is converted on the UI thread, passed to the callback and then
 * posted on EventBus.
 */
package com.obraren.vipgift.business.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.pay.wxpay.WxPayCallback;
import com.obraren.vipgift.business.pay.wxpay.WxPayManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class PayHelper {

    /**
     * Reports PAY_UNKONN through the handler at once when the installed WeChat's API level is
     * below the threshold or sendReq returns false; when sending succeeds nothing is reported
     * here.
     */
    public static void handleWXPay(Activity context, AppWXPayBean appPayBean, WxPayCallback handler) {
        //拉起微信支付
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appPayBean.appId, false);
        // 支持支付的最低微信API版本
        if (wxapi.getWXAppSupportAPI() >= 570425345) {
            // Set before sendReq so the handler is already registered when the payment result is
            // delivered.
            WxPayManager.getInstance().setHandler(handler);

            PayReq request = new PayReq();
            request.appId = appPayBean.appId;
            request.partnerId = appPayBean.partnerId;
            request.prepayId = appPayBean.prepayId;
            request.packageValue = appPayBean.packageStr;
            request.nonceStr = appPayBean.nonceStr;
            request.timeStamp = appPayBean.timestamp;
            request.sign = appPayBean.sign;

            boolean isSend = wxapi.sendReq(request);
            if (!isSend) {
                if (handler != null) {
                    handler.resultCallBack(Pair.create(PayResultEvent.ResultCode.PAY_UNKONN, "未知错误"));
                }
                // Cleared so a later result lookup does not reach the handler of a request that
                // was never sent.
                WxPayManager.getInstance().setHandler(null);
            }
        } else {
            if (handler != null) {
                handler.resultCallBack(Pair.create(PayResultEvent.ResultCode.PAY_UNKONN, "当前微信版本不支持支付"));
            }
            WxPayManager.getInstance().setHandler(null);
            ToastUtils2.showSingleToast(context, "当前微信版本不支持支付");
        }
    }

    /**
     * 转换微信支付结果
     * @param baseResp
     * @return 支付结果 pair.first ： 具体类型， 值为 {@link com.obraren.vipgift.business.pay.PayResultEvent.ResultCode}; pair.second : 具体的错误信息
     */
    public static Pair<Integer, String> handlerWxPayResult(BaseResp baseResp) {
        String message = "未知错误";
        int resultCode = PayResultEvent.ResultCode.PAY_UNKONN;
        // Only responses of the pay command type are mapped; any other type falls through with
        // PAY_UNKONN and "未知错误". Example: ERR_USER_CANCEL on a pay response gives (PAY_CANCEL,
        // "取消支付").
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        resultCode = PayResultEvent.ResultCode.PAY_SUCCESS;
                        message = "支付成功";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        resultCode = PayResultEvent.ResultCode.PAY_CANCEL;
                        message = "取消支付";
                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                        resultCode = PayResultEvent.ResultCode.PAY_FAIL;
                        message = "签名或是注册错误";
                        break;
                    default:
                        // Other error codes keep PAY_UNKONN and use the SDK's errStr, falling back
                        // to the default message when errStr is null or empty.
                        message = baseResp.errStr == null
                                || "".equals(baseResp.errStr)
                                ? "未知错误" : baseResp.errStr;
                        break;
                }
                break;
        }
        return Pair.create(resultCode, message);

    }

    public static void handleAliPay(final Activity activity, final String orderInfo, AliPayCallbacks.ResultCallback callback) {
        // payV2 blocks until the Alipay flow ends, so it runs off the calling thread; runAliPay
        // then returns the result through runOnUiThread.
        new Thread(() -> runAliPay(activity, orderInfo, callback)).start();
    }

    /**
     * 调用支付宝支付
     */
    private static void runAliPay(final Activity activity, String info, final AliPayCallbacks.ResultCallback callback) {
        PayTask aliPay = new PayTask(activity);
        Map<String, String> payMap = aliPay.payV2(info, true);
        activity.runOnUiThread(() -> handleAliPayCallback(payMap, callback));
    }

    private static void handleAliPayCallback(Map<String, String> payMap, AliPayCallbacks.ResultCallback callback) {
        Pair<Integer, String> payPair = handlerAliPayResult(payMap);
        // The callback runs before the event is posted, so the direct caller sees the result
        // first; callback is dereferenced without a check and must not be null.
        callback.resultCallBack(payPair);
        //发送支付结果
        postPayResultEvent(payPair.first, payPair.second);
    }

    /**
     * 转换支付宝支付结果
     * @param payMap
     * @return 支付结果 pair.first ： 具体类型， 值为 {@link com.obraren.vipgift.business.pay.PayResultEvent.ResultCode}; pair.second : 具体的错误信息
     */
    public static Pair<Integer, String> handlerAliPayResult(Map<String, String> payMap) {
        AliPayResult payResult = new AliPayResult(payMap);
        payResult.getResult();
        // The status decides the code: "9000" gives PAY_SUCCESS, "6001" PAY_CANCEL, anything else
        // including null PAY_FAIL; the message is the memo whatever the status.
        String resultStatus = payResult.getResultStatus();
        int resultCode;
        if (TextUtils.equals(resultStatus, "9000")) {
            resultCode = PayResultEvent.ResultCode.PAY_SUCCESS;
        } else if (TextUtils.equals(resultStatus, "6001")){
            resultCode = PayResultEvent.ResultCode.PAY_CANCEL;
        } else {
            resultCode = PayResultEvent.ResultCode.PAY_FAIL;
        }
        String message = payResult.getMemo();
        return Pair.create(resultCode, message);
    }

    /**
     * Posts on the default EventBus so every PayResultEvent subscriber hears the outcome; prePayId
     * is left unset.
     */
    public static void postPayResultEvent(int resultCode, String msg) {
        PayResultEvent event = new PayResultEvent();
        event.resultCode = resultCode;
        event.errorMsg = msg;
        EventBus.getDefault().post(event);
    }
}
