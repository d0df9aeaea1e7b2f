/*
 * Room access to the tracking table: both reads run one shared query, once as an observable Flow
 * and once as a direct call, and the insert replaces any row with the same key.
 */
package com.lorsator.data.wrapper.tracking.local.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TrackingDao {

    companion object {
        /**
         * Yields null when the table is empty.
         */
        const val SELECT_QUERY = "SELECT * " +
                " FROM ${TrackingInfoEntity.TABLE_NAME} " +
                " LIMIT 1 "
    }

    @Query(
        SELECT_QUERY
    )
    fun getTrackingInfoEntityAsFlow(): Flow<TrackingInfoEntity?>

    @Query(
        SELECT_QUERY
    )
    fun getTrackingInfoEntity(): TrackingInfoEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun setTrackingInfoEntity(trackingInfoEntity: TrackingInfoEntity)
}
