/*
 * Sealed outcome that holds either a value or a Throwable, with type checks and accessors that
 * return null for the other side.
 */
package com.lorsator.domain.core.models

sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Failure<T>(val throwable: Throwable) : Result<T>()

    val isSuccess: Boolean get() = this is Success<*>
    val isFailure: Boolean get() = this is Failure<*>

    fun peekSuccessOrNull(): T? = (this as? Success<T>)?.data
    fun peekFailureOrNull(): Throwable? = (this as? Failure<*>)?.throwable
}
