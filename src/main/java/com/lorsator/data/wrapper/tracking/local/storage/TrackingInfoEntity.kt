/*
 * Room row holding a nullable tracking id under a fixed primary key.
 */
package com.lorsator.data.wrapper.tracking.local.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = TrackingInfoEntity.TABLE_NAME)
data class TrackingInfoEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int = DEFAULT_ID,

    @ColumnInfo(name = "trackingId")
    val trackingId: String? = null
) {
    companion object {
        const val TABLE_NAME = "tracking_info"
        const val DEFAULT_ID = 1
    }
    /**
     * Any id other than 1 throws IllegalArgumentException, so REPLACE inserts keep the table at
     * one row.
     */
    init {
        require(id == DEFAULT_ID)
    }
}
