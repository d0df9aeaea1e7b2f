/*
 * Turns a Flow into a LiveData by starting a coroutine in the given scope that posts each
 * collected value, so observers see the flow's emissions.
 */
package com.lorsator.presentation.ktx.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.asLiveData(
    scope: CoroutineScope,
    context: CoroutineContext,
): LiveData<T> {
    val result = MutableLiveData<T>()
    // If the scope is already cancelled, nothing is launched and the returned LiveData never gets
    // a value.
    if (scope.isActive) {
        scope.launch(context) {
            this@asLiveData.collect {
                // postValue lets collection run on any thread; values posted faster than the main
                // thread handles them collapse to the latest one.
                result.postValue(it)
            }
        }
    }
    return result
}
