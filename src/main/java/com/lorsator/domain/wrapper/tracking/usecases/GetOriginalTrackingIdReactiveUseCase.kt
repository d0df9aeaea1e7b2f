/*
 * Exposes the original tracking id as a reactive stream by handing back the repository's flow
 * unchanged; the Unit parameter carries no input.
 */
package com.lorsator.domain.wrapper.tracking.usecases

import com.lorsator.domain.core.usecases.BaseReactiveUseCase
import com.lorsator.domain.wrapper.tracking.TrackingRepository
import kotlinx.coroutines.flow.Flow

/**
 * Returns the original tracking id
 */
class GetOriginalTrackingIdReactiveUseCase(
    private val trackingRepository: TrackingRepository
) : BaseReactiveUseCase<String, Unit>() {


    override fun call(params: Unit): Flow<String> {
        return trackingRepository.getOriginalTrackingIdAsFlow()
    }
}
