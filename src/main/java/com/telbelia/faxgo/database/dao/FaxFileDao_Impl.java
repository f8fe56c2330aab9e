/*
 * Stores and reads FAX_FILE rows through Room, with every public operation run as a suspending
 * call through CoroutinesRoom.execute, so results come back through the Continuation instead of a
 * return value. The constructor builds one insertion adapter and one shared DELETE statement for
 * the given database. insert and deleteAll reuse these inside a transaction. findFaxFileById
 * builds a fresh one-argument query on each call and releases it after reading.
 */
package com.telbelia.faxgo.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telbelia.faxgo.database.entity.FaxFile;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room DAO of the FAX_FILE table. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FaxFileDao_Impl implements FaxFileDao {
  // Set once in the constructor; every adapter, statement and transaction here runs against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FaxFile> __insertionAdapterOfFaxFile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FaxFileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaxFile = new EntityInsertionAdapter<FaxFile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid: a FaxFile with id
        // 0 gets a fresh id, while one with id 7 is inserted as 7, and OR ABORT makes a clash with
        // an existing row fail with a constraint error.
        return "INSERT OR ABORT INTO `FAX_FILE` (`_id`,`FILE_NAME`,`FILE_PATH`,`FILE_CONTENT`,`TOTAL_PAGE`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FaxFile entity) {
        statement.bindLong(1, entity.getId());
        // Each text column is bound as SQL NULL when its getter returns null, because bindString
        // is only given non-null values here.
        if (entity.getFileName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFileName());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFilePath());
        }
        if (entity.getFileContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFileContent());
        }
        statement.bindLong(5, entity.getTotalPage());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM FAX_FILE";
      }
    };
  }

  @Override
  public Object insert(final FaxFile faxFile, final Continuation<? super Long> $completion) {
    // true runs the callable as a transaction on Room's transaction executor, matching the
    // explicit transaction below.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the rowid SQLite used for the new row, which is the assigned
          // id when the entity's id was 0.
          final Long _result = __insertionAdapterOfFaxFile.insertAndReturnId(faxFile);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran first; an exception from
          // the insert skips that call, so the insert is rolled back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findFaxFileById(final long id, final Continuation<? super FaxFile> $completion) {
    final String _sql = "SELECT * FROM FAX_FILE WHERE _id = ?";
    // acquire takes a pooled query with one argument slot; the finally block in call releases it
    // back to the pool once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // This signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read with no transaction wrapped around it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FaxFile>() {
      @Override
      public FaxFile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once before any row is read; getColumnIndexOrThrow
          // throws if the result lacks one of them.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_PATH");
          final int _cursorIndexOfFileContent = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_CONTENT");
          final int _cursorIndexOfTotalPage = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_PAGE");
          final FaxFile _result;
          // Only the first row is used; when no row has this id the result is null.
          if (_cursor.moveToFirst()) {
            _result = new FaxFile(_cursor.getLong(_cursorIndexOfId),
                _cursor.isNull(_cursorIndexOfFileName) ? null : _cursor.getString(_cursorIndexOfFileName),
                _cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath),
                _cursor.isNull(_cursorIndexOfFileContent) ? null : _cursor.getString(_cursorIndexOfFileContent),
                _cursor.getInt(_cursorIndexOfTotalPage));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing and releasing sit in finally so both happen even when building the FaxFile
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is compiled once and reused; it is released in finally after the
        // transaction ends, even if the delete throws.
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
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // None of these queries needs a type converter.
    return Collections.emptyList();
  }
}
