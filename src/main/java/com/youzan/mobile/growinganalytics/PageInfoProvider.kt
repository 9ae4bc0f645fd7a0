/*
 * Contract supplying an optional page type and optional string extras.
 */
package com.youzan.mobile.growinganalytics

interface PageInfoProvider {
    fun onPageType(): String?

    fun onExtras(): Map<String, String>?
}
