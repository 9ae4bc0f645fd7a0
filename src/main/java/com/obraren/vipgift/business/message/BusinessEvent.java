/*
 * Carries business-layer events as a what code, chosen from constants grouped into start, finish
 * and error steps, plus optional data, and can read an eventCode out of JSON data.
 */
package com.obraren.vipgift.business.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务层事件
 */
public class BusinessEvent extends BaseMessage {

    //启动获取clientId
    public static final int WHAT_UPDATE_CLIENTID_START = 1;
    //获取clientId结束
    public static final int WHAT_UPDATE_CLIENTID_FINISH = 2;
    //获取clientId错误
    public static final int WHAT_UPDATE_CLIENTID_ERROR = 3;

    //获取最新的消息
    public static final int WHAT_GET_NEW_MESSAGE = 4;

    //获取消息线程启动
    public static final int WHAT_GET_ALL_MESSAGE_START = 5;
    //获取所有消息结束
    public static final int WHAT_GET_ALL_MESSAGE_FINISH = 6;
    //获取所有消息错误
    public static final int WHAT_GET_ALL_MESSAGE_ERROR = 7;

    //删除旧的消息启动
    public static final int WHAT_DELETE_MESSAGE_START = 8;
    //删除旧的消息结束
    public static final int WHAT_DELETE_MESSAGE_FINISH = 9;
    //删除旧的消息错误
    public static final int WHAT_DELETE_MESSAGE_ERROR = 10;

    //更新消息启动
    public static final int WHAT_UPDATE_MESSAGE_START = 11;
    //更新消息结束
    public static final int WHAT_UPDATE_MESSAGE_FINISH = 12;
    //更新消息错误
    public static final int WHAT_UPDATE_MESSAGE_ERROR = 13;

    //处理消息结束
    public static final int WHAT_HANDLE_MESSAGE_FINISH = 14;
    //处理消息错误
    public static final int WHAT_HANDLE_MESSAGE_ERROR = 15;

    //通知业务层根据情况响应业务层数据
    public static final int WHAT_HANDLE_BUSINESS_DATA = 16;

    public BusinessEvent() {
    }


    public BusinessEvent(int what) {
        super(what);
    }

    public BusinessEvent(int what, Object data) {
        super(what, data);
    }

    /**
     * 获取事件code
     */
    public Integer getEventCode() {
        // Null results when parsing fails or when businessParams or eventCode is missing, since
        // getJSONObject and getInt throw JSONException, which is caught here. Example: data
        // {"businessParams":{"eventCode":3}} gives 3; {} gives null.
        Integer eventCode = null;
        try {
            // Expects getData() to be a JSON string; only JSONException is caught, so a non-String
            // value makes the cast throw out of this method.
            JSONObject jsonObject = new JSONObject((String) getData());
            JSONObject businessParams = jsonObject.getJSONObject("businessParams");
            if (businessParams == null) {
                return null;
            }
            eventCode = businessParams.getInt("eventCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return eventCode;
    }

}
