/*
 * Reads one experiment value by key from ExperimentsRepository as a suspend call, rejecting null
 * params or a blank key before the repository is asked.
 */
package com.lorsator.domain.wrapper.experiments.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.wrapper.experiments.ExperimentsRepository

@SuppressWarnings("UnnecessaryAbstractClass")
class GetExperimentValueAsyncUseCase(
    private val experimentsRepository: ExperimentsRepository
) : BaseResponsiveAsyncUseCase<String?, GetExperimentValueAsyncUseCase.Params?>() {

    override suspend fun call(params: Params?): String? {
        // Null params throw NullPointerException here.
        params!!
        // Blank keys throw IllegalArgumentException; an unset key gives null.
        require(params.key.isNotBlank())
        return experimentsRepository.getValue(params.key)
    }

    /**
     * Example: key "  " fails the require check, while a non-blank unknown key reaches the
     * repository and yields null.
     */
    data class Params(val key: String)
}
