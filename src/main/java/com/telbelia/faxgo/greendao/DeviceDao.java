/*
 * Maps Device objects to the DEVICE table and back for greenDAO. Each column has one index shared
 * by three places: its Property ordinal, its cursor offset in readEntity and its bind slot
 * (ordinal + 1) in bindValues, all in the order createTable declares the columns. Object-typed
 * fields may be NULL and are left unbound when null; primitive ones are NOT NULL, with booleans
 * stored as 1 or 0. The query behind User's device list is built once and reused with a new user
 * id per call.
 */
package com.telbelia.faxgo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telbelia.faxgo.device.bean.Device;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DEVICE".
 */
public class DeviceDao extends AbstractDao<Device, Long> {

    /**
     * greenDAO builds its statements from this name, while createTable and dropTable spell it out
     * themselves, so a rename must change all three.
     */
    public static final String TABLENAME = "DEVICE";

    /**
     * Properties of entity Device.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true argument marks the primary key; the other properties pass false.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LocalIP = new Property(1, String.class, "localIP", false, "LOCAL_IP");
        public final static Property RemoteIP = new Property(2, String.class, "remoteIP", false, "REMOTE_IP");
        public final static Property ProductID = new Property(3, String.class, "productID", false, "PRODUCT_ID");
        public final static Property ServerName = new Property(4, String.class, "serverName", false, "SERVER_NAME");
        /**
         * Boolean properties are stored as INTEGER NOT NULL and read back as true for any non-zero
         * value.
         */
        public final static Property Selected = new Property(5, boolean.class, "selected", false, "SELECTED");
        public final static Property StartUp = new Property(6, boolean.class, "startUp", false, "START_UP");
        public final static Property TaskId = new Property(7, String.class, "taskId", false, "TASK_ID");
        /**
         * int and long properties map to NOT NULL integers and are always bound, so an unset value
         * is saved as 0.
         */
        public final static Property DownloadTaskId = new Property(8, int.class, "downloadTaskId", false, "DOWNLOAD_TASK_ID");
        public final static Property DeviceName = new Property(9, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DevicePassword = new Property(10, String.class, "devicePassword", false, "DEVICE_PASSWORD");
        public final static Property ExistDB = new Property(11, boolean.class, "existDB", false, "EXIST_DB");
        public final static Property TempServerId = new Property(12, String.class, "tempServerId", false, "TEMP_SERVER_ID");
        public final static Property DateTime = new Property(13, String.class, "dateTime", false, "DATE_TIME");
        public final static Property DeleteTag = new Property(14, boolean.class, "deleteTag", false, "DELETE_TAG");
        public final static Property ConnectStatus = new Property(15, int.class, "connectStatus", false, "CONNECT_STATUS");
        public final static Property Permission = new Property(16, int.class, "permission", false, "PERMISSION");
        public final static Property ExtNumber = new Property(17, String.class, "extNumber", false, "EXT_NUMBER");
        /**
         * Nullable Long; a device whose USER_ID is NULL matches no user in _queryUser_Devices,
         * since SQL equality with NULL is never true.
         */
        public final static Property UserId = new Property(18, Long.class, "userId", false, "USER_ID");
        public final static Property AsyncStatus = new Property(19, int.class, "asyncStatus", false, "ASYNC_STATUS");
        /**
         * The last column: cursor offset 20, bind slot 21.
         */
        public final static Property Modified = new Property(20, long.class, "modified", false, "MODIFIED");
    }

    /**
     * Set only by the two-argument constructor; with the other one it stays null.
     */
    private DaoSession daoSession;

    public DeviceDao(DaoConfig config) {
        super(config);
    }

    public DeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Becomes CREATE TABLE IF NOT EXISTS on request, leaving an existing table as it is.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps ids from being reused after the highest row is deleted. The column
        // order here is the order readEntity reads and bindValues binds.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOCAL_IP\" TEXT ," + // 1: localIP
                "\"REMOTE_IP\" TEXT ," + // 2: remoteIP
                "\"PRODUCT_ID\" TEXT ," + // 3: productID
                "\"SERVER_NAME\" TEXT ," + // 4: serverName
                "\"SELECTED\" INTEGER NOT NULL ," + // 5: selected
                "\"START_UP\" INTEGER NOT NULL ," + // 6: startUp
                "\"TASK_ID\" TEXT ," + // 7: taskId
                "\"DOWNLOAD_TASK_ID\" INTEGER NOT NULL ," + // 8: downloadTaskId
                "\"DEVICE_NAME\" TEXT ," + // 9: deviceName
                "\"DEVICE_PASSWORD\" TEXT ," + // 10: devicePassword
                "\"EXIST_DB\" INTEGER NOT NULL ," + // 11: existDB
                "\"TEMP_SERVER_ID\" TEXT ," + // 12: tempServerId
                "\"DATE_TIME\" TEXT ," + // 13: dateTime
                "\"DELETE_TAG\" INTEGER NOT NULL ," + // 14: deleteTag
                "\"CONNECT_STATUS\" INTEGER NOT NULL ," + // 15: connectStatus
                "\"PERMISSION\" INTEGER NOT NULL ," + // 16: permission
                "\"EXT_NUMBER\" TEXT ," + // 17: extNumber
                "\"USER_ID\" INTEGER ," + // 18: userId
                "\"ASYNC_STATUS\" INTEGER NOT NULL ," + // 19: asyncStatus
                "\"MODIFIED\" INTEGER NOT NULL );"); // 20: modified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Device entity) {
        // greenDAO reuses prepared statements, so values from the previous entity would stay in
        // the slots this call skips; clearing first makes every skipped null bind as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so an insert lets SQLite pick the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String localIP = entity.getLocalIP();
        if (localIP != null) {
            stmt.bindString(2, localIP);
        }

        String remoteIP = entity.getRemoteIP();
        if (remoteIP != null) {
            stmt.bindString(3, remoteIP);
        }

        String productID = entity.getProductID();
        if (productID != null) {
            stmt.bindString(4, productID);
        }

        String serverName = entity.getServerName();
        if (serverName != null) {
            stmt.bindString(5, serverName);
        }
        // Booleans become 1 or 0 for the NOT NULL integer columns.
        stmt.bindLong(6, entity.getSelected() ? 1L : 0L);
        stmt.bindLong(7, entity.getStartUp() ? 1L : 0L);

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(8, taskId);
        }
        // Primitive, so always bound, with no null check.
        stmt.bindLong(9, entity.getDownloadTaskId());

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(10, deviceName);
        }

        String devicePassword = entity.getDevicePassword();
        if (devicePassword != null) {
            stmt.bindString(11, devicePassword);
        }
        stmt.bindLong(12, entity.getExistDB() ? 1L : 0L);

        String tempServerId = entity.getTempServerId();
        if (tempServerId != null) {
            stmt.bindString(13, tempServerId);
        }

        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(14, dateTime);
        }
        stmt.bindLong(15, entity.getDeleteTag() ? 1L : 0L);
        stmt.bindLong(16, entity.getConnectStatus());
        stmt.bindLong(17, entity.getPermission());

        String extNumber = entity.getExtNumber();
        if (extNumber != null) {
            stmt.bindString(18, extNumber);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            // Bind slots run one past the Property ordinal: userId is ordinal 18, slot 19.
            stmt.bindLong(19, userId);
        }
        stmt.bindLong(20, entity.getAsyncStatus());
        // Slot 21 is the last placeholder, matching the 21 columns.
        stmt.bindLong(21, entity.getModified());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Device entity) {
        // The platform statement is wrapped so both overloads share the binding code above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(Device entity) {
        // The base class puts the entity in the identity scope, if there is one, before it gets
        // the session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which can be past other
        // columns when rows are joined; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Device readEntity(Cursor cursor, int offset) {
        // Arguments follow Device's constructor order, which must match the column order. NOT NULL
        // columns are read without a null check, and getShort != 0 turns stored flags back into
        // booleans.
        Device entity = new Device( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // localIP
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remoteIP
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serverName
            cursor.getShort(offset + 5) != 0, // selected
            cursor.getShort(offset + 6) != 0, // startUp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taskId
            cursor.getInt(offset + 8), // downloadTaskId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // deviceName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // devicePassword
            cursor.getShort(offset + 11) != 0, // existDB
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tempServerId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // dateTime
            cursor.getShort(offset + 14) != 0, // deleteTag
            cursor.getInt(offset + 15), // connectStatus
            cursor.getInt(offset + 16), // permission
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // extNumber
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // userId
            cursor.getInt(offset + 19), // asyncStatus
            cursor.getLong(offset + 20) // modified
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Device entity, int offset) {
        // Refills an existing object in place, with the same offsets as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocalIP(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemoteIP(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServerName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSelected(cursor.getShort(offset + 5) != 0);
        entity.setStartUp(cursor.getShort(offset + 6) != 0);
        entity.setTaskId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDownloadTaskId(cursor.getInt(offset + 8));
        entity.setDeviceName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDevicePassword(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExistDB(cursor.getShort(offset + 11) != 0);
        entity.setTempServerId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDateTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDeleteTag(cursor.getShort(offset + 14) != 0);
        entity.setConnectStatus(cursor.getInt(offset + 15));
        entity.setPermission(cursor.getInt(offset + 16));
        entity.setExtNumber(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setAsyncStatus(cursor.getInt(offset + 19));
        entity.setModified(cursor.getLong(offset + 20));
    }

    @Override
    protected final Long updateKeyAfterInsert(Device entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so it is the rowid: an insert with a null id that SQLite
        // gives rowid 7 sets the entity's id to 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Device entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Device entity) {
        // Expects a non-null entity; a null id means the object has no row key yet, so greenDAO
        // treats it as new.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh for this entity type.
        return true;
    }

    /** Internal query to resolve the "user_Devices" to-many relationship of User. */
    public List<Device> _queryUser_Devices(Long userId) {
        // The lock ensures the query is built at most once, even when two threads make their first
        // call at the same time.
        synchronized (this) {
            if (user_DevicesQuery == null) {
                QueryBuilder<Device> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which each call fills in.
                queryBuilder.where(Properties.UserId.eq(null));
                user_DevicesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so the parameter set
        // next does not affect other threads.
        Query<Device> query = user_DevicesQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

    /**
     * Built on first use and kept for the DAO's lifetime.
     */
    private Query<Device> user_DevicesQuery;

}
