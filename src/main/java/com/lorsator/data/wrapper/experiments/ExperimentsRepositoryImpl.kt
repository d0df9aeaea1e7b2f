/*
 * Implements the domain ExperimentsRepository by passing every get and set call unchanged to
 * ExperimentsLocalDataSource, so a null value reaches the data source as it is.
 */
package com.lorsator.data.wrapper.experiments

import com.lorsator.data.wrapper.experiments.local.ExperimentsLocalDataSource
import com.lorsator.domain.wrapper.experiments.ExperimentsRepository

class ExperimentsRepositoryImpl(
    private val experimentsLocalDataSource: ExperimentsLocalDataSource,
) : ExperimentsRepository {

    override suspend fun getValue(key: String): String? {
        return experimentsLocalDataSource.getValue(key)
    }

    override suspend fun setValue(key: String, value: String?) {
        experimentsLocalDataSource.setValue(key, value)
    }

}
