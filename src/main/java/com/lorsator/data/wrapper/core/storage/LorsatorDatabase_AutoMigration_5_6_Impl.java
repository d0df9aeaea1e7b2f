/*
 * Upgrades the schema from version 5 to 6 by rebuilding tracking_info: it copies id and trackingId
 * into a new table, drops the old table and renames the new one. It then runs the post-migrate
 * hook of Migration_5_6.
 */
package com.lorsator.data.wrapper.core.storage;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lorsator.data.wrapper.core.storage.migrations.Migration_5_6;

final class LorsatorDatabase_AutoMigration_5_6_Impl extends Migration {
  private final AutoMigrationSpec callback;

  public LorsatorDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
    this.callback = new Migration_5_6();
  }

  @Override
  public void migrate(final SupportSQLiteDatabase _db) {
    // The new table is given the target definition, with id as a NOT NULL primary key and
    // trackingId allowed to be null, before the rows are copied into it.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `_new_tracking_info` (`id` INTEGER NOT NULL, `trackingId` TEXT, PRIMARY KEY(`id`))");
    _db.execSQL("INSERT INTO `_new_tracking_info` (`id`,`trackingId`) SELECT `id`,`trackingId` FROM `tracking_info`");
    _db.execSQL("DROP TABLE `tracking_info`");
    _db.execSQL("ALTER TABLE `_new_tracking_info` RENAME TO `tracking_info`");
    // The hook runs only after the rebuilt table has its final name.
    callback.onPostMigrate(_db);
  }
}
