/*
 * Writes one experiment value once params is present and its key is non-blank; a null value goes
 * to the repository unchanged.
 */
package com.lorsator.domain.wrapper.experiments.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.wrapper.experiments.ExperimentsRepository

@SuppressWarnings("UnnecessaryAbstractClass")
class SetExperimentValueAsyncUseCase(
    private val experimentsRepository: ExperimentsRepository
) : BaseResponsiveAsyncUseCase<Unit, SetExperimentValueAsyncUseCase.Params?>() {

    override suspend fun call(params: Params?) {
        // Throws NullPointerException for null params and smart-casts it below.
        params!!
        // Keys such as "" or "  " fail with IllegalArgumentException before any write.
        require(params.key.isNotBlank())
        return experimentsRepository.setValue(params.key, params.value)
    }

    data class Params(
        val key: String,
        val value: String?
    )
}
