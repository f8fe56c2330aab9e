/*
 * Maps Fax objects to rows of the FAX SQLite table for greenDAO's AbstractDao base class, which
 * calls the hooks here to create the table, bind an entity's 31 fields into statements, read rows
 * back from cursors, and write the new row id into the entity after an insert. The Properties
 * ordinals, the CREATE TABLE column order, the 1-based bind indices and the cursor offsets all
 * follow one sequence, so a column added or moved must change in each of them. Two lazily built
 * queries fetch faxes by device or user id. The deep-load methods join FAX to FAX_FILE so that a
 * fax and its file come from one cursor row, which needs the DaoSession from the two-argument
 * constructor.
 */
package com.telbelia.faxgo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telbelia.faxgo.bean.Fax;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "FAX".
*/
public class FaxDao extends AbstractDao<Fax, Long> {

    /**
     * Matches the name written literally into the CREATE, DROP and join SQL below, so renaming the
     * table means changing those strings as well.
     */
    public static final String TABLENAME = "FAX";

    /**
     * Properties of entity Fax.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which is also its cursor offset
         * from the start of the row and one less than its bind index. Id is the only entry flagged
         * as primary key, and it maps to the "_id" column rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
        public final static Property PageTotal = new Property(2, int.class, "pageTotal", false, "PAGE_TOTAL");
        public final static Property PageSended = new Property(3, int.class, "pageSended", false, "PAGE_SENDED");
        public final static Property DialTotal = new Property(4, int.class, "dialTotal", false, "DIAL_TOTAL");
        public final static Property Priority = new Property(5, int.class, "priority", false, "PRIORITY");
        /**
         * String and Long properties map to nullable columns, while int and boolean ones map to
         * NOT NULL columns in createTable.
         */
        public final static Property ReceiveTime = new Property(6, String.class, "receiveTime", false, "RECEIVE_TIME");
        public final static Property SendTime = new Property(7, String.class, "sendTime", false, "SEND_TIME");
        public final static Property ServerId = new Property(8, String.class, "serverId", false, "SERVER_ID");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property Time = new Property(10, String.class, "time", false, "TIME");
        public final static Property Read = new Property(11, boolean.class, "read", false, "READ");
        public final static Property Phone = new Property(12, String.class, "phone", false, "PHONE");
        public final static Property SendingPercentage = new Property(13, int.class, "sendingPercentage", false, "SENDING_PERCENTAGE");
        public final static Property Name = new Property(14, String.class, "name", false, "NAME");
        public final static Property TaskId = new Property(15, int.class, "taskId", false, "TASK_ID");
        public final static Property Issue = new Property(16, String.class, "issue", false, "ISSUE");
        public final static Property Receiver = new Property(17, String.class, "receiver", false, "RECEIVER");
        public final static Property Sender = new Property(18, String.class, "sender", false, "SENDER");
        public final static Property IsDelete = new Property(19, boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property Star = new Property(20, boolean.class, "star", false, "STAR");
        public final static Property Line = new Property(21, int.class, "line", false, "LINE");
        public final static Property SpendTime = new Property(22, int.class, "spendTime", false, "SPEND_TIME");
        public final static Property Speed = new Property(23, int.class, "speed", false, "SPEED");
        /**
         * The three Long ids may be null. FaxFileId is the join key to FAX_FILE in getSelectDeep,
         * and DeviceId and UserId are the filters of the two relation queries.
         */
        public final static Property UserId = new Property(24, Long.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(25, Long.class, "deviceId", false, "DEVICE_ID");
        public final static Property FaxFileId = new Property(26, Long.class, "faxFileId", false, "FAX_FILE_ID");
        public final static Property File = new Property(27, String.class, "file", false, "FILE");
        public final static Property DownloadComplete = new Property(28, boolean.class, "downloadComplete", false, "DOWNLOAD_COMPLETE");
        public final static Property DownloadFailed = new Property(29, boolean.class, "downloadFailed", false, "DOWNLOAD_FAILED");
        public final static Property DownloadProgress = new Property(30, int.class, "downloadProgress", false, "DOWNLOAD_PROGRESS");
    }

    /**
     * Stays null when the one-argument constructor is used. attachEntity hands it to every loaded
     * entity, and the deep-load path calls getFaxFileDao on it.
     */
    private DaoSession daoSession;

    /**
     * Holds the SELECT ... LEFT JOIN prefix, built on first use by getSelectDeep and reused
     * afterwards.
     */
    private String selectDeep;

    public FaxDao(DaoConfig config) {
        super(config);
    }
    
    public FaxDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order is the layout that readEntity's fixed offsets assume. Declaring "_id"
        // as INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite assign the id when NULL is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"FAX\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STATUS\" INTEGER NOT NULL ," + // 1: status
                "\"PAGE_TOTAL\" INTEGER NOT NULL ," + // 2: pageTotal
                "\"PAGE_SENDED\" INTEGER NOT NULL ," + // 3: pageSended
                "\"DIAL_TOTAL\" INTEGER NOT NULL ," + // 4: dialTotal
                "\"PRIORITY\" INTEGER NOT NULL ," + // 5: priority
                "\"RECEIVE_TIME\" TEXT," + // 6: receiveTime
                "\"SEND_TIME\" TEXT," + // 7: sendTime
                "\"SERVER_ID\" TEXT," + // 8: serverId
                "\"REMARK\" TEXT," + // 9: remark
                "\"TIME\" TEXT," + // 10: time
                "\"READ\" INTEGER NOT NULL ," + // 11: read
                "\"PHONE\" TEXT," + // 12: phone
                "\"SENDING_PERCENTAGE\" INTEGER NOT NULL ," + // 13: sendingPercentage
                "\"NAME\" TEXT," + // 14: name
                "\"TASK_ID\" INTEGER NOT NULL ," + // 15: taskId
                "\"ISSUE\" TEXT," + // 16: issue
                "\"RECEIVER\" TEXT," + // 17: receiver
                "\"SENDER\" TEXT," + // 18: sender
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 19: isDelete
                "\"STAR\" INTEGER NOT NULL ," + // 20: star
                "\"LINE\" INTEGER NOT NULL ," + // 21: line
                "\"SPEND_TIME\" INTEGER NOT NULL ," + // 22: spendTime
                "\"SPEED\" INTEGER NOT NULL ," + // 23: speed
                "\"USER_ID\" INTEGER," + // 24: userId
                "\"DEVICE_ID\" INTEGER," + // 25: deviceId
                "\"FAX_FILE_ID\" INTEGER," + // 26: faxFileId
                "\"FILE\" TEXT," + // 27: file
                "\"DOWNLOAD_COMPLETE\" INTEGER NOT NULL ," + // 28: downloadComplete
                "\"DOWNLOAD_FAILED\" INTEGER NOT NULL ," + // 29: downloadFailed
                "\"DOWNLOAD_PROGRESS\" INTEGER NOT NULL );"); // 30: downloadProgress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAX\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Fax entity) {
        // Clearing first resets every parameter to NULL. Each null field skipped below is
        // therefore stored as NULL, not as a value left over from the previous entity bound to
        // this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the next row id, which
        // updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indices are 1-based while column ordinals are 0-based: status is ordinal 1 and
        // index 2, and downloadProgress is ordinal 30 and index 31.
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getPageTotal());
        stmt.bindLong(4, entity.getPageSended());
        stmt.bindLong(5, entity.getDialTotal());
        stmt.bindLong(6, entity.getPriority());
 
        String receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindString(7, receiveTime);
        }
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(8, sendTime);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(9, serverId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(11, time);
        }
        // Booleans are stored as 1 or 0 in INTEGER columns, and readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(12, entity.getRead() ? 1L: 0L);
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(13, phone);
        }
        stmt.bindLong(14, entity.getSendingPercentage());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(15, name);
        }
        stmt.bindLong(16, entity.getTaskId());
 
        String issue = entity.getIssue();
        if (issue != null) {
            stmt.bindString(17, issue);
        }
 
        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(18, receiver);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(19, sender);
        }
        stmt.bindLong(20, entity.getIsDelete() ? 1L: 0L);
        stmt.bindLong(21, entity.getStar() ? 1L: 0L);
        stmt.bindLong(22, entity.getLine());
        stmt.bindLong(23, entity.getSpendTime());
        stmt.bindLong(24, entity.getSpeed());
 
        // The relation ids are bound only when set; otherwise they stay NULL from clearBindings,
        // which the LEFT JOIN and the relation queries then see as no link.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(25, userId);
        }
 
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(26, deviceId);
        }
 
        Long faxFileId = entity.getFaxFileId();
        if (faxFileId != null) {
            stmt.bindLong(27, faxFileId);
        }
 
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(28, file);
        }
        stmt.bindLong(29, entity.getDownloadComplete() ? 1L: 0L);
        stmt.bindLong(30, entity.getDownloadFailed() ? 1L: 0L);
        stmt.bindLong(31, entity.getDownloadProgress());
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. Both overloads must list the same fields at the same indices, or rows
     * written through the two statement kinds would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Fax entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getPageTotal());
        stmt.bindLong(4, entity.getPageSended());
        stmt.bindLong(5, entity.getDialTotal());
        stmt.bindLong(6, entity.getPriority());
 
        String receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindString(7, receiveTime);
        }
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(8, sendTime);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(9, serverId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(11, time);
        }
        stmt.bindLong(12, entity.getRead() ? 1L: 0L);
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(13, phone);
        }
        stmt.bindLong(14, entity.getSendingPercentage());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(15, name);
        }
        stmt.bindLong(16, entity.getTaskId());
 
        String issue = entity.getIssue();
        if (issue != null) {
            stmt.bindString(17, issue);
        }
 
        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(18, receiver);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(19, sender);
        }
        stmt.bindLong(20, entity.getIsDelete() ? 1L: 0L);
        stmt.bindLong(21, entity.getStar() ? 1L: 0L);
        stmt.bindLong(22, entity.getLine());
        stmt.bindLong(23, entity.getSpendTime());
        stmt.bindLong(24, entity.getSpeed());
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(25, userId);
        }
 
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(26, deviceId);
        }
 
        Long faxFileId = entity.getFaxFileId();
        if (faxFileId != null) {
            stmt.bindLong(27, faxFileId);
        }
 
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(28, file);
        }
        stmt.bindLong(29, entity.getDownloadComplete() ? 1L: 0L);
        stmt.bindLong(30, entity.getDownloadFailed() ? 1L: 0L);
        stmt.bindLong(31, entity.getDownloadProgress());
    }

    @Override
    protected final void attachEntity(Fax entity) {
        // The base class attaches the entity first. The entity then receives this DAO's session,
        // which is null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column counted from offset: at offset 31 it reads column 31. A NULL
        // _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Fax readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. Nullable columns are tested with isNull so that a
        // NULL reaches the entity as null, while NOT NULL columns are read directly.
        Fax entity = new Fax( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // status
            cursor.getInt(offset + 2), // pageTotal
            cursor.getInt(offset + 3), // pageSended
            cursor.getInt(offset + 4), // dialTotal
            cursor.getInt(offset + 5), // priority
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // receiveTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sendTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // serverId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // time
            cursor.getShort(offset + 11) != 0, // read
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // phone
            cursor.getInt(offset + 13), // sendingPercentage
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // name
            cursor.getInt(offset + 15), // taskId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // issue
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // receiver
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // sender
            cursor.getShort(offset + 19) != 0, // isDelete
            cursor.getShort(offset + 20) != 0, // star
            cursor.getInt(offset + 21), // line
            cursor.getInt(offset + 22), // spendTime
            cursor.getInt(offset + 23), // speed
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // userId
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // deviceId
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // faxFileId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // file
            cursor.getShort(offset + 28) != 0, // downloadComplete
            cursor.getShort(offset + 29) != 0, // downloadFailed
            cursor.getInt(offset + 30) // downloadProgress
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Fax entity, int offset) {
        // Fills an existing instance instead of creating one, overwriting every field, including
        // id, from the same offsets the constructor form uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setPageTotal(cursor.getInt(offset + 2));
        entity.setPageSended(cursor.getInt(offset + 3));
        entity.setDialTotal(cursor.getInt(offset + 4));
        entity.setPriority(cursor.getInt(offset + 5));
        entity.setReceiveTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSendTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setServerId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRead(cursor.getShort(offset + 11) != 0);
        entity.setPhone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSendingPercentage(cursor.getInt(offset + 13));
        entity.setName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTaskId(cursor.getInt(offset + 15));
        entity.setIssue(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setReceiver(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSender(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsDelete(cursor.getShort(offset + 19) != 0);
        entity.setStar(cursor.getShort(offset + 20) != 0);
        entity.setLine(cursor.getInt(offset + 21));
        entity.setSpendTime(cursor.getInt(offset + 22));
        entity.setSpeed(cursor.getInt(offset + 23));
        entity.setUserId(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setDeviceId(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setFaxFileId(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setFile(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDownloadComplete(cursor.getShort(offset + 28) != 0);
        entity.setDownloadFailed(cursor.getShort(offset + 29) != 0);
        entity.setDownloadProgress(cursor.getInt(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Fax entity, long rowId) {
        // rowId is the row id SQLite reported for the insert. Writing it into the entity gives a
        // Fax inserted with a null id its new key; for example, the first insert into a new table
        // yields 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Fax entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Fax entity) {
        // True once the entity has an id, whether the caller set it or updateKeyAfterInsert wrote
        // it.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations on Fax entities.
        return true;
    }

    
    /** Internal query to resolve the "device_Faxes" to-many relationship of Device. */
    public List<Fax> _queryDevice_Faxes(Long deviceId) {
        // The shared query template is built at most once. The lock keeps two threads that arrive
        // together from both building it.
        synchronized (this) {
            if (device_FaxesQuery == null) {
                QueryBuilder<Fax> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause; the real device id is
                // supplied on each call by setParameter.
                queryBuilder.where(Properties.DeviceId.eq(null));
                device_FaxesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting parameter 0
        // here does not change the value another thread is using.
        Query<Fax> query = device_FaxesQuery.forCurrentThread();
        query.setParameter(0, deviceId);
        return query.list();
    }

    /**
     * The template for _queryDevice_Faxes, created lazily under synchronized(this).
     */
    private Query<Fax> device_FaxesQuery;

    /** Internal query to resolve the "user_Faxes" to-many relationship of User. */
    public List<Fax> _queryUser_Faxes(Long userId) {
        // Uses the same lazy, locked build as _queryDevice_Faxes, filtering on USER_ID instead.
        synchronized (this) {
            if (user_FaxesQuery == null) {
                QueryBuilder<Fax> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                user_FaxesQuery = queryBuilder.build();
            }
        }
        Query<Fax> query = user_FaxesQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

    /**
     * The template for _queryUser_Faxes, created lazily under synchronized(this).
     */
    private Query<Fax> user_FaxesQuery;

    /** Resolves a to-one relationship in a flat data structure (JOIN using the PK property). */
    protected String getSelectDeep() {
        // The first call needs daoSession to be set, because it asks the session for FaxFileDao's
        // columns. Later calls return the cached string.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Fax columns come first under alias T and FaxFile columns follow under T0, so in each
            // result row the FaxFile columns begin right after Fax's 31 columns.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getFaxFileDao().getAllColumns());
            builder.append(" FROM FAX T");
            // A LEFT JOIN keeps faxes whose FAX_FILE_ID is NULL or matches no FAX_FILE row; their
            // T0 columns come back NULL.
            builder.append(" LEFT JOIN FAX_FILE T0 ON T.\"FAX_FILE_ID\"=T0.\"_id\"");
            // The trailing space lets callers append a WHERE clause directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Fax loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the Fax part starting at column 0; lock tells the base class whether it must lock
        // the identity scope itself.
        Fax entity = loadCurrent(cursor, 0, lock);
        // FaxFile columns start after all Fax columns, so with the 31 properties above this offset
        // is 31.
        int offset = getAllColumns().length;

        // Loads the joined FaxFile from the same row through FaxFileDao and sets it on the fax.
        entity.setFaxFile(loadCurrentOther(daoSession.getFaxFileDao(), cursor, offset));

        return entity;    
    }

    public Fax loadDeep(Long key) {
        // Deep loading by key requires exactly one primary-key column, because the key is passed
        // as a single argument.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T's primary-key column with a ? placeholder, which the key
        // string below fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result gives null, and more than one row throws with the row count. Exactly
            // one row is loaded, with locking.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Fax objects. */ 
    public List<Fax> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes the list and, below, reserves room in the identity scope before the
        // loop.
        int count = cursor.getCount();
        List<Fax> list = new ArrayList<Fax>(count);
        
        // An empty cursor skips the loop and returns an empty list without touching the identity
        // scope.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, so each row is loaded with
            // lock false. The finally block releases the lock even if loading a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether loading succeeds or throws. loadAllDeepFromCursor, by contrast,
     * leaves closing to its caller.
     */
    protected List<Fax> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Fax> queryDeep(String where, String... selectionArg) {
        // where is appended after the joined SELECT's trailing space, so it starts with WHERE or
        // another clause and can refer to Fax columns through alias T and FaxFile columns through
        // T0. selectionArg fills its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
