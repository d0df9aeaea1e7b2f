/*
 * Reads and writes the productNames table for ProductDao. insert and clear block the calling
 * thread and each runs in its own transaction. replace runs the inherited ProductDao body inside
 * one transaction, so all of its writes commit or roll back together. getProductEntities is the
 * suspending read, filtered by version.
 */
package com.lorsator.data.product.local.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorsator.data.product.local.entities.ProductEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room implementation of ProductDao, in the form room-compiler 2.6.1 generates. insert and clear
 * are internal in Kotlin, so their JVM names carry the module suffix.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl extends ProductDao {
  private final RoomDatabase __db;

  // INSERT OR ABORT: a productId already in the table throws a constraint exception, and because
  // insert wraps the batch in one transaction, the rows of that batch already written are rolled
  // back too.
  private final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, ProductEntity value) {
        // Values bind to placeholders 1 to 3 in the same order as the column list of the INSERT.
        statement.bindString(1, value.getProductId());
        statement.bindString(2, value.getProductName());
        statement.bindLong(3, value.getVersion());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `productNames` (`productId`,`productName`,`version`) VALUES (?,?,?)";
      }
    };
    // Compiled once and reused through acquire and release instead of being prepared again on
    // every clear.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM productNames";
      }
    };
  }

  @Override
  public void insert$lorsator_update_release(final List<ProductEntity> entities) {
    // Throws when called from inside a suspending Room transaction, where a blocking DAO call is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final List<ProductEntity> entities) {
    __db.beginTransaction();
    try {
      // An exception from the inherited body skips setTransactionSuccessful, so endTransaction
      // rolls back every write it made.
      super.replace(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear$lorsator_update_release() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer finally, so it
    // returns to the shared pool even when the delete throws.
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
  public Object getProductEntities(final int version, final Continuation<? super List<ProductEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM productNames WHERE version = ?", 1);
    _statement.bindLong(1, version);
    // Cancelling the calling coroutine can abort the running query through this signal; with false
    // for inTransaction, CoroutinesRoom runs the callable on Room's query executor and resumes the
    // caller with its list.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductEntity>>() {
      @Override
      public List<ProductEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          // Presized to the row count; when no row has the requested version the loop never runs
          // and an empty list is returned, never null.
          final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new ProductEntity(_cursor.getString(_cursorIndexOfProductId), _cursor.getString(_cursorIndexOfProductName), _cursor.getInt(_cursorIndexOfVersion)));
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed and the pooled query released even when reading a row throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
