/*
 * Runs a subclass's call synchronously, turning its return value into Result.Success and any
 * thrown Throwable into a logged Result.Failure. invoke forwards to execute, which is not open.
 */
package com.lorsator.domain.core.usecases

import com.lorsator.domain.core.models.Result
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Executes business logic synchronously.
 */
abstract class BaseResponsiveUseCase<T, in Params> {

    operator fun invoke(params: Params): Result<T> = execute(params)

    @Suppress("TooGenericExceptionCaught")
    fun execute(params: Params): Result<T> = try {
        Result.Success(call(params))
    } catch (throwable: Throwable) {
        logError(throwable)
        // Nothing is rethrown here, so even a CancellationException ends as a Failure, logged only
        // at debug level.
        Result.Failure(throwable)
    }

    private fun logError(throwable: Throwable) {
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
    protected abstract fun call(params: Params): T
}
