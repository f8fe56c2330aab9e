/*
 * Reads and writes number categories in the NUMBER_CATEGORY table through Room. The constructor
 * prepares an insert-or-replace adapter and a shared delete-all statement on one RoomDatabase.
 * Inserts run in a blocking transaction and deleteAll runs in a coroutine transaction.
 * findAllNumberCategory returns LiveData that reruns its query whenever NUMBER_CATEGORY changes,
 * so writes made here reach its observers. That list holds only rows not marked deprecated.
 */
package com.telbelia.faxgo.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telbelia.faxgo.contacts.dao.NumberCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NumberCategoryDao_Impl implements NumberCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NumberCategory> __insertionAdapterOfNumberCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NumberCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNumberCategory = new EntityInsertionAdapter<NumberCategory>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so a new _id is assigned. OR REPLACE makes an insert with an
        // existing _id replace that row, as the interface declares.
        return "INSERT OR REPLACE INTO `NUMBER_CATEGORY` (`_id`,`NAME`,`IS_DEPRECATED`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NumberCategory value) {
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so a missing name is stored as SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // SQLite has no boolean type, so deprecated is stored as 1 and active as 0, the value the
        // finder filters on.
        _tmp = value.isDeprecated() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NUMBER_CATEGORY";
        return _query;
      }
    };
  }

  @Override
  public long insertNumberCategory(NumberCategory data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite gives the new or replacing row.
      long _result = __insertionAdapterOfNumberCategory.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // The delete runs in a transaction on Room's coroutine dispatcher. The statement is released
    // after endTransaction, so it is freed even when the delete fails.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<NumberCategory>> findAllNumberCategory() {
    // Rows with IS_DEPRECATED = 1 stay in the table but are left out of this list.
    final String _sql = "SELECT * FROM NUMBER_CATEGORY WHERE IS_DEPRECATED = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again each time the invalidation tracker sees NUMBER_CATEGORY change while
    // the LiveData is observed; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"NUMBER_CATEGORY"}, false, new Callable<List<NumberCategory>>() {
      @Override
      public List<NumberCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfIsDeprecated = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DEPRECATED");
          // Sizing by getCount avoids regrowing the list; an empty table gives an empty list,
          // never null.
          final List<NumberCategory> _result = new ArrayList<NumberCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NumberCategory _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            // The isNull check keeps a NULL name as null rather than relying on what getString
            // returns.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsDeprecated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeprecated);
            // Any nonzero value reads as deprecated, matching the 1 or 0 written on insert.
            _tmpIsDeprecated = _tmp != 0;
            _item = new NumberCategory(_tmpId,_tmpName,_tmpIsDeprecated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same pooled query is reused on every rerun, so it is released only when the callable
        // itself is finalized.
        _statement.release();
      }
    });
  }

  // The list is empty because strings and booleans map directly to SQLite columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
