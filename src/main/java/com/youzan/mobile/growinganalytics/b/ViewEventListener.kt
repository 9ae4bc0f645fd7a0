/*
 * Receives a view's event name and whether the event needs debouncing.
 */
package com.youzan.mobile.growinganalytics.b

import android.view.View

/**
 * view事件点击监听器
 */
interface ViewEventListener {
    fun onEvent(host: View, eventName: String, isNeedDebounce: Boolean)
}
