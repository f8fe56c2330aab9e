/*
 * Maps FaxNumber objects to the FAX_NUMBER table through greenDAO's AbstractDao, keyed by a Long
 * row id. Besides binding and reading six columns in Properties order, it keeps the DaoSession it
 * was built with and hands it to each entity the base class attaches, so an entity loaded or
 * inserted through this DAO holds a reference to that session. The contactsID column stores a
 * plain nullable Long.
 */
package com.telbelia.faxgo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telbelia.faxgo.bean.FaxNumber;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAX_NUMBER".
 */
public class FaxNumberDao extends AbstractDao<FaxNumber, Long> {

    public static final String TABLENAME = "FAX_NUMBER";

    /**
     * Properties of entity FaxNumber.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Number = new Property(1, String.class, "number", false, "NUMBER");
        public final static Property Belonger = new Property(2, String.class, "belonger", false, "BELONGER");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        /**
         * Primitive boolean kept as 1 or 0 in a NOT NULL column.
         */
        public final static Property IsDefined = new Property(4, boolean.class, "isDefined", false, "IS_DEFINED");
        /**
         * Nullable Long column; a number with no contacts id is stored as NULL.
         */
        public final static Property ContactsID = new Property(5, Long.class, "contactsID", false, "CONTACTS_ID");
    }

    /**
     * Session given to attached entities; it stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    public FaxNumberDao(DaoConfig config) {
        // Leaves daoSession unset, so attachEntity would give entities a null session.
        super(config);
    }

    public FaxNumberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept separately because attachEntity needs it.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAX_NUMBER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NUMBER\" TEXT ," + // 1: number
                "\"BELONGER\" TEXT ," + // 2: belonger
                "\"DESCRIPTION\" TEXT ," + // 3: description
                "\"IS_DEFINED\" INTEGER NOT NULL ," + // 4: isDefined
                "\"CONTACTS_ID\" INTEGER );"); // 5: contactsID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAX_NUMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaxNumber entity) {
        // Clears old parameters so every nullable field skipped below is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(2, number);
        }

        String belonger = entity.getBelonger();
        if (belonger != null) {
            stmt.bindString(3, belonger);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
        // Always bound, true as 1 and false as 0, since the column rejects NULL.
        stmt.bindLong(5, entity.getIsDefined() ? 1L : 0L);

        // Bound only when present; otherwise CONTACTS_ID stays NULL.
        Long contactsID = entity.getContactsID();
        if (contactsID != null) {
            stmt.bindLong(6, contactsID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaxNumber entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(FaxNumber entity) {
        // The base class does its own attach bookkeeping first; then the entity receives this
        // DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FaxNumber readEntity(Cursor cursor, int offset) {
        // Reads six columns starting at offset in Properties order. isDefined is true for any
        // nonzero stored value, and the nullable columns give null for SQL NULL.
        FaxNumber entity = new FaxNumber( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // number
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // belonger
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.getShort(offset + 4) != 0, // isDefined
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // contactsID
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FaxNumber entity, int offset) {
        // Same six-column mapping as above, written into an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBelonger(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsDefined(cursor.getShort(offset + 4) != 0);
        entity.setContactsID(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(FaxNumber entity, long rowId) {
        // Stores the row id SQLite assigned on insert back into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FaxNumber entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FaxNumber entity) {
        // Reads the id without a null check, so the entity must be non-null; a number that was
        // never saved gives false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
