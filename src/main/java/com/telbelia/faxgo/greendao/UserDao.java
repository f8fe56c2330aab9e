/*
 * Maps User objects to the USER table with eleven columns: an autoincrement id, seven nullable
 * text fields, two NOT NULL numbers and a NOT NULL login flag. bindValues writes the fields by
 * ordinal (ordinal + 1 as the bind index), the two readEntity methods read them back from offset +
 * ordinal, and updateKeyAfterInsert stores the id SQLite assigns. Each User this DAO attaches
 * receives the DaoSession kept from the constructor, and hasKey decides whether greenDAO's save()
 * inserts or updates.
 */
package com.telbelia.faxgo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telbelia.faxgo.login.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 must match the column order in createTable and the positions used in
         * bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ExtensionNumber = new Property(4, String.class, "extensionNumber", false, "EXTENSION_NUMBER");
        public final static Property Permission = new Property(5, String.class, "permission", false, "PERMISSION");
        /**
         * cloudId, asyncTime and login are primitives, so their columns are NOT NULL and never
         * read as null.
         */
        public final static Property CloudId = new Property(6, int.class, "cloudId", false, "CLOUD_ID");
        public final static Property PhoneNumber = new Property(7, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property AsyncTime = new Property(9, long.class, "asyncTime", false, "ASYNC_TIME");
        /**
         * A boolean kept as an INTEGER column holding 1 or 0.
         */
        public final static Property Login = new Property(10, boolean.class, "login", false, "LOGIN");
    }

    /**
     * Set only by the two-argument constructor; attachEntity hands it to every User this DAO
     * attaches.
     */
    private DaoSession daoSession;

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERNAME\" TEXT ," + // 1: username
                "\"PASSWORD\" TEXT ," + // 2: password
                "\"IMAGE_URL\" TEXT ," + // 3: imageUrl
                "\"EXTENSION_NUMBER\" TEXT ," + // 4: extensionNumber
                "\"PERMISSION\" TEXT ," + // 5: permission
                "\"CLOUD_ID\" INTEGER NOT NULL ," + // 6: cloudId
                "\"PHONE_NUMBER\" TEXT ," + // 7: phoneNumber
                "\"EMAIL\" TEXT ," + // 8: email
                "\"ASYNC_TIME\" INTEGER NOT NULL ," + // 9: asyncTime
                "\"LOGIN\" INTEGER NOT NULL );"); // 10: login
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Cleared because compiled statements are reused; each null text field stays unbound and
        // is stored as NULL rather than the previous user's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so _id gets NULL and SQLite assigns the next id.
            stmt.bindLong(1, id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }

        String extensionNumber = entity.getExtensionNumber();
        if (extensionNumber != null) {
            stmt.bindString(5, extensionNumber);
        }

        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(6, permission);
        }
        // cloudId has ordinal 6 and so goes to index 7; it is bound unconditionally because an int
        // cannot be null.
        stmt.bindLong(7, entity.getCloudId());

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(8, phoneNumber);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
        // asyncTime is bound as the full long, matching the getLong read at offset+9.
        stmt.bindLong(10, entity.getAsyncTime());
        // The login flag is written as 1L for true and 0L for false.
        stmt.bindLong(11, entity.getLogin() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(User entity) {
        super.attachEntity(entity);
        // The superclass step runs first, then the user gets the session it needs to reach related
        // DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column at offset+0, null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // offset is where the user's columns start in the cursor; text columns pass through isNull
        // so NULL becomes null, while the three NOT NULL columns are read directly.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // extensionNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // permission
            cursor.getInt(offset + 6), // cloudId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // phoneNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // email
            cursor.getLong(offset + 9), // asyncTime
            cursor.getShort(offset + 10) != 0 // login
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing object in place with the same order and decoding as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtensionNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPermission(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // cloudId is read with getInt, so it takes the column at offset+6 as a 32-bit value.
        entity.setCloudId(cursor.getInt(offset + 6));
        entity.setPhoneNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAsyncTime(cursor.getLong(offset + 9));
        // Decoded the same way as in the constructing readEntity: nonzero is true.
        entity.setLogin(cursor.getShort(offset + 10) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is SQLite's value for the new _id, say 3; storing it lets later saves update that
        // row instead of inserting a copy.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // Tolerates a null entity, unlike hasKey, which dereferences it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // A null id makes greenDAO's save() insert, a non-null one makes it update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
