/*
 * Implements ProductDatabase as a Room database at schema version 1 with the single table
 * productNames. createOpenHelper gives Room a callback that creates, drops, opens and checks that
 * table, and Room runs it when it opens the file. productDao lazily builds one ProductDao_Impl
 * bound to this database and returns that same one afterwards, while clearAllTables empties the
 * table and compacts the file.
 */
package com.lorsator.data.product.local.storage;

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

import com.lorsator.data.product.local.storage.dao.ProductDao;
import com.lorsator.data.product.local.storage.dao.ProductDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of ProductDatabase (version 1), in the form room-compiler 2.6.1 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDatabase_Impl extends ProductDatabase {
  // Volatile so a DAO written under the lock in productDao is seen by threads that read it without
  // the lock.
  private volatile ProductDao _productDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate's 1 is the schema version; RoomOpenHelper compares it with the version stored
    // in the file to choose between creating the table, migrating, or opening as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // productId is the primary key, so no two rows share one; ProductDao_Impl inserts with
        // INSERT OR ABORT, so a repeated id fails that insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `productNames` (`productId` TEXT NOT NULL, `productName` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`productId`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Records the identity hash in Room's master table; on later opens RoomOpenHelper compares
        // the stored value with the hash passed after this delegate and refuses a file whose value
        // differs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'adf6d72ed9b6039153d3bc0275db60de')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `productNames`");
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
        // callbacks run, so those callbacks already find a usable database.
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
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected shape of productNames: all three columns NOT NULL, productId at primary-key
        // position 1, no foreign keys or indices; it is compared with what TableInfo.read finds in
        // the file.
        final HashMap<String, TableInfo.Column> _columnsProductNames = new HashMap<String, TableInfo.Column>(3);
        _columnsProductNames.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductNames.put("productName", new TableInfo.Column("productName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductNames.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoProductNames = new TableInfo("productNames", _columnsProductNames, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingProductNames = TableInfo.read(db, "productNames");
        if (!_infoProductNames.equals(_existingProductNames)) {
          // A false result makes RoomOpenHelper fail the open, with this message showing the
          // expected and the found shape.
          return new RoomOpenHelper.ValidationResult(false, "productNames(com.lorsator.data.product.local.entities.ProductEntity).\n"
                  + " Expected:\n" + _infoProductNames + "\n"
                  + " Found:\n" + _existingProductNames);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "adf6d72ed9b6039153d3bc0275db60de");
    // config.name is the file name; SupportSQLite treats a null name as an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views, the tracker watches only productNames for writes that
    // observers must hear about.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "productNames");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `productNames`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint folds the deletions into the main file;
      // VACUUM then shrinks it, but only when no outer transaction is open, since SQLite rejects
      // VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public ProductDao productDao() {
    // Double-checked locking: the unlocked read is the fast path once the DAO exists, and the
    // second check under the lock stops two racing threads from each building one.
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }
}
