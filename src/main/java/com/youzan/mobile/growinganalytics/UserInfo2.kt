/*
 * Holds the device and user identity; toJson writes it under the short keys did, ftime, li and m,
 * and loginId and mobile start empty until they are set.
 */
package com.youzan.mobile.growinganalytics

import org.json.JSONObject

data class UserInfo2(
    val deviceId: String,
    val firstOpenTime: Long,
    var loginId: String = "",
    var mobile: String = ""
) {

  fun toJson(): JSONObject {
    return JSONObject().apply {
      put("did", deviceId)
      put("ftime", firstOpenTime)
      put("li", loginId)
      put("m", mobile)
    }
  }

  /**
   * Replaces the data class default so the text shows the name UserInfo.
   */
  override fun toString(): String {
    return "UserInfo(deviceId=$deviceId, firstOpenTime=$firstOpenTime, loginId=$loginId, mobile=$mobile)"
  }
}
