/*
 * Empty spec: Room derives the 5-to-6 changes from exported schemas.
 */
package com.lorsator.data.wrapper.core.storage.migrations

import androidx.room.migration.AutoMigrationSpec

class Migration_5_6 : AutoMigrationSpec
