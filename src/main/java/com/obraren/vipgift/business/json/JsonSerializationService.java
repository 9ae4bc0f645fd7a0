/*
 * Registers with ARouter under "/service/json" as its SerializationService and hands each
 * conversion to fastjson's JSON class; init keeps no state, so the service works as soon as it is
 * built.
 */
package com.obraren.vipgift.business.json;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * JSON服务
 */
@Route(path = "/service/json")
public class JsonSerializationService implements SerializationService {


    @Override
    public void init(Context context) {

    }

    /**
     * 将对象装换成对应的json字符串
     */
    @Override
    public String object2Json(Object instance) {
        return JSON.toJSONString(instance);
    }

    /**
     * 将json字符串转换成对应的java对象
     */
    @Override
    public <T> T json2Object(String json, Class<T> clazz) {
        // A Class is also a Type, so this simply reuses the Type overload.
        return parseObject(json, clazz);
    }

    /**
     * 将json字符串转换成对应的java对象
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        return JSON.parseObject(input, clazz);
    }
}
