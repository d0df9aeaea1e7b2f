/*
 * Registers Koin factories for the dialog view models, so every lookup builds a new instance.
 */
package com.lorsator.app.dialogs

import com.lorsator.app.dialogs.access.AccessDeniedViewModel
import com.lorsator.app.dialogs.organic.OrganicInstallOfferViewModel
import com.lorsator.app.dialogs.organic.models.OrganicInstallOfferContent
import org.koin.core.module.Module
import org.koin.dsl.module

val dialogsModule: Module = module {

    factory { AccessDeniedViewModel(get()) }

    // The content comes from the caller's parameters, and the other four arguments are resolved
    // from the container.
    factory { parameters ->
        OrganicInstallOfferViewModel(
            parameters.get<OrganicInstallOfferContent>(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
