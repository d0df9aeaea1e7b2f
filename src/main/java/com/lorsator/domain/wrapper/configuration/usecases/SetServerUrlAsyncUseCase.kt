/*
 * Validates a server url, then stores it, so a rejected url never reaches the repository.
 */
package com.lorsator.domain.wrapper.configuration.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.wrapper.configuration.ConfigurationRepository
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@SuppressWarnings("UnnecessaryAbstractClass")
class SetServerUrlAsyncUseCase(
    private val configurationRepository: ConfigurationRepository
) : BaseResponsiveAsyncUseCase<Unit, SetServerUrlAsyncUseCase.Params?>() {

    override suspend fun call(params: Params?) {
        // Throws NullPointerException for null params and smart-casts it below.
        params!!
        // Strings OkHttp cannot parse, such as "example.com" without a scheme, fail with
        // IllegalArgumentException.
        require(params.url.toHttpUrlOrNull() != null)
        configurationRepository.setServerUrl(params.url)
    }

    data class Params(val url: String)
}
