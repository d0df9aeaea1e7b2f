/*
 * Contract for fetching product names from a remote source as a string-to-string map.
 */
package com.lorsator.data.product.remote

interface ProductRemoteDataSource {
    suspend fun fetchProductNames(): Map<String, String>
}
