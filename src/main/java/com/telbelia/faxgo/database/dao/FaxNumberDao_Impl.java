/*
 * Implements FaxNumberDao on Room for the FAX_NUMBER table. Inserts, updates and deletes go
 * through adapters built once in the constructor, and every read maps rows with the shared cursor
 * reader __readFaxNumbers. The blocking methods wrap each write in its own transaction and refuse
 * to run inside a suspending one, while deleteAll takes Room's coroutine path instead. Both
 * LiveData queries re-run when a table they watch changes. The group query and its reader are
 * static and package-visible, taking the database as a parameter rather than using this instance.
 */
package com.telbelia.faxgo.database.dao;

import android.database.Cursor;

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

import com.telbelia.faxgo.contacts.dao.FaxNumber;
import com.telbelia.faxgo.contacts.dao.FaxNumberContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room DAO of the FAX_NUMBER table: the fax numbers of the contacts (CONTACTS_ID). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FaxNumberDao_Impl implements FaxNumberDao {
  /** The numbers of a group (JOIN_NUMBER_TO_GROUP), with their contact's company. */
  static final String SQL_GROUP_NUMBERS = "SELECT FAX_NUMBER.*, FAX_CONTACTS.COMPANY AS CONTACT_COMPANY"
      + " FROM JOIN_NUMBER_TO_GROUP JOIN FAX_NUMBER ON FAX_NUMBER._id = JOIN_NUMBER_TO_GROUP.NUMBER_ID"
      + " LEFT JOIN FAX_CONTACTS ON FAX_CONTACTS._id = FAX_NUMBER.CONTACTS_ID"
      + " WHERE JOIN_NUMBER_TO_GROUP.GROUP_ID = ? GROUP BY FAX_NUMBER._id ORDER BY FAX_NUMBER._id";

  // Database that every adapter, shared statement and query here runs against; the transaction
  // calls below all go through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FaxNumber> __insertionAdapterOfFaxNumber;

  private final EntityDeletionOrUpdateAdapter<FaxNumber> __deletionAdapterOfFaxNumber;

  private final EntityDeletionOrUpdateAdapter<FaxNumber> __updateAdapterOfFaxNumber;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FaxNumberDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE with nullif(?, 0): an id of 0 becomes NULL, so SQLite assigns a new rowid,
    // while a nonzero id such as 7 replaces the row already holding _id 7 instead of failing.
    this.__insertionAdapterOfFaxNumber = new EntityInsertionAdapter<FaxNumber>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FAX_NUMBER` (`_id`,`NUMBER`,`BELONGER`,`DESCRIPTION`,`IS_DEFINED`,`CONTACTS_ID`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FaxNumber entity) {
        // Binds parameters 1 to 6 in the column order of the INSERT.
        __bind(statement, entity);
      }
    };
    this.__deletionAdapterOfFaxNumber = new EntityDeletionOrUpdateAdapter<FaxNumber>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `FAX_NUMBER` WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FaxNumber entity) {
        // Deletion matches on _id alone, so only the entity's id is bound and its other fields are
        // ignored.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfFaxNumber = new EntityDeletionOrUpdateAdapter<FaxNumber>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT rewrites all six columns, _id included, of the row whose _id is the
        // seventh parameter; a constraint conflict aborts the statement.
        return "UPDATE OR ABORT `FAX_NUMBER` SET `_id` = ?,`NUMBER` = ?,`BELONGER` = ?,`DESCRIPTION` = ?,`IS_DEFINED` = ?,`CONTACTS_ID` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FaxNumber entity) {
        __bind(statement, entity);
        // Parameter 7 is the WHERE key and equals parameter 1, so the row keeps its id.
        statement.bindLong(7, entity.getId());
      }
    };
    // Compiles the delete once and lends it out through acquire and release, as deleteAll does.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM FAX_NUMBER";
      }
    };
  }

  // Shared by insert and update, so parameter numbers 1 to 6 must match the column lists of both
  // queries. The three text values use bindString, so each must be non-null. isDefined is stored
  // as 1 or 0.
  private static void __bind(SupportSQLiteStatement statement, FaxNumber entity) {
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getNumber());
    statement.bindString(3, entity.getBelonger());
    statement.bindString(4, entity.getDescription());
    statement.bindLong(5, entity.isDefined() ? 1 : 0);
    statement.bindLong(6, entity.getContactsId());
  }

  /** Reads every row of a FAX_NUMBER cursor. */
  static List<FaxNumber> __readFaxNumbers(Cursor _cursor) {
    // Indexes are looked up by name, so the reader serves both SELECT * and SQL_GROUP_NUMBERS,
    // whose extra CONTACT_COMPANY column it leaves unread; a missing column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER");
    final int _cursorIndexOfBelonger = CursorUtil.getColumnIndexOrThrow(_cursor, "BELONGER");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
    final int _cursorIndexOfIsDefined = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DEFINED");
    final int _cursorIndexOfContactsId = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTACTS_ID");
    final List<FaxNumber> _result = new ArrayList<FaxNumber>(_cursor.getCount());
    // Reads from the cursor's current position to its end and leaves it past the last row. An
    // empty cursor gives an empty list.
    while (_cursor.moveToNext()) {
      // IS_DEFINED comes back true for any nonzero value, matching the 1 or 0 written by __bind.
      _result.add(new FaxNumber(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfNumber),
          _cursor.getString(_cursorIndexOfBelonger), _cursor.getString(_cursorIndexOfDescription),
          _cursor.getInt(_cursorIndexOfIsDefined) != 0, _cursor.getLong(_cursorIndexOfContactsId)));
    }
    return _result;
  }

  /** The numbers of group groupId as group members (belongGroup), read with SQL_GROUP_NUMBERS. */
  static ArrayList<FaxNumberContact> __queryGroupNumbers(RoomDatabase __db, long groupId) {
    // One bind argument, the GROUP_ID. GROUP BY FAX_NUMBER._id keeps a number once even if it is
    // joined to the group twice. The LEFT JOIN keeps numbers whose contact row is missing, giving
    // them a NULL company.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SQL_GROUP_NUMBERS, 1);
    _statement.bindLong(1, groupId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up before the reader runs, because __readFaxNumbers moves the cursor past the last
      // row.
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTACT_COMPANY");
      final ArrayList<FaxNumberContact> _result = new ArrayList<FaxNumberContact>();
      int _position = 0;
      // The list is in cursor order, so the n-th number belongs to row n, and moving to that row
      // before reading the company pairs them up. For example, the third number (position 2) takes
      // its company from row 2.
      for (FaxNumber _number : __readFaxNumbers(_cursor)) {
        _cursor.moveToPosition(_position++);
        // A NULL company stays null. The last four arguments are fixed values, apart from groupId,
        // which is passed through.
        _result.add(new FaxNumberContact(_number.getId(), _number.getNumber(), _number.getBelonger(),
            _number.getDescription(), _number.isDefined(), _number.getContactsId(),
            _cursor.isNull(_cursorIndexOfCompany) ? null : _cursor.getString(_cursorIndexOfCompany),
            "", true, groupId, false));
      }
      return _result;
    } finally {
      // Cursor closed and pooled query released whether reading succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking one-shot query. It fails if called while a suspending transaction is open, and it
  // releases the statement after the single run, so callers pass a freshly acquired one.
  private List<FaxNumber> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readFaxNumbers(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertFaxNumber(final FaxNumber faxNumber) {
    // Returns the rowid from insertAndReturnId. If the insert throws, endTransaction runs without
    // setTransactionSuccessful and rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFaxNumber.insertAndReturnId(faxNumber);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplaceFaxNumberList(final List<FaxNumber> faxNumberList) {
    // All rows go in one transaction, so a failure part-way rolls every insert back; the ids come
    // back in list order.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfFaxNumber.insertAndReturnIdsList(faxNumberList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFaxNumberList(final List<FaxNumber> faxNumberList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is matched by its id. An id with no row updates nothing and raises no error.
      __updateAdapterOfFaxNumber.handleMultiple(faxNumberList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFaxNumberList(final List<FaxNumber> faxNumberList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by each entity's id in one transaction; an id with no row deletes nothing.
      __deletionAdapterOfFaxNumber.handleMultiple(faxNumberList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FaxNumber> findFaxNumber(final String number, final long contactId) {
    // Rows with this exact number that belong to any contact other than contactId, so the number's
    // own contact is left out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FAX_NUMBER WHERE NUMBER = ? AND CONTACTS_ID != ?", 2);
    _statement.bindString(1, number);
    _statement.bindLong(2, contactId);
    return __query(_statement);
  }

  @Override
  public List<FaxNumber> findFaxNumberList(final long faxContactId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FAX_NUMBER WHERE CONTACTS_ID = ?", 1);
    _statement.bindLong(1, faxContactId);
    return __query(_statement);
  }

  @Override
  public FaxNumber findFaxNumberByNumber(final String number) {
    // LIMIT 1 with the empty check gives the first matching row, or null when no row has this
    // number. With duplicates, no ORDER BY fixes which row comes first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FAX_NUMBER WHERE NUMBER = ? LIMIT 1", 1);
    _statement.bindString(1, number);
    final List<FaxNumber> _list = __query(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public LiveData<List<FaxNumber>> findFaxNumberListLiveData(final long faxContactId) {
    // Bound once and reused each time the LiveData re-runs the query after FAX_NUMBER changes, so
    // it is released in finalize rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FAX_NUMBER WHERE CONTACTS_ID = ?", 1);
    _statement.bindLong(1, faxContactId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"FAX_NUMBER"}, false, new Callable<List<FaxNumber>>() {
      @Override
      public List<FaxNumber> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readFaxNumbers(_cursor);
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
  public LiveData<List<FaxNumberContact>> findFaxNumberByGroupId(final long groupId) {
    // Watches all three joined tables, so a change to group membership, a number or a contact's
    // company re-runs the query; true marks the callable as transactional.
    return __db.getInvalidationTracker().createLiveData(new String[] {"JOIN_NUMBER_TO_GROUP", "FAX_NUMBER",
        "FAX_CONTACTS"}, true, new Callable<List<FaxNumberContact>>() {
      @Override
      public List<FaxNumberContact> call() throws Exception {
        // Its own transaction lets the group query read one consistent state of the three tables.
        __db.beginTransaction();
        try {
          final List<FaxNumberContact> _result = __queryGroupNumbers(__db, groupId);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // Suspends the caller while CoroutinesRoom runs the delete in a transaction, then resumes with
    // Unit.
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
          // Released in finally after the transaction ends, so a failed delete still frees the
          // shared statement for the next call.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empty because every column maps to a long, int, boolean or string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
