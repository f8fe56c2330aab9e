/*
 * Maps FaxGroup objects to the FAX_GROUP table for greenDAO's AbstractDao, keyed by a Long row id.
 * Each group row holds only an id, a nullable user id and a name; bindValues writes them as
 * statement parameters 1 to 3, and the readers take them back from the cursor at offset, offset +
 * 1 and offset + 2.
 */
package com.telbelia.faxgo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telbelia.faxgo.bean.FaxGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAX_GROUP".
 */
public class FaxGroupDao extends AbstractDao<FaxGroup, Long> {

    public static final String TABLENAME = "FAX_GROUP";

    /**
     * Properties of entity FaxGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Nullable Long, so a group without a user id is stored as SQL NULL.
         */
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
    }

    public FaxGroupDao(DaoConfig config) {
        super(config);
    }

    public FaxGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column here is NOT NULL apart from the primary key, so every field may round-trip as
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"FAX_GROUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER ," + // 1: userId
                "\"GROUP_NAME\" TEXT );"); // 2: groupName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAX_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaxGroup entity) {
        // Clearing first means any of the three fields skipped below is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Bound only when present, so a null userId stays NULL in the row.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaxGroup entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FaxGroup readEntity(Cursor cursor, int offset) {
        // Builds the entity from three consecutive columns starting at offset, turning SQL NULL
        // into null for each.
        FaxGroup entity = new FaxGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // groupName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FaxGroup entity, int offset) {
        // Same three-column mapping as above, applied to an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(FaxGroup entity, long rowId) {
        // After insert, the new row id is written into the entity so later updates and deletes
        // target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FaxGroup entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FaxGroup entity) {
        // Dereferences the entity directly, so callers must pass a non-null group.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks these entities as updatable in place by the base class.
        return true;
    }

}
