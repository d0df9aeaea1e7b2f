/*
 * Backs CalendarDao against the calendar_lottery_events table, which pairs an eventId with a
 * lotteryId. Every call here blocks the calling thread, and each write runs in one transaction.
 * replaceCalendarLotteryEntities wraps the inherited CalendarDao body, so its writes commit or
 * roll back together. The clear and select statements come from constants in CalendarDao.
 */
package com.lorsator.data.wrapper.calendar.local.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of CalendarDao, in the form room-compiler 2.6.1 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarDao_Impl extends CalendarDao {
  private final RoomDatabase __db;

  // INSERT OR IGNORE skips, without error, any row whose eventId (the primary key) is already
  // stored: inserting (5, "a") and then (5, "b") leaves only (5, "a").
  private final EntityInsertionAdapter<CalendarLotteryEntity> __insertionAdapterOfCalendarLotteryEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CalendarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarLotteryEntity = new EntityInsertionAdapter<CalendarLotteryEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, CalendarLotteryEntity value) {
        // eventId binds as a long at placeholder 1 and lotteryId as a string at 2, matching the
        // column order of the INSERT.
        statement.bindLong(1, value.getEventId());
        statement.bindString(2, value.getLotteryId());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `calendar_lottery_events` (`eventId`,`lotteryId`) VALUES (?,?)";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return CalendarDao.CLEAR_QUERY;
      }
    };
  }

  @Override
  public void addCalendarLotteryEntities(final List<CalendarLotteryEntity> calendarLotteryEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarLotteryEntity.insert(calendarLotteryEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceCalendarLotteryEntities(final List<CalendarLotteryEntity> calendarLotteryEntities) {
    __db.beginTransaction();
    try {
      // An exception from the inherited body skips setTransactionSuccessful, so endTransaction
      // undoes its writes.
      super.replaceCalendarLotteryEntities(calendarLotteryEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // returns to its pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<CalendarLotteryEntity> getCalendarLotteryEntities() {
    // The select takes no bind arguments and runs on the calling thread, unlike the suspending
    // read in ProductDao_Impl.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(CalendarDao.SELECT_QUERY, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfLotteryId = CursorUtil.getColumnIndexOrThrow(_cursor, "lotteryId");
      // An empty table gives an empty list, never null.
      final List<CalendarLotteryEntity> _result = new ArrayList<CalendarLotteryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new CalendarLotteryEntity(_cursor.getLong(_cursorIndexOfEventId), _cursor.getString(_cursorIndexOfLotteryId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
