/*
 * Holds a cached key and value with a dead time that defaults to 0, and converts to and from JSON
 * under the keys k, v and dt.
 */
package com.youzan.mobile.growinganalytics.a

import org.json.JSONObject

/**
 * 缓存实体
 * **/
class CacheEntry @JvmOverloads constructor(val key: String, val value: String, val deadTime: Long = 0) {

    fun toJSON(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("k", key)
        jsonObject.put("v", value)
        jsonObject.put("dt", deadTime)
        return jsonObject
    }


    companion object {

        /**
         * json转换entry .
         */
        fun fromJSON(jsonObject: JSONObject?): CacheEntry? {
            var entry: CacheEntry? = null
            if (jsonObject == null) {
                return entry
            }
            // A missing or mistyped field makes getString or getLong throw, and the exception is
            // swallowed, so the method returns null, as it does for null input, rather than a
            // partial entry.
            try {
                val key = jsonObject.getString("k")
                val value = jsonObject.getString("v")
                val deadTime = jsonObject.getLong("dt")
                entry = CacheEntry(key, value, deadTime)
            } catch (ignored: Exception) {
            }

            return entry
        }
    }
}
