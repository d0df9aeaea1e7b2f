/*
 * Koin module that wires the experiments feature. A local data source wraps the experiments
 * DataStore, a repository sits on top of it, and the get and set use cases call the repository.
 * All four bindings are factories, so each injection builds new instances, and createdAtStart =
 * false creates nothing eagerly.
 */
package com.lorsator.app.experiments

import com.lorsator.data.wrapper.core.storage.preferences.datastore.DataStoreManager
import com.lorsator.data.wrapper.experiments.ExperimentsRepositoryImpl
import com.lorsator.data.wrapper.experiments.local.ExperimentsLocalDataSource
import com.lorsator.data.wrapper.experiments.local.ExperimentsLocalDataSourceImpl
import com.lorsator.domain.wrapper.experiments.ExperimentsRepository
import com.lorsator.domain.wrapper.experiments.usecases.GetExperimentValueAsyncUseCase
import com.lorsator.domain.wrapper.experiments.usecases.SetExperimentValueAsyncUseCase
import org.koin.dsl.module

val experimentsModule = module(createdAtStart = false) {

    factory<ExperimentsLocalDataSource> {
        // Resolving this fails unless some loaded module provides DataStoreManager.
        ExperimentsLocalDataSourceImpl(get<DataStoreManager>().experimentsDataStore)
    }

    factory<ExperimentsRepository> {
        ExperimentsRepositoryImpl(
            experimentsLocalDataSource = get()
        )
    }


    factory {
        GetExperimentValueAsyncUseCase(get<ExperimentsRepository>())
    }

    factory {
        SetExperimentValueAsyncUseCase(get<ExperimentsRepository>())
    }
}
