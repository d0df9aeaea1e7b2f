package com.lorsator.data.wrapper.settings.local.storage

import androidx.datastore.preferences.core.booleanKey
import androidx.datastore.preferences.core.stringKey

/**
 * Renaming either stored name orphans values already saved under it.
 */
val KEY_IS_FIRST_RUN = booleanKey(name = "firstrun")

val KEY_FIRST_RUN_TIMESTAMP = stringKey(name = "FIRST_RUN_TIMESTAMP")
