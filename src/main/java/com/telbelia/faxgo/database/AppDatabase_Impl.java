/*
 * Defines the app's SQLite schema of nine tables and hands out one lazily built DAO object per
 * table group, all sharing this database. createOpenHelper wires a RoomOpenHelper delegate whose
 * callbacks create, drop, validate and observe the nine tables. On every open, the helper compares
 * the stored identity hash and the live table layout with the expectations written here.
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables
 * each name the same nine tables, so adding, renaming or changing a table means editing every one
 * of those lists together. The DAO getters cache their instances in volatile fields guarded by
 * this object's monitor.
 */
package com.telbelia.faxgo.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telbelia.faxgo.database.dao.DeviceDao;
import com.telbelia.faxgo.database.dao.DeviceDao_Impl;
import com.telbelia.faxgo.database.dao.FaxContactsDao;
import com.telbelia.faxgo.database.dao.FaxContactsDao_Impl;
import com.telbelia.faxgo.database.dao.FaxDao;
import com.telbelia.faxgo.database.dao.FaxDao_Impl;
import com.telbelia.faxgo.database.dao.FaxFileDao;
import com.telbelia.faxgo.database.dao.FaxFileDao_Impl;
import com.telbelia.faxgo.database.dao.FaxGroupDao;
import com.telbelia.faxgo.database.dao.FaxGroupDao_Impl;
import com.telbelia.faxgo.database.dao.FaxNumberDao;
import com.telbelia.faxgo.database.dao.FaxNumberDao_Impl;
import com.telbelia.faxgo.database.dao.JoinNumberToGroupDao;
import com.telbelia.faxgo.database.dao.JoinNumberToGroupDao_Impl;
import com.telbelia.faxgo.database.dao.NumberCategoryDao;
import com.telbelia.faxgo.database.dao.NumberCategoryDao_Impl;
import com.telbelia.faxgo.database.dao.UserDao;
import com.telbelia.faxgo.database.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The unchecked and deprecation warnings are suppressed for the whole class because it calls Room
 * internals and raw callback lists.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is filled at most once by its getter; volatile lets the
  // unsynchronized first read in the getter see a fully built instance.
  private volatile UserDao _userDao;

  private volatile DeviceDao _deviceDao;

  private volatile FaxDao _faxDao;

  private volatile FaxFileDao _faxFileDao;

  private volatile FaxContactsDao _faxContactsDao;

  private volatile FaxNumberDao _faxNumberDao;

  private volatile FaxGroupDao _faxGroupDao;

  private volatile NumberCategoryDao _numberCategoryDao;

  private volatile JoinNumberToGroupDao _joinNumberToGroupDao;

  // Builds the SQLite open helper for this database; Room calls it once while building the
  // database, and the returned helper drives the create, upgrade and open callbacks defined below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 16; the helper compares this number with the
    // version stored in the file to decide between onCreate and a migration path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      // Runs only when the database file is new, inside the helper's create step; the IF NOT
      // EXISTS guards make a repeated run harmless.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every _id is an AUTOINCREMENT primary key, and each column marked NOT NULL here must
        // carry notNull true in onValidateSchema, or validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `USER` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `USERNAME` TEXT, `PASSWORD` TEXT, `IMAGE_URL` TEXT, `EXTENSION_NUMBER` TEXT, `PERMISSION` TEXT, `CLOUD_ID` INTEGER NOT NULL, `PHONE_NUMBER` TEXT, `EMAIL` TEXT, `ASYNC_TIME` INTEGER NOT NULL, `LOGIN` INTEGER NOT NULL)");
        // DEVICE.USER_ID has no NOT NULL, unlike FAX.USER_ID, so the device entity's matching
        // field must be a nullable type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DEVICE` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `LOCAL_IP` TEXT, `REMOTE_IP` TEXT, `PRODUCT_ID` TEXT, `SERVER_NAME` TEXT, `SELECTED` INTEGER NOT NULL, `START_UP` INTEGER NOT NULL, `TASK_ID` TEXT, `DOWNLOAD_TASK_ID` INTEGER NOT NULL, `DEVICE_NAME` TEXT, `DEVICE_PASSWORD` TEXT, `PERMISSION` INTEGER NOT NULL, `EXT_NUMBER` TEXT, `ASYNC_STATUS` INTEGER NOT NULL, `MODIFIED` INTEGER NOT NULL, `TEMP_SERVER_ID` TEXT, `EXIST_DB` INTEGER NOT NULL, `DATE_TIME` TEXT, `DELETE_TAG` INTEGER NOT NULL, `CONNECT_STATUS` INTEGER NOT NULL, `USER_ID` INTEGER, `INTERNET_PORT` INTEGER NOT NULL)");
        // FAX has 33 columns; the HashMap sized 33 in onValidateSchema must list exactly these
        // names and types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FAX` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `STATUS` INTEGER NOT NULL, `PAGE_TOTAL` INTEGER NOT NULL, `PAGE_SENDED` INTEGER NOT NULL, `DIAL_TOTAL` INTEGER NOT NULL, `PRIORITY` INTEGER NOT NULL, `RECEIVE_TIME` TEXT, `SEND_TIME` TEXT, `SERVER_ID` TEXT, `REMARK` TEXT, `TIME` TEXT, `READ` INTEGER NOT NULL, `PHONE` TEXT, `SENDING_PERCENTAGE` INTEGER NOT NULL, `NAME` TEXT, `TASK_ID` INTEGER NOT NULL, `ISSUE` TEXT, `RECEIVER` TEXT, `SENDER` TEXT, `IS_DELETE` INTEGER NOT NULL, `STAR` INTEGER NOT NULL, `LINE` INTEGER NOT NULL, `SPEND_TIME` INTEGER NOT NULL, `SPEED` INTEGER NOT NULL, `USER_ID` INTEGER NOT NULL, `DEVICE_ID` INTEGER NOT NULL, `FAX_FILE_ID` INTEGER NOT NULL, `FILE` TEXT, `DOWNLOAD_COMPLETE` INTEGER NOT NULL, `DOWNLOAD_FAILED` INTEGER NOT NULL, `DOWNLOAD_PROGRESS` INTEGER NOT NULL, `UPLOAD_PROGRESS` INTEGER NOT NULL, `SENDING_STATE` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FAX_FILE` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FILE_NAME` TEXT, `FILE_PATH` TEXT, `FILE_CONTENT` TEXT, `TOTAL_PAGE` INTEGER NOT NULL)");
        // All text columns of FAX_CONTACTS are NOT NULL, so inserting a row with a null text value
        // fails at the SQLite level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FAX_CONTACTS` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FAMILY_NAME` TEXT NOT NULL, `NAME` TEXT NOT NULL, `COMPANY` TEXT NOT NULL, `SORT_KEY` TEXT NOT NULL, `REMARKS` TEXT NOT NULL, `IS_ASTERISK` INTEGER NOT NULL, `DISPLAY_NAME` TEXT NOT NULL, `USER_ID` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FAX_NUMBER` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NUMBER` TEXT NOT NULL, `BELONGER` TEXT NOT NULL, `DESCRIPTION` TEXT NOT NULL, `IS_DEFINED` INTEGER NOT NULL, `CONTACTS_ID` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FAX_GROUP` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `USER_ID` INTEGER NOT NULL, `GROUP_NAME` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NUMBER_CATEGORY` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NAME` TEXT NOT NULL, `IS_DEPRECATED` INTEGER NOT NULL)");
        // Links FAX_NUMBER and FAX_GROUP rows by plain integer ids; no foreign key is declared, so
        // deleting a number or group leaves its link rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JOIN_NUMBER_TO_GROUP` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NUMBER_ID` INTEGER NOT NULL, `GROUP_ID` INTEGER NOT NULL)");
        // The metadata table stores the schema identity hash that the helper reads back on each
        // open to detect a schema mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single metadata row; the hash written here
        // must equal the first hash string passed to RoomOpenHelper at the end of this delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8bd902dee1ea65ef15472a083f9e60ec')");
      }

      // Called when a destructive fallback replaces the schema; it removes all nine tables so that
      // createAllTables can rebuild them empty, and all stored data is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `USER`");
        _db.execSQL("DROP TABLE IF EXISTS `DEVICE`");
        _db.execSQL("DROP TABLE IF EXISTS `FAX`");
        _db.execSQL("DROP TABLE IF EXISTS `FAX_FILE`");
        _db.execSQL("DROP TABLE IF EXISTS `FAX_CONTACTS`");
        _db.execSQL("DROP TABLE IF EXISTS `FAX_NUMBER`");
        _db.execSQL("DROP TABLE IF EXISTS `FAX_GROUP`");
        _db.execSQL("DROP TABLE IF EXISTS `NUMBER_CATEGORY`");
        _db.execSQL("DROP TABLE IF EXISTS `JOIN_NUMBER_TO_GROUP`");
        // mCallbacks is null when no callbacks were registered on the builder, hence the guard
        // before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Registered callbacks hear about the destructive migration only after every table is
            // gone, so they see an empty database.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file; it only forwards the event to the registered
      // callbacks in their registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be assigned before the invalidation tracker starts, because tracker setup
        // and later queries go through this reference.
        mDatabase = _db;
        // Installs the tracker's change-logging on this connection so that observers of the nine
        // tables learn about writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // User callbacks run last, so they see a database that is already tracked and usable.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration; removing the FTS sync triggers keeps migration SQL from firing
      // them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected layout of each table with the layout read from the file and stops at
      // the first mismatch. A failed result carries a message naming the table, its entity class
      // and the expected versus found structures, so that the caller can report or reject the
      // open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity 11 matches USER's 11 columns; the map is keyed by column name, so a
        // duplicate name would silently overwrite an entry.
        final HashMap<String, TableInfo.Column> _columnsUSER = new HashMap<String, TableInfo.Column>(11);
        // Arguments are name, declared type, notNull, primary key position (1 for the sole key
        // column, 0 for others), default value and origin; _id is notNull true because the CREATE
        // statement declares it NOT NULL.
        _columnsUSER.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // USERNAME is TEXT without NOT NULL in createAllTables, hence notNull false here; flipping
        // either side makes equals fail.
        _columnsUSER.put("USERNAME", new TableInfo.Column("USERNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("PASSWORD", new TableInfo.Column("PASSWORD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("IMAGE_URL", new TableInfo.Column("IMAGE_URL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("EXTENSION_NUMBER", new TableInfo.Column("EXTENSION_NUMBER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("PERMISSION", new TableInfo.Column("PERMISSION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("CLOUD_ID", new TableInfo.Column("CLOUD_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("PHONE_NUMBER", new TableInfo.Column("PHONE_NUMBER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("EMAIL", new TableInfo.Column("EMAIL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("ASYNC_TIME", new TableInfo.Column("ASYNC_TIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("LOGIN", new TableInfo.Column("LOGIN", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because no table declares foreign keys or indices; an index added to
        // the CREATE SQL would need a matching entry here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUSER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUSER = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUSER = new TableInfo("USER", _columnsUSER, _foreignKeysUSER, _indicesUSER);
        final TableInfo _existingUSER = TableInfo.read(_db, "USER");
        // TableInfo.equals compares columns, foreign keys and indices; for example, a file whose
        // USER.LOGIN column allows NULL would differ in notNull and return false, skipping all
        // later checks.
        if (! _infoUSER.equals(_existingUSER)) {
          // The string names the table and entity class, then prints the expected and found
          // layouts on separate lines for diagnosis.
          return new RoomOpenHelper.ValidationResult(false, "USER(com.telbelia.faxgo.database.entity.User).\n"
                  + " Expected:\n" + _infoUSER + "\n"
                  + " Found:\n" + _existingUSER);
        }
        // DEVICE has 22 columns, matching the capacity given.
        final HashMap<String, TableInfo.Column> _columnsDEVICE = new HashMap<String, TableInfo.Column>(22);
        _columnsDEVICE.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("LOCAL_IP", new TableInfo.Column("LOCAL_IP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("REMOTE_IP", new TableInfo.Column("REMOTE_IP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("PRODUCT_ID", new TableInfo.Column("PRODUCT_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("SERVER_NAME", new TableInfo.Column("SERVER_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("SELECTED", new TableInfo.Column("SELECTED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("START_UP", new TableInfo.Column("START_UP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("TASK_ID", new TableInfo.Column("TASK_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("DOWNLOAD_TASK_ID", new TableInfo.Column("DOWNLOAD_TASK_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("DEVICE_NAME", new TableInfo.Column("DEVICE_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("DEVICE_PASSWORD", new TableInfo.Column("DEVICE_PASSWORD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("PERMISSION", new TableInfo.Column("PERMISSION", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("EXT_NUMBER", new TableInfo.Column("EXT_NUMBER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("ASYNC_STATUS", new TableInfo.Column("ASYNC_STATUS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("MODIFIED", new TableInfo.Column("MODIFIED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("TEMP_SERVER_ID", new TableInfo.Column("TEMP_SERVER_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("EXIST_DB", new TableInfo.Column("EXIST_DB", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("DATE_TIME", new TableInfo.Column("DATE_TIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("DELETE_TAG", new TableInfo.Column("DELETE_TAG", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("CONNECT_STATUS", new TableInfo.Column("CONNECT_STATUS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // USER_ID is the only DEVICE integer column with notNull false, mirroring its lack of NOT
        // NULL in the CREATE statement.
        _columnsDEVICE.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDEVICE.put("INTERNET_PORT", new TableInfo.Column("INTERNET_PORT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDEVICE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDEVICE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDEVICE = new TableInfo("DEVICE", _columnsDEVICE, _foreignKeysDEVICE, _indicesDEVICE);
        final TableInfo _existingDEVICE = TableInfo.read(_db, "DEVICE");
        if (! _infoDEVICE.equals(_existingDEVICE)) {
          return new RoomOpenHelper.ValidationResult(false, "DEVICE(com.telbelia.faxgo.database.entity.Device).\n"
                  + " Expected:\n" + _infoDEVICE + "\n"
                  + " Found:\n" + _existingDEVICE);
        }
        // FAX has the largest layout, 33 columns, and each must match createAllTables in name,
        // type and nullability.
        final HashMap<String, TableInfo.Column> _columnsFAX = new HashMap<String, TableInfo.Column>(33);
        _columnsFAX.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("PAGE_TOTAL", new TableInfo.Column("PAGE_TOTAL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("PAGE_SENDED", new TableInfo.Column("PAGE_SENDED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("DIAL_TOTAL", new TableInfo.Column("DIAL_TOTAL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("PRIORITY", new TableInfo.Column("PRIORITY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("RECEIVE_TIME", new TableInfo.Column("RECEIVE_TIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("SEND_TIME", new TableInfo.Column("SEND_TIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("SERVER_ID", new TableInfo.Column("SERVER_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("REMARK", new TableInfo.Column("REMARK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("TIME", new TableInfo.Column("TIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("READ", new TableInfo.Column("READ", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("PHONE", new TableInfo.Column("PHONE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("SENDING_PERCENTAGE", new TableInfo.Column("SENDING_PERCENTAGE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("TASK_ID", new TableInfo.Column("TASK_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("ISSUE", new TableInfo.Column("ISSUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("RECEIVER", new TableInfo.Column("RECEIVER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("SENDER", new TableInfo.Column("SENDER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("IS_DELETE", new TableInfo.Column("IS_DELETE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("STAR", new TableInfo.Column("STAR", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("LINE", new TableInfo.Column("LINE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("SPEND_TIME", new TableInfo.Column("SPEND_TIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("SPEED", new TableInfo.Column("SPEED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("DEVICE_ID", new TableInfo.Column("DEVICE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("FAX_FILE_ID", new TableInfo.Column("FAX_FILE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("FILE", new TableInfo.Column("FILE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("DOWNLOAD_COMPLETE", new TableInfo.Column("DOWNLOAD_COMPLETE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("DOWNLOAD_FAILED", new TableInfo.Column("DOWNLOAD_FAILED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("DOWNLOAD_PROGRESS", new TableInfo.Column("DOWNLOAD_PROGRESS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("UPLOAD_PROGRESS", new TableInfo.Column("UPLOAD_PROGRESS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAX.put("SENDING_STATE", new TableInfo.Column("SENDING_STATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFAX = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFAX = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFAX = new TableInfo("FAX", _columnsFAX, _foreignKeysFAX, _indicesFAX);
        final TableInfo _existingFAX = TableInfo.read(_db, "FAX");
        if (! _infoFAX.equals(_existingFAX)) {
          return new RoomOpenHelper.ValidationResult(false, "FAX(com.telbelia.faxgo.database.entity.Fax).\n"
                  + " Expected:\n" + _infoFAX + "\n"
                  + " Found:\n" + _existingFAX);
        }
        // FAX_FILE's key drops the underscore, but the TableInfo name below keeps the real table
        // name FAX_FILE, which is what TableInfo.read looks up.
        final HashMap<String, TableInfo.Column> _columnsFAXFILE = new HashMap<String, TableInfo.Column>(5);
        _columnsFAXFILE.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXFILE.put("FILE_NAME", new TableInfo.Column("FILE_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXFILE.put("FILE_PATH", new TableInfo.Column("FILE_PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXFILE.put("FILE_CONTENT", new TableInfo.Column("FILE_CONTENT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXFILE.put("TOTAL_PAGE", new TableInfo.Column("TOTAL_PAGE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFAXFILE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFAXFILE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFAXFILE = new TableInfo("FAX_FILE", _columnsFAXFILE, _foreignKeysFAXFILE, _indicesFAXFILE);
        final TableInfo _existingFAXFILE = TableInfo.read(_db, "FAX_FILE");
        if (! _infoFAXFILE.equals(_existingFAXFILE)) {
          return new RoomOpenHelper.ValidationResult(false, "FAX_FILE(com.telbelia.faxgo.database.entity.FaxFile).\n"
                  + " Expected:\n" + _infoFAXFILE + "\n"
                  + " Found:\n" + _existingFAXFILE);
        }
        // Nine FAX_CONTACTS columns, all notNull true, matching the NOT NULL declarations in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsFAXCONTACTS = new HashMap<String, TableInfo.Column>(9);
        _columnsFAXCONTACTS.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXCONTACTS.put("FAMILY_NAME", new TableInfo.Column("FAMILY_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXCONTACTS.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXCONTACTS.put("COMPANY", new TableInfo.Column("COMPANY", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXCONTACTS.put("SORT_KEY", new TableInfo.Column("SORT_KEY", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXCONTACTS.put("REMARKS", new TableInfo.Column("REMARKS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXCONTACTS.put("IS_ASTERISK", new TableInfo.Column("IS_ASTERISK", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXCONTACTS.put("DISPLAY_NAME", new TableInfo.Column("DISPLAY_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXCONTACTS.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFAXCONTACTS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFAXCONTACTS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFAXCONTACTS = new TableInfo("FAX_CONTACTS", _columnsFAXCONTACTS, _foreignKeysFAXCONTACTS, _indicesFAXCONTACTS);
        final TableInfo _existingFAXCONTACTS = TableInfo.read(_db, "FAX_CONTACTS");
        if (! _infoFAXCONTACTS.equals(_existingFAXCONTACTS)) {
          // This message names a class under a contacts package, unlike the earlier tables; it is
          // text only and does not affect the comparison.
          return new RoomOpenHelper.ValidationResult(false, "FAX_CONTACTS(com.telbelia.faxgo.contacts.dao.FaxContacts).\n"
                  + " Expected:\n" + _infoFAXCONTACTS + "\n"
                  + " Found:\n" + _existingFAXCONTACTS);
        }
        // Six FAX_NUMBER columns; CONTACTS_ID holds a contact id as a plain integer with no
        // foreign key declared.
        final HashMap<String, TableInfo.Column> _columnsFAXNUMBER = new HashMap<String, TableInfo.Column>(6);
        _columnsFAXNUMBER.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXNUMBER.put("NUMBER", new TableInfo.Column("NUMBER", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXNUMBER.put("BELONGER", new TableInfo.Column("BELONGER", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXNUMBER.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXNUMBER.put("IS_DEFINED", new TableInfo.Column("IS_DEFINED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXNUMBER.put("CONTACTS_ID", new TableInfo.Column("CONTACTS_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFAXNUMBER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFAXNUMBER = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFAXNUMBER = new TableInfo("FAX_NUMBER", _columnsFAXNUMBER, _foreignKeysFAXNUMBER, _indicesFAXNUMBER);
        final TableInfo _existingFAXNUMBER = TableInfo.read(_db, "FAX_NUMBER");
        if (! _infoFAXNUMBER.equals(_existingFAXNUMBER)) {
          return new RoomOpenHelper.ValidationResult(false, "FAX_NUMBER(com.telbelia.faxgo.contacts.dao.FaxNumber).\n"
                  + " Expected:\n" + _infoFAXNUMBER + "\n"
                  + " Found:\n" + _existingFAXNUMBER);
        }
        // Three columns: the key, the owning user id and the group name.
        final HashMap<String, TableInfo.Column> _columnsFAXGROUP = new HashMap<String, TableInfo.Column>(3);
        _columnsFAXGROUP.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXGROUP.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAXGROUP.put("GROUP_NAME", new TableInfo.Column("GROUP_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFAXGROUP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFAXGROUP = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFAXGROUP = new TableInfo("FAX_GROUP", _columnsFAXGROUP, _foreignKeysFAXGROUP, _indicesFAXGROUP);
        final TableInfo _existingFAXGROUP = TableInfo.read(_db, "FAX_GROUP");
        if (! _infoFAXGROUP.equals(_existingFAXGROUP)) {
          return new RoomOpenHelper.ValidationResult(false, "FAX_GROUP(com.telbelia.faxgo.contacts.dao.FaxGroup).\n"
                  + " Expected:\n" + _infoFAXGROUP + "\n"
                  + " Found:\n" + _existingFAXGROUP);
        }
        // Three columns; IS_DEPRECATED is stored as an integer flag.
        final HashMap<String, TableInfo.Column> _columnsNUMBERCATEGORY = new HashMap<String, TableInfo.Column>(3);
        _columnsNUMBERCATEGORY.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNUMBERCATEGORY.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNUMBERCATEGORY.put("IS_DEPRECATED", new TableInfo.Column("IS_DEPRECATED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNUMBERCATEGORY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNUMBERCATEGORY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNUMBERCATEGORY = new TableInfo("NUMBER_CATEGORY", _columnsNUMBERCATEGORY, _foreignKeysNUMBERCATEGORY, _indicesNUMBERCATEGORY);
        final TableInfo _existingNUMBERCATEGORY = TableInfo.read(_db, "NUMBER_CATEGORY");
        if (! _infoNUMBERCATEGORY.equals(_existingNUMBERCATEGORY)) {
          return new RoomOpenHelper.ValidationResult(false, "NUMBER_CATEGORY(com.telbelia.faxgo.contacts.dao.NumberCategory).\n"
                  + " Expected:\n" + _infoNUMBERCATEGORY + "\n"
                  + " Found:\n" + _existingNUMBERCATEGORY);
        }
        // The link table's NUMBER_ID and GROUP_ID are both required integers.
        final HashMap<String, TableInfo.Column> _columnsJOINNUMBERTOGROUP = new HashMap<String, TableInfo.Column>(3);
        _columnsJOINNUMBERTOGROUP.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJOINNUMBERTOGROUP.put("NUMBER_ID", new TableInfo.Column("NUMBER_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJOINNUMBERTOGROUP.put("GROUP_ID", new TableInfo.Column("GROUP_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJOINNUMBERTOGROUP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJOINNUMBERTOGROUP = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJOINNUMBERTOGROUP = new TableInfo("JOIN_NUMBER_TO_GROUP", _columnsJOINNUMBERTOGROUP, _foreignKeysJOINNUMBERTOGROUP, _indicesJOINNUMBERTOGROUP);
        final TableInfo _existingJOINNUMBERTOGROUP = TableInfo.read(_db, "JOIN_NUMBER_TO_GROUP");
        if (! _infoJOINNUMBERTOGROUP.equals(_existingJOINNUMBERTOGROUP)) {
          return new RoomOpenHelper.ValidationResult(false, "JOIN_NUMBER_TO_GROUP(com.telbelia.faxgo.contacts.dao.JoinNumberToGroup).\n"
                  + " Expected:\n" + _infoJOINNUMBERTOGROUP + "\n"
                  + " Found:\n" + _existingJOINNUMBERTOGROUP);
        }
        // Reached only when all nine tables matched, so the helper accepts the schema and
        // continues the open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty, so nothing extra runs after a migration completes.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "8bd902dee1ea65ef15472a083f9e60ec", "4aab0b7c210a81321ab2037f56a9a52d");
    // The database file name and the open callback are passed to the platform helper through this
    // configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the helper implementation can be
    // swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the change tracker that records writes to the nine listed tables and notifies observers
  // of those tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no FTS tables exist; the map would otherwise link a content table to its
    // shadow table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because no database views are declared; otherwise it would map each view to the tables
    // it reads.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table missing from this list would still be written to normally, but observers of it would
    // never be notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "USER","DEVICE","FAX","FAX_FILE","FAX_CONTACTS","FAX_NUMBER","FAX_GROUP","NUMBER_CATEGORY","JOIN_NUMBER_TO_GROUP");
  }

  // Deletes every row from all nine tables while keeping the schema.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so callers must run this on a background thread.
    super.assertNotMainThread();
    // getWritableDatabase may open or create the file, running the callbacks above, before any
    // delete runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes run in one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      // Table order does not matter here because no foreign keys link the tables.
      _db.execSQL("DELETE FROM `USER`");
      _db.execSQL("DELETE FROM `DEVICE`");
      _db.execSQL("DELETE FROM `FAX`");
      _db.execSQL("DELETE FROM `FAX_FILE`");
      _db.execSQL("DELETE FROM `FAX_CONTACTS`");
      _db.execSQL("DELETE FROM `FAX_NUMBER`");
      _db.execSQL("DELETE FROM `FAX_GROUP`");
      _db.execSQL("DELETE FROM `NUMBER_CATEGORY`");
      _db.execSQL("DELETE FROM `JOIN_NUMBER_TO_GROUP`");
      // Without this mark, endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so that the transaction is closed even if a delete throws.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log pages into the main file, so that the following
      // VACUUM can shrink the file; the cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection, for example when this method was called from within another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation declares as needed,
  // so that missing converters can be detected when the database is built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Nine entries, one per DAO, each taken from the static getRequiredConverters of the matching
    // implementation.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FaxDao.class, FaxDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FaxFileDao.class, FaxFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FaxContactsDao.class, FaxContactsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FaxNumberDao.class, FaxNumberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FaxGroupDao.class, FaxGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NumberCategoryDao.class, NumberCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JoinNumberToGroupDao.class, JoinNumberToGroupDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, because no auto-migration needs a spec class.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so no automatic migrations exist; version changes depend on migrations
  // or fallback options in the builder configuration.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Returns the one UserDao for this database, created on first call with double-checked locking.
  @Override
  public UserDao userDao() {
    // This fast path reads the volatile field without locking once the instance exists.
    if (_userDao != null) {
      return _userDao;
    } else {
      // The lock is this database object itself and is shared by all nine DAO getters, so two
      // different DAOs being created at once wait on each other briefly.
      synchronized(this) {
        // The second null check inside the lock stops two threads that both saw null from building
        // two instances.
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same lazy, locked, single-instance pattern as userDao, for DeviceDao.
  @Override
  public DeviceDao deviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  // Same lazy, locked, single-instance pattern, for FaxDao.
  @Override
  public FaxDao faxDao() {
    if (_faxDao != null) {
      return _faxDao;
    } else {
      synchronized(this) {
        if(_faxDao == null) {
          _faxDao = new FaxDao_Impl(this);
        }
        return _faxDao;
      }
    }
  }

  // Same lazy, locked, single-instance pattern, for FaxFileDao.
  @Override
  public FaxFileDao faxFileDao() {
    if (_faxFileDao != null) {
      return _faxFileDao;
    } else {
      synchronized(this) {
        if(_faxFileDao == null) {
          _faxFileDao = new FaxFileDao_Impl(this);
        }
        return _faxFileDao;
      }
    }
  }

  // Same lazy, locked, single-instance pattern, for FaxContactsDao.
  @Override
  public FaxContactsDao faxContactsDao() {
    if (_faxContactsDao != null) {
      return _faxContactsDao;
    } else {
      synchronized(this) {
        if(_faxContactsDao == null) {
          _faxContactsDao = new FaxContactsDao_Impl(this);
        }
        return _faxContactsDao;
      }
    }
  }

  // Same lazy, locked, single-instance pattern, for FaxNumberDao.
  @Override
  public FaxNumberDao faxNumberDao() {
    if (_faxNumberDao != null) {
      return _faxNumberDao;
    } else {
      synchronized(this) {
        if(_faxNumberDao == null) {
          _faxNumberDao = new FaxNumberDao_Impl(this);
        }
        return _faxNumberDao;
      }
    }
  }

  // Same lazy, locked, single-instance pattern, for FaxGroupDao.
  @Override
  public FaxGroupDao faxGroupDao() {
    if (_faxGroupDao != null) {
      return _faxGroupDao;
    } else {
      synchronized(this) {
        if(_faxGroupDao == null) {
          _faxGroupDao = new FaxGroupDao_Impl(this);
        }
        return _faxGroupDao;
      }
    }
  }

  // Same lazy, locked, single-instance pattern, for NumberCategoryDao.
  @Override
  public NumberCategoryDao numberCategoryDao() {
    if (_numberCategoryDao != null) {
      return _numberCategoryDao;
    } else {
      synchronized(this) {
        if(_numberCategoryDao == null) {
          _numberCategoryDao = new NumberCategoryDao_Impl(this);
        }
        return _numberCategoryDao;
      }
    }
  }

  // Same lazy, locked, single-instance pattern, for JoinNumberToGroupDao; the method name must
  // stay as declared in AppDatabase, since this method overrides it.
  @Override
  public JoinNumberToGroupDao joinNumberToGroupDap() {
    if (_joinNumberToGroupDao != null) {
      return _joinNumberToGroupDao;
    } else {
      synchronized(this) {
        if(_joinNumberToGroupDao == null) {
          _joinNumberToGroupDao = new JoinNumberToGroupDao_Impl(this);
        }
        return _joinNumberToGroupDao;
      }
    }
  }
}
