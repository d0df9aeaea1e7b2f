/*
 * Upgrades the schema from version 6 to 7 by dropping the available_update table along with all
 * its rows, then runs the post-migrate hook of Migration_6_7.
 */
package com.lorsator.data.wrapper.core.storage;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lorsator.data.wrapper.core.storage.migrations.Migration_6_7;

final class LorsatorDatabase_AutoMigration_6_7_Impl extends Migration {
  private final AutoMigrationSpec callback;

  public LorsatorDatabase_AutoMigration_6_7_Impl() {
    super(6, 7);
    this.callback = new Migration_6_7();
  }

  @Override
  public void migrate(final SupportSQLiteDatabase _db) {
    // This has no IF EXISTS, so it throws if the table is missing at version 6.
    _db.execSQL("DROP TABLE `available_update`");
    callback.onPostMigrate(_db);
  }
}
