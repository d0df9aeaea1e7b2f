/*
 * Suspend contract for reading and writing experiment values as nullable strings stored by key.
 */
package com.lorsator.data.wrapper.experiments.local

interface ExperimentsLocalDataSource {

    suspend fun getValue(key: String): String?

    suspend fun setValue(key: String, value: String?)

}
