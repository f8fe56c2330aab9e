/*
 * Implements UserDao on Room over the USER table. Writes go through adapters built in the
 * constructor, and the insert and update adapters share the eleven-parameter binder __bind. Every
 * read passes through __readUsers, which maps a cursor to User objects and keeps NULL text as
 * null. Most calls are suspend functions run by CoroutinesRoom. The writes each run in their own
 * transaction, and the four single-user lookups are funnelled through __findOne. findAll is
 * LiveData, and getUsersWithDevices is a blocking call that also queries DeviceDao_Impl within one
 * transaction.
 */
package com.telbelia.faxgo.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telbelia.faxgo.database.entity.Device;
import com.telbelia.faxgo.database.entity.User;
import com.telbelia.faxgo.database.entity.UserWithDevices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO of the USER table. A local account is one without phone number and email; a cloud
 * account is found by its phone number or email.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL so SQLite assigns a new id, while a nonzero uid
        // replaces the whole row with that _id, PASSWORD and LOGIN included.
        return "INSERT OR REPLACE INTO `USER` (`_id`,`USERNAME`,`PASSWORD`,`IMAGE_URL`,`EXTENSION_NUMBER`,`PERMISSION`,`CLOUD_ID`,`PHONE_NUMBER`,`EMAIL`,`ASYNC_TIME`,`LOGIN`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final User entity) {
        __bind(statement, entity);
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `USER` WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final User entity) {
        // Deletion matches on _id only, so the user's other fields play no part.
        statement.bindLong(1, entity.getUid());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT rewrites all eleven columns of the row whose _id is parameter 12.
        return "UPDATE OR ABORT `USER` SET `_id` = ?,`USERNAME` = ?,`PASSWORD` = ?,`IMAGE_URL` = ?,`EXTENSION_NUMBER` = ?,`PERMISSION` = ?,`CLOUD_ID` = ?,`PHONE_NUMBER` = ?,`EMAIL` = ?,`ASYNC_TIME` = ?,`LOGIN` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final User entity) {
        __bind(statement, entity);
        // WHERE key; it is the same uid as parameter 1, so the row keeps its id.
        statement.bindLong(12, entity.getUid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM USER";
      }
    };
  }

  // Binds SQL NULL for a null value because bindString expects a non-null string. This is how
  // optional text columns stay nullable.
  private static void __bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Parameter order must match the column lists of both the INSERT and the UPDATE. LOGIN is stored
  // as 1 or 0, and CLOUD_ID and ASYNC_TIME as integers.
  private static void __bind(SupportSQLiteStatement statement, User entity) {
    statement.bindLong(1, entity.getUid());
    __bindString(statement, 2, entity.getUsername());
    __bindString(statement, 3, entity.getPassword());
    __bindString(statement, 4, entity.getImageUrl());
    __bindString(statement, 5, entity.getExtensionNumber());
    __bindString(statement, 6, entity.getPermission());
    statement.bindLong(7, entity.getCloudId());
    __bindString(statement, 8, entity.getPhone());
    __bindString(statement, 9, entity.getEmail());
    statement.bindLong(10, entity.getAsyncTime());
    statement.bindLong(11, entity.getLogin() ? 1 : 0);
  }

  /** Reads every row of a USER cursor (columns as created by AppDatabase_Impl). */
  static List<User> __readUsers(Cursor _cursor) {
    // Looked up by name. A cursor lacking any of the eleven columns throws rather than reading the
    // wrong data.
    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "USERNAME");
    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "PASSWORD");
    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
    final int _cursorIndexOfExtensionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTENSION_NUMBER");
    final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMISSION");
    final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "CLOUD_ID");
    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "PHONE_NUMBER");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
    final int _cursorIndexOfAsyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ASYNC_TIME");
    final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "LOGIN");
    final List<User> _result = new ArrayList<User>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // Each text column goes through isNull, so NULL comes back as null rather than an empty
      // string. CLOUD_ID is read with getInt even though it is written with bindLong. LOGIN is
      // true for any nonzero value.
      _result.add(new User(_cursor.getLong(_cursorIndexOfUid),
          _cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername),
          _cursor.isNull(_cursorIndexOfPassword) ? null : _cursor.getString(_cursorIndexOfPassword),
          _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl),
          _cursor.isNull(_cursorIndexOfExtensionNumber) ? null : _cursor.getString(_cursorIndexOfExtensionNumber),
          _cursor.isNull(_cursorIndexOfPermission) ? null : _cursor.getString(_cursorIndexOfPermission),
          _cursor.getInt(_cursorIndexOfCloudId),
          _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone),
          _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail),
          _cursor.getLong(_cursorIndexOfAsyncTime),
          _cursor.getInt(_cursorIndexOfLogin) != 0));
    }
    return _result;
  }

  // Binds each argument as text at positions 1, 2 and so on, in order. It then runs the query
  // through CoroutinesRoom and resumes the caller with the first row, or null when nothing
  // matches. The statement is released after this one run, so each lookup acquires a new one.
  private Object __findOne(final String _sql, final Continuation<? super User> $completion,
      final String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int _i = 0; _i < args.length; _i++) {
      _statement.bindString(_i + 1, args[_i]);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read opens no transaction. The cancellation signal lets a cancelled
    // coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<User> _list = __readUsers(_cursor);
          return _list.isEmpty() ? null : _list.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertUser(final User user, final Continuation<? super Long> $completion) {
    // Resumes with the rowid from insertAndReturnId. A throwing insert leaves the transaction
    // unmarked, so endTransaction rolls it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfUser.insertAndReturnId(user);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateUser(final User user, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // handle returns how many rows the UPDATE changed, which is 0 when no row has the user's
        // uid; that count is what the caller receives.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfUser.handle(user);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteUser(final User user, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Removes the row with the user's uid; a user with no stored row deletes nothing.
          __deletionAdapterOfUser.handle(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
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
        // Acquired before the transaction and released in finally after it ends, so a failing
        // delete still returns the shared statement.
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

  @Override
  public LiveData<List<User>> findAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM USER", 0);
    // One statement is reused for every re-run after USER changes and released only in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[] {"USER"}, false, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readUsers(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findUserByID(final long uid, final Continuation<? super User> $completion) {
    // The uid travels as text like the other lookups' arguments; for example, 42 is bound as "42".
    return __findOne("SELECT * FROM USER WHERE _id = ?", $completion, String.valueOf(uid));
  }

  @Override
  public Object findUserByUsernameAndPassword(final String username, final String password,
      final Continuation<? super User> $completion) {
    // Both values are compared as stored. A row whose USERNAME or PASSWORD is NULL never matches,
    // since NULL = ? is not true.
    return __findOne("SELECT * FROM USER WHERE USERNAME = ? AND PASSWORD = ?", $completion, username, password);
  }

  @Override
  public Object findUserByPhoneOrEmail(final String phoneOrEmail,
      final Continuation<? super User> $completion) {
    // The same value is bound twice, so a row matches through either column. When several rows
    // match, the first row returned wins.
    return __findOne("SELECT * FROM USER WHERE PHONE_NUMBER = ? OR EMAIL = ?", $completion, phoneOrEmail, phoneOrEmail);
  }

  @Override
  public Object findUserByUsername(final String username, final Continuation<? super User> $completion) {
    return __findOne("SELECT * FROM USER WHERE USERNAME = ?", $completion, username);
  }

  @Override
  public Object findLocalUserByUsername(final String username,
      final Continuation<? super User> $completion) {
    // ifnull(..., '') = '' treats NULL and the empty string alike. A row with PHONE_NUMBER NULL
    // and EMAIL '' qualifies, but one with any phone or email does not.
    return __findOne("SELECT * FROM USER WHERE USERNAME = ? AND ifnull(PHONE_NUMBER, '') = '' AND ifnull(EMAIL, '') = ''", $completion, username);
  }

  /** Each user paired with each of its devices (DEVICE.USER_ID = USER._id). */
  @Override
  public List<UserWithDevices> getUsersWithDevices() {
    // Blocking call that is rejected inside a suspending transaction. A single transaction spans
    // the user read and every device query.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<UserWithDevices> _result = new ArrayList<UserWithDevices>();
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM USER", 0);
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // __readUsers drains the whole cursor first, so the device queries run only after the user
        // list is complete. Each user yields one entry per device: a user with two devices gives
        // two entries, and one whose queryAll result is empty gives none.
        for (User _user : __readUsers(_cursor)) {
          // A new DeviceDao_Impl on the same database is created for each user, inside the open
          // transaction.
          for (Device _device : new DeviceDao_Impl(__db).queryAll(_user.getUid())) {
            _result.add(new UserWithDevices(_user, _device));
          }
        }
      } finally {
        _cursor.close();
        _statement.release();
      }
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column maps to a long, int, boolean or string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
