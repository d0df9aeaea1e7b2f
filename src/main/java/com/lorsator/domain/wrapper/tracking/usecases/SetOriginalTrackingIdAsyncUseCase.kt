/*
 * Stores a new original tracking id through the repository after checking it, with Params wrapping
 * the single id value.
 */
package com.lorsator.domain.wrapper.tracking.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.wrapper.tracking.TrackingRepository

/**
 * Sets a new original tracking id
 */
class SetOriginalTrackingIdAsyncUseCase(
    private val trackingRepository: TrackingRepository
) : BaseResponsiveAsyncUseCase<Unit, SetOriginalTrackingIdAsyncUseCase.Params>() {


    override suspend fun call(params: Params) {
        // Blank ids, whether empty or whitespace only, throw IllegalArgumentException before the
        // repository is touched.
        require(params.trackingId.isNotBlank())

        trackingRepository.setOriginalTrackingId(params.trackingId)
    }

    data class Params(val trackingId: String)
}
