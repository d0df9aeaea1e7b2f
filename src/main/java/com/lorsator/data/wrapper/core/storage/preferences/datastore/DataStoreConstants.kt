/*
 * File names of the two Preferences DataStores that DataStoreManager creates.
 */
package com.lorsator.data.wrapper.core.storage.preferences.datastore

const val DATASTORE_NAME_EXPERIMENTS = "experiments data store"
const val DATASTORE_NAME_SETTINGS = "settings data store"
