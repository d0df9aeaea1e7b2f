/*
 * Models a UI result as success, failure or in progress. Each peek helper returns the payload only
 * for its matching case and null otherwise. toUIResult maps a domain Result onto it and never
 * produces InProgress.
 */
package com.lorsator.app.core.models

import com.lorsator.domain.core.models.Result

sealed class UIResult<T> {

    fun isFailure(): Boolean = this is Failure<*>

    fun isSuccess(): Boolean = this is Success<*>

    fun isInProgress(): Boolean = this is InProgress<*>

    fun peekSuccessOrNull(): T? = (this as? Success<T>)?.data

    fun peekFailureOrNull(): Throwable? = (this as? Failure<T>)?.throwable

    /**
     * InProgress data is optional, so null can also mean an in-progress result without data.
     */
    fun peekInProgressOrNull(): T? = (this as? InProgress<T>)?.data

    data class Success<T>(val data: T) : UIResult<T>()
    data class Failure<T>(val throwable: Throwable) : UIResult<T>()
    data class InProgress<T>(val data: T? = null) : UIResult<T>()
}

fun <T> Result<T>.toUIResult(): UIResult<T> = when (this) {
    is Result.Success -> UIResult.Success(data)
    is Result.Failure -> UIResult.Failure(throwable)
}
