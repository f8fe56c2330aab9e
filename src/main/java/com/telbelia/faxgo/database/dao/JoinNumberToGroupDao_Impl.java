/*
 * Stores and looks up rows that link a number id to a group id in the JOIN_NUMBER_TO_GROUP table
 * through Room. The constructor builds three reusable statements on the one RoomDatabase: an
 * insert-or-replace adapter, a delete-by-_id adapter and a shared delete-everything statement.
 * Each blocking write runs inside a begin, setTransactionSuccessful and end sequence, so a failure
 * partway rolls back the whole call. deleteAll uses the same pattern inside a coroutine. The two
 * finders map at most one cursor row back to a JoinNumberToGroup and return null when nothing
 * matches.
 */
package com.telbelia.faxgo.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telbelia.faxgo.contacts.dao.JoinNumberToGroup;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JoinNumberToGroupDao_Impl implements JoinNumberToGroupDao {
  // The single database that every statement and transaction here runs against; the constructor
  // builds each adapter from it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<JoinNumberToGroup> __insertionAdapterOfJoinNumberToGroup;

  private final EntityDeletionOrUpdateAdapter<JoinNumberToGroup> __deletionAdapterOfJoinNumberToGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public JoinNumberToGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJoinNumberToGroup = new EntityInsertionAdapter<JoinNumberToGroup>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns a fresh _id. JoinNumberToGroup(0, 5,
        // 7) becomes a new row, while one with id 12 replaces row 12 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `JOIN_NUMBER_TO_GROUP` (`_id`,`NUMBER_ID`,`GROUP_ID`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JoinNumberToGroup value) {
        // Parameter positions follow the column list in the query: _id, then NUMBER_ID, then
        // GROUP_ID.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNumberId());
        stmt.bindLong(3, value.getGroupId());
      }
    };
    this.__deletionAdapterOfJoinNumberToGroup = new EntityDeletionOrUpdateAdapter<JoinNumberToGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JOIN_NUMBER_TO_GROUP` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JoinNumberToGroup value) {
        // Only _id is bound, so rows are matched by primary key alone and the number and group ids
        // of the passed object play no part.
        stmt.bindLong(1, value.getId());
      }
    };
    // The statement is compiled once and handed out through acquire and release, so every use must
    // pair the two, as deleteAll does.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM JOIN_NUMBER_TO_GROUP";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertJoinNumber(List<JoinNumberToGroup> datas) {
    // This is a blocking call, and Room checks that no suspending transaction is open before it
    // starts its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id comes back per element, in the order of datas; an empty list inserts nothing.
      List<Long> _result = __insertionAdapterOfJoinNumberToGroup.insertAndReturnIdsList(datas);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The change commits only if setTransactionSuccessful ran; an exception before that rolls
      // back every insert of the batch.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteJoinNumberToGroup(JoinNumberToGroup data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by _id; if no row has that id nothing changes, and the affected-row count that
      // handle returns is discarded.
      __deletionAdapterOfJoinNumberToGroup.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void batchDeleteJoinNumberToGroup(List<JoinNumberToGroup> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions in the list share one transaction, so either every matching row is removed
      // or none is.
      __deletionAdapterOfJoinNumberToGroup.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // true makes Room run the callable inside a transaction on its own coroutine dispatcher; the
    // suspend result is Unit.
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
          // Release comes after endTransaction in the finally block, so the shared statement
          // returns to the pool even if the delete throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public JoinNumberToGroup findJoinNumber(long numberId, long groupId) {
    final String _sql = "SELECT * FROM JOIN_NUMBER_TO_GROUP WHERE NUMBER_ID = ? AND GROUP_ID = ?";
    // A pooled query sized for two bind arguments; the finally block gives it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, numberId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, so it stays open until the finally block
    // closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER_ID");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_ID");
      final JoinNumberToGroup _result;
      // Only the first row is read; an empty result yields null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpNumberId;
        _tmpNumberId = _cursor.getLong(_cursorIndexOfNumberId);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result = new JoinNumberToGroup(_tmpId,_tmpNumberId,_tmpGroupId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public JoinNumberToGroup findEntityByNumberId(long numberId) {
    final String _sql = "SELECT * FROM JOIN_NUMBER_TO_GROUP WHERE NUMBER_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, numberId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER_ID");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_ID");
      final JoinNumberToGroup _result;
      // Only the first row is used. If the number is linked to several groups, SQLite's row order
      // decides which one comes back, since the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpNumberId;
        _tmpNumberId = _cursor.getLong(_cursorIndexOfNumberId);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result = new JoinNumberToGroup(_tmpId,_tmpNumberId,_tmpGroupId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps straight to a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
