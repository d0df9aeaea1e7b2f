/*
 * Room access to the stored configuration: both reads share one query, and the write replaces any
 * row with a conflicting key.
 */
package com.lorsator.data.wrapper.configuration.local.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorsator.data.wrapper.configuration.local.entities.ConfigurationEntity

import kotlinx.coroutines.flow.Flow

@Dao
internal interface ConfigurationDao {

    /**
     * Returns null when the table is empty, and LIMIT 1 picks an unordered single row if more than
     * one exists.
     */
    @Query(SELECT_QUERY)
    fun getConfigurationEntity(): ConfigurationEntity?

    @Query(SELECT_QUERY)
    fun getConfigurationEntityAsFlow(): Flow<ConfigurationEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun setConfigurationEntity(configurationEntity: ConfigurationEntity)

    companion object {
        const val SELECT_QUERY = "SELECT *  FROM configuration  LIMIT 1 "
    }
}
