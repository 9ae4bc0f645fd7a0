/*
 * Stores JSON responses in the common disk cache wrapped together with the access token in use
 * when they were saved. A read unwraps the entry and returns the data only when the stored token
 * equals the caller's current token. Anything else returns null, so data cached under another
 * login is not handed back.
 */
package com.obraren.vipgift.business.cache;

import android.content.Context;

import org.json.JSONObject;

/**
 * @Description:带有token的缓存，读取时只有token一致才返回数据
 * <p>
 * 本缓存数据格式设计如下：{"accesstoken":"","returndata":""}带token和数据一起的数据
 * <p>
 * accesstoken 代表请求成功依赖的当前token
 * returndata 代表正常返回的数据
 */

public class TokenCache {

    /**
     * 存到本地
     *
     * @param key
     * @param data
     * @param accessToken
     */
    public static void putDataAndTokenToCache(Context context, String key, JSONObject data, String accessToken) {
        CommonDiskCache.putStringToCommonCache(context, key, buildTokenJson(data, accessToken));
    }

    /**
     * 本地比较token然后拿到缓存
     *
     * @param key
     * @param accessToken
     * @return
     */
    public static JSONObject getDataFromCacheCompareToken(Context context, String key, String accessToken) {
        return parseTokenJson(CommonDiskCache.getStringFromCommonCache(context, key), accessToken);
    }

    /**
     * With a null accessToken, org.json's put removes the key, so the stored JSON carries no
     * accesstoken field.
     */
    private static String buildTokenJson(JSONObject data, String accessToken) {
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("accesstoken", accessToken);
            resultJson.put("returndata", data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultJson.toString();
    }

    private static JSONObject parseTokenJson(String cache, String accessToken) {
        JSONObject jsonObject = null;
        try {
            // A null or malformed cache string, a missing accesstoken field, or a returndata that
            // is not an object all land in the catch and give null.
            JSONObject cacheJsonObject = new JSONObject(cache);
            String token = cacheJsonObject.getString("accesstoken");
            // If the stored token is "abc", a current token of "abc" returns the data, while "xyz"
            // returns null.
            if ((token == null && accessToken == null) || (token != null && token.equals(accessToken))) {
                jsonObject = cacheJsonObject.getJSONObject("returndata");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
