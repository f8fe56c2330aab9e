/*
 * Stores FAX rows and serves one user's received, sent, starred and deleted fax lists. Queries are
 * built from shared SQL pieces: the joined select, the received or sent test on RECEIVE_TIME, the
 * user and IS_DELETE filter, and the newest-first order. Rows are mapped by the Columns helper,
 * and joined rows are copied into FaxesWithDeviceAndContact together with the device, file and
 * contact columns. The same SQL feeds one-off blocking lists, LiveData that reruns when the
 * observed tables change, and paging sources. Writes are suspending calls that each run in one
 * transaction.
 */
package com.telbelia.faxgo.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telbelia.faxgo.database.LimitOffsetPagingSource;
import com.telbelia.faxgo.database.entity.Fax;
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO of the FAX table. A received fax has a RECEIVE_TIME, a sent one has none; lists are
 * newest first (TIME). The FaxesWithDeviceAndContact queries join the fax's DEVICE row, its
 * FAX_FILE row and the user's contact owning a FAX_NUMBER equal to the fax's PHONE.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FaxDao_Impl implements FaxDao {
  // Every join is a LEFT JOIN, so a fax with no device, no file or no matching contact is still
  // listed, with NULL in those columns. Joined columns get prefixed names because FAX has its own
  // _id and NAME, which would clash in the cursor. The contact is found through a FAX_NUMBER whose
  // NUMBER equals the fax's PHONE exactly and whose contact has the fax's USER_ID. LIMIT 1 keeps
  // one row per fax when several contacts share the number, with no order deciding which one.
  private static final String SQL_WITH_DEVICE_AND_CONTACT = "SELECT FAX.*,"
      + " DEVICE.PRODUCT_ID AS DEVICE_PRODUCT_ID, DEVICE.SERVER_NAME AS DEVICE_SERVER_NAME,"
      + " DEVICE.LOCAL_IP AS DEVICE_LOCAL_IP, DEVICE.REMOTE_IP AS DEVICE_REMOTE_IP,"
      + " DEVICE.DEVICE_NAME AS DEVICE_DEVICE_NAME, DEVICE.DEVICE_PASSWORD AS DEVICE_DEVICE_PASSWORD,"
      + " FAX_FILE.FILE_PATH AS FILE_FILE_PATH, FAX_FILE.FILE_CONTENT AS FILE_FILE_CONTENT,"
      + " FAX_CONTACTS._id AS CONTACT_ID, FAX_CONTACTS.NAME AS CONTACT_NAME, FAX_CONTACTS.COMPANY AS CONTACT_COMPANY"
      + " FROM FAX LEFT JOIN DEVICE ON DEVICE._id = FAX.DEVICE_ID"
      + " LEFT JOIN FAX_FILE ON FAX_FILE._id = FAX.FAX_FILE_ID"
      + " LEFT JOIN FAX_CONTACTS ON FAX_CONTACTS._id = (SELECT FAX_NUMBER.CONTACTS_ID FROM FAX_NUMBER"
      + " JOIN FAX_CONTACTS C ON C._id = FAX_NUMBER.CONTACTS_ID"
      + " WHERE FAX_NUMBER.NUMBER = FAX.PHONE AND C.USER_ID = FAX.USER_ID LIMIT 1)";

  // A fax counts as received when RECEIVE_TIME holds any non-blank text. NULL, an empty string and
  // spaces alone all fall under SENT below.
  private static final String RECEIVED = " trim(ifnull(FAX.RECEIVE_TIME, '')) <> ''";

  private static final String SENT = " trim(ifnull(FAX.RECEIVE_TIME, '')) = ''";

  // _id breaks ties between equal TIME values so the order is fixed, which lets OFFSET paging
  // avoid skipping or repeating rows.
  private static final String NEWEST_FIRST = " ORDER BY FAX.TIME DESC, FAX._id DESC";

  // Leaves one ? for the user id, and IS_DELETE = 0 leaves out rows marked deleted.
  private static final String WHERE_RECEIVED = " WHERE FAX.USER_ID = ? AND FAX.IS_DELETE = 0 AND" + RECEIVED;

  // The user id comes first and the device id second in the bound arguments.
  private static final String WHERE_DEVICE_RECEIVED = WHERE_RECEIVED + " AND FAX.DEVICE_ID = ?";

  // These are the tables the joined select reads. Its LiveData and paging sources are refreshed by
  // a change to any of them.
  private static final String[] TABLES = {"FAX", "DEVICE", "FAX_FILE", "FAX_NUMBER", "FAX_CONTACTS"};

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Fax> __insertionAdapterOfFax;

  private final EntityDeletionOrUpdateAdapter<Fax> __deletionAdapterOfFax;

  private final EntityDeletionOrUpdateAdapter<Fax> __updateAdapterOfFax;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FaxDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFax = new EntityInsertionAdapter<Fax>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) gives a Fax with id 0 a new rowid, while an existing id has its whole row
        // replaced.
        return "INSERT OR REPLACE INTO `FAX` (`_id`,`STATUS`,`PAGE_TOTAL`,`PAGE_SENDED`,`DIAL_TOTAL`,`PRIORITY`,`RECEIVE_TIME`,`SEND_TIME`,`SERVER_ID`,`REMARK`,`TIME`,`READ`,`PHONE`,`SENDING_PERCENTAGE`,`NAME`,`TASK_ID`,`ISSUE`,`RECEIVER`,`SENDER`,`IS_DELETE`,`STAR`,`LINE`,`SPEND_TIME`,`SPEED`,`USER_ID`,`DEVICE_ID`,`FAX_FILE_ID`,`FILE`,`DOWNLOAD_COMPLETE`,`DOWNLOAD_FAILED`,`DOWNLOAD_PROGRESS`,`UPLOAD_PROGRESS`,`SENDING_STATE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Fax entity) {
        __bind(statement, entity);
      }
    };
    this.__deletionAdapterOfFax = new EntityDeletionOrUpdateAdapter<Fax>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `FAX` WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Fax entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfFax = new EntityDeletionOrUpdateAdapter<Fax>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 33 columns come from __bind, and the 34th parameter is the id of the row to change.
        return "UPDATE OR ABORT `FAX` SET `_id` = ?,`STATUS` = ?,`PAGE_TOTAL` = ?,`PAGE_SENDED` = ?,`DIAL_TOTAL` = ?,`PRIORITY` = ?,`RECEIVE_TIME` = ?,`SEND_TIME` = ?,`SERVER_ID` = ?,`REMARK` = ?,`TIME` = ?,`READ` = ?,`PHONE` = ?,`SENDING_PERCENTAGE` = ?,`NAME` = ?,`TASK_ID` = ?,`ISSUE` = ?,`RECEIVER` = ?,`SENDER` = ?,`IS_DELETE` = ?,`STAR` = ?,`LINE` = ?,`SPEND_TIME` = ?,`SPEED` = ?,`USER_ID` = ?,`DEVICE_ID` = ?,`FAX_FILE_ID` = ?,`FILE` = ?,`DOWNLOAD_COMPLETE` = ?,`DOWNLOAD_FAILED` = ?,`DOWNLOAD_PROGRESS` = ?,`UPLOAD_PROGRESS` = ?,`SENDING_STATE` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Fax entity) {
        __bind(statement, entity);
        statement.bindLong(34, entity.getId());
      }
    };
    // A shared statement is compiled once and reused across deleteAll calls, and it must be
    // released after each use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM FAX";
      }
    };
  }

  // Text columns may be null, which bindString does not accept, so NULL is bound explicitly.
  private static void __bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Positions follow the insert's column list, and the update reuses them with the id added at 34.
  // Booleans are stored as 1 or 0.
  private static void __bind(SupportSQLiteStatement statement, Fax entity) {
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getStatus());
    statement.bindLong(3, entity.getPageTotal());
    statement.bindLong(4, entity.getPageSended());
    statement.bindLong(5, entity.getDialTotal());
    statement.bindLong(6, entity.getPriority());
    __bindString(statement, 7, entity.getReceiveTime());
    __bindString(statement, 8, entity.getSendTime());
    __bindString(statement, 9, entity.getServerId());
    __bindString(statement, 10, entity.getRemark());
    __bindString(statement, 11, entity.getTime());
    statement.bindLong(12, entity.getRead() ? 1 : 0);
    __bindString(statement, 13, entity.getPhone());
    statement.bindLong(14, entity.getSendingPercentage());
    __bindString(statement, 15, entity.getName());
    statement.bindLong(16, entity.getTaskId());
    __bindString(statement, 17, entity.getIssue());
    __bindString(statement, 18, entity.getReceiver());
    __bindString(statement, 19, entity.getSender());
    statement.bindLong(20, entity.isDelete() ? 1 : 0);
    statement.bindLong(21, entity.getStar() ? 1 : 0);
    statement.bindLong(22, entity.getLine());
    statement.bindLong(23, entity.getSpendTime());
    statement.bindLong(24, entity.getSpeed());
    statement.bindLong(25, entity.getUserId());
    statement.bindLong(26, entity.getDeviceId());
    statement.bindLong(27, entity.getFaxFileId());
    __bindString(statement, 28, entity.getFile());
    statement.bindLong(29, entity.getDownloadComplete() ? 1 : 0);
    statement.bindLong(30, entity.getDownloadFailed() ? 1 : 0);
    statement.bindLong(31, entity.getDownloadProgress());
    statement.bindLong(32, entity.getUploadProgress());
    statement.bindLong(33, entity.getSendingState());
  }

  // A negative index means the column is absent from the cursor, as getColumnIndex reports for the
  // joined aliases. That case reads as null, the same as a NULL value.
  private static String __string(Cursor _cursor, int index) {
    return index < 0 || _cursor.isNull(index) ? null : _cursor.getString(index);
  }

  /** Indices of the FAX columns in a cursor. */
  private static final class Columns {
    final int id, status, pageTotal, pageSended, dialTotal, priority, receiveTime, sendTime, serverId,
        remark, time, read, phone, sendingPercentage, name, taskId, issue, receiver, sender, isDelete,
        star, line, spendTime, speed, userId, deviceId, faxFileId, file, downloadComplete,
        downloadFailed, downloadProgress, uploadProgress, sendingState;

    /**
     * Built once per cursor, so each row is read by index without name lookups. A FAX column
     * missing from the cursor throws here.
     */
    Columns(Cursor c) {
      id = CursorUtil.getColumnIndexOrThrow(c, "_id");
      status = CursorUtil.getColumnIndexOrThrow(c, "STATUS");
      pageTotal = CursorUtil.getColumnIndexOrThrow(c, "PAGE_TOTAL");
      pageSended = CursorUtil.getColumnIndexOrThrow(c, "PAGE_SENDED");
      dialTotal = CursorUtil.getColumnIndexOrThrow(c, "DIAL_TOTAL");
      priority = CursorUtil.getColumnIndexOrThrow(c, "PRIORITY");
      receiveTime = CursorUtil.getColumnIndexOrThrow(c, "RECEIVE_TIME");
      sendTime = CursorUtil.getColumnIndexOrThrow(c, "SEND_TIME");
      serverId = CursorUtil.getColumnIndexOrThrow(c, "SERVER_ID");
      remark = CursorUtil.getColumnIndexOrThrow(c, "REMARK");
      time = CursorUtil.getColumnIndexOrThrow(c, "TIME");
      read = CursorUtil.getColumnIndexOrThrow(c, "READ");
      phone = CursorUtil.getColumnIndexOrThrow(c, "PHONE");
      sendingPercentage = CursorUtil.getColumnIndexOrThrow(c, "SENDING_PERCENTAGE");
      name = CursorUtil.getColumnIndexOrThrow(c, "NAME");
      taskId = CursorUtil.getColumnIndexOrThrow(c, "TASK_ID");
      issue = CursorUtil.getColumnIndexOrThrow(c, "ISSUE");
      receiver = CursorUtil.getColumnIndexOrThrow(c, "RECEIVER");
      sender = CursorUtil.getColumnIndexOrThrow(c, "SENDER");
      isDelete = CursorUtil.getColumnIndexOrThrow(c, "IS_DELETE");
      star = CursorUtil.getColumnIndexOrThrow(c, "STAR");
      line = CursorUtil.getColumnIndexOrThrow(c, "LINE");
      spendTime = CursorUtil.getColumnIndexOrThrow(c, "SPEND_TIME");
      speed = CursorUtil.getColumnIndexOrThrow(c, "SPEED");
      userId = CursorUtil.getColumnIndexOrThrow(c, "USER_ID");
      deviceId = CursorUtil.getColumnIndexOrThrow(c, "DEVICE_ID");
      faxFileId = CursorUtil.getColumnIndexOrThrow(c, "FAX_FILE_ID");
      file = CursorUtil.getColumnIndexOrThrow(c, "FILE");
      downloadComplete = CursorUtil.getColumnIndexOrThrow(c, "DOWNLOAD_COMPLETE");
      downloadFailed = CursorUtil.getColumnIndexOrThrow(c, "DOWNLOAD_FAILED");
      downloadProgress = CursorUtil.getColumnIndexOrThrow(c, "DOWNLOAD_PROGRESS");
      uploadProgress = CursorUtil.getColumnIndexOrThrow(c, "UPLOAD_PROGRESS");
      sendingState = CursorUtil.getColumnIndexOrThrow(c, "SENDING_STATE");
    }

    /**
     * Reads only the current row, and the caller moves the cursor. Flags are true when the stored
     * int is not 0.
     */
    Fax read(Cursor c) {
      final Fax _item = new Fax();
      _item.setId(c.getLong(id));
      _item.setStatus(c.getInt(status));
      _item.setPageTotal(c.getInt(pageTotal));
      _item.setPageSended(c.getInt(pageSended));
      _item.setDialTotal(c.getInt(dialTotal));
      _item.setPriority(c.getInt(priority));
      _item.setReceiveTime(__string(c, receiveTime));
      _item.setSendTime(__string(c, sendTime));
      _item.setServerId(__string(c, serverId));
      _item.setRemark(__string(c, remark));
      _item.setTime(__string(c, time));
      _item.setRead(c.getInt(read) != 0);
      // PHONE is the only text column turned from NULL into an empty string; the others stay null.
      _item.setPhone(c.isNull(phone) ? "" : c.getString(phone));
      _item.setSendingPercentage(c.getInt(sendingPercentage));
      _item.setName(__string(c, name));
      _item.setTaskId(c.getInt(taskId));
      _item.setIssue(__string(c, issue));
      _item.setReceiver(__string(c, receiver));
      _item.setSender(__string(c, sender));
      _item.setDelete(c.getInt(isDelete) != 0);
      _item.setStar(c.getInt(star) != 0);
      _item.setLine(c.getInt(line));
      _item.setSpendTime(c.getInt(spendTime));
      _item.setSpeed(c.getInt(speed));
      _item.setUserId(c.getInt(userId));
      _item.setDeviceId(c.getInt(deviceId));
      _item.setFaxFileId(c.getInt(faxFileId));
      _item.setFile(__string(c, file));
      _item.setDownloadComplete(c.getInt(downloadComplete) != 0);
      _item.setDownloadFailed(c.getInt(downloadFailed) != 0);
      _item.setDownloadProgress(c.getInt(downloadProgress));
      _item.setUploadProgress(c.getInt(uploadProgress));
      _item.setSendingState(c.getInt(sendingState));
      return _item;
    }
  }

  static List<Fax> __readFaxes(Cursor _cursor) {
    // Columns are looked up once, and an empty cursor gives an empty list.
    final Columns _columns = new Columns(_cursor);
    final List<Fax> _result = new ArrayList<Fax>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(_columns.read(_cursor));
    }
    return _result;
  }

  // The joined aliases are looked up with getColumnIndex, which gives -1 instead of throwing, and
  // __string then returns null for them.
  static List<FaxesWithDeviceAndContact> __readFaxesWithDeviceAndContact(Cursor _cursor) {
    final Columns _columns = new Columns(_cursor);
    final int _productID = _cursor.getColumnIndex("DEVICE_PRODUCT_ID");
    final int _serverName = _cursor.getColumnIndex("DEVICE_SERVER_NAME");
    final int _localIP = _cursor.getColumnIndex("DEVICE_LOCAL_IP");
    final int _remoteIP = _cursor.getColumnIndex("DEVICE_REMOTE_IP");
    final int _deviceName = _cursor.getColumnIndex("DEVICE_DEVICE_NAME");
    final int _devicePassword = _cursor.getColumnIndex("DEVICE_DEVICE_PASSWORD");
    final int _filePath = _cursor.getColumnIndex("FILE_FILE_PATH");
    final int _fileContent = _cursor.getColumnIndex("FILE_FILE_CONTENT");
    final int _contactId = _cursor.getColumnIndex("CONTACT_ID");
    final int _contactName = _cursor.getColumnIndex("CONTACT_NAME");
    final int _contactCompany = _cursor.getColumnIndex("CONTACT_COMPANY");
    final List<FaxesWithDeviceAndContact> _result = new ArrayList<FaxesWithDeviceAndContact>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // The FAX part is read with the shared Columns mapping and then copied field by field into
      // the joined item.
      final Fax f = _columns.read(_cursor);
      final String _product = __string(_cursor, _productID);
      final FaxesWithDeviceAndContact _item = new FaxesWithDeviceAndContact();
      _item.setId(f.getId());
      _item.setStatus(f.getStatus());
      _item.setPageTotal(f.getPageTotal());
      _item.setPageSended(f.getPageSended());
      _item.setDialTotal(f.getDialTotal());
      _item.setPriority(f.getPriority());
      _item.setServerId(f.getServerId());
      _item.setReceiver(f.getReceiver());
      _item.setFile(f.getFile());
      _item.setDeviceId(f.getDeviceId());
      _item.setUserId(f.getUserId());
      _item.setDeviceName(__string(_cursor, _deviceName));
      // The product id falls back to an empty string when there is no device row, while the other
      // device, file and contact fields stay null.
      _item.setProductID(_product == null ? "" : _product);
      _item.setRemark(f.getRemark());
      _item.setTime(f.getTime());
      _item.setSendTime(f.getSendTime());
      _item.setReceiveTime(f.getReceiveTime());
      _item.setSendingPercentage(f.getSendingPercentage());
      _item.setSender(f.getSender());
      _item.setLine(f.getLine());
      _item.setSpeed(f.getSpeed());
      _item.setSpendTime(f.getSpendTime());
      _item.setDelete(f.isDelete());
      _item.setRead(f.getRead());
      _item.setStar(f.getStar());
      _item.setPhone(f.getPhone());
      _item.setTaskId(f.getTaskId());
      _item.setContactName(__string(_cursor, _contactName));
      _item.setContactCompany(__string(_cursor, _contactCompany));
      // The contact id is null, not 0, when no contact matched the fax's phone.
      _item.setContactId(_contactId < 0 || _cursor.isNull(_contactId) ? null : _cursor.getLong(_contactId));
      _item.setName(f.getName());
      _item.setIssue(f.getIssue());
      _item.setFaxFileId((long) f.getFaxFileId());
      _item.setDownloadComplete(f.getDownloadComplete());
      _item.setDownloadFailed(f.getDownloadFailed());
      _item.setDownloadProgress(f.getDownloadProgress());
      _item.setUploadProgress(f.getUploadProgress());
      _item.setSendingState(f.getSendingState());
      _item.setServerName(__string(_cursor, _serverName));
      _item.setLocalIP(__string(_cursor, _localIP));
      _item.setRemoteIP(__string(_cursor, _remoteIP));
      _item.setDevicePassword(__string(_cursor, _devicePassword));
      _item.setFilePath(__string(_cursor, _filePath));
      _item.setFileContent(__string(_cursor, _fileContent));
      _result.add(_item);
    }
    return _result;
  }

  // Binds the longs to positions 1, 2 and onward. Int arguments such as offset and limit are
  // widened to long at the call.
  private static RoomSQLiteQuery __statement(final String _sql, final long... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int _i = 0; _i < args.length; _i++) {
      _statement.bindLong(_i + 1, args[_i]);
    }
    return _statement;
  }

  // A blocking read that must not run inside a suspending transaction. The statement goes back to
  // the pool even when mapping throws.
  private List<Fax> __queryFaxes(final String _sql, final long... args) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = __statement(_sql, args);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readFaxes(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Appends the where, order and limit text to the joined select, so _where must start with a
  // space.
  private List<FaxesWithDeviceAndContact> __queryWithDeviceAndContact(final String _where, final long... args) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = __statement(SQL_WITH_DEVICE_AND_CONTACT + _where, args);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readFaxesWithDeviceAndContact(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The statement is bound once here and reused by every rerun of the callable, so the arguments
  // are fixed for the life of the LiveData. Plain faxes observe only FAX, while joined lists also
  // watch the device, file, number and contact tables.
  private <T> LiveData<List<T>> __live(final boolean withDeviceAndContact, final String _sql,
      final long... args) {
    final RoomSQLiteQuery _statement = __statement(_sql, args);
    final String[] _tables = withDeviceAndContact ? TABLES : new String[] {"FAX"};
    return __db.getInvalidationTracker().createLiveData(_tables, false, new Callable<List<T>>() {
      @Override
      public List<T> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The unchecked cast holds because withDeviceAndContact picks the reader that matches
          // the list type each caller declares.
          return (List<T>) (withDeviceAndContact ? __readFaxesWithDeviceAndContact(_cursor) : __readFaxes(_cursor));
        } finally {
          _cursor.close();
        }
      }

      // The shared statement is returned only when the callable itself is finalized, since any
      // rerun may still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The where and order text is appended to the joined select, and the paging source wraps the
  // whole of it, counting and slicing it with its own LIMIT and OFFSET.
  private PagingSource<Integer, FaxesWithDeviceAndContact> __pagingSource(final String _where,
      final long... args) {
    return new LimitOffsetPagingSource<FaxesWithDeviceAndContact>(__db, SQL_WITH_DEVICE_AND_CONTACT + _where,
        args, TABLES, FaxDao_Impl::__readFaxesWithDeviceAndContact);
  }

  // Runs one write on Room's transaction executor inside a transaction. An exception from work
  // skips setTransactionSuccessful, so the write is rolled back.
  private Object __write(final Runnable work, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          work.run();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertFax(final List<Fax> faxList, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts the whole list in one transaction and returns the rowids in list order.
          final long[] _result = __insertionAdapterOfFax.insertAndReturnIdsArray(faxList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateFax(final Fax fax, final Continuation<? super Unit> $completion) {
    // Matches by _id, so a Fax whose id is not stored changes nothing and raises no error.
    return __write(() -> __updateAdapterOfFax.handle(fax), $completion);
  }

  @Override
  public Object updateFax(final List<Fax> faxList, final Continuation<? super Unit> $completion) {
    // Either every fax in the list is updated or, on an exception, none is.
    return __write(() -> __updateAdapterOfFax.handleMultiple(faxList), $completion);
  }

  @Override
  public Object deleteFax(final Fax fax, final Continuation<? super Unit> $completion) {
    // Deletes by _id alone, so only the id of the passed Fax matters.
    return __write(() -> __deletionAdapterOfFax.handle(fax), $completion);
  }

  @Override
  public Object deleteFax(final List<Fax> faxes, final Continuation<? super Unit> $completion) {
    return __write(() -> __deletionAdapterOfFax.handleMultiple(faxes), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is taken before the transaction and released in the finally block after it
        // ends, even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every FAX row of every user, whether marked deleted or not.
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
  public PagingSource<Integer, FaxesWithDeviceAndContact> findDeviceReceiveFaxes(final long userId,
      final long deviceId) {
    // Returns a new paging source on each call, since an invalidated source is replaced by a fresh
    // one.
    return __pagingSource(WHERE_DEVICE_RECEIVED + NEWEST_FIRST, userId, deviceId);
  }

  @Override
  public PagingSource<Integer, FaxesWithDeviceAndContact> findAllDeviceReceiveFaxes(final long userId) {
    // Covers all of the user's devices, in the same order as the device-specific source.
    return __pagingSource(WHERE_RECEIVED + NEWEST_FIRST, userId);
  }

  @Override
  public LiveData<List<FaxesWithDeviceAndContact>> getAllDeviceReceiveFaxes(final long userId,
      final int offset, final int limit) {
    // LIMIT comes before OFFSET in the SQL, so the arguments are bound as userId, limit, offset.
    // For example, offset 20 and limit 10 give the 21st to 30th newest received faxes.
    return __live(true, SQL_WITH_DEVICE_AND_CONTACT + WHERE_RECEIVED + NEWEST_FIRST + " LIMIT ? OFFSET ?",
        userId, limit, offset);
  }

  @Override
  public List<FaxesWithDeviceAndContact> queryAllDeviceReceiveFaxes(final long userId, final int offset,
      final int limit) {
    // The blocking counterpart of getAllDeviceReceiveFaxes, with the same limit-before-offset
    // binding.
    return __queryWithDeviceAndContact(WHERE_RECEIVED + NEWEST_FIRST + " LIMIT ? OFFSET ?", userId, limit, offset);
  }

  @Override
  public List<Fax> queryAllDeviceReceiveFaxes(final long userId) {
    // Uses the same filter and order as the paged list, but returns plain FAX rows without joins
    // or a limit.
    return __queryFaxes("SELECT * FROM FAX" + WHERE_RECEIVED + NEWEST_FIRST, userId);
  }

  @Override
  public LiveData<List<Fax>> findStarFaxes(final long userId) {
    // Starred faxes in both directions, leaving out rows marked deleted.
    return __live(false, "SELECT * FROM FAX WHERE FAX.STAR = 1 AND FAX.USER_ID = ? AND FAX.IS_DELETE = 0"
        + NEWEST_FIRST, userId);
  }

  @Override
  public int findUnReadCount(final long userId) {
    __db.assertNotSuspendingTransaction();
    // Counts the user's unread received faxes not marked deleted. COUNT returns one row, and the
    // moveToFirst guard gives 0 otherwise.
    final RoomSQLiteQuery _statement = __statement("SELECT COUNT(*) FROM FAX" + WHERE_RECEIVED + " AND FAX.READ = 0", userId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Fax> querySpecifyFaxes(final long userId, final long deviceId) {
    // A blocking list of one device's received faxes, with arguments ordered userId then deviceId.
    return __queryFaxes("SELECT * FROM FAX" + WHERE_DEVICE_RECEIVED + NEWEST_FIRST, userId, deviceId);
  }

  @Override
  public List<FaxesWithDeviceAndContact> querySpecifyFaxes(final long userId, final long deviceId,
      final int offset, final int limit) {
    // deviceId sits between userId and limit because WHERE_DEVICE_RECEIVED comes before the LIMIT
    // clause.
    return __queryWithDeviceAndContact(WHERE_DEVICE_RECEIVED + NEWEST_FIRST + " LIMIT ? OFFSET ?", userId,
        deviceId, limit, offset);
  }

  @Override
  public LiveData<List<FaxesWithDeviceAndContact>> findSendFaxes(final long userId) {
    // Sent here means a blank RECEIVE_TIME, as defined by the SENT test.
    return __live(true, SQL_WITH_DEVICE_AND_CONTACT + " WHERE FAX.USER_ID = ? AND FAX.IS_DELETE = 0 AND" + SENT
        + NEWEST_FIRST, userId);
  }

  @Override
  public List<FaxesWithDeviceAndContact> findSendingFaxes(final long userId) {
    // A one-off read with no ORDER BY, so the row order is not fixed. Only STATUS values 3 to 8
    // are included.
    return __queryWithDeviceAndContact(" WHERE FAX.USER_ID = ? AND FAX.IS_DELETE = 0 AND" + SENT
        + " AND FAX.STATUS IN (3, 4, 5, 6, 7, 8)", userId);
  }

  @Override
  public List<Fax> queryDeleteFaxList(final long userId) {
    // Deleted faxes in either direction, unordered, as plain rows.
    return __queryFaxes("SELECT * FROM FAX WHERE FAX.IS_DELETE = 1 AND FAX.USER_ID = ?", userId);
  }

  @Override
  public LiveData<List<FaxesWithDeviceAndContact>> findDeleteFaxes(final long userId) {
    // A joined view of the same deleted rows, newest first, kept up to date.
    return __live(true, SQL_WITH_DEVICE_AND_CONTACT + " WHERE FAX.IS_DELETE = 1 AND FAX.USER_ID = ?"
        + NEWEST_FIRST, userId);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
