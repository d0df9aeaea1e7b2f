/*
 * Turns the repository's update flow into this use case's stream, passing on only updates whose
 * type is MANDATORY or OPTIONAL.
 */
package com.lorsator.update.domain.usecases

import com.lorsator.domain.core.usecases.BaseReactiveUseCase
import com.lorsator.update.domain.AppUpdateRepository
import com.lorsator.update.domain.models.AvailableUpdate
import com.lorsator.update.domain.models.UpdateType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot

internal class GetAvailableUpdateReactiveUseCase @Inject internal constructor(
    private val appUpdateRepository: AppUpdateRepository
) : BaseReactiveUseCase<AvailableUpdate?, Unit>() {

    override fun call(params: Unit): Flow<AvailableUpdate?> {
        return appUpdateRepository.getAvailableUpdateAsFlow()
            .filterNot { it.type == UpdateType.NONE }
    }
}
