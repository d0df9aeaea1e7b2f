/*
 * Maps configuration entities to and from the `configuration` table of a Room database. On a save,
 * the insertion adapter binds the entity's fields to twelve columns inside a transaction, with the
 * nested ReviewConfiguration spread across five columns prefixed `reviewConfiguration_`. Both
 * reads run the same `LIMIT 1` query and turn the first row back into an entity. The blocking read
 * returns the entity once, while the Flow read re-runs the query whenever the table is written.
 * The database handle and the insertion adapter are built once in the constructor and shared by
 * every call.
 */
package com.lorsator.data.wrapper.configuration.local.storage;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorsator.data.wrapper.configuration.local.entities.ConfigurationEntity;
import com.lorsator.domain.wrapper.configuration.models.ReviewConfiguration;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigurationDao_Impl implements ConfigurationDao {
  // The database that every query, transaction and insertion runs against; the insertion adapter
  // is bound to this same instance.
  private final RoomDatabase __db;

  // Built once and reused for every save; its bind method must fill placeholders in the same order
  // as the column list in its query.
  private final EntityInsertionAdapter<ConfigurationEntity> __insertionAdapterOfConfigurationEntity;

  public ConfigurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigurationEntity = new EntityInsertionAdapter<ConfigurationEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, ConfigurationEntity value) {
        // Placeholder indexes start at 1 and follow the column list in createQuery; changing one
        // order without the other writes values into the wrong columns.
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getLanguage());
        statement.bindString(3, value.getApplicationId());
        statement.bindString(4, value.getUrl());
        statement.bindString(5, value.getLocale());
        statement.bindString(6, value.getMarket());
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the read paths turn any
        // nonzero value back into true.
        _tmp = value.getBiometricAuthenticationEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp);
        // The nested review settings take up placeholders 8 to 12, five columns in the same row,
        // rather than a separate table.
        final ReviewConfiguration _tmpReviewConfiguration = value.getReviewConfiguration();
        if (_tmpReviewConfiguration != null) {
          final int _tmp_1;
          _tmp_1 = _tmpReviewConfiguration.getAfterGameWin() ? 1 : 0;
          statement.bindLong(8, _tmp_1);
          final int _tmp_2;
          _tmp_2 = _tmpReviewConfiguration.getAfterScratchcardWin() ? 1 : 0;
          statement.bindLong(9, _tmp_2);
          final int _tmp_3;
          _tmp_3 = _tmpReviewConfiguration.getAfterPurchase() ? 1 : 0;
          statement.bindLong(10, _tmp_3);
          statement.bindLong(11, _tmpReviewConfiguration.getTimesAppActive());
          statement.bindLong(12, _tmpReviewConfiguration.getMonthsToResetCounter());
        } else {
          // A missing review configuration writes NULL into all five columns, and the read paths
          // turn that all-NULL state back into a null ReviewConfiguration.
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
      }

      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint replaces the existing row
        // instead of failing, so saving again overwrites the stored configuration.
        return "INSERT OR REPLACE INTO `configuration` (`id`,`language`,`applicationId`,`url`,`locale`,`market`,`biometricAuthenticationEnabled`,`reviewConfiguration_afterGameWin`,`reviewConfiguration_afterScratchcardWin`,`reviewConfiguration_afterPurchase`,`reviewConfiguration_timesAppActive`,`reviewConfiguration_monthsToResetCounter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public void setConfigurationEntity(final ConfigurationEntity configurationEntity) {
    // This is a blocking call, and Room rejects it when it is made inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfigurationEntity.insert(configurationEntity);
      // The commit happens only when this line is reached; if the insert throws, it is skipped and
      // endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ConfigurationEntity getConfigurationEntity() {
    // LIMIT 1 returns at most one row, and without ORDER BY there is no set rule for which row
    // comes back when the table holds several.
    final String _sql = "SELECT *  FROM configuration  LIMIT 1 ";
    // The statement has zero bind arguments and comes from a shared pool, so it must be released
    // in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on the order SELECT *
      // returns them in; a missing column throws instead of reading the wrong value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfBiometricAuthenticationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "biometricAuthenticationEnabled");
      final int _cursorIndexOfAfterGameWin = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewConfiguration_afterGameWin");
      final int _cursorIndexOfAfterScratchcardWin = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewConfiguration_afterScratchcardWin");
      final int _cursorIndexOfAfterPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewConfiguration_afterPurchase");
      final int _cursorIndexOfTimesAppActive = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewConfiguration_timesAppActive");
      final int _cursorIndexOfMonthsToResetCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewConfiguration_monthsToResetCounter");
      final ConfigurationEntity _result;
      // An empty table gives null rather than an exception, so callers must handle a null
      // configuration.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final String _tmpApplicationId;
        _tmpApplicationId = _cursor.getString(_cursorIndexOfApplicationId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        final String _tmpMarket;
        _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
        final boolean _tmpBiometricAuthenticationEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBiometricAuthenticationEnabled);
        // Any nonzero value reads as true; for example, both 1 and 2 give true.
        _tmpBiometricAuthenticationEnabled = _tmp != 0;
        ReviewConfiguration _tmpReviewConfiguration = null;
        // A ReviewConfiguration is built when at least one of its five columns is non-null; only
        // the all-NULL state written for a missing configuration gives null.
        if (!_cursor.isNull(_cursorIndexOfAfterGameWin) || !_cursor.isNull(_cursorIndexOfAfterScratchcardWin) || !_cursor.isNull(_cursorIndexOfAfterPurchase) || !_cursor.isNull(_cursorIndexOfTimesAppActive) || !_cursor.isNull(_cursorIndexOfMonthsToResetCounter)) {
          final boolean _tmpAfterGameWin;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfAfterGameWin);
          _tmpAfterGameWin = _tmp_1 != 0;
          final boolean _tmpAfterScratchcardWin;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfAfterScratchcardWin);
          _tmpAfterScratchcardWin = _tmp_2 != 0;
          final boolean _tmpAfterPurchase;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfAfterPurchase);
          _tmpAfterPurchase = _tmp_3 != 0;
          final int _tmpTimesAppActive;
          _tmpTimesAppActive = _cursor.getInt(_cursorIndexOfTimesAppActive);
          final int _tmpMonthsToResetCounter;
          _tmpMonthsToResetCounter = _cursor.getInt(_cursorIndexOfMonthsToResetCounter);
          _tmpReviewConfiguration = new ReviewConfiguration(_tmpAfterGameWin,_tmpAfterScratchcardWin,_tmpAfterPurchase,_tmpTimesAppActive,_tmpMonthsToResetCounter);
        }
        _result = new ConfigurationEntity(_tmpId,_tmpLanguage,_tmpApplicationId,_tmpUrl,_tmpLocale,_tmpMarket,_tmpBiometricAuthenticationEnabled,_tmpReviewConfiguration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This returns the pooled statement taken by acquire; it runs after the cursor is closed,
      // even when the mapping throws.
      _statement.release();
    }
  }

  // Returns a Flow that runs the single-row query and emits the mapped entity, or null for an
  // empty table, and runs it again after each write to the configuration table. The callable
  // repeats the blocking read's column mapping, so a schema change must update both copies. The
  // statement is acquired once and shared by every re-run, so only the cursor is closed per run;
  // the statement is released in finalize.
  @Override
  public Flow<ConfigurationEntity> getConfigurationEntityAsFlow() {
    final String _sql = "SELECT *  FROM configuration  LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array decides which writes make the Flow run the query again; the false flag
    // means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"configuration"}, new Callable<ConfigurationEntity>() {
      @Override
      public ConfigurationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfBiometricAuthenticationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "biometricAuthenticationEnabled");
          final int _cursorIndexOfAfterGameWin = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewConfiguration_afterGameWin");
          final int _cursorIndexOfAfterScratchcardWin = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewConfiguration_afterScratchcardWin");
          final int _cursorIndexOfAfterPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewConfiguration_afterPurchase");
          final int _cursorIndexOfTimesAppActive = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewConfiguration_timesAppActive");
          final int _cursorIndexOfMonthsToResetCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewConfiguration_monthsToResetCounter");
          final ConfigurationEntity _result;
          // An empty table makes the Flow emit null instead of skipping the emission.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final String _tmpApplicationId;
            _tmpApplicationId = _cursor.getString(_cursorIndexOfApplicationId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpMarket;
            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            final boolean _tmpBiometricAuthenticationEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBiometricAuthenticationEnabled);
            _tmpBiometricAuthenticationEnabled = _tmp != 0;
            ReviewConfiguration _tmpReviewConfiguration = null;
            if (!_cursor.isNull(_cursorIndexOfAfterGameWin) || !_cursor.isNull(_cursorIndexOfAfterScratchcardWin) || !_cursor.isNull(_cursorIndexOfAfterPurchase) || !_cursor.isNull(_cursorIndexOfTimesAppActive) || !_cursor.isNull(_cursorIndexOfMonthsToResetCounter)) {
              final boolean _tmpAfterGameWin;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfAfterGameWin);
              _tmpAfterGameWin = _tmp_1 != 0;
              final boolean _tmpAfterScratchcardWin;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfAfterScratchcardWin);
              _tmpAfterScratchcardWin = _tmp_2 != 0;
              final boolean _tmpAfterPurchase;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfAfterPurchase);
              _tmpAfterPurchase = _tmp_3 != 0;
              final int _tmpTimesAppActive;
              _tmpTimesAppActive = _cursor.getInt(_cursorIndexOfTimesAppActive);
              final int _tmpMonthsToResetCounter;
              _tmpMonthsToResetCounter = _cursor.getInt(_cursorIndexOfMonthsToResetCounter);
              _tmpReviewConfiguration = new ReviewConfiguration(_tmpAfterGameWin,_tmpAfterScratchcardWin,_tmpAfterPurchase,_tmpTimesAppActive,_tmpMonthsToResetCounter);
            }
            _result = new ConfigurationEntity(_tmpId,_tmpLanguage,_tmpApplicationId,_tmpUrl,_tmpLocale,_tmpMarket,_tmpBiometricAuthenticationEnabled,_tmpReviewConfiguration);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays held because the next re-run
          // reuses it.
          _cursor.close();
        }
      }

      // Releases the shared statement only when the callable is garbage-collected, so when it goes
      // back to the pool depends on the collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because every column maps directly to an int, a String or a boolean, so
  // no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
