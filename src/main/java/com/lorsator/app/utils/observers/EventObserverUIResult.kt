/*
 * Observes events that wrap a UIResult. Failure results reach the callback only through
 * getContentIfNotHandled. Every other result is read with peekContent and passed on each change.
 */
package com.lorsator.app.utils.observers

import androidx.lifecycle.Observer
import com.lorsator.app.core.models.Event
import com.lorsator.app.core.models.UIResult

class EventObserverUIResult<T>(
    private val onEventUnhandledContent: (UIResult<T>) -> Unit
) : Observer<Event<UIResult<T>>> {

    override fun onChanged(value: Event<UIResult<T>>) {
        val content = value.peekContent()
        if (content is UIResult.Failure) {
            value.getContentIfNotHandled()?.let(onEventUnhandledContent)
        } else {
            onEventUnhandledContent(content)
        }
    }

}
