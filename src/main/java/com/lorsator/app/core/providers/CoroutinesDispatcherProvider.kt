/*
 * Groups the coroutine dispatchers for computation, IO and main-thread work behind one injectable
 * interface.
 */
package com.lorsator.app.core.providers

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutinesDispatcherProvider {

    val computation: CoroutineDispatcher
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
}
