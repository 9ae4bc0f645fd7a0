/*
 * Shares a check delay of 500 and a log tag for lifecycle code through a companion object.
 */
package com.youzan.mobile.growinganalytics

class LifecycleConstants {
  companion object {

    const val CHECK_DELAY: Long = 500

    internal const val TAG: String = "Lifecycle"
  }
}
