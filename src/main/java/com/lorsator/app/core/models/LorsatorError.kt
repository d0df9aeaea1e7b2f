/*
 * Pairs an error type of any kind with an optional underlying throwable.
 */
package com.lorsator.app.core.models

data class LorsatorError<T>(
    val type: T,
    val reason: Throwable? = null
)
