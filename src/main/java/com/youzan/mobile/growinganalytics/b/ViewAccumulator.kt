/*
 * Contract for processing a view hierarchy, given its root view.
 */
package com.youzan.mobile.growinganalytics.b

import android.view.View

/**
 * view 层级累计器
 */
interface ViewAccumulator {
    fun accumulate(rootView: View)
}
