/*
 * Bridges TrackingDao to the tracking-id contract: the flow skips emissions that have no row or no
 * id, and it suppresses consecutive duplicates.
 */
package com.lorsator.data.wrapper.tracking.local

import com.lorsator.data.wrapper.tracking.local.storage.TrackingDao
import com.lorsator.data.wrapper.tracking.local.storage.TrackingInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

class TrackingLocalDataSourceImpl(
    private val trackingDao: TrackingDao
) : TrackingLocalDataSource {

    override fun getOriginalTrackingIdAsFlow(): Flow<String> =
        trackingDao.getTrackingInfoEntityAsFlow()
            .mapNotNull {
                it?.trackingId
            }
            .distinctUntilChanged()

    override suspend fun setOriginalTrackingId(trackingId: String) {
        val trackingInfo = trackingDao.getTrackingInfoEntity()
        // A null row, a null id or a blank id all permit the write; an existing non-blank id is
        // kept and the call does nothing.
        if (trackingInfo?.trackingId.isNullOrBlank()) {
            trackingDao.setTrackingInfoEntity(
                TrackingInfoEntity(trackingId = trackingId)
            )
        }
    }
}
