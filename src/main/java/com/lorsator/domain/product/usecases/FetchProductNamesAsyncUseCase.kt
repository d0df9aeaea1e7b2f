/*
 * Exposes the repository's product-name map through the async use case base class, taking no
 * input.
 */
package com.lorsator.domain.product.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.product.ProductRepository

class FetchProductNamesAsyncUseCase(
    private val productRepository: ProductRepository
) : BaseResponsiveAsyncUseCase<Map<String, String>, Unit>() {

    /**
     * The returned keys carry game or lottery prefixes.
     */
    override suspend fun call(params: Unit): Map<String, String> =
        productRepository.fetchProductNames()
}
