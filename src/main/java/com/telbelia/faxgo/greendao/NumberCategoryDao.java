/*
 * Maps NumberCategory objects to the NUMBER_CATEGORY table: an autoincrement id, a nullable name
 * and a deprecation flag stored as an integer. An insert with a null id lets SQLite assign one,
 * which updateKeyAfterInsert writes back, so hasKey and getKey then see it. The boolean is written
 * as 1 or 0 in bindValues and decoded as nonzero-is-true in both readEntity methods, and those
 * methods must keep the ordinal order of Properties.
 */
package com.telbelia.faxgo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telbelia.faxgo.bean.NumberCategory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NUMBER_CATEGORY".
 */
public class NumberCategoryDao extends AbstractDao<NumberCategory, Long> {

    public static final String TABLENAME = "NUMBER_CATEGORY";

    /**
     * Properties of entity NumberCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * A primitive boolean kept in an INTEGER NOT NULL column.
         */
        public final static Property IsDeprecated = new Property(2, boolean.class, "isDeprecated", false, "IS_DEPRECATED");
    }

    public NumberCategoryDao(DaoConfig config) {
        super(config);
    }

    public NumberCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NUMBER_CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"IS_DEPRECATED\" INTEGER NOT NULL );"); // 2: isDeprecated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NUMBER_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NumberCategory entity) {
        // Cleared because compiled statements are reused; a null id or name stays unbound and is
        // stored as NULL, and a NULL id lets SQLite assign the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // true binds 1L and false binds 0L, at index 3 because the ordinal is 2.
        stmt.bindLong(3, entity.getIsDeprecated() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NumberCategory entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column at offset+0, null when the row's _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NumberCategory readEntity(Cursor cursor, int offset) {
        // The flag column is NOT NULL, so it is read without an isNull check; any nonzero value,
        // not just 1, reads as true.
        NumberCategory entity = new NumberCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getShort(offset + 2) != 0 // isDeprecated
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NumberCategory entity, int offset) {
        // Refills an existing object in place with the same decoding as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsDeprecated(cursor.getShort(offset + 2) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(NumberCategory entity, long rowId) {
        // rowId is SQLite's value for the new _id, say 12; storing it lets later saves update that
        // row instead of inserting again.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NumberCategory entity) {
        // Tolerates a null entity, unlike hasKey, which dereferences it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NumberCategory entity) {
        // A null id makes greenDAO's save() insert, a non-null one makes it update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
