/*
 * Adapts three app-rate use cases to the AppRateProvider interface by passing Unit to each one and
 * turning their results into plain suspend calls. Recording a prompt also sends a tracking event,
 * but only when the store step reports success.
 */
package com.lorsator.app.apprate

import com.lorsator.domain.wrapper.appRate.usecases.IncreaseTimesAppIsActiveAsyncUseCase
import com.lorsator.domain.wrapper.appRate.usecases.MarkAppRateAsPromptedAsyncUseCase
import com.lorsator.domain.wrapper.appRate.usecases.ShouldAppRateBePromptedAsyncUseCase
import com.lorsator.tracking.Tracking

class AppRateProviderImpl(
    private val increaseTimesAppIsActiveAsyncUseCase: IncreaseTimesAppIsActiveAsyncUseCase,
    private val markAppRateAsPromptedAsyncUseCase: MarkAppRateAsPromptedAsyncUseCase,
    private val shouldAppRateBePromptedAsyncUseCase: ShouldAppRateBePromptedAsyncUseCase,
    private val tracking: Tracking
) : AppRateProvider {
    override suspend fun increaseTimesAppIsActive() {
        increaseTimesAppIsActiveAsyncUseCase.execute(Unit)
    }

    override suspend fun markAppRateAsPrompted() {
        val result = markAppRateAsPromptedAsyncUseCase.execute(Unit)
        // Only track the prompt once it has been stored successfully
        if (result.isSuccess) {
            tracking.trackEvent(TRACKING_EVENT_APP_REVIEW_PROMPT_SHOWN)
        }
    }

    /**
     * When peekSuccessOrNull gives null, for example on a failed result, the answer falls back to
     * false and no prompt is asked for.
     */
    override suspend fun shouldAppRateBePrompted() = shouldAppRateBePromptedAsyncUseCase
        .execute(Unit)
        .peekSuccessOrNull() ?: false
}
