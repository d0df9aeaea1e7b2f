/*
 * Contract for the stream of update values that the use case reads.
 */
package com.lorsator.update.domain

import com.lorsator.update.domain.models.AvailableUpdate
import kotlinx.coroutines.flow.Flow

internal interface AppUpdateRepository {
    fun getAvailableUpdateAsFlow(): Flow<AvailableUpdate>
}
