/*
 * Room table row holding the configuration, limited to one key value, with review settings stored
 * as prefixed columns in the same row.
 */
package com.lorsator.data.wrapper.configuration.local.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lorsator.domain.wrapper.configuration.models.ReviewConfiguration

@Entity(tableName = ConfigurationEntity.TABLE_NAME)
internal data class ConfigurationEntity(
    @PrimaryKey
    val id: Int = DEFAULT_ID,
    val language: String,
    val applicationId: String,
    val url: String,
    val locale: String,
    val market: String,
    val biometricAuthenticationEnabled: Boolean,
    @Embedded(prefix = "reviewConfiguration_")
    val reviewConfiguration: ReviewConfiguration?
) {

    init {
        // Any id other than DEFAULT_ID throws IllegalArgumentException, so every row shares that
        // one key.
        require(value = id == DEFAULT_ID)
    }

    companion object {
        const val DEFAULT_ID = 1
        const val TABLE_NAME = "configuration"
    }
}
