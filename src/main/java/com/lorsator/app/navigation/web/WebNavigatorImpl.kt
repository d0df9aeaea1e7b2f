/*
 * Forwards each navigation request, wrapped in an Event, to the LiveData that web view observers
 * of directions watch.
 */
package com.lorsator.app.navigation.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lorsator.app.core.models.Event

class WebNavigatorImpl : WebNavigator {
    override fun navigateTo(direction: WebNavigationDirection) {
        // postValue can be called from any thread and delivers on the main thread, but several
        // posts before delivery leave only the last one.
        _directions.postValue(Event(direction))
    }

    private val _directions = MutableLiveData<Event<WebNavigationDirection>>()
    override val directions: LiveData<Event<WebNavigationDirection>> = _directions
}
