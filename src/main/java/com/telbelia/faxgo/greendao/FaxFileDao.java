/*
 * Maps FaxFile objects to the FAX_FILE table through greenDAO's AbstractDao, using a Long row id
 * as the key. Entities are bound to statements by bindValues and rebuilt from cursors by
 * readEntity, both following the column order of the five Properties ordinals, so the schema in
 * createTable and every read and bind must stay in step.
 */
package com.telbelia.faxgo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telbelia.faxgo.bean.FaxFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAX_FILE".
 */
public class FaxFileDao extends AbstractDao<FaxFile, Long> {

    public static final String TABLENAME = "FAX_FILE";

    /**
     * Properties of entity FaxFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileContent = new Property(3, String.class, "fileContent", false, "FILE_CONTENT");
        /**
         * Primitive int, stored in a NOT NULL column, so an entity always carries a page count, 0
         * if never set.
         */
        public final static Property TotalPage = new Property(4, int.class, "totalPage", false, "TOTAL_PAGE");
    }

    public FaxFileDao(DaoConfig config) {
        super(config);
    }

    public FaxFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only TOTAL_PAGE is declared NOT NULL; the three text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FAX_FILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_NAME\" TEXT ," + // 1: fileName
                "\"FILE_PATH\" TEXT ," + // 2: filePath
                "\"FILE_CONTENT\" TEXT ," + // 3: fileContent
                "\"TOTAL_PAGE\" INTEGER NOT NULL );"); // 4: totalPage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAX_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaxFile entity) {
        // Resets all five parameters to NULL, so the text fields skipped below are written as NULL
        // rather than leftover values.
        stmt.clearBindings();

        // A null id is not bound, so on insert the AUTOINCREMENT column supplies the id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }

        String fileContent = entity.getFileContent();
        if (fileContent != null) {
            stmt.bindString(4, fileContent);
        }
        // Bound unconditionally, since the primitive cannot be null and the column refuses NULL.
        stmt.bindLong(5, entity.getTotalPage());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaxFile entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id at offset; NULL maps to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FaxFile readEntity(Cursor cursor, int offset) {
        // Columns offset through offset + 4 map in Properties order. TOTAL_PAGE is read with
        // getInt without a NULL check, which the NOT NULL constraint allows.
        FaxFile entity = new FaxFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileContent
            cursor.getInt(offset + 4) // totalPage
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FaxFile entity, int offset) {
        // Refills an existing entity with the same mapping, through setters.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTotalPage(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(FaxFile entity, long rowId) {
        // Stores the id SQLite produced so the in-memory object matches its new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FaxFile entity) {
        // Null input returns a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FaxFile entity) {
        // Requires a non-null entity; it is false until an id is set or assigned on insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities are mutable, so the base class may update them in place.
        return true;
    }

}
