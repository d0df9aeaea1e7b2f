/*
 * Exposes the update setting from remote config as a flow of AvailableUpdate, read with the update
 * config key, so the use case can react to each new value.
 */
package com.lorsator.update.data

import com.lorsator.remote.config.LorsatorRemoteConfig
import com.lorsator.update.NewAvailableUpdateRemoteConstants
import com.lorsator.update.domain.AppUpdateRepository
import com.lorsator.update.domain.models.AvailableUpdate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

@Singleton
internal class AppUpdateRepositoryImpl @Inject internal constructor(
    private val lorsatorRemoteConfig: LorsatorRemoteConfig
) : AppUpdateRepository {
    override fun getAvailableUpdateAsFlow(): Flow<AvailableUpdate> {
        // Null values from the config read are dropped here, which is what lets this method return
        // a non-null flow.
        return lorsatorRemoteConfig.getValueOrNullAsFlow(NewAvailableUpdateRemoteConstants.UpdateConfig, AvailableUpdate::class, false)
            .filterNotNull()
    }
}
