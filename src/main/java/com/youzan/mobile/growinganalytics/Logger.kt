/*
 * Writes SDK log lines under SdkConfig.LOG_TAG with an optional "[label] " prefix and turns a null
 * message into empty text. Errors always print, while debug and info lines print only when
 * SdkConfig.isDebug() is true.
 */
package com.youzan.mobile.growinganalytics

import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * only logout in debug mode and error.
 **/
class Logger {
    companion object {

        fun e(label: String? = null, log: String?) {
            Log.e(SdkConfig.LOG_TAG, "${formatLabel(label)}${log ?: ""}")
        }

        fun d(label: String? = null, log: String?) {
            if (SdkConfig.isDebug()) {
                // Debug lines are posted to the main looper, so they print later and can appear
                // after info or error lines logged after them.
                Handler(Looper.getMainLooper()).post {
                    Log.d(SdkConfig.LOG_TAG, "${formatLabel(label)}${log ?: ""}")
                }
            }
        }

        fun i(label: String? = null, log: String?) {
            if (SdkConfig.isDebug()) {
                Log.i(SdkConfig.LOG_TAG, "${formatLabel(label)}${log ?: ""}")
            }
        }

        private fun formatLabel(label: String?) = label?.let {
            "[$it] "
        } ?: ""

        fun e(log: String?) {
            e(null, log)
        }

        fun d(log: String?) {
            d(null, log)
        }

        fun i(log: String?) {
            i(null, log)
        }
    }
}
