/*
 * Implements DeviceDao over the DEVICE table, turning Device objects into SQL writes and query
 * rows back into Device or DeviceWithFaxesCount objects, all through the one RoomDatabase passed
 * to the constructor. Writes go through three statement adapters and one shared DELETE statement,
 * all built once in the constructor. Each write runs inside an explicit transaction on Room's
 * coroutine executor. Reads bind their arguments into a pooled RoomSQLiteQuery, walk a Cursor and
 * copy the columns by name, turning 0/1 integers into booleans and SQL NULL into Java null.
 * LiveData reads re-run their query while observed whenever a watched table changes, so they keep
 * their query object until the callable is finalized; one-shot reads release it as soon as the
 * cursor closes.
 */
package com.telbelia.faxgo.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.telbelia.faxgo.database.entity.DeviceWithFaxesCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Keeps no mutable state of its own beyond the final fields set in the constructor. The adapters
 * and the shared statement are reused by every call, while each query object is local to the
 * method that acquires it. A new Device column needs a matching entry in the insert and update
 * SQL, in both bind routines and in every cursor-reading block. The reads look columns up by name,
 * but the binds depend on the ? positions lining up with the column lists in the SQL text.
 */
public final class DeviceDao_Impl implements DeviceDao {
  /**
   * Single database handle behind every query, transaction and LiveData invalidation in this
   * class; the adapters and the shared DELETE statement are tied to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Supplies the INSERT OR ABORT text and its bind routine; both insert overloads use it and hand
   * back the row ids it reports.
   */
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  /**
   * Binds only the Device id into a DELETE keyed on _id, so no other field of the passed object
   * decides which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

  /**
   * Writes every column of a Device over the stored row with the same id; both update overloads go
   * through it.
   */
  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  /**
   * Holds the argument-free DELETE FROM DEVICE used by deleteAll, acquired and released around
   * each call so the compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the four write helpers once per DAO instance. Each helper only supplies SQL text and,
   * for the adapters, a bind routine that maps Device getters onto ? positions; compiling and
   * reusing the statements is left to the Room base classes.
   */
  public DeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The first value goes through nullif(?, 0), so a Device whose id is 0 is written with a
        // NULL _id rather than 0, leaving the key to the database; any other id is stored as
        // given. OR ABORT makes a constraint conflict, such as an _id that already exists, fail
        // the statement instead of replacing the row, and that failure reaches the caller as an
        // exception from insert.
        return "INSERT OR ABORT INTO `DEVICE` (`_id`,`LOCAL_IP`,`REMOTE_IP`,`PRODUCT_ID`,`SERVER_NAME`,`SELECTED`,`START_UP`,`TASK_ID`,`DOWNLOAD_TASK_ID`,`DEVICE_NAME`,`DEVICE_PASSWORD`,`PERMISSION`,`EXT_NUMBER`,`ASYNC_STATUS`,`MODIFIED`,`TEMP_SERVER_ID`,`EXIST_DB`,`DATE_TIME`,`DELETE_TAG`,`CONNECT_STATUS`,`USER_ID`,`INTERNET_PORT`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 22 in exactly the order of the column list in createQuery. If the two
      // drift apart, values of compatible types land in the wrong columns without any error being
      // raised.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Device entity) {
        // The id is bound as a plain long with no special case; the nullif in the SQL is what
        // turns an id of 0 into NULL.
        statement.bindLong(1, entity.getId());
        // Each nullable String is checked before binding, so bindString only ever gets non-null
        // text and a null field is stored as SQL NULL; the same pattern covers every nullable text
        // column below.
        if (entity.getLocalIP() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLocalIP());
        }
        if (entity.getRemoteIP() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRemoteIP());
        }
        if (entity.getProductID() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProductID());
        }
        if (entity.getServerName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getServerName());
        }
        // Booleans are stored as the integers 1 and 0. The readers turn any non-zero value back
        // into true, but filters such as SELECTED = 1 rely on true being written as exactly 1.
        final int _tmp = entity.getSelected() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.getStartUp() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        if (entity.getTaskID() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTaskID());
        }
        // DOWNLOAD_TASK_ID, PERMISSION, ASYNC_STATUS, MODIFIED, CONNECT_STATUS and INTERNET_PORT
        // are bound directly with bindLong and no null check.
        statement.bindLong(9, entity.getDownloadTaskID());
        if (entity.getDeviceName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDeviceName());
        }
        if (entity.getDevicePassword() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDevicePassword());
        }
        statement.bindLong(12, entity.getPermission());
        if (entity.getExtNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getExtNumber());
        }
        statement.bindLong(14, entity.getAsyncStatus());
        statement.bindLong(15, entity.getModified());
        if (entity.getTempServerID() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTempServerID());
        }
        final int _tmp_2 = entity.getExistDB() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
        if (entity.getDateTime() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getDateTime());
        }
        // DELETE_TAG true is written as exactly 1, which is the value the DELETE_TAG = 1 filter in
        // findDeleteDeviceByProductID matches.
        final int _tmp_3 = entity.getDeleteTag() ? 1 : 0;
        statement.bindLong(19, _tmp_3);
        statement.bindLong(20, entity.getConnectStatus());
        // USER_ID is the only nullable numeric column. A null user id is stored as NULL, which no
        // USER_ID = ? filter below can match, so such a device is returned only by the two lookups
        // by _id.
        if (entity.getUserId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getUserId());
        }
        // INTERNET_PORT fills the last of the 22 placeholders; a new column would follow it both
        // in the column list and in this bind sequence.
        statement.bindLong(22, entity.getInternetPort());
      }
    };
    // Removes one row keyed only by _id. A Device whose id is not in the table deletes nothing and
    // raises no error.
    this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `DEVICE` WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Device entity) {
        // Only the id is read from the entity, so a Device that has just its id set is enough to
        // remove the stored row.
        statement.bindLong(1, entity.getId());
      }
    };
    // Overwrites all 22 columns of the row whose _id equals the Device id. Every column takes the
    // object's current value, so a Device that carries only some fields overwrites the rest of the
    // row with whatever those other fields hold, null included.
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The id appears both in SET and in WHERE, and positions 1 and 23 receive the same value.
        // An update therefore rewrites a row in place and cannot move it to another key. OR ABORT
        // turns a constraint failure into an exception.
        return "UPDATE OR ABORT `DEVICE` SET `_id` = ?,`LOCAL_IP` = ?,`REMOTE_IP` = ?,`PRODUCT_ID` = ?,`SERVER_NAME` = ?,`SELECTED` = ?,`START_UP` = ?,`TASK_ID` = ?,`DOWNLOAD_TASK_ID` = ?,`DEVICE_NAME` = ?,`DEVICE_PASSWORD` = ?,`PERMISSION` = ?,`EXT_NUMBER` = ?,`ASYNC_STATUS` = ?,`MODIFIED` = ?,`TEMP_SERVER_ID` = ?,`EXIST_DB` = ?,`DATE_TIME` = ?,`DELETE_TAG` = ?,`CONNECT_STATUS` = ?,`USER_ID` = ?,`INTERNET_PORT` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Device entity) {
        // Positions 1 to 22 mirror the insert binding, including the null checks and the 1/0
        // boolean encoding, so a row written by either path reads back the same way.
        statement.bindLong(1, entity.getId());
        if (entity.getLocalIP() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLocalIP());
        }
        if (entity.getRemoteIP() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRemoteIP());
        }
        if (entity.getProductID() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProductID());
        }
        if (entity.getServerName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getServerName());
        }
        // SELECTED is written as exactly 1 when true, the value findSelectedDevice filters on.
        final int _tmp = entity.getSelected() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.getStartUp() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        if (entity.getTaskID() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTaskID());
        }
        statement.bindLong(9, entity.getDownloadTaskID());
        if (entity.getDeviceName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDeviceName());
        }
        if (entity.getDevicePassword() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDevicePassword());
        }
        statement.bindLong(12, entity.getPermission());
        if (entity.getExtNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getExtNumber());
        }
        statement.bindLong(14, entity.getAsyncStatus());
        statement.bindLong(15, entity.getModified());
        if (entity.getTempServerID() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTempServerID());
        }
        final int _tmp_2 = entity.getExistDB() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
        if (entity.getDateTime() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getDateTime());
        }
        final int _tmp_3 = entity.getDeleteTag() ? 1 : 0;
        statement.bindLong(19, _tmp_3);
        statement.bindLong(20, entity.getConnectStatus());
        if (entity.getUserId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getUserId());
        }
        statement.bindLong(22, entity.getInternetPort());
        // Position 23 is the WHERE _id = ? argument. With an id of 7, only the row whose _id is 7
        // is rewritten; if no such row exists, nothing changes and no error follows.
        statement.bindLong(23, entity.getId());
      }
    };
    // Shared statement with no arguments. SharedSQLiteStatement hands out its cached compiled
    // statement to one user at a time and compiles a fresh one when the cached one is still in
    // use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so it empties the DEVICE table for every USER_ID value, not for one
        // user.
        final String _query = "DELETE FROM DEVICE";
        return _query;
      }
    };
  }

  /**
   * Suspending insert of one Device. CoroutinesRoom.execute with true runs the callable on Room's
   * transaction executor and returns either the result or a suspension marker, which is why the
   * Java signature returns Object while Kotlin callers see a Long.
   */
  @Override
  public Object insert(final Device device, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The begin/end pair marks the real commit boundary on the connection the callable runs
        // on; the work between them is kept only if setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
          // Returns the row id SQLite reports for the new row; for a Device inserted with id 0,
          // this is how the caller learns the value that was assigned.
          final Long _result = __insertionAdapterOfDevice.insertAndReturnId(device);
          // Reached only when the insert did not throw. An exception skips this line, and
          // endTransaction then rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on every path, committing if success was marked and rolling back otherwise, so
          // the transaction is never left open on the connection.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts the whole list inside one transaction. If any row fails under OR ABORT, the exception
   * skips the success mark and none of the list's rows are kept.
   */
  @Override
  public Object insert(final List<Device> deviceList, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in the same order as deviceList; an empty list inserts nothing.
          final List<Long> _result = __insertionAdapterOfDevice.insertAndReturnIdsList(deviceList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes one Device by id inside its own transaction and completes with Unit; how many rows
   * were removed, 0 or 1, is not reported.
   */
  @Override
  public Object delete(final Device device, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the id through the deletion adapter and runs the statement once; the
          // affected-row count it produces is dropped.
          __deletionAdapterOfDevice.handle(device);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes each Device in the list inside one transaction, running one DELETE per element. An id
   * that is missing, or repeated later in the list, simply removes nothing on that pass.
   */
  @Override
  public Object delete(final List<Device> deviceList, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The same compiled statement is rebound for each element. A failure part way through
          // skips the success mark, so the earlier deletes of this call are rolled back too.
          __deletionAdapterOfDevice.handleMultiple(deviceList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending full-row update of one Device, matched by id, in its own transaction; it completes
   * with Unit whether or not a row matched.
   */
  @Override
  public Object update(final Device device, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A Device whose id has no stored row updates zero rows without error, so update never
          // creates a row.
          __updateAdapterOfDevice.handle(device);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Updates each Device in the list inside one transaction; if one update aborts on a constraint,
   * none of the list's changes are kept.
   */
  @Override
  public Object update(final List<Device> deviceList, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is matched by its own id through position 23; elements that match no row
          // are skipped without error.
          __updateAdapterOfDevice.handleMultiple(deviceList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes all DEVICE rows in one statement inside a transaction and completes with Unit.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released after
        // endTransaction in the finally block, so it goes back even when the delete throws.
        // Without the release, the shared statement would stay marked as busy, and later calls
        // would have to compile new ones.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete reports how many rows were removed; the count is ignored, and an
          // already empty table is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is ended first and the statement released second, the reverse of the
          // acquire-then-begin order at the top.
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Observable list of one user's devices. The query is built and bound once here. createLiveData
   * re-runs call() while the LiveData is active whenever the DEVICE table is invalidated, so
   * observers get each new state after writes through Room.
   */
  @Override
  public LiveData<List<Device>> findAll(final long userId) {
    final String _sql = "SELECT * FROM DEVICE WHERE USER_ID = ?";
    // Takes a query object from Room's pool, sized for one argument. It has to go back through
    // release; for this LiveData that happens in finalize, because call() may run many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The userId is bound once, here. Every re-run reuses this binding, so observing another user
    // takes a new call to findAll.
    _statement.bindLong(_argIndex, userId);
    // The array names the tables whose changes trigger a re-run; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"DEVICE"}, false, new Callable<List<Device>>() {
      @Override
      @Nullable
      public List<Device> call() throws Exception {
        // Opens a cursor over SELECT *. false asks DBUtil.query not to copy the cursor, and null
        // passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so the physical column
          // order of the table does not matter. A missing column throws IllegalArgumentException
          // at this point instead of producing bad data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLocalIP = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_IP");
          final int _cursorIndexOfRemoteIP = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_IP");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRODUCT_ID");
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVER_NAME");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "SELECTED");
          final int _cursorIndexOfStartUp = CursorUtil.getColumnIndexOrThrow(_cursor, "START_UP");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "TASK_ID");
          final int _cursorIndexOfDownloadTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TASK_ID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_NAME");
          final int _cursorIndexOfDevicePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_PASSWORD");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMISSION");
          final int _cursorIndexOfExtNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_NUMBER");
          final int _cursorIndexOfAsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ASYNC_STATUS");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfTempServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP_SERVER_ID");
          final int _cursorIndexOfExistDB = CursorUtil.getColumnIndexOrThrow(_cursor, "EXIST_DB");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TIME");
          final int _cursorIndexOfDeleteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETE_TAG");
          final int _cursorIndexOfConnectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CONNECT_STATUS");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
          final int _cursorIndexOfInternetPort = CursorUtil.getColumnIndexOrThrow(_cursor, "INTERNET_PORT");
          // getCount only sizes the list. An empty result gives an empty list rather than null,
          // even though call() is marked @Nullable.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            // Device is filled through its no-argument constructor and setters, unlike
            // DeviceWithFaxesCount in findDeviceWithCount, which takes every value through its
            // constructor.
            _item = new Device();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpLocalIP;
            // isNull is checked before getString so that a NULL column reaches the setter as Java
            // null; the same check guards every nullable text column in this loop.
            if (_cursor.isNull(_cursorIndexOfLocalIP)) {
              _tmpLocalIP = null;
            } else {
              _tmpLocalIP = _cursor.getString(_cursorIndexOfLocalIP);
            }
            _item.setLocalIP(_tmpLocalIP);
            final String _tmpRemoteIP;
            if (_cursor.isNull(_cursorIndexOfRemoteIP)) {
              _tmpRemoteIP = null;
            } else {
              _tmpRemoteIP = _cursor.getString(_cursorIndexOfRemoteIP);
            }
            _item.setRemoteIP(_tmpRemoteIP);
            final String _tmpProductID;
            if (_cursor.isNull(_cursorIndexOfProductID)) {
              _tmpProductID = null;
            } else {
              _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            }
            _item.setProductID(_tmpProductID);
            final String _tmpServerName;
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _tmpServerName = null;
            } else {
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            }
            _item.setServerName(_tmpServerName);
            final boolean _tmpSelected;
            final int _tmp;
            // SELECTED is read as an int and mapped with != 0: 1 gives true, 0 gives false, and
            // any other stored number also gives true.
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _item.setSelected(_tmpSelected);
            final boolean _tmpStartUp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStartUp);
            _tmpStartUp = _tmp_1 != 0;
            _item.setStartUp(_tmpStartUp);
            final String _tmpTaskID;
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _tmpTaskID = null;
            } else {
              _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
            }
            _item.setTaskID(_tmpTaskID);
            // DOWNLOAD_TASK_ID is read straight into the setter with no null handling, as are
            // PERMISSION, ASYNC_STATUS, MODIFIED, CONNECT_STATUS and INTERNET_PORT.
            _item.setDownloadTaskID(_cursor.getInt(_cursorIndexOfDownloadTaskID));
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            _item.setDeviceName(_tmpDeviceName);
            final String _tmpDevicePassword;
            if (_cursor.isNull(_cursorIndexOfDevicePassword)) {
              _tmpDevicePassword = null;
            } else {
              _tmpDevicePassword = _cursor.getString(_cursorIndexOfDevicePassword);
            }
            _item.setDevicePassword(_tmpDevicePassword);
            _item.setPermission(_cursor.getInt(_cursorIndexOfPermission));
            final String _tmpExtNumber;
            if (_cursor.isNull(_cursorIndexOfExtNumber)) {
              _tmpExtNumber = null;
            } else {
              _tmpExtNumber = _cursor.getString(_cursorIndexOfExtNumber);
            }
            _item.setExtNumber(_tmpExtNumber);
            _item.setAsyncStatus(_cursor.getInt(_cursorIndexOfAsyncStatus));
            // MODIFIED uses getLong, matching the bindLong it was written with, so long values
            // make the round trip intact.
            _item.setModified(_cursor.getLong(_cursorIndexOfModified));
            final String _tmpTempServerID;
            if (_cursor.isNull(_cursorIndexOfTempServerID)) {
              _tmpTempServerID = null;
            } else {
              _tmpTempServerID = _cursor.getString(_cursorIndexOfTempServerID);
            }
            _item.setTempServerID(_tmpTempServerID);
            final boolean _tmpExistDB;
            final int _tmp_2;
            // EXIST_DB, and DELETE_TAG after it, follow the same != 0 rule as SELECTED and
            // START_UP.
            _tmp_2 = _cursor.getInt(_cursorIndexOfExistDB);
            _tmpExistDB = _tmp_2 != 0;
            _item.setExistDB(_tmpExistDB);
            final String _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            }
            _item.setDateTime(_tmpDateTime);
            final boolean _tmpDeleteTag;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeleteTag);
            _tmpDeleteTag = _tmp_3 != 0;
            _item.setDeleteTag(_tmpDeleteTag);
            _item.setConnectStatus(_cursor.getInt(_cursorIndexOfConnectStatus));
            final Long _tmpUserId;
            // USER_ID is read into a Long so that a stored NULL stays null instead of becoming a
            // number; in this query every row matched USER_ID = ?, so the value equals the bound
            // userId.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            _item.setInternetPort(_cursor.getInt(_cursorIndexOfInternetPort));
            // Each row gets its own Device. Nothing is cached between re-runs, so observers
            // receive new objects every time.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object is kept because the LiveData may run
          // call() again.
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is garbage-collected, which can only happen
      // after the LiveData holding it is unreachable; until then the query stays out of the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of findAll: runs the same SQL once on the calling thread and returns a
   * plain list, with no observation of later changes.
   */
  @Override
  public List<Device> queryAll(final long userId) {
    final String _sql = "SELECT * FROM DEVICE WHERE USER_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Fails fast when called from inside a suspending Room transaction, where a blocking query on
    // this thread could deadlock against that transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The name lookups are the same as in findAll; only the lifecycle of the query differs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLocalIP = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_IP");
      final int _cursorIndexOfRemoteIP = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_IP");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRODUCT_ID");
      final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVER_NAME");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "SELECTED");
      final int _cursorIndexOfStartUp = CursorUtil.getColumnIndexOrThrow(_cursor, "START_UP");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "TASK_ID");
      final int _cursorIndexOfDownloadTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TASK_ID");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_NAME");
      final int _cursorIndexOfDevicePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_PASSWORD");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMISSION");
      final int _cursorIndexOfExtNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_NUMBER");
      final int _cursorIndexOfAsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ASYNC_STATUS");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
      final int _cursorIndexOfTempServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP_SERVER_ID");
      final int _cursorIndexOfExistDB = CursorUtil.getColumnIndexOrThrow(_cursor, "EXIST_DB");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TIME");
      final int _cursorIndexOfDeleteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETE_TAG");
      final int _cursorIndexOfConnectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CONNECT_STATUS");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfInternetPort = CursorUtil.getColumnIndexOrThrow(_cursor, "INTERNET_PORT");
      // Rows are added in cursor order. The SQL has no ORDER BY, so that order is whatever SQLite
      // returns.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpLocalIP;
        if (_cursor.isNull(_cursorIndexOfLocalIP)) {
          _tmpLocalIP = null;
        } else {
          _tmpLocalIP = _cursor.getString(_cursorIndexOfLocalIP);
        }
        _item.setLocalIP(_tmpLocalIP);
        final String _tmpRemoteIP;
        if (_cursor.isNull(_cursorIndexOfRemoteIP)) {
          _tmpRemoteIP = null;
        } else {
          _tmpRemoteIP = _cursor.getString(_cursorIndexOfRemoteIP);
        }
        _item.setRemoteIP(_tmpRemoteIP);
        final String _tmpProductID;
        if (_cursor.isNull(_cursorIndexOfProductID)) {
          _tmpProductID = null;
        } else {
          _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
        }
        _item.setProductID(_tmpProductID);
        final String _tmpServerName;
        if (_cursor.isNull(_cursorIndexOfServerName)) {
          _tmpServerName = null;
        } else {
          _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
        }
        _item.setServerName(_tmpServerName);
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        _item.setSelected(_tmpSelected);
        final boolean _tmpStartUp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStartUp);
        _tmpStartUp = _tmp_1 != 0;
        _item.setStartUp(_tmpStartUp);
        final String _tmpTaskID;
        if (_cursor.isNull(_cursorIndexOfTaskID)) {
          _tmpTaskID = null;
        } else {
          _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
        }
        _item.setTaskID(_tmpTaskID);
        _item.setDownloadTaskID(_cursor.getInt(_cursorIndexOfDownloadTaskID));
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.setDeviceName(_tmpDeviceName);
        final String _tmpDevicePassword;
        if (_cursor.isNull(_cursorIndexOfDevicePassword)) {
          _tmpDevicePassword = null;
        } else {
          _tmpDevicePassword = _cursor.getString(_cursorIndexOfDevicePassword);
        }
        _item.setDevicePassword(_tmpDevicePassword);
        _item.setPermission(_cursor.getInt(_cursorIndexOfPermission));
        final String _tmpExtNumber;
        if (_cursor.isNull(_cursorIndexOfExtNumber)) {
          _tmpExtNumber = null;
        } else {
          _tmpExtNumber = _cursor.getString(_cursorIndexOfExtNumber);
        }
        _item.setExtNumber(_tmpExtNumber);
        _item.setAsyncStatus(_cursor.getInt(_cursorIndexOfAsyncStatus));
        _item.setModified(_cursor.getLong(_cursorIndexOfModified));
        final String _tmpTempServerID;
        if (_cursor.isNull(_cursorIndexOfTempServerID)) {
          _tmpTempServerID = null;
        } else {
          _tmpTempServerID = _cursor.getString(_cursorIndexOfTempServerID);
        }
        _item.setTempServerID(_tmpTempServerID);
        final boolean _tmpExistDB;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfExistDB);
        _tmpExistDB = _tmp_2 != 0;
        _item.setExistDB(_tmpExistDB);
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        _item.setDateTime(_tmpDateTime);
        final boolean _tmpDeleteTag;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleteTag);
        _tmpDeleteTag = _tmp_3 != 0;
        _item.setDeleteTag(_tmpDeleteTag);
        _item.setConnectStatus(_cursor.getInt(_cursorIndexOfConnectStatus));
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        _item.setInternetPort(_cursor.getInt(_cursorIndexOfInternetPort));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the query are released here because this query runs exactly once;
      // release returns the query object to Room's pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list of the user's devices whose TASK_ID holds non-blank text.
   */
  @Override
  public LiveData<List<Device>> getDevicesWithTaskId(final long userId) {
    // trim(TASK_ID) <> '' rejects blank and whitespace-only values. Because any comparison with
    // NULL yields NULL, it also drops rows whose TASK_ID is NULL. For example, 'a1' passes, while
    // '', '   ' and NULL do not.
    final String _sql = "SELECT * FROM DEVICE WHERE USER_ID = ? AND trim(TASK_ID) <> ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Only DEVICE is observed; a change to a row's TASK_ID moves it into or out of this list on
    // the next re-run.
    return __db.getInvalidationTracker().createLiveData(new String[] {"DEVICE"}, false, new Callable<List<Device>>() {
      @Override
      @Nullable
      public List<Device> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLocalIP = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_IP");
          final int _cursorIndexOfRemoteIP = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_IP");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRODUCT_ID");
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVER_NAME");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "SELECTED");
          final int _cursorIndexOfStartUp = CursorUtil.getColumnIndexOrThrow(_cursor, "START_UP");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "TASK_ID");
          final int _cursorIndexOfDownloadTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TASK_ID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_NAME");
          final int _cursorIndexOfDevicePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_PASSWORD");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMISSION");
          final int _cursorIndexOfExtNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_NUMBER");
          final int _cursorIndexOfAsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ASYNC_STATUS");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfTempServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP_SERVER_ID");
          final int _cursorIndexOfExistDB = CursorUtil.getColumnIndexOrThrow(_cursor, "EXIST_DB");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TIME");
          final int _cursorIndexOfDeleteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETE_TAG");
          final int _cursorIndexOfConnectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CONNECT_STATUS");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
          final int _cursorIndexOfInternetPort = CursorUtil.getColumnIndexOrThrow(_cursor, "INTERNET_PORT");
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            _item = new Device();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpLocalIP;
            if (_cursor.isNull(_cursorIndexOfLocalIP)) {
              _tmpLocalIP = null;
            } else {
              _tmpLocalIP = _cursor.getString(_cursorIndexOfLocalIP);
            }
            _item.setLocalIP(_tmpLocalIP);
            final String _tmpRemoteIP;
            if (_cursor.isNull(_cursorIndexOfRemoteIP)) {
              _tmpRemoteIP = null;
            } else {
              _tmpRemoteIP = _cursor.getString(_cursorIndexOfRemoteIP);
            }
            _item.setRemoteIP(_tmpRemoteIP);
            final String _tmpProductID;
            if (_cursor.isNull(_cursorIndexOfProductID)) {
              _tmpProductID = null;
            } else {
              _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            }
            _item.setProductID(_tmpProductID);
            final String _tmpServerName;
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _tmpServerName = null;
            } else {
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            }
            _item.setServerName(_tmpServerName);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _item.setSelected(_tmpSelected);
            final boolean _tmpStartUp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStartUp);
            _tmpStartUp = _tmp_1 != 0;
            _item.setStartUp(_tmpStartUp);
            final String _tmpTaskID;
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _tmpTaskID = null;
            } else {
              _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
            }
            // TASK_ID is still read with a null check, even though the filter means every row here
            // has non-blank text.
            _item.setTaskID(_tmpTaskID);
            _item.setDownloadTaskID(_cursor.getInt(_cursorIndexOfDownloadTaskID));
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            _item.setDeviceName(_tmpDeviceName);
            final String _tmpDevicePassword;
            if (_cursor.isNull(_cursorIndexOfDevicePassword)) {
              _tmpDevicePassword = null;
            } else {
              _tmpDevicePassword = _cursor.getString(_cursorIndexOfDevicePassword);
            }
            _item.setDevicePassword(_tmpDevicePassword);
            _item.setPermission(_cursor.getInt(_cursorIndexOfPermission));
            final String _tmpExtNumber;
            if (_cursor.isNull(_cursorIndexOfExtNumber)) {
              _tmpExtNumber = null;
            } else {
              _tmpExtNumber = _cursor.getString(_cursorIndexOfExtNumber);
            }
            _item.setExtNumber(_tmpExtNumber);
            _item.setAsyncStatus(_cursor.getInt(_cursorIndexOfAsyncStatus));
            _item.setModified(_cursor.getLong(_cursorIndexOfModified));
            final String _tmpTempServerID;
            if (_cursor.isNull(_cursorIndexOfTempServerID)) {
              _tmpTempServerID = null;
            } else {
              _tmpTempServerID = _cursor.getString(_cursorIndexOfTempServerID);
            }
            _item.setTempServerID(_tmpTempServerID);
            final boolean _tmpExistDB;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExistDB);
            _tmpExistDB = _tmp_2 != 0;
            _item.setExistDB(_tmpExistDB);
            final String _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            }
            _item.setDateTime(_tmpDateTime);
            final boolean _tmpDeleteTag;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeleteTag);
            _tmpDeleteTag = _tmp_3 != 0;
            _item.setDeleteTag(_tmpDeleteTag);
            _item.setConnectStatus(_cursor.getInt(_cursorIndexOfConnectStatus));
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            _item.setInternetPort(_cursor.getInt(_cursorIndexOfInternetPort));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run while the query object lives on until finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same deferred release as in findAll, for the query of this LiveData.
        _statement.release();
      }
    });
  }

  /**
   * One-shot, suspending form of getDevicesWithTaskId: the same SQL and the same exclusion of
   * blank or NULL TASK_ID, with the list delivered once through the continuation.
   */
  @Override
  public Object getDevices(final long userId, final Continuation<? super List<Device>> $completion) {
    final String _sql = "SELECT * FROM DEVICE WHERE USER_ID = ? AND trim(TASK_ID) <> ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The signal is handed to CoroutinesRoom.execute together with the callable; the cursor query
    // below is opened with null in its place.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction rather than on the transaction executor used
    // by the writes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Device>>() {
      @Override
      @NonNull
      public List<Device> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLocalIP = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_IP");
          final int _cursorIndexOfRemoteIP = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_IP");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRODUCT_ID");
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVER_NAME");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "SELECTED");
          final int _cursorIndexOfStartUp = CursorUtil.getColumnIndexOrThrow(_cursor, "START_UP");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "TASK_ID");
          final int _cursorIndexOfDownloadTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TASK_ID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_NAME");
          final int _cursorIndexOfDevicePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_PASSWORD");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMISSION");
          final int _cursorIndexOfExtNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_NUMBER");
          final int _cursorIndexOfAsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ASYNC_STATUS");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfTempServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP_SERVER_ID");
          final int _cursorIndexOfExistDB = CursorUtil.getColumnIndexOrThrow(_cursor, "EXIST_DB");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TIME");
          final int _cursorIndexOfDeleteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETE_TAG");
          final int _cursorIndexOfConnectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CONNECT_STATUS");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
          final int _cursorIndexOfInternetPort = CursorUtil.getColumnIndexOrThrow(_cursor, "INTERNET_PORT");
          // A user with no matching devices gets an empty list, so the @NonNull on call() holds.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            _item = new Device();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpLocalIP;
            if (_cursor.isNull(_cursorIndexOfLocalIP)) {
              _tmpLocalIP = null;
            } else {
              _tmpLocalIP = _cursor.getString(_cursorIndexOfLocalIP);
            }
            _item.setLocalIP(_tmpLocalIP);
            final String _tmpRemoteIP;
            if (_cursor.isNull(_cursorIndexOfRemoteIP)) {
              _tmpRemoteIP = null;
            } else {
              _tmpRemoteIP = _cursor.getString(_cursorIndexOfRemoteIP);
            }
            _item.setRemoteIP(_tmpRemoteIP);
            final String _tmpProductID;
            if (_cursor.isNull(_cursorIndexOfProductID)) {
              _tmpProductID = null;
            } else {
              _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            }
            _item.setProductID(_tmpProductID);
            final String _tmpServerName;
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _tmpServerName = null;
            } else {
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            }
            _item.setServerName(_tmpServerName);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _item.setSelected(_tmpSelected);
            final boolean _tmpStartUp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStartUp);
            _tmpStartUp = _tmp_1 != 0;
            _item.setStartUp(_tmpStartUp);
            final String _tmpTaskID;
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _tmpTaskID = null;
            } else {
              _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
            }
            _item.setTaskID(_tmpTaskID);
            _item.setDownloadTaskID(_cursor.getInt(_cursorIndexOfDownloadTaskID));
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            _item.setDeviceName(_tmpDeviceName);
            final String _tmpDevicePassword;
            if (_cursor.isNull(_cursorIndexOfDevicePassword)) {
              _tmpDevicePassword = null;
            } else {
              _tmpDevicePassword = _cursor.getString(_cursorIndexOfDevicePassword);
            }
            _item.setDevicePassword(_tmpDevicePassword);
            _item.setPermission(_cursor.getInt(_cursorIndexOfPermission));
            final String _tmpExtNumber;
            if (_cursor.isNull(_cursorIndexOfExtNumber)) {
              _tmpExtNumber = null;
            } else {
              _tmpExtNumber = _cursor.getString(_cursorIndexOfExtNumber);
            }
            _item.setExtNumber(_tmpExtNumber);
            _item.setAsyncStatus(_cursor.getInt(_cursorIndexOfAsyncStatus));
            _item.setModified(_cursor.getLong(_cursorIndexOfModified));
            final String _tmpTempServerID;
            if (_cursor.isNull(_cursorIndexOfTempServerID)) {
              _tmpTempServerID = null;
            } else {
              _tmpTempServerID = _cursor.getString(_cursorIndexOfTempServerID);
            }
            _item.setTempServerID(_tmpTempServerID);
            final boolean _tmpExistDB;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExistDB);
            _tmpExistDB = _tmp_2 != 0;
            _item.setExistDB(_tmpExistDB);
            final String _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            }
            _item.setDateTime(_tmpDateTime);
            final boolean _tmpDeleteTag;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeleteTag);
            _tmpDeleteTag = _tmp_3 != 0;
            _item.setDeleteTag(_tmpDeleteTag);
            _item.setConnectStatus(_cursor.getInt(_cursorIndexOfConnectStatus));
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            _item.setInternetPort(_cursor.getInt(_cursorIndexOfInternetPort));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally along with the cursor, since a suspending read runs once; an
          // exception during mapping still returns the query to the pool.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Lists each device of the user together with COUNT, the number of its faxes that are unread
   * (READ = 0) and have a non-blank RECEIVE_TIME. The fax conditions sit in the LEFT JOIN's ON
   * clause rather than in WHERE, so a device with no such fax still appears, joined to one
   * NULL-filled fax row.
   */
  @Override
  public LiveData<List<DeviceWithFaxesCount>> findDeviceWithCount(final long userId) {
    // Example: a device with three faxes, two with READ = 0 and a RECEIVE_TIME and one with READ =
    // 1, joins to two fax rows and reports COUNT 2. A device with no faxes joins to one all-NULL
    // fax row, which count(FAX._id) skips, so it reports 0. GROUP BY DEVICE._id folds the joined
    // rows back to one per device.
    final String _sql = "SELECT DEVICE.* , count(FAX._id) AS COUNT FROM DEVICE LEFT JOIN FAX ON FAX.DEVICE_ID = DEVICE._id AND FAX.READ = 0  AND trim(FAX.RECEIVE_TIME) <> '' WHERE DEVICE.USER_ID = ?  GROUP BY DEVICE._id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Both DEVICE and FAX are observed, so marking a fax as read or storing a new one refreshes
    // the counts even when no device row changed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"DEVICE",
        "FAX"}, false, new Callable<List<DeviceWithFaxesCount>>() {
      @Override
      @Nullable
      public List<DeviceWithFaxesCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLocalIP = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_IP");
          final int _cursorIndexOfRemoteIP = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_IP");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRODUCT_ID");
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVER_NAME");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "SELECTED");
          final int _cursorIndexOfStartUp = CursorUtil.getColumnIndexOrThrow(_cursor, "START_UP");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "TASK_ID");
          final int _cursorIndexOfDownloadTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TASK_ID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_NAME");
          final int _cursorIndexOfDevicePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_PASSWORD");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMISSION");
          final int _cursorIndexOfExtNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_NUMBER");
          final int _cursorIndexOfAsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ASYNC_STATUS");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfTempServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP_SERVER_ID");
          final int _cursorIndexOfExistDB = CursorUtil.getColumnIndexOrThrow(_cursor, "EXIST_DB");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TIME");
          final int _cursorIndexOfDeleteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETE_TAG");
          final int _cursorIndexOfConnectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CONNECT_STATUS");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
          // COUNT is the alias given in the SELECT; no INTERNET_PORT index is taken in this query.
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "COUNT");
          // Sized from the cursor, which holds one row per device after GROUP BY.
          final List<DeviceWithFaxesCount> _result = new ArrayList<DeviceWithFaxesCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Values are gathered into locals first because DeviceWithFaxesCount receives them all
            // through one constructor call rather than setters.
            final DeviceWithFaxesCount _item;
            final long _tmpId;
            // _id resolves to DEVICE._id from DEVICE.*, since the only FAX value selected is the
            // aggregate aliased COUNT.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLocalIP;
            if (_cursor.isNull(_cursorIndexOfLocalIP)) {
              _tmpLocalIP = null;
            } else {
              _tmpLocalIP = _cursor.getString(_cursorIndexOfLocalIP);
            }
            final String _tmpRemoteIP;
            if (_cursor.isNull(_cursorIndexOfRemoteIP)) {
              _tmpRemoteIP = null;
            } else {
              _tmpRemoteIP = _cursor.getString(_cursorIndexOfRemoteIP);
            }
            final String _tmpProductID;
            if (_cursor.isNull(_cursorIndexOfProductID)) {
              _tmpProductID = null;
            } else {
              _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            }
            final String _tmpServerName;
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _tmpServerName = null;
            } else {
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            }
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            final boolean _tmpStartUp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStartUp);
            _tmpStartUp = _tmp_1 != 0;
            final String _tmpTaskID;
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _tmpTaskID = null;
            } else {
              _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
            }
            final int _tmpDownloadTaskID;
            _tmpDownloadTaskID = _cursor.getInt(_cursorIndexOfDownloadTaskID);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpDevicePassword;
            if (_cursor.isNull(_cursorIndexOfDevicePassword)) {
              _tmpDevicePassword = null;
            } else {
              _tmpDevicePassword = _cursor.getString(_cursorIndexOfDevicePassword);
            }
            final int _tmpPermission;
            _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
            final String _tmpExtNumber;
            if (_cursor.isNull(_cursorIndexOfExtNumber)) {
              _tmpExtNumber = null;
            } else {
              _tmpExtNumber = _cursor.getString(_cursorIndexOfExtNumber);
            }
            final int _tmpAsyncStatus;
            _tmpAsyncStatus = _cursor.getInt(_cursorIndexOfAsyncStatus);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            final String _tmpTempServerID;
            if (_cursor.isNull(_cursorIndexOfTempServerID)) {
              _tmpTempServerID = null;
            } else {
              _tmpTempServerID = _cursor.getString(_cursorIndexOfTempServerID);
            }
            final boolean _tmpExistDB;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExistDB);
            _tmpExistDB = _tmp_2 != 0;
            final String _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            }
            final boolean _tmpDeleteTag;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeleteTag);
            _tmpDeleteTag = _tmp_3 != 0;
            final int _tmpConnectStatus;
            _tmpConnectStatus = _cursor.getInt(_cursorIndexOfConnectStatus);
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            final int _tmpCount;
            // count() yields 0 rather than NULL when nothing matched, so getInt needs no isNull
            // check here.
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            // The arguments are positional. If the constructor's parameters are reordered without
            // changing this call, values of the same type, such as the String fields, would be
            // swapped silently.
            _item = new DeviceWithFaxesCount(_tmpId,_tmpLocalIP,_tmpRemoteIP,_tmpProductID,_tmpServerName,_tmpSelected,_tmpStartUp,_tmpTaskID,_tmpDownloadTaskID,_tmpDeviceName,_tmpDevicePassword,_tmpPermission,_tmpExtNumber,_tmpAsyncStatus,_tmpModified,_tmpTempServerID,_tmpExistDB,_tmpDateTime,_tmpDeleteTag,_tmpConnectStatus,_tmpUserId,_tmpCount);
            _result.add(_item);
          }
          return _result;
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

  /**
   * Observable list of the user's devices whose TASK_ID is empty or only whitespace, the
   * complement of getDevicesWithTaskId for non-NULL values.
   */
  @Override
  public LiveData<List<Device>> findNewDevices(final long userId) {
    // For a NULL TASK_ID, trim(TASK_ID) = '' evaluates to NULL, so a row with NULL TASK_ID appears
    // neither here nor in the non-blank lists above.
    final String _sql = "SELECT * FROM DEVICE WHERE trim(TASK_ID) = '' AND USER_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Re-runs on any DEVICE change, so a device leaves this list as soon as its TASK_ID is given
    // non-blank text.
    return __db.getInvalidationTracker().createLiveData(new String[] {"DEVICE"}, false, new Callable<List<Device>>() {
      @Override
      @Nullable
      public List<Device> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLocalIP = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_IP");
          final int _cursorIndexOfRemoteIP = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_IP");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRODUCT_ID");
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVER_NAME");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "SELECTED");
          final int _cursorIndexOfStartUp = CursorUtil.getColumnIndexOrThrow(_cursor, "START_UP");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "TASK_ID");
          final int _cursorIndexOfDownloadTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TASK_ID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_NAME");
          final int _cursorIndexOfDevicePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_PASSWORD");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMISSION");
          final int _cursorIndexOfExtNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_NUMBER");
          final int _cursorIndexOfAsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ASYNC_STATUS");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfTempServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP_SERVER_ID");
          final int _cursorIndexOfExistDB = CursorUtil.getColumnIndexOrThrow(_cursor, "EXIST_DB");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TIME");
          final int _cursorIndexOfDeleteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETE_TAG");
          final int _cursorIndexOfConnectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CONNECT_STATUS");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
          final int _cursorIndexOfInternetPort = CursorUtil.getColumnIndexOrThrow(_cursor, "INTERNET_PORT");
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            _item = new Device();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpLocalIP;
            if (_cursor.isNull(_cursorIndexOfLocalIP)) {
              _tmpLocalIP = null;
            } else {
              _tmpLocalIP = _cursor.getString(_cursorIndexOfLocalIP);
            }
            _item.setLocalIP(_tmpLocalIP);
            final String _tmpRemoteIP;
            if (_cursor.isNull(_cursorIndexOfRemoteIP)) {
              _tmpRemoteIP = null;
            } else {
              _tmpRemoteIP = _cursor.getString(_cursorIndexOfRemoteIP);
            }
            _item.setRemoteIP(_tmpRemoteIP);
            final String _tmpProductID;
            if (_cursor.isNull(_cursorIndexOfProductID)) {
              _tmpProductID = null;
            } else {
              _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            }
            _item.setProductID(_tmpProductID);
            final String _tmpServerName;
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _tmpServerName = null;
            } else {
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            }
            _item.setServerName(_tmpServerName);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _item.setSelected(_tmpSelected);
            final boolean _tmpStartUp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStartUp);
            _tmpStartUp = _tmp_1 != 0;
            _item.setStartUp(_tmpStartUp);
            final String _tmpTaskID;
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _tmpTaskID = null;
            } else {
              _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
            }
            // TASK_ID for these rows is blank text, possibly spaces, because the filter trimmed it
            // only for the comparison and the stored value is read unchanged.
            _item.setTaskID(_tmpTaskID);
            _item.setDownloadTaskID(_cursor.getInt(_cursorIndexOfDownloadTaskID));
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            _item.setDeviceName(_tmpDeviceName);
            final String _tmpDevicePassword;
            if (_cursor.isNull(_cursorIndexOfDevicePassword)) {
              _tmpDevicePassword = null;
            } else {
              _tmpDevicePassword = _cursor.getString(_cursorIndexOfDevicePassword);
            }
            _item.setDevicePassword(_tmpDevicePassword);
            _item.setPermission(_cursor.getInt(_cursorIndexOfPermission));
            final String _tmpExtNumber;
            if (_cursor.isNull(_cursorIndexOfExtNumber)) {
              _tmpExtNumber = null;
            } else {
              _tmpExtNumber = _cursor.getString(_cursorIndexOfExtNumber);
            }
            _item.setExtNumber(_tmpExtNumber);
            _item.setAsyncStatus(_cursor.getInt(_cursorIndexOfAsyncStatus));
            _item.setModified(_cursor.getLong(_cursorIndexOfModified));
            final String _tmpTempServerID;
            if (_cursor.isNull(_cursorIndexOfTempServerID)) {
              _tmpTempServerID = null;
            } else {
              _tmpTempServerID = _cursor.getString(_cursorIndexOfTempServerID);
            }
            _item.setTempServerID(_tmpTempServerID);
            final boolean _tmpExistDB;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExistDB);
            _tmpExistDB = _tmp_2 != 0;
            _item.setExistDB(_tmpExistDB);
            final String _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            }
            _item.setDateTime(_tmpDateTime);
            final boolean _tmpDeleteTag;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeleteTag);
            _tmpDeleteTag = _tmp_3 != 0;
            _item.setDeleteTag(_tmpDeleteTag);
            _item.setConnectStatus(_cursor.getInt(_cursorIndexOfConnectStatus));
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            _item.setInternetPort(_cursor.getInt(_cursorIndexOfInternetPort));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query for this LiveData to the pool once the callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Suspending lookup of one device by product id within one user; completes with null when
   * nothing matches.
   */
  @Override
  public Object findDeviceByProductID(final String productId, final long userId,
      final Continuation<? super Device> $completion) {
    final String _sql = "SELECT * FROM DEVICE WHERE PRODUCT_ID = ? AND USER_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null productId is bound as SQL NULL, and PRODUCT_ID = NULL is never true, so a null
    // argument always yields null rather than devices without a product id.
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    // Positions follow the order of the ? marks in the SQL: 1 is PRODUCT_ID and 2 is USER_ID.
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Device>() {
      @Override
      @Nullable
      public Device call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLocalIP = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_IP");
          final int _cursorIndexOfRemoteIP = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_IP");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRODUCT_ID");
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVER_NAME");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "SELECTED");
          final int _cursorIndexOfStartUp = CursorUtil.getColumnIndexOrThrow(_cursor, "START_UP");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "TASK_ID");
          final int _cursorIndexOfDownloadTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TASK_ID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_NAME");
          final int _cursorIndexOfDevicePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_PASSWORD");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMISSION");
          final int _cursorIndexOfExtNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_NUMBER");
          final int _cursorIndexOfAsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ASYNC_STATUS");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfTempServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP_SERVER_ID");
          final int _cursorIndexOfExistDB = CursorUtil.getColumnIndexOrThrow(_cursor, "EXIST_DB");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TIME");
          final int _cursorIndexOfDeleteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETE_TAG");
          final int _cursorIndexOfConnectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CONNECT_STATUS");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
          final int _cursorIndexOfInternetPort = CursorUtil.getColumnIndexOrThrow(_cursor, "INTERNET_PORT");
          final Device _result;
          // Only the first row is read. If several devices of this user share the product id,
          // which one comes back depends on SQLite's row order, as there is no ORDER BY.
          if (_cursor.moveToFirst()) {
            _result = new Device();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpLocalIP;
            if (_cursor.isNull(_cursorIndexOfLocalIP)) {
              _tmpLocalIP = null;
            } else {
              _tmpLocalIP = _cursor.getString(_cursorIndexOfLocalIP);
            }
            _result.setLocalIP(_tmpLocalIP);
            final String _tmpRemoteIP;
            if (_cursor.isNull(_cursorIndexOfRemoteIP)) {
              _tmpRemoteIP = null;
            } else {
              _tmpRemoteIP = _cursor.getString(_cursorIndexOfRemoteIP);
            }
            _result.setRemoteIP(_tmpRemoteIP);
            final String _tmpProductID;
            if (_cursor.isNull(_cursorIndexOfProductID)) {
              _tmpProductID = null;
            } else {
              _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            }
            _result.setProductID(_tmpProductID);
            final String _tmpServerName;
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _tmpServerName = null;
            } else {
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            }
            _result.setServerName(_tmpServerName);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _result.setSelected(_tmpSelected);
            final boolean _tmpStartUp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStartUp);
            _tmpStartUp = _tmp_1 != 0;
            _result.setStartUp(_tmpStartUp);
            final String _tmpTaskID;
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _tmpTaskID = null;
            } else {
              _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
            }
            _result.setTaskID(_tmpTaskID);
            _result.setDownloadTaskID(_cursor.getInt(_cursorIndexOfDownloadTaskID));
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            _result.setDeviceName(_tmpDeviceName);
            final String _tmpDevicePassword;
            if (_cursor.isNull(_cursorIndexOfDevicePassword)) {
              _tmpDevicePassword = null;
            } else {
              _tmpDevicePassword = _cursor.getString(_cursorIndexOfDevicePassword);
            }
            _result.setDevicePassword(_tmpDevicePassword);
            _result.setPermission(_cursor.getInt(_cursorIndexOfPermission));
            final String _tmpExtNumber;
            if (_cursor.isNull(_cursorIndexOfExtNumber)) {
              _tmpExtNumber = null;
            } else {
              _tmpExtNumber = _cursor.getString(_cursorIndexOfExtNumber);
            }
            _result.setExtNumber(_tmpExtNumber);
            _result.setAsyncStatus(_cursor.getInt(_cursorIndexOfAsyncStatus));
            _result.setModified(_cursor.getLong(_cursorIndexOfModified));
            final String _tmpTempServerID;
            if (_cursor.isNull(_cursorIndexOfTempServerID)) {
              _tmpTempServerID = null;
            } else {
              _tmpTempServerID = _cursor.getString(_cursorIndexOfTempServerID);
            }
            _result.setTempServerID(_tmpTempServerID);
            final boolean _tmpExistDB;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExistDB);
            _tmpExistDB = _tmp_2 != 0;
            _result.setExistDB(_tmpExistDB);
            final String _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            }
            _result.setDateTime(_tmpDateTime);
            final boolean _tmpDeleteTag;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeleteTag);
            _tmpDeleteTag = _tmp_3 != 0;
            _result.setDeleteTag(_tmpDeleteTag);
            _result.setConnectStatus(_cursor.getInt(_cursorIndexOfConnectStatus));
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            _result.setInternetPort(_cursor.getInt(_cursorIndexOfInternetPort));
          } else {
            // An empty result gives null, matching the @Nullable on call().
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query ran once, so it goes back to the pool together with the cursor closing.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same lookup as findDeviceByProductID, limited to rows whose DELETE_TAG is exactly 1, the value
   * the writers store for true; a device whose deleteTag is false is not found here.
   */
  @Override
  public Object findDeleteDeviceByProductID(final String productId, final long userId,
      final Continuation<? super Device> $completion) {
    final String _sql = "SELECT * FROM DEVICE WHERE PRODUCT_ID = ? AND DELETE_TAG = 1 AND USER_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null productId is bound as NULL and therefore matches no row, so the result is null.
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Device>() {
      @Override
      @Nullable
      public Device call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLocalIP = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_IP");
          final int _cursorIndexOfRemoteIP = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_IP");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRODUCT_ID");
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVER_NAME");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "SELECTED");
          final int _cursorIndexOfStartUp = CursorUtil.getColumnIndexOrThrow(_cursor, "START_UP");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "TASK_ID");
          final int _cursorIndexOfDownloadTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TASK_ID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_NAME");
          final int _cursorIndexOfDevicePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_PASSWORD");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMISSION");
          final int _cursorIndexOfExtNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_NUMBER");
          final int _cursorIndexOfAsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ASYNC_STATUS");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfTempServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP_SERVER_ID");
          final int _cursorIndexOfExistDB = CursorUtil.getColumnIndexOrThrow(_cursor, "EXIST_DB");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TIME");
          final int _cursorIndexOfDeleteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETE_TAG");
          final int _cursorIndexOfConnectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CONNECT_STATUS");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
          final int _cursorIndexOfInternetPort = CursorUtil.getColumnIndexOrThrow(_cursor, "INTERNET_PORT");
          final Device _result;
          // Only the first matching row is mapped; no row gives null.
          if (_cursor.moveToFirst()) {
            _result = new Device();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpLocalIP;
            if (_cursor.isNull(_cursorIndexOfLocalIP)) {
              _tmpLocalIP = null;
            } else {
              _tmpLocalIP = _cursor.getString(_cursorIndexOfLocalIP);
            }
            _result.setLocalIP(_tmpLocalIP);
            final String _tmpRemoteIP;
            if (_cursor.isNull(_cursorIndexOfRemoteIP)) {
              _tmpRemoteIP = null;
            } else {
              _tmpRemoteIP = _cursor.getString(_cursorIndexOfRemoteIP);
            }
            _result.setRemoteIP(_tmpRemoteIP);
            final String _tmpProductID;
            if (_cursor.isNull(_cursorIndexOfProductID)) {
              _tmpProductID = null;
            } else {
              _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            }
            _result.setProductID(_tmpProductID);
            final String _tmpServerName;
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _tmpServerName = null;
            } else {
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            }
            _result.setServerName(_tmpServerName);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _result.setSelected(_tmpSelected);
            final boolean _tmpStartUp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStartUp);
            _tmpStartUp = _tmp_1 != 0;
            _result.setStartUp(_tmpStartUp);
            final String _tmpTaskID;
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _tmpTaskID = null;
            } else {
              _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
            }
            _result.setTaskID(_tmpTaskID);
            _result.setDownloadTaskID(_cursor.getInt(_cursorIndexOfDownloadTaskID));
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            _result.setDeviceName(_tmpDeviceName);
            final String _tmpDevicePassword;
            if (_cursor.isNull(_cursorIndexOfDevicePassword)) {
              _tmpDevicePassword = null;
            } else {
              _tmpDevicePassword = _cursor.getString(_cursorIndexOfDevicePassword);
            }
            _result.setDevicePassword(_tmpDevicePassword);
            _result.setPermission(_cursor.getInt(_cursorIndexOfPermission));
            final String _tmpExtNumber;
            if (_cursor.isNull(_cursorIndexOfExtNumber)) {
              _tmpExtNumber = null;
            } else {
              _tmpExtNumber = _cursor.getString(_cursorIndexOfExtNumber);
            }
            _result.setExtNumber(_tmpExtNumber);
            _result.setAsyncStatus(_cursor.getInt(_cursorIndexOfAsyncStatus));
            _result.setModified(_cursor.getLong(_cursorIndexOfModified));
            final String _tmpTempServerID;
            if (_cursor.isNull(_cursorIndexOfTempServerID)) {
              _tmpTempServerID = null;
            } else {
              _tmpTempServerID = _cursor.getString(_cursorIndexOfTempServerID);
            }
            _result.setTempServerID(_tmpTempServerID);
            final boolean _tmpExistDB;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExistDB);
            _tmpExistDB = _tmp_2 != 0;
            _result.setExistDB(_tmpExistDB);
            final String _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            }
            _result.setDateTime(_tmpDateTime);
            final boolean _tmpDeleteTag;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeleteTag);
            _tmpDeleteTag = _tmp_3 != 0;
            _result.setDeleteTag(_tmpDeleteTag);
            _result.setConnectStatus(_cursor.getInt(_cursorIndexOfConnectStatus));
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            _result.setInternetPort(_cursor.getInt(_cursorIndexOfInternetPort));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspending lookup by _id with no USER_ID filter, so it can return a device belonging to any
   * user; completes with null when the id has no row.
   */
  @Override
  public Object findDeviceById(final long id, final Continuation<? super Device> $completion) {
    final String _sql = "SELECT * FROM DEVICE WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Any id without a stored row, whatever its value, simply yields null.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Device>() {
      @Override
      @Nullable
      public Device call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLocalIP = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_IP");
          final int _cursorIndexOfRemoteIP = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_IP");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRODUCT_ID");
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVER_NAME");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "SELECTED");
          final int _cursorIndexOfStartUp = CursorUtil.getColumnIndexOrThrow(_cursor, "START_UP");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "TASK_ID");
          final int _cursorIndexOfDownloadTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TASK_ID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_NAME");
          final int _cursorIndexOfDevicePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_PASSWORD");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMISSION");
          final int _cursorIndexOfExtNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_NUMBER");
          final int _cursorIndexOfAsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ASYNC_STATUS");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfTempServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP_SERVER_ID");
          final int _cursorIndexOfExistDB = CursorUtil.getColumnIndexOrThrow(_cursor, "EXIST_DB");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TIME");
          final int _cursorIndexOfDeleteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETE_TAG");
          final int _cursorIndexOfConnectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CONNECT_STATUS");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
          final int _cursorIndexOfInternetPort = CursorUtil.getColumnIndexOrThrow(_cursor, "INTERNET_PORT");
          final Device _result;
          // _id is the key used by delete and update, so at most one row can match here.
          if (_cursor.moveToFirst()) {
            _result = new Device();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpLocalIP;
            if (_cursor.isNull(_cursorIndexOfLocalIP)) {
              _tmpLocalIP = null;
            } else {
              _tmpLocalIP = _cursor.getString(_cursorIndexOfLocalIP);
            }
            _result.setLocalIP(_tmpLocalIP);
            final String _tmpRemoteIP;
            if (_cursor.isNull(_cursorIndexOfRemoteIP)) {
              _tmpRemoteIP = null;
            } else {
              _tmpRemoteIP = _cursor.getString(_cursorIndexOfRemoteIP);
            }
            _result.setRemoteIP(_tmpRemoteIP);
            final String _tmpProductID;
            if (_cursor.isNull(_cursorIndexOfProductID)) {
              _tmpProductID = null;
            } else {
              _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            }
            _result.setProductID(_tmpProductID);
            final String _tmpServerName;
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _tmpServerName = null;
            } else {
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            }
            _result.setServerName(_tmpServerName);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _result.setSelected(_tmpSelected);
            final boolean _tmpStartUp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStartUp);
            _tmpStartUp = _tmp_1 != 0;
            _result.setStartUp(_tmpStartUp);
            final String _tmpTaskID;
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _tmpTaskID = null;
            } else {
              _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
            }
            _result.setTaskID(_tmpTaskID);
            _result.setDownloadTaskID(_cursor.getInt(_cursorIndexOfDownloadTaskID));
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            _result.setDeviceName(_tmpDeviceName);
            final String _tmpDevicePassword;
            if (_cursor.isNull(_cursorIndexOfDevicePassword)) {
              _tmpDevicePassword = null;
            } else {
              _tmpDevicePassword = _cursor.getString(_cursorIndexOfDevicePassword);
            }
            _result.setDevicePassword(_tmpDevicePassword);
            _result.setPermission(_cursor.getInt(_cursorIndexOfPermission));
            final String _tmpExtNumber;
            if (_cursor.isNull(_cursorIndexOfExtNumber)) {
              _tmpExtNumber = null;
            } else {
              _tmpExtNumber = _cursor.getString(_cursorIndexOfExtNumber);
            }
            _result.setExtNumber(_tmpExtNumber);
            _result.setAsyncStatus(_cursor.getInt(_cursorIndexOfAsyncStatus));
            _result.setModified(_cursor.getLong(_cursorIndexOfModified));
            final String _tmpTempServerID;
            if (_cursor.isNull(_cursorIndexOfTempServerID)) {
              _tmpTempServerID = null;
            } else {
              _tmpTempServerID = _cursor.getString(_cursorIndexOfTempServerID);
            }
            _result.setTempServerID(_tmpTempServerID);
            final boolean _tmpExistDB;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExistDB);
            _tmpExistDB = _tmp_2 != 0;
            _result.setExistDB(_tmpExistDB);
            final String _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            }
            _result.setDateTime(_tmpDateTime);
            final boolean _tmpDeleteTag;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeleteTag);
            _tmpDeleteTag = _tmp_3 != 0;
            _result.setDeleteTag(_tmpDeleteTag);
            _result.setConnectStatus(_cursor.getInt(_cursorIndexOfConnectStatus));
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            _result.setInternetPort(_cursor.getInt(_cursorIndexOfInternetPort));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * LiveData form of findDeviceById. Each DEVICE change re-runs the query, so observers see edits
   * to the row and receive null once it is deleted.
   */
  @Override
  public LiveData<Device> findDeviceByIdLiveData(final long id) {
    final String _sql = "SELECT * FROM DEVICE WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is fixed for the life of this LiveData; following another device needs a new call.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[] {"DEVICE"}, false, new Callable<Device>() {
      @Override
      @Nullable
      public Device call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLocalIP = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_IP");
          final int _cursorIndexOfRemoteIP = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_IP");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRODUCT_ID");
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVER_NAME");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "SELECTED");
          final int _cursorIndexOfStartUp = CursorUtil.getColumnIndexOrThrow(_cursor, "START_UP");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "TASK_ID");
          final int _cursorIndexOfDownloadTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TASK_ID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_NAME");
          final int _cursorIndexOfDevicePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_PASSWORD");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMISSION");
          final int _cursorIndexOfExtNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_NUMBER");
          final int _cursorIndexOfAsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ASYNC_STATUS");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfTempServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP_SERVER_ID");
          final int _cursorIndexOfExistDB = CursorUtil.getColumnIndexOrThrow(_cursor, "EXIST_DB");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TIME");
          final int _cursorIndexOfDeleteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETE_TAG");
          final int _cursorIndexOfConnectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CONNECT_STATUS");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
          final int _cursorIndexOfInternetPort = CursorUtil.getColumnIndexOrThrow(_cursor, "INTERNET_PORT");
          final Device _result;
          if (_cursor.moveToFirst()) {
            _result = new Device();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpLocalIP;
            if (_cursor.isNull(_cursorIndexOfLocalIP)) {
              _tmpLocalIP = null;
            } else {
              _tmpLocalIP = _cursor.getString(_cursorIndexOfLocalIP);
            }
            _result.setLocalIP(_tmpLocalIP);
            final String _tmpRemoteIP;
            if (_cursor.isNull(_cursorIndexOfRemoteIP)) {
              _tmpRemoteIP = null;
            } else {
              _tmpRemoteIP = _cursor.getString(_cursorIndexOfRemoteIP);
            }
            _result.setRemoteIP(_tmpRemoteIP);
            final String _tmpProductID;
            if (_cursor.isNull(_cursorIndexOfProductID)) {
              _tmpProductID = null;
            } else {
              _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            }
            _result.setProductID(_tmpProductID);
            final String _tmpServerName;
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _tmpServerName = null;
            } else {
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            }
            _result.setServerName(_tmpServerName);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _result.setSelected(_tmpSelected);
            final boolean _tmpStartUp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStartUp);
            _tmpStartUp = _tmp_1 != 0;
            _result.setStartUp(_tmpStartUp);
            final String _tmpTaskID;
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _tmpTaskID = null;
            } else {
              _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
            }
            _result.setTaskID(_tmpTaskID);
            _result.setDownloadTaskID(_cursor.getInt(_cursorIndexOfDownloadTaskID));
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            _result.setDeviceName(_tmpDeviceName);
            final String _tmpDevicePassword;
            if (_cursor.isNull(_cursorIndexOfDevicePassword)) {
              _tmpDevicePassword = null;
            } else {
              _tmpDevicePassword = _cursor.getString(_cursorIndexOfDevicePassword);
            }
            _result.setDevicePassword(_tmpDevicePassword);
            _result.setPermission(_cursor.getInt(_cursorIndexOfPermission));
            final String _tmpExtNumber;
            if (_cursor.isNull(_cursorIndexOfExtNumber)) {
              _tmpExtNumber = null;
            } else {
              _tmpExtNumber = _cursor.getString(_cursorIndexOfExtNumber);
            }
            _result.setExtNumber(_tmpExtNumber);
            _result.setAsyncStatus(_cursor.getInt(_cursorIndexOfAsyncStatus));
            _result.setModified(_cursor.getLong(_cursorIndexOfModified));
            final String _tmpTempServerID;
            if (_cursor.isNull(_cursorIndexOfTempServerID)) {
              _tmpTempServerID = null;
            } else {
              _tmpTempServerID = _cursor.getString(_cursorIndexOfTempServerID);
            }
            _result.setTempServerID(_tmpTempServerID);
            final boolean _tmpExistDB;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExistDB);
            _tmpExistDB = _tmp_2 != 0;
            _result.setExistDB(_tmpExistDB);
            final String _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            }
            _result.setDateTime(_tmpDateTime);
            final boolean _tmpDeleteTag;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeleteTag);
            _tmpDeleteTag = _tmp_3 != 0;
            _result.setDeleteTag(_tmpDeleteTag);
            _result.setConnectStatus(_cursor.getInt(_cursorIndexOfConnectStatus));
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            _result.setInternetPort(_cursor.getInt(_cursorIndexOfInternetPort));
          } else {
            // Emitted as null both before the row exists and after it is removed.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Deferred release of this LiveData's query, as in the other observable reads.
        _statement.release();
      }
    });
  }

  /**
   * Observes the user's device with SELECTED = 1 and a non-blank TASK_ID. Nothing in this class
   * keeps SELECTED unique, so if several rows are flagged, only the first one SQLite returns is
   * emitted; with none, it emits null.
   */
  @Override
  public LiveData<Device> findSelectedDevice(final long userId) {
    // SELECTED = 1 matches only rows written with true, and the TASK_ID test also excludes NULL,
    // as in getDevicesWithTaskId.
    final String _sql = "SELECT * FROM DEVICE WHERE SELECTED = 1 AND USER_ID = ? AND trim(TASK_ID) <> ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Any DEVICE change re-runs the query, so switching SELECTED between rows updates observers
    // without a new call.
    return __db.getInvalidationTracker().createLiveData(new String[] {"DEVICE"}, false, new Callable<Device>() {
      @Override
      @Nullable
      public Device call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLocalIP = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_IP");
          final int _cursorIndexOfRemoteIP = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_IP");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRODUCT_ID");
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVER_NAME");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "SELECTED");
          final int _cursorIndexOfStartUp = CursorUtil.getColumnIndexOrThrow(_cursor, "START_UP");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "TASK_ID");
          final int _cursorIndexOfDownloadTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TASK_ID");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_NAME");
          final int _cursorIndexOfDevicePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_PASSWORD");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMISSION");
          final int _cursorIndexOfExtNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_NUMBER");
          final int _cursorIndexOfAsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ASYNC_STATUS");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfTempServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMP_SERVER_ID");
          final int _cursorIndexOfExistDB = CursorUtil.getColumnIndexOrThrow(_cursor, "EXIST_DB");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TIME");
          final int _cursorIndexOfDeleteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETE_TAG");
          final int _cursorIndexOfConnectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CONNECT_STATUS");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
          final int _cursorIndexOfInternetPort = CursorUtil.getColumnIndexOrThrow(_cursor, "INTERNET_PORT");
          final Device _result;
          // moveToFirst picks the first flagged row; later rows are ignored.
          if (_cursor.moveToFirst()) {
            _result = new Device();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpLocalIP;
            if (_cursor.isNull(_cursorIndexOfLocalIP)) {
              _tmpLocalIP = null;
            } else {
              _tmpLocalIP = _cursor.getString(_cursorIndexOfLocalIP);
            }
            _result.setLocalIP(_tmpLocalIP);
            final String _tmpRemoteIP;
            if (_cursor.isNull(_cursorIndexOfRemoteIP)) {
              _tmpRemoteIP = null;
            } else {
              _tmpRemoteIP = _cursor.getString(_cursorIndexOfRemoteIP);
            }
            _result.setRemoteIP(_tmpRemoteIP);
            final String _tmpProductID;
            if (_cursor.isNull(_cursorIndexOfProductID)) {
              _tmpProductID = null;
            } else {
              _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            }
            _result.setProductID(_tmpProductID);
            final String _tmpServerName;
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _tmpServerName = null;
            } else {
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            }
            _result.setServerName(_tmpServerName);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _result.setSelected(_tmpSelected);
            final boolean _tmpStartUp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStartUp);
            _tmpStartUp = _tmp_1 != 0;
            _result.setStartUp(_tmpStartUp);
            final String _tmpTaskID;
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _tmpTaskID = null;
            } else {
              _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
            }
            _result.setTaskID(_tmpTaskID);
            _result.setDownloadTaskID(_cursor.getInt(_cursorIndexOfDownloadTaskID));
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            _result.setDeviceName(_tmpDeviceName);
            final String _tmpDevicePassword;
            if (_cursor.isNull(_cursorIndexOfDevicePassword)) {
              _tmpDevicePassword = null;
            } else {
              _tmpDevicePassword = _cursor.getString(_cursorIndexOfDevicePassword);
            }
            _result.setDevicePassword(_tmpDevicePassword);
            _result.setPermission(_cursor.getInt(_cursorIndexOfPermission));
            final String _tmpExtNumber;
            if (_cursor.isNull(_cursorIndexOfExtNumber)) {
              _tmpExtNumber = null;
            } else {
              _tmpExtNumber = _cursor.getString(_cursorIndexOfExtNumber);
            }
            _result.setExtNumber(_tmpExtNumber);
            _result.setAsyncStatus(_cursor.getInt(_cursorIndexOfAsyncStatus));
            _result.setModified(_cursor.getLong(_cursorIndexOfModified));
            final String _tmpTempServerID;
            if (_cursor.isNull(_cursorIndexOfTempServerID)) {
              _tmpTempServerID = null;
            } else {
              _tmpTempServerID = _cursor.getString(_cursorIndexOfTempServerID);
            }
            _result.setTempServerID(_tmpTempServerID);
            final boolean _tmpExistDB;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExistDB);
            _tmpExistDB = _tmp_2 != 0;
            _result.setExistDB(_tmpExistDB);
            final String _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            }
            _result.setDateTime(_tmpDateTime);
            final boolean _tmpDeleteTag;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeleteTag);
            _tmpDeleteTag = _tmp_3 != 0;
            _result.setDeleteTag(_tmpDeleteTag);
            _result.setConnectStatus(_cursor.getInt(_cursorIndexOfConnectStatus));
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            _result.setInternetPort(_cursor.getInt(_cursorIndexOfInternetPort));
          } else {
            _result = null;
          }
          return _result;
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

  /**
   * Returns an empty list because every column maps to a String, a number, or a boolean stored as
   * 0/1, all converted inline above without any TypeConverter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
