/*
 * Base for view accumulators that report a found view to the listener with this binding's event
 * name and debounce flag.
 */
package com.youzan.mobile.growinganalytics.b

import android.view.View

abstract class EventBinding(val pathFinder: PathFinder,
                            val eventName: String,
                            private val listener: ViewEventListener,
                            private val debounce: Boolean
                            ) : ViewAccumulator{

    fun fireEvent(found: View) {
        listener.onEvent(found, eventName, debounce)
    }
}
