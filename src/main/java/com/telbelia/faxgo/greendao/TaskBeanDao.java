/*
 * Maps TaskBean objects to the TASK_BEAN table, each row holding an autoincrement id and three
 * nullable ids for a user, a fax and a device. greenDAO calls bindValues to write a row,
 * readEntity to build or refill an object, and updateKeyAfterInsert to store the new id.
 * attachEntity hands each loaded or inserted TaskBean the DaoSession kept from the constructor.
 * _queryUser_TaskBeans serves the to-many relation from User, building its query once and reusing
 * it with a new user id on every call.
 */
package com.telbelia.faxgo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telbelia.faxgo.bean.TaskBean;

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
 * DAO for table "TASK_BEAN".
 */
public class TaskBeanDao extends AbstractDao<TaskBean, Long> {

    public static final String TABLENAME = "TASK_BEAN";

    /**
     * Properties of entity TaskBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * USER_ID holds the id of the owning User and is the column the to-many query filters on.
         */
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property FaxId = new Property(2, Long.class, "faxId", false, "FAX_ID");
        public final static Property DeviceId = new Property(3, Long.class, "deviceId", false, "DEVICE_ID");
    }

    /**
     * Set only by the two-argument constructor; attachEntity hands it to every TaskBean this DAO
     * attaches.
     */
    private DaoSession daoSession;

    public TaskBeanDao(DaoConfig config) {
        super(config);
    }

    public TaskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER ," + // 1: userId
                "\"FAX_ID\" INTEGER ," + // 2: faxId
                "\"DEVICE_ID\" INTEGER );"); // 3: deviceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskBean entity) {
        // Cleared because compiled statements are reused; every field is a nullable Long, so any
        // null stays unbound and is stored as NULL, and a NULL id lets SQLite assign the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long faxId = entity.getFaxId();
        if (faxId != null) {
            stmt.bindLong(3, faxId);
        }

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            // DEVICE_ID is the fourth parameter because its ordinal is 3.
            stmt.bindLong(4, deviceId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(TaskBean entity) {
        // The superclass step runs first, then the entity gets the session it needs to reach other
        // DAOs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column at offset+0, null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TaskBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; each of the four Long columns
        // goes through isNull so NULL becomes null rather than 0.
        TaskBean entity = new TaskBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // faxId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // deviceId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TaskBean entity, int offset) {
        // Refills an existing object in place with the same column order as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFaxId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(TaskBean entity, long rowId) {
        // rowId is SQLite's value for the new _id, stored so later saves update this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TaskBean entity) {
        // Tolerates a null entity, unlike hasKey, which dereferences it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskBean entity) {
        // A null id makes greenDAO's save() insert, a non-null one makes it update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "user_TaskBeans" to-many relationship of User. */
    public List<TaskBean> _queryUser_TaskBeans(Long userId) {
        // The lock makes sure only one thread builds the shared query; later calls find it built
        // and skip the builder.
        synchronized (this) {
            if (user_TaskBeansQuery == null) {
                QueryBuilder<TaskBean> queryBuilder = queryBuilder();
                // eq(null) creates a parameter slot at index 0 that each call fills with the real
                // user id.
                queryBuilder.where(Properties.UserId.eq(null));
                user_TaskBeansQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not disturb another thread running the same query.
        Query<TaskBean> query = user_TaskBeansQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Returns every TaskBean whose USER_ID equals the given id; an empty list when none match.
        return query.list();
    }

    /**
     * Built lazily by _queryUser_TaskBeans and then reused on every call.
     */
    private Query<TaskBean> user_TaskBeansQuery;

}
