/*
 * Contract for reporting whether the app is currently offline.
 */
package com.youzan.mobile.growinganalytics

interface OfflineProvider {
    fun isOffline(): Boolean
}
