/*
 * Converts configuration between the domain Configuration model and the locally stored
 * ConfigurationEntity. It copies seven fields by name, unchanged, in both directions.
 */
package com.lorsator.data.wrapper.configuration.local.mappers

import com.lorsator.data.core.storage.database.EntityMapper
import com.lorsator.data.wrapper.configuration.local.entities.ConfigurationEntity
import com.lorsator.domain.wrapper.configuration.models.Configuration

internal class ConfigurationEntityMapper : EntityMapper<Configuration, ConfigurationEntity> {
    /**
     * A field added to both types has to be mapped here and in toModel, or it will not survive a
     * round trip between storage and the domain.
     */
    override fun toEntity(model: Configuration) = ConfigurationEntity(
        language = model.language,
        applicationId = model.applicationId,
        url = model.url,
        locale = model.locale,
        market = model.market,
        biometricAuthenticationEnabled = model.biometricAuthenticationEnabled,
        reviewConfiguration = model.reviewConfiguration,
    )

    override fun toModel(entity: ConfigurationEntity): Configuration = with(entity) {
        Configuration(
            language = language,
            applicationId = applicationId,
            url = url,
            locale = locale,
            market = market,
            biometricAuthenticationEnabled = biometricAuthenticationEnabled,
            reviewConfiguration = reviewConfiguration,
        )
    }
}
