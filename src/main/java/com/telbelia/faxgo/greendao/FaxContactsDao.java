/*
 * Maps FaxContacts objects to rows of the FAX_CONTACTS SQLite table for greenDAO's AbstractDao,
 * keyed by a Long row id. bindValues writes an entity into a statement, and readKey and the two
 * readEntity methods turn a cursor row back into a key or an entity. All of them share one column
 * order, id first and userId last, so a column that is added or moved must change in Properties,
 * createTable, bindValues and both readers together.
 */
package com.telbelia.faxgo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telbelia.faxgo.bean.FaxContacts;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAX_CONTACTS".
 */
public class FaxContactsDao extends AbstractDao<FaxContacts, Long> {

    /**
     * Raw table name; it must match the quoted name in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "FAX_CONTACTS";

    /**
     * Properties of entity FaxContacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset used when reading and one less than the statement
         * index used when binding, so Id at 0 is bound at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FamilyName = new Property(1, String.class, "familyName", false, "FAMILY_NAME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Company = new Property(3, String.class, "company", false, "COMPANY");
        public final static Property SortKey = new Property(4, String.class, "sortKey", false, "SORT_KEY");
        public final static Property Remarks = new Property(5, String.class, "remarks", false, "REMARKS");
        /**
         * Primitive boolean, so it lives in a NOT NULL INTEGER column as 1 or 0 and is never null.
         */
        public final static Property IsAsterisk = new Property(6, boolean.class, "isAsterisk", false, "IS_ASTERISK");
        public final static Property DisplayName = new Property(7, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property UserId = new Property(8, Long.class, "userId", false, "USER_ID");
    }

    public FaxContactsDao(DaoConfig config) {
        super(config);
    }

    public FaxContactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an AUTOINCREMENT primary key, so inserting a row whose id is NULL lets SQLite
        // choose the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"FAX_CONTACTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FAMILY_NAME\" TEXT ," + // 1: familyName
                "\"NAME\" TEXT ," + // 2: name
                "\"COMPANY\" TEXT ," + // 3: company
                "\"SORT_KEY\" TEXT ," + // 4: sortKey
                "\"REMARKS\" TEXT ," + // 5: remarks
                "\"IS_ASTERISK\" INTEGER NOT NULL ," + // 6: isAsterisk
                "\"DISPLAY_NAME\" TEXT ," + // 7: displayName
                "\"USER_ID\" INTEGER );"); // 8: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAX_CONTACTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaxContacts entity) {
        // Clearing first leaves every parameter skipped below as NULL, so a null field never
        // carries over a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        // A null id stays unbound, which lets the AUTOINCREMENT key assign one on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(2, familyName);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(4, company);
        }

        String sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindString(5, sortKey);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(6, remarks);
        }
        // Always bound, true as 1 and false as 0, because its column rejects NULL.
        stmt.bindLong(7, entity.getIsAsterisk() ? 1L : 0L);

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(8, displayName);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(9, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaxContacts entity) {
        // Wraps the Android statement so both statement types go through the single binding
        // routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FaxContacts readEntity(Cursor cursor, int offset) {
        // Reads nine consecutive columns starting at offset, which is nonzero when these columns
        // follow another table's in a joined cursor: with offset 3, familyName is read from column
        // 4. SQL NULL becomes null, and isAsterisk is true for any nonzero stored value.
        FaxContacts entity = new FaxContacts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // familyName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // company
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sortKey
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remarks
            cursor.getShort(offset + 6) != 0, // isAsterisk
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // displayName
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FaxContacts entity, int offset) {
        // Same mapping as the constructor-based readEntity, written into an existing instance
        // through setters.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFamilyName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompany(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSortKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemarks(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsAsterisk(cursor.getShort(offset + 6) != 0);
        entity.setDisplayName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(FaxContacts entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so a later update or delete of
        // that object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FaxContacts entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FaxContacts entity) {
        // Unlike getKey, this reads the id without a null check, so the entity must not be null; a
        // new entity with no id gives false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be changed in place,
        // which the setter-based readEntity depends on.
        return true;
    }

}
