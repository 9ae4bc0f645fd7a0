package com.quavafen.stepaward.business.net.bean;

import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.business.net.CommonServerError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result callback of BaseApi.addRequestSimple: the answer's "data" comes as T, where T is the type
 * argument the caller's subclass gives (Object when none is given).
 */
public abstract class NetworkResultHelper<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(CommonServerError error);

    Type getDataType() {
        for (Class<?> type = getClass(); type != NetworkResultHelper.class; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == NetworkResultHelper.class) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    /**
     * Hands on the "data" JSON text of a successful answer.
     */
    public void deliver(String data) {
        T result;
        try {
            result = JSON.parseObject(data, getDataType());
        } catch (RuntimeException e) {
            onFail(new CommonServerError(CommonServerError.CODE_NETWORK, "bad data: " + e.getMessage()));
            return;
        }
        onSuccess(result);
    }
}
