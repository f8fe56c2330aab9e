/*
 * Maps JoinNumberToGroup objects to the JOIN_NUMBER_TO_GROUP table, where each row pairs a number
 * id with a group id. The _id column is an autoincrement primary key: an entity with a null id is
 * inserted without one, SQLite assigns it, and updateKeyAfterInsert copies it back into the
 * object. Property ordinals fix both the bind index (ordinal + 1) and the cursor column (offset +
 * ordinal), so all methods must keep the same column order.
 */
package com.telbelia.faxgo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telbelia.faxgo.bean.JoinNumberToGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JOIN_NUMBER_TO_GROUP".
 */
public class JoinNumberToGroupDao extends AbstractDao<JoinNumberToGroup, Long> {

    public static final String TABLENAME = "JOIN_NUMBER_TO_GROUP";

    /**
     * Properties of entity JoinNumberToGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key; it is stored in the _id column and is the
         * Long key type of this DAO.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * NUMBER_ID and GROUP_ID are plain nullable integers; createTable declares no foreign key,
         * so the database does not check that the referenced rows exist.
         */
        public final static Property NumberID = new Property(1, Long.class, "numberID", false, "NUMBER_ID");
        public final static Property GroupID = new Property(2, Long.class, "groupID", false, "GROUP_ID");
    }

    public JoinNumberToGroupDao(DaoConfig config) {
        super(config);
    }

    public JoinNumberToGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_NUMBER_TO_GROUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NUMBER_ID\" INTEGER ," + // 1: numberID
                "\"GROUP_ID\" INTEGER );"); // 2: groupID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_NUMBER_TO_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JoinNumberToGroup entity) {
        // Cleared because compiled statements are reused; a null id stays unbound, so _id receives
        // NULL and SQLite picks the next id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long numberID = entity.getNumberID();
        if (numberID != null) {
            stmt.bindLong(2, numberID);
        }

        Long groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindLong(3, groupID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JoinNumberToGroup entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, returning null for a NULL value instead of the 0
        // that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JoinNumberToGroup readEntity(Cursor cursor, int offset) {
        // Every column may be NULL, so each goes through isNull to yield null rather than 0.
        JoinNumberToGroup entity = new JoinNumberToGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // numberID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // groupID
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, JoinNumberToGroup entity, int offset) {
        // Same order and null handling as the constructing readEntity, applied to an existing
        // object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNumberID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGroupID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(JoinNumberToGroup entity, long rowId) {
        // Runs after an insert: rowId is the value SQLite gave _id, say 7, which is stored in the
        // entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(JoinNumberToGroup entity) {
        // Tolerates a null entity, unlike hasKey, which dereferences it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JoinNumberToGroup entity) {
        // A null id makes greenDAO's save() insert, a non-null one makes it update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
