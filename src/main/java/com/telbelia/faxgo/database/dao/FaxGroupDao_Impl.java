/*
 * Manages FAX_GROUP rows through Room and assembles each group with its fax numbers.
 * insertFaxGroup and deleteAll suspend through CoroutinesRoom; the delete, batch delete and update
 * methods and both findFaxGroup lookups block on the caller's thread and assert they are not
 * inside a suspending transaction. The lookups and the observed list both read rows through
 * __readFaxGroups, which runs FaxNumberDao_Impl.__queryGroupNumbers once per group, so these reads
 * are wrapped in a transaction to see one consistent state. findFaxGroupList returns LiveData that
 * re-runs whenever any of four tables changes, flattening each group's numbers into comma-joined
 * strings.
 */
package com.telbelia.faxgo.database.dao;

import android.database.Cursor;
import android.text.TextUtils;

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

import com.telbelia.faxgo.contacts.dao.FaxGroup;
import com.telbelia.faxgo.contacts.dao.FaxGroupNumber;
import com.telbelia.faxgo.contacts.dao.FaxNumberContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO of the FAX_GROUP table. A group's numbers are the FAX_NUMBER rows linked to it in
 * JOIN_NUMBER_TO_GROUP; the group list carries them as comma-joined strings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FaxGroupDao_Impl implements FaxGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FaxGroup> __insertionAdapterOfFaxGroup;

  private final EntityDeletionOrUpdateAdapter<FaxGroup> __deletionAdapterOfFaxGroup;

  private final EntityDeletionOrUpdateAdapter<FaxGroup> __updateAdapterOfFaxGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FaxGroupDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaxGroup = new EntityInsertionAdapter<FaxGroup>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE skips a row that breaks a constraint instead of failing, and insertAndReturnId
        // then yields -1; nullif(?, 0) lets an id of 0 take a fresh rowid.
        return "INSERT OR IGNORE INTO `FAX_GROUP` (`_id`,`USER_ID`,`GROUP_NAME`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FaxGroup entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        statement.bindString(3, entity.getGroupName());
      }
    };
    this.__deletionAdapterOfFaxGroup = new EntityDeletionOrUpdateAdapter<FaxGroup>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletion matches on _id alone; the other fields of the passed group play no part.
        return "DELETE FROM `FAX_GROUP` WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FaxGroup entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfFaxGroup = new EntityDeletionOrUpdateAdapter<FaxGroup>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // _id is bound twice, as its new value and in WHERE, so the row keeps its id; a group
        // whose _id matches no row changes nothing, and OR ABORT fails on a constraint clash.
        return "UPDATE OR ABORT `FAX_GROUP` SET `_id` = ?,`USER_ID` = ?,`GROUP_NAME` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FaxGroup entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        statement.bindString(3, entity.getGroupName());
        statement.bindLong(4, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM FAX_GROUP";
      }
    };
  }

  /** The groups of a FAX_GROUP cursor, each with its numbers. */
  private List<FaxGroup> __readFaxGroups(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_NAME");
    // The list is sized from the row count up front; rows are read from the cursor's current
    // position onward.
    final List<FaxGroup> _result = new ArrayList<FaxGroup>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final long _id = _cursor.getLong(_cursorIndexOfId);
      // One extra numbers query per group, so a cursor of 5 groups costs 6 queries in all.
      _result.add(new FaxGroup(_id, _cursor.getLong(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfGroupName),
          FaxNumberDao_Impl.__queryGroupNumbers(__db, _id)));
    }
    return _result;
  }

  private FaxGroup __findOne(final RoomSQLiteQuery _statement) {
    // These blocking reads must not run inside a suspending transaction; Room checks this before
    // opening its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<FaxGroup> _list = __readFaxGroups(_cursor);
        __db.setTransactionSuccessful();
        // null when no row matches; if several match, only the first group is returned.
        return _list.isEmpty() ? null : _list.get(0);
      } finally {
        _cursor.close();
        // The statement is released here, so callers must not reuse it once __findOne returns.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertFaxGroup(final FaxGroup faxGroup, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // -1 when OR IGNORE skipped the row; otherwise the new row's id.
          final Long _result = __insertionAdapterOfFaxGroup.insertAndReturnId(faxGroup);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteFaxGroup(final FaxGroup faxGroup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A group whose _id matches no row deletes nothing and raises no error.
      __deletionAdapterOfFaxGroup.handle(faxGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void batchDeleteFaxGroup(final List<FaxGroup> faxGroupList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes share one transaction, so an exception part-way rolls back the earlier ones
      // too.
      __deletionAdapterOfFaxGroup.handleMultiple(faxGroupList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFaxGroup(final FaxGroup faxGroup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFaxGroup.handle(faxGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FaxGroup findFaxGroup(final long id, final long userId) {
    // Both id and owner must match, so another user's group with this id is not found.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FAX_GROUP WHERE _id = ? AND USER_ID = ?", 2);
    _statement.bindLong(1, id);
    _statement.bindLong(2, userId);
    return __findOne(_statement);
  }

  @Override
  public FaxGroup findFaxGroup(final String groupName, final long userId) {
    // The name is matched exactly within one user, so equal names under different users stay
    // separate.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FAX_GROUP WHERE GROUP_NAME = ? AND USER_ID = ?", 2);
    _statement.bindString(1, groupName);
    _statement.bindLong(2, userId);
    return __findOne(_statement);
  }

  @Override
  public LiveData<List<FaxGroupNumber>> findFaxGroupList(final long userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FAX_GROUP WHERE USER_ID = ? ORDER BY _id DESC", 1);
    _statement.bindLong(1, userId);
    // A change in any of these four tables re-runs call; true runs each evaluation inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"FAX_GROUP", "JOIN_NUMBER_TO_GROUP",
        "FAX_NUMBER", "FAX_CONTACTS"}, true, new Callable<List<FaxGroupNumber>>() {
      @Override
      public List<FaxGroupNumber> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<FaxGroupNumber> _result = new ArrayList<FaxGroupNumber>();
            for (FaxGroup _group : __readFaxGroups(_cursor)) {
              final List<String> _numbers = new ArrayList<String>();
              final List<String> _descriptions = new ArrayList<String>();
              final List<String> _ids = new ArrayList<String>();
              final List<String> _companys = new ArrayList<String>();
              final List<String> _names = new ArrayList<String>();
              for (FaxNumberContact _number : _group.getFaxNumberList()) {
                _numbers.add(_number.getNumber());
                _descriptions.add(_number.getDescription());
                _ids.add(String.valueOf(_number.getId()));
                // A null company becomes "" so every joined string keeps one slot per number:
                // numbers 111 and 222 with companies null and B give "111,222" and ",B".
                _companys.add(_number.getCompany() == null ? "" : _number.getCompany());
                _names.add(_number.getBelonger());
              }
              // A group with no numbers gets null for all five strings rather than empty strings.
              final boolean _empty = _numbers.isEmpty();
              _result.add(new FaxGroupNumber(_group.getId(), _group.getUserId(), _group.getGroupName(),
                  _empty ? null : TextUtils.join(",", _numbers), _empty ? null : TextUtils.join(",", _descriptions),
                  _empty ? null : TextUtils.join(",", _ids), _empty ? null : TextUtils.join(",", _companys),
                  _empty ? null : TextUtils.join(",", _names), true));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The query may run again on every table change, so it is only released when this callable
        // is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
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
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // These queries need no type converters.
    return Collections.emptyList();
  }
}
