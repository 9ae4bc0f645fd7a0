package com.youzan.mobile.growinganalytics

import android.util.Log

/**
 * The SDK's settings that its logger reads: the log tag, and whether debug lines print
 * (as the platform's log level for that tag allows).
 */
internal object SdkConfig {
    const val LOG_TAG: String = "GrowingAnalytics"

    fun isDebug(): Boolean = Log.isLoggable(LOG_TAG, Log.DEBUG)
}
