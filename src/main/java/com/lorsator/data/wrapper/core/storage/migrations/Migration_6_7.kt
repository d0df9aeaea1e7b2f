/*
 * Spec for the 6-to-7 auto-migration, exposing the available_update table name.
 */
package com.lorsator.data.wrapper.core.storage.migrations

import androidx.room.migration.AutoMigrationSpec

class Migration_6_7 : AutoMigrationSpec {
    companion object {
        const val AVAILABLE_UPDATE_TABLE_NAME = "available_update"
    }
}
