/*
 * Holds the log tag for queue code, visible only within this module.
 */
package com.youzan.mobile.growinganalytics

internal object QueueConstants {

  internal const val TAG: String = "Queue"
}
