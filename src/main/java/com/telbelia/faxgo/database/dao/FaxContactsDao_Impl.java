/*
 * Reads and writes FAX_CONTACTS rows and builds contact views that carry their fax numbers and
 * group names. Writes go through three adapters that share one binding order, and each write runs
 * in its own transaction. Plain reads map cursor rows with __readFaxContacts. The FaxContactNumber
 * reads load the contacts, then for each one its FAX_NUMBER rows and the distinct names of the
 * groups those numbers belong to. They are wrapped in LiveData that reruns when any of the four
 * tables changes. Both lookups by id also filter by USER_ID, so an id owned by another user gives
 * no row.
 */
package com.telbelia.faxgo.database.dao;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telbelia.faxgo.contacts.dao.FaxContactNumber;
import com.telbelia.faxgo.contacts.dao.FaxContacts;
import com.telbelia.faxgo.contacts.dao.FaxNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO of the FAX_CONTACTS table. A contact with numbers carries its FAX_NUMBER rows, their
 * numbers, ids and descriptions comma-joined, and the names of the groups they belong to.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FaxContactsDao_Impl implements FaxContactsDao {
  // Descending DISPLAY_NAME order puts names that sort later first.
  private static final String SQL_CONTACTS = "SELECT * FROM FAX_CONTACTS WHERE USER_ID = ? ORDER BY DISPLAY_NAME DESC";

  private static final String SQL_CONTACT = "SELECT * FROM FAX_CONTACTS WHERE _id = ? AND USER_ID = ?";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FaxContacts> __insertionAdapterOfFaxContacts;

  private final EntityDeletionOrUpdateAdapter<FaxContacts> __deletionAdapterOfFaxContacts;

  private final EntityDeletionOrUpdateAdapter<FaxContacts> __updateAdapterOfFaxContacts;

  public FaxContactsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaxContacts = new EntityInsertionAdapter<FaxContacts>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. A non-zero id
        // that already exists has its whole row replaced.
        return "INSERT OR REPLACE INTO `FAX_CONTACTS` (`_id`,`FAMILY_NAME`,`NAME`,`COMPANY`,`SORT_KEY`,`REMARKS`,`IS_ASTERISK`,`DISPLAY_NAME`,`USER_ID`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FaxContacts entity) {
        __bind(statement, entity);
      }
    };
    this.__deletionAdapterOfFaxContacts = new EntityDeletionOrUpdateAdapter<FaxContacts>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `FAX_CONTACTS` WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FaxContacts entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfFaxContacts = new EntityDeletionOrUpdateAdapter<FaxContacts>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // All nine columns are rewritten. The tenth parameter, bound after __bind, is the id that
        // selects the row.
        return "UPDATE OR ABORT `FAX_CONTACTS` SET `_id` = ?,`FAMILY_NAME` = ?,`NAME` = ?,`COMPANY` = ?,`SORT_KEY` = ?,`REMARKS` = ?,`IS_ASTERISK` = ?,`DISPLAY_NAME` = ?,`USER_ID` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FaxContacts entity) {
        __bind(statement, entity);
        statement.bindLong(10, entity.getId());
      }
    };
  }

  // Positions 1 to 9 follow the column order of both the insert and the update statement, so they
  // can share this binding. The asterisk flag is stored as 1 or 0.
  private static void __bind(SupportSQLiteStatement statement, FaxContacts entity) {
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getFamilyName());
    statement.bindString(3, entity.getName());
    statement.bindString(4, entity.getCompany());
    statement.bindString(5, entity.getSortKey());
    statement.bindString(6, entity.getRemarks());
    statement.bindLong(7, entity.isAsterisk() ? 1 : 0);
    statement.bindString(8, entity.getDisplayName());
    statement.bindLong(9, entity.getUserId());
  }

  private static List<FaxContacts> __readFaxContacts(Cursor _cursor) {
    // Each column index is looked up once before the loop, and a missing column throws at once
    // rather than on the first row.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
    final int _cursorIndexOfFamilyName = CursorUtil.getColumnIndexOrThrow(_cursor, "FAMILY_NAME");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "COMPANY");
    final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT_KEY");
    final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "REMARKS");
    final int _cursorIndexOfIsAsterisk = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ASTERISK");
    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAY_NAME");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
    final List<FaxContacts> _result = new ArrayList<FaxContacts>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new FaxContacts(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfFamilyName),
          _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfCompany),
          _cursor.getString(_cursorIndexOfSortKey), _cursor.getString(_cursorIndexOfRemarks),
          _cursor.getInt(_cursorIndexOfIsAsterisk) != 0, _cursor.getString(_cursorIndexOfDisplayName),
          _cursor.getLong(_cursorIndexOfUserId)));
    }
    return _result;
  }

  // Binds each long in order to the ?s of the SQL, so callers pass id before userId for
  // SQL_CONTACT. The statement is released even when reading throws.
  private List<FaxContacts> __query(final String _sql, final long... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int _i = 0; _i < args.length; _i++) {
      _statement.bindLong(_i + 1, args[_i]);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readFaxContacts(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Contacts with their numbers and group names; runs inside a transaction. */
  private List<FaxContactNumber> __queryContactNumbers(final String _sql, final long... args) {
    final List<FaxContactNumber> _result = new ArrayList<FaxContactNumber>();
    // Each contact costs two more queries, one for its numbers and one for its groups.
    for (FaxContacts _c : __query(_sql, args)) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FAX_NUMBER WHERE CONTACTS_ID = ? ORDER BY _id", 1);
      _statement.bindLong(1, _c.getId());
      Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      final List<FaxNumber> _numbers;
      try {
        _numbers = FaxNumberDao_Impl.__readFaxNumbers(_cursor);
      } finally {
        _cursor.close();
        _statement.release();
      }
      final List<String> _groups = new ArrayList<String>();
      // Group names are reached through the numbers, and a group is listed once even if several of
      // the contact's numbers belong to it.
      _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT FAX_GROUP.GROUP_NAME FROM FAX_GROUP"
          + " JOIN JOIN_NUMBER_TO_GROUP ON JOIN_NUMBER_TO_GROUP.GROUP_ID = FAX_GROUP._id"
          + " JOIN FAX_NUMBER ON FAX_NUMBER._id = JOIN_NUMBER_TO_GROUP.NUMBER_ID WHERE FAX_NUMBER.CONTACTS_ID = ?", 1);
      _statement.bindLong(1, _c.getId());
      _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        while (_cursor.moveToNext()) {
          _groups.add(_cursor.getString(0));
        }
      } finally {
        _cursor.close();
        _statement.release();
      }
      // The three lists are filled in the same loop, so position i of each refers to the same
      // FAX_NUMBER row. For example, numbers 5551 (id 7, home) and 5552 (id 9, work) become
      // "5551,5552", "7,9" and "home,work".
      final List<String> _number = new ArrayList<String>();
      final List<String> _ids = new ArrayList<String>();
      final List<String> _descriptions = new ArrayList<String>();
      for (FaxNumber _n : _numbers) {
        _number.add(_n.getNumber());
        _ids.add(String.valueOf(_n.getId()));
        _descriptions.add(_n.getDescription());
      }
      // A contact with no numbers gets null for the three joined strings rather than empty text,
      // and gets null groups when none are found.
      final boolean _empty = _numbers.isEmpty();
      _result.add(new FaxContactNumber(_c.getId(), _c.getFamilyName(), _c.getName(), _c.getCompany(),
          _c.getSortKey(), _c.getRemarks(), _c.isAsterisk(), _c.getDisplayName(), _c.getUserId(),
          _empty ? null : TextUtils.join(",", _number), _groups.isEmpty() ? null : TextUtils.join(",", _groups),
          _empty ? null : TextUtils.join(",", _ids), _empty ? null : TextUtils.join(",", _descriptions),
          new ArrayList<FaxNumber>(_numbers), false));
    }
    return _result;
  }

  private <T> LiveData<T> __liveContactNumbers(final boolean single, final String _sql, final long... args) {
    // All four tables the query reads are observed, so adding a number or changing a group
    // membership also refreshes the result.
    return __db.getInvalidationTracker().createLiveData(new String[] {"FAX_CONTACTS", "FAX_NUMBER",
        "JOIN_NUMBER_TO_GROUP", "FAX_GROUP"}, true, new Callable<T>() {
      @Override
      public T call() throws Exception {
        // The contact, number and group reads share one transaction so that they see the same
        // state of the database.
        __db.beginTransaction();
        try {
          final List<FaxContactNumber> _list = __queryContactNumbers(_sql, args);
          __db.setTransactionSuccessful();
          // For a single contact, the first row or null is returned. Otherwise the whole list is
          // returned, possibly empty.
          return (T) (single ? (_list.isEmpty() ? null : _list.get(0)) : _list);
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public long insertContact(final FaxContacts faxContacts) {
    // Room's check refuses this blocking call inside a transaction held by a suspending call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid that SQLite gave the new or replacing row.
      final long _result = __insertionAdapterOfFaxContacts.insertAndReturnId(faxContacts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateContact(final FaxContacts contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches by _id. A contact whose id is not stored changes nothing and raises no error.
      __updateAdapterOfFaxContacts.handle(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContact(final FaxContacts faxContacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFaxContacts.handle(faxContacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void batchDeleteContact(final List<FaxContacts> faxContacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes share one transaction, so an exception on one contact rolls back the whole
      // batch.
      __deletionAdapterOfFaxContacts.handleMultiple(faxContacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FaxContacts findContact(final long id, final long userId) {
    __db.assertNotSuspendingTransaction();
    final List<FaxContacts> _list = __query(SQL_CONTACT, id, userId);
    // Null when the id does not exist or belongs to another user.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public LiveData<List<FaxContactNumber>> findContacts(final long userId) {
    return __liveContactNumbers(false, SQL_CONTACTS, userId);
  }

  @Override
  public LiveData<FaxContactNumber> findContactNumber(final long id, final long userId) {
    // Takes the same two parameters as findContact, id first, but is observed: the LiveData holds
    // null while no matching contact exists.
    return __liveContactNumbers(true, SQL_CONTACT, id, userId);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
