/*
 * Implements LorsatorDatabase as a Room database at schema version 7 holding three tables:
 * configuration, tracking_info and calendar_lottery_events. createOpenHelper gives Room a callback
 * that creates, drops, opens and checks those tables against the expected schema, and Room runs it
 * when it opens the file. Each DAO accessor lazily creates one DAO bound to this database and
 * returns that same one afterwards. clearAllTables empties all three tables in one transaction.
 */
package com.lorsator.data.wrapper.core.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorsator.data.wrapper.calendar.local.storage.CalendarDao;
import com.lorsator.data.wrapper.calendar.local.storage.CalendarDao_Impl;
import com.lorsator.data.wrapper.configuration.local.storage.ConfigurationDao;
import com.lorsator.data.wrapper.configuration.local.storage.ConfigurationDao_Impl;
import com.lorsator.data.wrapper.tracking.local.storage.TrackingDao;
import com.lorsator.data.wrapper.tracking.local.storage.TrackingDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of LorsatorDatabase (version 7), in the form room-compiler 2.6.1 generates.
 * The CREATE statements give the same schema that migrations 1 to 7 build.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LorsatorDatabase_Impl extends LorsatorDatabase {
  // Volatile, like the two fields below, so a DAO written under the lock is visible to threads
  // that read it without the lock.
  private volatile ConfigurationDao _configurationDao;

  private volatile TrackingDao _trackingDao;

  private volatile CalendarDao _calendarDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate's 7 is the schema version that RoomOpenHelper compares with the stored version
    // to decide whether to create the tables, run migrations, or open as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // In configuration only market has a default, the empty string, so an insert that omits it
        // still satisfies NOT NULL. The five reviewConfiguration_ columns are the only nullable
        // ones.
        db.execSQL("CREATE TABLE IF NOT EXISTS `configuration` (`id` INTEGER NOT NULL, `language` TEXT NOT NULL, `applicationId` TEXT NOT NULL, `url` TEXT NOT NULL, `locale` TEXT NOT NULL, `market` TEXT NOT NULL DEFAULT '', `biometricAuthenticationEnabled` INTEGER NOT NULL, `reviewConfiguration_afterGameWin` INTEGER, `reviewConfiguration_afterScratchcardWin` INTEGER, `reviewConfiguration_afterPurchase` INTEGER, `reviewConfiguration_timesAppActive` INTEGER, `reviewConfiguration_monthsToResetCounter` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tracking_info` (`id` INTEGER NOT NULL, `trackingId` TEXT, PRIMARY KEY(`id`))");
        // eventId is the primary key, which is what makes the INSERT OR IGNORE in CalendarDao_Impl
        // drop a second row with the same eventId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_lottery_events` (`eventId` INTEGER NOT NULL, `lotteryId` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Stores the identity hash; on later opens RoomOpenHelper compares it with the hash passed
        // after this delegate and refuses a file whose value differs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '576be3a9b55109a834f93ab454e4535f')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Used when Room falls back to a destructive migration: all three tables are dropped, then
        // each registered callback is told.
        db.execSQL("DROP TABLE IF EXISTS `configuration`");
        db.execSQL("DROP TABLE IF EXISTS `tracking_info`");
        db.execSQL("DROP TABLE IF EXISTS `calendar_lottery_events`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker set up before the registered onOpen
        // callbacks run, so those callbacks find a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Sync triggers Room may have left for FTS tables are removed before a migration; none of
        // these three tables is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Twelve expected columns for configuration, matching the CREATE statement in name, SQL
        // type, NOT NULL flag, primary-key position and default.
        final HashMap<String, TableInfo.Column> _columnsConfiguration = new HashMap<String, TableInfo.Column>(12);
        _columnsConfiguration.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("applicationId", new TableInfo.Column("applicationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the SQL text '' with its quotes, the same literal as in DEFAULT
        // ''; a file whose market column carries a different default fails this check.
        _columnsConfiguration.put("market", new TableInfo.Column("market", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("biometricAuthenticationEnabled", new TableInfo.Column("biometricAuthenticationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("reviewConfiguration_afterGameWin", new TableInfo.Column("reviewConfiguration_afterGameWin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("reviewConfiguration_afterScratchcardWin", new TableInfo.Column("reviewConfiguration_afterScratchcardWin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("reviewConfiguration_afterPurchase", new TableInfo.Column("reviewConfiguration_afterPurchase", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("reviewConfiguration_timesAppActive", new TableInfo.Column("reviewConfiguration_timesAppActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("reviewConfiguration_monthsToResetCounter", new TableInfo.Column("reviewConfiguration_monthsToResetCounter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoConfiguration = new TableInfo("configuration", _columnsConfiguration, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read takes the table's actual shape from the open file.
        final TableInfo _existingConfiguration = TableInfo.read(db, "configuration");
        // The first table that differs returns at once with both shapes in the message, and
        // RoomOpenHelper then fails the open; tables after it are not checked.
        if (!_infoConfiguration.equals(_existingConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "configuration(com.lorsator.data.wrapper.configuration.local.entities.ConfigurationEntity).\n"
                  + " Expected:\n" + _infoConfiguration + "\n"
                  + " Found:\n" + _existingConfiguration);
        }
        // tracking_info is expected to have id as primary key at position 1 and a nullable
        // trackingId.
        final HashMap<String, TableInfo.Column> _columnsTrackingInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsTrackingInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingInfo.put("trackingId", new TableInfo.Column("trackingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoTrackingInfo = new TableInfo("tracking_info", _columnsTrackingInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTrackingInfo = TableInfo.read(db, "tracking_info");
        if (!_infoTrackingInfo.equals(_existingTrackingInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "tracking_info(com.lorsator.data.wrapper.tracking.local.storage.TrackingInfoEntity).\n"
                  + " Expected:\n" + _infoTrackingInfo + "\n"
                  + " Found:\n" + _existingTrackingInfo);
        }
        // calendar_lottery_events is expected to have both columns NOT NULL, with eventId as the
        // primary key.
        final HashMap<String, TableInfo.Column> _columnsCalendarLotteryEvents = new HashMap<String, TableInfo.Column>(2);
        _columnsCalendarLotteryEvents.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarLotteryEvents.put("lotteryId", new TableInfo.Column("lotteryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoCalendarLotteryEvents = new TableInfo("calendar_lottery_events", _columnsCalendarLotteryEvents, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCalendarLotteryEvents = TableInfo.read(db, "calendar_lottery_events");
        if (!_infoCalendarLotteryEvents.equals(_existingCalendarLotteryEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar_lottery_events(com.lorsator.data.wrapper.calendar.local.storage.CalendarLotteryEntity).\n"
                  + " Expected:\n" + _infoCalendarLotteryEvents + "\n"
                  + " Found:\n" + _existingCalendarLotteryEvents);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "576be3a9b55109a834f93ab454e4535f");
    // config.name is the file name; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views, the tracker watches all three tables, so observers of any of
    // them are told of writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "configuration", "tracking_info", "calendar_lottery_events");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction: either every table is emptied or, if one delete
      // throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `configuration`");
      _db.execSQL("DELETE FROM `tracking_info`");
      _db.execSQL("DELETE FROM `calendar_lottery_events`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint folds the deletions into the main file,
      // and VACUUM then shrinks it, only when no outer transaction is open, since SQLite rejects
      // VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map is keyed by DAO interface, each paired with the converter classes its implementation
    // reports.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConfigurationDao.class, ConfigurationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackingDao.class, TrackingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarDao.class, CalendarDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both specs have no-arg constructors, so the auto-migrations create them themselves.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Room adds these two auto-migrations to the migrations it may apply when upgrading an older
    // file.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new LorsatorDatabase_AutoMigration_5_6_Impl());
    _autoMigrations.add(new LorsatorDatabase_AutoMigration_6_7_Impl());
    return _autoMigrations;
  }

  // configurationDao() is internal in Kotlin, so its JVM name carries the module suffix.
  @Override
  public ConfigurationDao configurationDao$lorsator_update_release() {
    // Double-checked locking: the unlocked read is the fast path once the DAO exists, and the
    // repeated check under the lock stops racing threads from each building one. trackingDao and
    // calendarDao follow the same pattern.
    if (_configurationDao != null) {
      return _configurationDao;
    } else {
      synchronized(this) {
        if(_configurationDao == null) {
          _configurationDao = new ConfigurationDao_Impl(this);
        }
        return _configurationDao;
      }
    }
  }

  @Override
  public TrackingDao trackingDao() {
    if (_trackingDao != null) {
      return _trackingDao;
    } else {
      synchronized(this) {
        if(_trackingDao == null) {
          _trackingDao = new TrackingDao_Impl(this);
        }
        return _trackingDao;
      }
    }
  }

  @Override
  public CalendarDao calendarDao() {
    if (_calendarDao != null) {
      return _calendarDao;
    } else {
      synchronized(this) {
        if(_calendarDao == null) {
          _calendarDao = new CalendarDao_Impl(this);
        }
        return _calendarDao;
      }
    }
  }
}
