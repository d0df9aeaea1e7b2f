/*
 * Keeps one tracking record in the tracking_info table through Room. A single insertion adapter
 * writes entities with INSERT OR REPLACE inside a transaction. Reads run TrackingDao.SELECT_QUERY
 * and map the result through readFirst. That happens either once on the calling thread or as a
 * Flow that reruns the query whenever tracking_info changes. Both read paths share readFirst, so
 * they agree on column checks and on returning null for an empty result.
 */
package com.lorsator.data.wrapper.tracking.local.storage;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of TrackingDao, in the form room-compiler 2.6.1 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackingDao_Impl implements TrackingDao {
  // The one database every query and transaction here goes through.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackingInfoEntity> __insertionAdapterOfTrackingInfoEntity;

  public TrackingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameters are 1-based and follow the column order in createQuery: id at 1, trackingId at 2.
    this.__insertionAdapterOfTrackingInfoEntity = new EntityInsertionAdapter<TrackingInfoEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, TrackingInfoEntity value) {
        statement.bindLong(1, value.getId());
        // A null trackingId is bound as SQL NULL instead of being passed to bindString.
        if (value.getTrackingId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTrackingId());
        }
      }

      @Override
      protected String createQuery() {
        // When the new row conflicts with an existing key, SQLite deletes the old row and inserts
        // this one, so repeated saves overwrite instead of failing.
        return "INSERT OR REPLACE INTO `tracking_info` (`id`,`trackingId`) VALUES (?,?)";
      }
    };
  }

  @Override
  public void setTrackingInfoEntity(final TrackingInfoEntity trackingInfoEntity) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached; if insert throws,
    // endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackingInfoEntity.insert(trackingInfoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TrackingInfoEntity getTrackingInfoEntity() {
    // Zero bound arguments, so the select query carries no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(TrackingDao.SELECT_QUERY, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readFirst(_cursor);
    } finally {
      // Closing the cursor and releasing the pooled statement happen even when readFirst throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<TrackingInfoEntity> getTrackingInfoEntityAsFlow() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(TrackingDao.SELECT_QUERY, 0);
    // The Flow queries once at collection and again each time tracking_info is invalidated,
    // emitting the first row or null.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tracking_info"}, new Callable<TrackingInfoEntity>() {
      @Override
      public TrackingInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readFirst(_cursor);
        } finally {
          // Only the cursor is closed per run, because the same statement is reused for every
          // rerun; it goes back to the pool in finalize once the callable is collected.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The first row, or null for an empty table.
  private static TrackingInfoEntity readFirst(final Cursor _cursor) {
    // Column lookups throw before any row is read, so a missing column fails even on an empty
    // table; with two rows, only the first is returned.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTrackingId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingId");
    if (!_cursor.moveToFirst()) {
      return null;
    }
    final String _tmpTrackingId = _cursor.isNull(_cursorIndexOfTrackingId) ? null : _cursor.getString(_cursorIndexOfTrackingId);
    return new TrackingInfoEntity(_cursor.getInt(_cursorIndexOfId), _tmpTrackingId);
  }

  // No type converters are needed for this entity.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
