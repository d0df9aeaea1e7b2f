/*
 * Wraps a subclass's Flow so each value arrives as Result.Success, and any error becomes one
 * logged Result.Failure. The error can come from building the flow or from collecting it. Callers
 * use invoke, which forwards to execute, and subclasses supply only call.
 */
package com.lorsator.domain.core.usecases

import com.lorsator.domain.core.models.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Executes business logic synchronously or asynchronously using Coroutines.
 */
abstract class BaseReactiveUseCase<T, in Params> {

    operator fun invoke(params: Params): Flow<Result<T>> = execute(params)

    @Suppress("TooGenericExceptionCaught")
    open fun execute(params: Params): Flow<Result<T>> {
        // The try covers call throwing before it returns a flow. The catch below only sees errors
        // raised during collection, in call's flow or in map, not errors thrown by downstream
        // collectors.
        return try {
            call(params)
                .map<T, Result<T>> {
                    Result.Success(it)
                }
                .catch { e: Throwable ->
                    logError(e)
                    emit(Result.Failure(e))
                }
                .cancellable()
        } catch (throwable: Throwable) {
            logError(throwable)
            flowOf(Result.Failure(throwable))
        }
    }

    private fun logError(throwable: Throwable) {
        // Cancellation is logged at debug level and every other error at error level.
        val isCancellation = throwable is CancellationException
        val message = "Error in ${this.javaClass.canonicalName}"
        if (!isCancellation) {
            Timber.e(throwable, message)
        } else {
            Timber.d(throwable, message)
        }
    }

    /**
     * Override this to set the code to be executed.
     */
    protected abstract fun call(params: Params): Flow<T>
}
