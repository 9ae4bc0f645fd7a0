package com.obraren.vipgift.base.orderjson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保持键的插入顺序的 JSON 对象，按顺序序列化请求体和解析应答
 */
public class JsonResponse extends JSONObject {

    public JsonResponse() {
        super();
    }

    public JsonResponse(String json) throws JSONException {
        super(json);
    }
}
