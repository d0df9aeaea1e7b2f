/*
 * Passes an Event's content to the callback only when getContentIfNotHandled returns non-null
 * content.
 */
package com.lorsator.app.utils.observers

import androidx.lifecycle.Observer
import com.lorsator.app.core.models.Event

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
