/*
 * Reads and writes experiment values as nullable strings under string keys.
 */
package com.lorsator.domain.wrapper.experiments

interface ExperimentsRepository {
    suspend fun getValue(key: String): String?
    suspend fun setValue(key: String, value: String?)
}
