package com.lorsator.domain.core.usecases

import com.lorsator.domain.core.exceptions.ResourceNotFoundException
import com.lorsator.domain.core.models.Result
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Executes business logic synchronously or asynchronously using Coroutines.
 */
abstract class BaseResponsiveAsyncUseCase<T, in Params> {

    suspend operator fun invoke(params: Params): Result<T> = execute(params)

    @Suppress("TooGenericExceptionCaught")
    open suspend fun execute(params: Params): Result<T> = try {
        Result.Success(call(params))
    } catch (throwable: Throwable) {
        logError(throwable)
        // A cancelled caller stops instead of going on with a Failure.
        if (throwable is CancellationException) throw throwable
        Result.Failure(throwable)
    }

    private fun logError(throwable: Throwable) {
        // Cancellation is logged at debug level, so cancelled work is not reported as an error.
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
    @Throws(ResourceNotFoundException::class)
    protected abstract suspend fun call(params: Params): T
}
