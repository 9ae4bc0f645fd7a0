/*
 * Holds the app id, SDK type and SDK version, which toJson writes under the short keys st, yai and
 * sv.
 */
package com.youzan.mobile.growinganalytics

import org.json.JSONObject

data class PlatformInfo(val appId: String, val sdkType: String, val sdkVersion: String) {

    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("st", sdkType)
        jsonObject.put("yai", appId)
        jsonObject.put("sv", sdkVersion)
        return jsonObject
    }

    override fun toString(): String {
        return "PlatForm(appId=$appId, sdkType=$sdkType, sdkVersion=$sdkVersion)"
    }
}
