/*
 * Declares suspending read and write of the locally stored product name map, for worker threads.
 */
package com.lorsator.data.product.local

import androidx.annotation.WorkerThread

internal interface ProductLocalDataSource {

    @WorkerThread
    suspend fun getProductNames(): Map<String, String>

    @WorkerThread
    suspend fun setProductNames(products: Map<String, String>)
}
