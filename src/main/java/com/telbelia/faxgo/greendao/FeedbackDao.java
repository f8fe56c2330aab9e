/*
 * Maps Feedback objects to rows of the FEEDBACK table for greenDAO's AbstractDao, which calls the
 * methods here to create the table, fill insert statements and turn cursor rows back into objects.
 * A property's ordinal N is bound at statement index N+1 and read from cursor column offset+N, so
 * Properties, createTable, bindValues and both readEntity methods must list the five columns in
 * the same order. The table has no primary key, so every key method returns null or false and rows
 * can only be reached by query.
 */
package com.telbelia.faxgo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telbelia.faxgo.bean.Feedback;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FEEDBACK".
 */
public class FeedbackDao extends AbstractDao<Feedback, Void> {

    public static final String TABLENAME = "FEEDBACK";

    /**
     * Properties of entity Feedback.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 means parameter 1 in bindValues and column offset+0 in readEntity; changing an
         * ordinal means changing both places and the column order in createTable.
         */
        public final static Property Content = new Property(0, String.class, "content", false, "CONTENT");
        public final static Property FeedbackImg = new Property(1, String.class, "feedbackImg", false, "FEEDBACK_IMG");
        public final static Property Fid = new Property(2, int.class, "fid", false, "FID");
        public final static Property FeedbackTime = new Property(3, String.class, "feedbackTime", false, "FEEDBACK_TIME");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
    }

    public FeedbackDao(DaoConfig config) {
        super(config);
    }

    public FeedbackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEEDBACK\" (" + //
                "\"CONTENT\" TEXT ," + // 0: content
                "\"FEEDBACK_IMG\" TEXT ," + // 1: feedbackImg
                "\"FID\" INTEGER NOT NULL ," + // 2: fid
                "\"FEEDBACK_TIME\" TEXT ," + // 3: feedbackTime
                "\"STATUS\" INTEGER NOT NULL );"); // 4: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEEDBACK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Feedback entity) {
        // Cleared first because greenDAO reuses compiled statements; a parameter left unbound for
        // a null field then goes in as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(1, content);
        }

        String feedbackImg = entity.getFeedbackImg();
        if (feedbackImg != null) {
            stmt.bindString(2, feedbackImg);
        }
        // fid and status are primitives backing NOT NULL columns, so they are always bound with no
        // null check; fid has ordinal 2 and so goes to index 3.
        stmt.bindLong(3, entity.getFid());

        String feedbackTime = entity.getFeedbackTime();
        if (feedbackTime != null) {
            stmt.bindString(4, feedbackTime);
        }
        stmt.bindLong(5, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Feedback entity) {
        // Wraps the raw Android statement so both statement types share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read.
        return null;
    }

    @Override
    public Feedback readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query. Text
        // columns go through isNull so SQL NULL becomes Java null; the NOT NULL integer columns
        // are read directly.
        Feedback entity = new Feedback( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // content
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // feedbackImg
            cursor.getInt(offset + 2), // fid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // feedbackTime
            cursor.getInt(offset + 4) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Feedback entity, int offset) {
        // Refills an existing object in place, with the same column order and null handling as the
        // constructing readEntity.
        entity.setContent(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFeedbackImg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFid(cursor.getInt(offset + 2));
        entity.setFeedbackTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
    }

    /**
     * The rowid SQLite assigned to the new row is dropped, so a saved Feedback keeps no link back
     * to its row.
     */
    @Override
    protected final Void updateKeyAfterInsert(Feedback entity, long rowId) {
        // Feedback has no primary key, so there is nothing to update.
        return null;
    }

    @Override
    public Void getKey(Feedback entity) {
        return null;
    }

    /**
     * Returning false sends greenDAO's save() down the insert path every time, adding a new row
     * rather than updating one.
     */
    @Override
    public boolean hasKey(Feedback entity) {
        // Feedback rows have no key column.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
