/*
 * Defines the Room database for the app's local tables, along with the one schema upgrade it
 * knows: from version 15 to 16. getDatabase builds a single process-wide instance on its first
 * call and registers MIGRATION_15_16 with the builder, so Room runs that migration when it
 * upgrades a file from version 15. The migration rebuilds nine tables one after another. For each
 * table it creates a new table with the target column constraints, copies the rows across, drops
 * the old table and renames the new one into its place. Room's generated subclass implements the
 * abstract DAO accessors, and callers reach them through the instance that getDatabase returns.
 */
package com.telbelia.faxgo.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telbelia.faxgo.database.dao.DeviceDao
import com.telbelia.faxgo.database.dao.FaxContactsDao
import com.telbelia.faxgo.database.dao.FaxDao
import com.telbelia.faxgo.database.dao.FaxFileDao
import com.telbelia.faxgo.database.dao.FaxGroupDao
import com.telbelia.faxgo.database.dao.FaxNumberDao
import com.telbelia.faxgo.database.dao.JoinNumberToGroupDao
import com.telbelia.faxgo.database.dao.NumberCategoryDao
import com.telbelia.faxgo.database.dao.UserDao

/**
 * Room版本数据库
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * Migration objects are kept here so getDatabase can pass them to the builder. Because
     * MIGRATION is a Kotlin object, MIGRATION_15_16 is created once, on first access, and the same
     * instance is reused afterwards.
     */
    object MIGRATION {

        /**
         * The (15, 16) pair tells Room that this object upgrades a file at version 15 to version
         * 16, and covers only that single step.
         */
        val MIGRATION_15_16: Migration = object : Migration(15, 16) {

            // Each of the nine blocks below follows the same four steps: CREATE the replacement
            // table, INSERT ... SELECT every old row into it, DROP the old table, then RENAME the
            // replacement to the old name. SQLite's ALTER TABLE cannot change a column's NOT NULL
            // or DEFAULT, so the tables are rebuilt instead of altered. This runs inside
            // SQLiteOpenHelper's upgrade transaction. If any statement throws, every earlier block
            // rolls back and the file keeps version 15.
            override fun migrate(database: SupportSQLiteDatabase) {
                //人员表
                database.execSQL(
                    "CREATE TABLE users_new (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                            " ,USERNAME TEXT" +
                            ",PASSWORD TEXT" +
                            ",IMAGE_URL TEXT" +
                            ",EXTENSION_NUMBER TEXT" +
                            ",PERMISSION TEXT" +
                            ",CLOUD_ID INTEGER NOT NULL" +
                            " ,LOGIN INTEGER NOT NULL" +
                            " ,PHONE_NUMBER TEXT" +
                            ",EMAIL TEXT" +
                            ",ASYNC_TIME INTEGER NOT NULL )"
                )
                // Columns are matched by position, not by name: the Nth name in the INSERT list
                // receives the Nth SELECT expression. Adding, removing or reordering a column
                // therefore means editing both lists in the same way. Copying _id explicitly keeps
                // each row's key, so stored USER_ID values elsewhere still match the same rows.
                database.execSQL("INSERT INTO users_new (" +
                        "_id, " +
                        "USERNAME," +
                        " PASSWORD ," +
                        " IMAGE_URL ," +
                        " EXTENSION_NUMBER ," +
                        " PERMISSION ," +
                        " CLOUD_ID ," +
                        " LOGIN ," +
                        " PHONE_NUMBER ," +
                        "EMAIL ," +
                        "ASYNC_TIME) " +
                        "SELECT " +
                        "_id, " +
                        "USERNAME," +
                        " PASSWORD ," +
                        " IMAGE_URL ," +
                        " EXTENSION_NUMBER ," +
                        " PERMISSION ," +
                        " CLOUD_ID ," +
                        " LOGIN ," +
                        " PHONE_NUMBER ," +
                        "EMAIL ," +
                        "ASYNC_TIME FROM USER")
                // The old table must be dropped before the rename, because ALTER TABLE RENAME
                // fails while a table named USER still exists. After this line the user rows exist
                // only in users_new.
                database.execSQL("DROP TABLE USER")
                // Once renamed, the table is back under the name the rest of the code queries, now
                // with the version 16 column definitions.
                database.execSQL("ALTER TABLE users_new RENAME TO USER")


                //设备表
                database.execSQL(
                    "CREATE TABLE devices_new (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            "LOCAL_IP TEXT," +
                            "REMOTE_IP TEXT," +
                            "PRODUCT_ID TEXT," +
                            "SERVER_NAME TEXT," +
                            "SELECTED INTEGER NOT NULL ," +
                            "START_UP INTEGER NOT NULL ," +
                            "TASK_ID TEXT," +
                            " DOWNLOAD_TASK_ID INTEGER NOT NULL ," +
                            "DEVICE_NAME TEXT," +
                            "DEVICE_PASSWORD TEXT," +
                            "EXIST_DB INTEGER NOT NULL ," +
                            "TEMP_SERVER_ID TEXT," +
                            "DATE_TIME TEXT," +
                            "DELETE_TAG INTEGER NOT NULL ," +
                            "CONNECT_STATUS INTEGER NOT NULL ," +
                            "PERMISSION INTEGER NOT NULL ," +
                            "EXT_NUMBER TEXT," +
                            "USER_ID INTEGER," +
                            "ASYNC_STATUS INTEGER NOT NULL ," +
                            "MODIFIED INTEGER NOT NULL , " +
                            "INTERNET_PORT INTEGER NOT NULL" +
                            ")"
                )
                // Both lists name the same 22 columns in the same order, and no expression changes
                // a value, so this copy only moves rows. A null in any NOT NULL column, for
                // example SELECTED or INTERNET_PORT, aborts the statement and with it the whole
                // migration.
                database.execSQL("INSERT INTO devices_new (" +
                        "_id," +
                        " LOCAL_IP," +
                        " REMOTE_IP ," +
                        " PRODUCT_ID ," +
                        " SERVER_NAME ," +
                        " SELECTED ," +
                        " START_UP ," +
                        " TASK_ID ," +
                        " DOWNLOAD_TASK_ID ," +
                        "DEVICE_NAME ," +
                        "DEVICE_PASSWORD ," +
                        " EXIST_DB ," +
                        " TEMP_SERVER_ID ," +
                        " DATE_TIME ," +
                        " DELETE_TAG ," +
                        " CONNECT_STATUS ," +
                        " PERMISSION ," +
                        " EXT_NUMBER ," +
                        " USER_ID ," +
                        " ASYNC_STATUS ," +
                        " MODIFIED ," +
                        " INTERNET_PORT) " +
                        "SELECT " +
                        "_id," +
                        " LOCAL_IP," +
                        " REMOTE_IP ," +
                        " PRODUCT_ID ," +
                        " SERVER_NAME ," +
                        " SELECTED ," +
                        " START_UP ," +
                        " TASK_ID ," +
                        " DOWNLOAD_TASK_ID ," +
                        "DEVICE_NAME ," +
                        "DEVICE_PASSWORD ," +
                        " EXIST_DB ," +
                        " TEMP_SERVER_ID ," +
                        " DATE_TIME ," +
                        " DELETE_TAG ," +
                        " CONNECT_STATUS ," +
                        " PERMISSION ," +
                        " EXT_NUMBER ," +
                        " USER_ID ," +
                        " ASYNC_STATUS ," +
                        " MODIFIED ," +
                        " INTERNET_PORT FROM DEVICE")
                // The drop only runs if the INSERT above succeeded, because execSQL throws on
                // failure before control reaches this line.
                database.execSQL("DROP TABLE DEVICE")
                database.execSQL("ALTER TABLE devices_new RENAME TO DEVICE")


                //传真主文件表
                database.execSQL(
                    "CREATE TABLE faxfile_new (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL " +
                            ",FILE_NAME TEXT  " +
                            ",FILE_PATH TEXT  " +
                            ",FILE_CONTENT TEXT" +
                            " ,TOTAL_PAGE INTEGER NOT NULL" +
                            " )"
                )
                // TOTAL_PAGE is NOT NULL here and has no IFNULL guard. A file row whose old
                // TOTAL_PAGE is null therefore stops the copy and the whole migration, while null
                // FILE_NAME, FILE_PATH or FILE_CONTENT values are carried over as null.
                database.execSQL(
                    "INSERT INTO faxfile_new (" +
                            "_id," +
                            " FILE_NAME," +
                            " FILE_PATH ," +
                            " FILE_CONTENT ," +
                            " TOTAL_PAGE) " +
                            "SELECT " +
                            "_id," +
                            " FILE_NAME," +
                            " FILE_PATH ," +
                            " FILE_CONTENT ," +
                            " TOTAL_PAGE FROM FAX_FILE"
                )
                // From this point on, FAX_FILE holds only the rows copied above, with their
                // original _id values, so FAX_FILE_ID numbers stored in FAX still match them.
                database.execSQL("DROP TABLE FAX_FILE")
                database.execSQL("ALTER TABLE faxfile_new RENAME TO FAX_FILE")

                //FAX传真表
                database.execSQL(
                    "CREATE TABLE fax_new (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL " +
                            ",STATUS INTEGER NOT NULL " +
                            ",PAGE_TOTAL INTEGER NOT NULL " +
                            ",PAGE_SENDED INTEGER NOT NULL " +
                            ",DIAL_TOTAL INTEGER NOT NULL " +
                            ",PRIORITY INTEGER NOT NULL " +
                            ",RECEIVE_TIME TEXT  " +
                            ",SEND_TIME TEXT" +
                            ", SERVER_ID TEXT " +
                            ",REMARK TEXT" +
                            ", TIME TEXT" +
                            ",READ INTEGER NOT NULL  " +
                            ",PHONE TEXT" +
                            ",SENDING_PERCENTAGE INTEGER NOT NULL " +
                            ",NAME TEXT " +
                            ",TASK_ID INTEGER NOT NULL " +
                            ",ISSUE TEXT " +
                            ",RECEIVER TEXT" +
                            ",SENDER TEXT " +
                            ",IS_DELETE INTEGER NOT NULL " +
                            ",STAR INTEGER NOT NULL " +
                            ", LINE INTEGER NOT NULL" +
                            " , SPEND_TIME INTEGER NOT NULL" +
                            " , SPEED INTEGER NOT NULL" +
                            " , USER_ID INTEGER NOT NULL" +
                            " , DEVICE_ID INTEGER NOT NULL" +
                            " , FAX_FILE_ID INTEGER NOT NULL" +
                            " , FILE TEXT" +
                            " , DOWNLOAD_COMPLETE INTEGER NOT NULL" +
                            " , DOWNLOAD_FAILED INTEGER NOT NULL" +
                            " , DOWNLOAD_PROGRESS INTEGER NOT NULL," +
                            "UPLOAD_PROGRESS INTEGER NOT NULL DEFAULT 0 " +
                            ", SENDING_STATE INTEGER NOT NULL DEFAULT 0" +
                            ")"
                )
                // The INSERT names 31 of the 33 new columns. UPLOAD_PROGRESS and SENDING_STATE are
                // left out, so every copied fax gets their DEFAULT 0; without those defaults, the
                // NOT NULL constraint would reject every row. FAX_FILE_ID goes through IFNULL
                // because it is NOT NULL here. For example, an old fax with FAX_FILE_ID null is
                // stored with 0, whereas a null in any other NOT NULL column, such as STATUS or
                // USER_ID, aborts the copy.
                database.execSQL(
                    "INSERT INTO fax_new (" +
                            "_id," +
                            " STATUS," +
                            " PAGE_TOTAL ," +
                            " PAGE_SENDED ," +
                            " DIAL_TOTAL ," +
                            " PRIORITY ," +
                            " RECEIVE_TIME ," +
                            " SEND_TIME ," +
                            " SERVER_ID ," +
                            "REMARK ," +
                            "TIME ," +
                            " READ ," +
                            " PHONE ," +
                            " SENDING_PERCENTAGE ," +
                            " NAME ," +
                            " TASK_ID ," +
                            " ISSUE ," +
                            " RECEIVER ," +
                            " SENDER," +
                            " IS_DELETE," +
                            " STAR ," +
                            " LINE ," +
                            "  SPEND_TIME ," +
                            "SPEED ," +
                            " USER_ID , " +
                            " DEVICE_ID ," +
                            " FAX_FILE_ID ," +
                            " FILE ," +
                            " DOWNLOAD_COMPLETE ," +
                            " DOWNLOAD_FAILED ," +
                            " DOWNLOAD_PROGRESS)" +
                            " SELECT" +
                            " _id," +
                            " STATUS," +
                            " PAGE_TOTAL ," +
                            " PAGE_SENDED ," +
                            " DIAL_TOTAL ," +
                            " PRIORITY ," +
                            " RECEIVE_TIME ," +
                            " SEND_TIME ," +
                            " SERVER_ID ," +
                            "REMARK ," +
                            "TIME ," +
                            " READ ," +
                            " PHONE ," +
                            " SENDING_PERCENTAGE ," +
                            " NAME ," +
                            " TASK_ID ," +
                            " ISSUE ," +
                            " RECEIVER ," +
                            " SENDER," +
                            " IS_DELETE," +
                            " STAR ," +
                            " LINE ," +
                            "  SPEND_TIME ," +
                            "SPEED ," +
                            " USER_ID , " +
                            " DEVICE_ID ," +
                            " IFNULL(FAX_FILE_ID,0) ," +
                            " FILE ," +
                            " DOWNLOAD_COMPLETE ," +
                            " DOWNLOAD_FAILED ," +
                            " DOWNLOAD_PROGRESS FROM FAX"
                )
                // As with the other tables, the old FAX table is dropped only after all of its
                // rows are in fax_new.
                database.execSQL("DROP TABLE FAX")
                // From here on, FAX has the version 16 layout. The remaining blocks rebuild the
                // contact, number, group and category tables.
                database.execSQL("ALTER TABLE fax_new RENAME TO FAX")

                //通讯录表
                database.execSQL(
                    "CREATE TABLE faxcontacts_new (" +
                            "_id  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL " +
                            ", FAMILY_NAME TEXT NOT NULL " +
                            ", NAME TEXT  NOT NULL " +
                            ",  COMPANY TEXT NOT NULL" +
                            " , SORT_KEY TEXT NOT NULL" +
                            " , REMARKS TEXT NOT NULL" +
                            " , IS_ASTERISK INTEGER NOT NULL" +
                            " , DISPLAY_NAME TEXT NOT NULL" +
                            " , USER_ID INTEGER NOT NULL" +
                            " )"
                )
                // Every column except _id is NOT NULL in the new contacts table. Old nulls in
                // COMPANY and REMARKS become empty strings; a null in any other column stops the copy.
                database.execSQL(
                    "INSERT INTO faxcontacts_new (" +
                            "_id ," +
                            " FAMILY_NAME " +
                            " ," +
                            " NAME " +
                            " ," +
                            "  COMPANY " +
                            " ," +
                            " SORT_KEY " +
                            " ," +
                            " REMARKS " +
                            " ," +
                            " IS_ASTERISK  " +
                            " ," +
                            " DISPLAY_NAME " +
                            " ," +
                            " USER_ID )" +
                            " SELECT" +
                            " _id , " +
                            "FAMILY_NAME " +
                            " , " +
                            "NAME " +
                            " ,  " +
                            "IFNULL(COMPANY,'') " +
                            " , " +
                            "SORT_KEY TEXT" +
                            " , " +
                            "IFNULL(REMARKS,'') " +
                            " , " +
                            "IS_ASTERISK " +
                            " , " +
                            "DISPLAY_NAME " +
                            " , " +
                            "USER_ID FROM FAX_CONTACTS"
                )
                // A failed copy throws before this line runs, so FAX_CONTACTS is never dropped
                // without its rows having been moved.
                database.execSQL("DROP TABLE FAX_CONTACTS")
                database.execSQL("ALTER TABLE faxcontacts_new RENAME TO FAX_CONTACTS")

                //联系人号码表
                database.execSQL(
                    "CREATE TABLE faxnumber_new (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL " +
                            ", NUMBER TEXT  NOT NULL " +
                            ", BELONGER TEXT NOT NULL" +
                            " , DESCRIPTION TEXT  NOT NULL," +
                            " IS_DEFINED INTEGER NOT NULL" +
                            " , CONTACTS_ID INTEGER NOT NULL" +
                            ")"
                )
                // DESCRIPTION is the only guarded column in this copy. An old number with
                // DESCRIPTION null is copied with '' so that it passes the NOT NULL check, while a
                // null NUMBER, BELONGER, IS_DEFINED or CONTACTS_ID aborts the migration.
                database.execSQL(
                    "INSERT INTO faxnumber_new (" +
                            "_id ," +
                            "NUMBER " +
                            ", BELONGER" +
                            ",DESCRIPTION " +
                            ", IS_DEFINED " +
                            ", CONTACTS_ID )" +
                            " SELECT" +
                            " _id ,"
                            + "NUMBER "
                            + ", BELONGER"
                            + ", IFNULL(DESCRIPTION,'') "
                            + ", IS_DEFINED "
                            + ", CONTACTS_ID FROM FAX_NUMBER"
                )
                // Rows keep their _id across the rename, so any NUMBER_ID stored in the join table
                // rebuilt below still matches the same rows.
                database.execSQL("DROP TABLE FAX_NUMBER")
                database.execSQL("ALTER TABLE faxnumber_new RENAME TO FAX_NUMBER")

                //号码分组表
                database.execSQL(
                    "CREATE TABLE faxgroup_new (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                            ", USER_ID INTEGER NOT NULL " +
                            ", GROUP_NAME TEXT NOT NULL" +
                            ")"
                )
                // Group rows are copied with no IFNULL, so every old USER_ID and GROUP_NAME must
                // already be non-null for the version 16 NOT NULL columns to accept them.
                database.execSQL(
                    "INSERT INTO faxgroup_new (" +
                            "_id ," +
                            "USER_ID " +
                            ", GROUP_NAME)" +
                            " SELECT" +
                            " _id ,"
                            + "USER_ID "
                            + ", GROUP_NAME FROM FAX_GROUP"
                )
                // The drop follows the same order as the other tables: copy first, then drop, then
                // rename.
                database.execSQL("DROP TABLE FAX_GROUP")
                database.execSQL("ALTER TABLE faxgroup_new RENAME TO FAX_GROUP")

                //号码分类表
                database.execSQL(
                    "CREATE TABLE numbercategory_new (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL " +
                            ", NAME TEXT NOT NULL" +
                            ",IS_DEPRECATED INTEGER NOT NULL" +
                            ")"
                )
                // NAME and IS_DEPRECATED are copied unchanged. A null in either one fails the NOT
                // NULL constraint and rolls back everything done so far.
                database.execSQL(
                    "INSERT INTO numbercategory_new (" +
                            "_id ," +
                            "NAME " +
                            ", IS_DEPRECATED)" +
                            " SELECT" +
                            " _id ," +
                            "NAME " +
                            ", IS_DEPRECATED FROM NUMBER_CATEGORY"
                )
                // The old category table goes away only once the copy has finished without error.
                database.execSQL("DROP TABLE NUMBER_CATEGORY")
                database.execSQL("ALTER TABLE numbercategory_new RENAME TO NUMBER_CATEGORY")

                //分组号码中间表
                database.execSQL(
                    "CREATE TABLE numbertogroup_new (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL " +
                            ", NUMBER_ID INTEGER  NOT NULL" +
                            " ,GROUP_ID INTEGER NOT NULL" +
                            ")"
                )
                // The join table is rebuilt last. Any NUMBER_ID or GROUP_ID that pointed at
                // FAX_NUMBER or FAX_GROUP rows still matches, because those blocks kept each row's
                // _id.
                database.execSQL(
                    "INSERT INTO numbertogroup_new (" +
                            "_id ," +
                            "NUMBER_ID " +
                            ", GROUP_ID)" +
                            " SELECT" +
                            " _id ," +
                            "NUMBER_ID " +
                            ", GROUP_ID FROM JOIN_NUMBER_TO_GROUP"
                )
                // This is the last drop. If the migration gets this far, every earlier INSERT has
                // succeeded.
                database.execSQL("DROP TABLE JOIN_NUMBER_TO_GROUP")
                // After this rename, all nine tables carry their old names again. Room relies on
                // this when it compares the schema with its entities after migrate returns, and it
                // throws if a table or column definition differs.
                database.execSQL("ALTER TABLE numbertogroup_new RENAME TO JOIN_NUMBER_TO_GROUP")
            }
        }
    }

    /**
     * Room's generated subclass implements these accessors. Callers get them through the instance
     * from getDatabase, since AppDatabase is abstract and cannot be constructed directly.
     */
    abstract fun userDao(): UserDao
    abstract fun deviceDao(): DeviceDao
    abstract fun faxDao(): FaxDao
    abstract fun faxFileDao(): FaxFileDao

    abstract fun faxContactsDao(): FaxContactsDao
    abstract fun faxNumberDao(): FaxNumberDao
    abstract fun faxGroupDao(): FaxGroupDao
    abstract fun numberCategoryDao(): NumberCategoryDao
    /**
     * The name is kept exactly as written, because callers refer to this accessor by that name.
     */
    abstract fun joinNumberToGroupDap(): JoinNumberToGroupDao

    /**
     * Holds the one shared database for the process. After the first build, every caller of
     * getDatabase receives the same object.
     */
    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The Context is needed only for the first build. Later calls return the stored instance
         * and ignore the context they are given.
         */
        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking: the fast path returns an existing instance without locking.
            // The second check inside synchronized stops two threads that both saw null from each
            // building a database. build() does not open the file, so Room opens it and runs
            // MIGRATION_15_16 on the first real database access.
            return instance ?: synchronized(this) {
                // The application context is used so that the instance held in this static field
                // does not keep an Activity alive. Renaming "telbelia.db" would open a separate,
                // empty file. 15 to 16 is the only registered path. Room fails to open a database
                // file at any other older version, because no fallback is set.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "telbelia.db")
                    .addMigrations(MIGRATION.MIGRATION_15_16)
                    .build().also { instance = it }
            }
        }
    }
}
