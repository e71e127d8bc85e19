/*
 * Defines and opens the app's SQLite schema of four tables through Room. The schema is declared at
 * version 1 and covers notification history, new notifications, batch times and an app list.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and validates those tables
 * and runs registered callbacks. The open helper comes from the configured factory. onOpen stores
 * the opened database and starts invalidation tracking on it. The tracker is built by
 * createInvalidationTracker over the same four table names. clearAllTables empties every table in
 * one transaction, and myDao lazily builds a single DAO bound to this database.
 */
package com.symedor.notificationinbox.datalayers.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.symedor.notificationinbox.datalayers.database.daos.MyDao;
import com.symedor.notificationinbox.datalayers.database.daos.MyDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so a thread on the unlocked fast path in myDao sees a fully constructed instance
  // published by another thread.
  private volatile MyDao _myDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views exist in this schema, so both maps are empty. The tracker
    // watches only the four table names listed, and they must match the CREATE TABLE names.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NotificationHistoryModel","BatchNotificationTimeModel","NewNotificationModel","AppListModel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction: if any fails, endTransaction runs without
      // setTransactionSuccessful and all of them roll back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NotificationHistoryModel`");
      _db.execSQL("DELETE FROM `BatchNotificationTimeModel`");
      _db.execSQL("DELETE FROM `NewNotificationModel`");
      _db.execSQL("DELETE FROM `AppListModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete. A FULL checkpoint copies the write-ahead log
      // into the main file, and the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when an outer transaction is still
      // open, for example when this method was called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) is the schema version. The two strings passed after the delegate are the
    // identity hash, which must equal the one written into room_master_table, and a legacy hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // NotificationHistoryModel and NewNotificationModel get identical columns; only
        // NewNotificationModel gets a unique index, on sbnKey. IF NOT EXISTS keeps a repeated run
        // from failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationHistoryModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `sbnKey` TEXT NOT NULL, `postTime` INTEGER NOT NULL, `category` TEXT NOT NULL, `isReply` INTEGER NOT NULL, `isRead` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BatchNotificationTimeModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT NOT NULL, `milliSeconds` INTEGER NOT NULL, `hour` INTEGER NOT NULL)");
        // Unique: a second row with the same time text violates this index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BatchNotificationTimeModel_time` ON `BatchNotificationTimeModel` (`time`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewNotificationModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `sbnKey` TEXT NOT NULL, `postTime` INTEGER NOT NULL, `category` TEXT NOT NULL, `isReply` INTEGER NOT NULL, `isRead` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_NewNotificationModel_sbnKey` ON `NewNotificationModel` (`sbnKey`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppListModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appName` TEXT NOT NULL, `appPackageName` TEXT NOT NULL, `isInstant` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, `isWhiteList` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AppListModel_appPackageName` ON `AppListModel` (`appPackageName`)");
        // room_master_table holds a single row with id 42. INSERT OR REPLACE overwrites it rather
        // than adding a second row, and the stored hash is what later opens compare against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a714d3cf8347a78accc158c8e25a6e0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Tables are dropped first, then each registered callback is told of the destructive
        // migration with the now-empty database.
        _db.execSQL("DROP TABLE IF EXISTS `NotificationHistoryModel`");
        _db.execSQL("DROP TABLE IF EXISTS `BatchNotificationTimeModel`");
        _db.execSQL("DROP TABLE IF EXISTS `NewNotificationModel`");
        _db.execSQL("DROP TABLE IF EXISTS `AppListModel`");
        // mCallbacks is null when none were registered; the size is read once before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle is stored and invalidation tracking is set up before user onOpen
        // callbacks run, so queries made in those callbacks go through an initialised tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of each table, compared with what TableInfo.read finds in the file.
        // Column arguments are: name, SQL type, not-null, primary-key position (1 for id, 0
        // otherwise), default value (none), and origin flag.
        final HashMap<String, TableInfo.Column> _columnsNotificationHistoryModel = new HashMap<String, TableInfo.Column>(9);
        _columnsNotificationHistoryModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotificationHistoryModel.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
        _columnsNotificationHistoryModel.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNotificationHistoryModel.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsNotificationHistoryModel.put("sbnKey", new TableInfo.Column("sbnKey", "TEXT", true, 0, null, 1));
        _columnsNotificationHistoryModel.put("postTime", new TableInfo.Column("postTime", "INTEGER", true, 0, null, 1));
        _columnsNotificationHistoryModel.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsNotificationHistoryModel.put("isReply", new TableInfo.Column("isReply", "INTEGER", true, 0, null, 1));
        _columnsNotificationHistoryModel.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationHistoryModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationHistoryModel = new HashSet<TableInfo.Index>(0);
        // equals compares columns, foreign keys and indices together.
        final TableInfo _infoNotificationHistoryModel = new TableInfo("NotificationHistoryModel", _columnsNotificationHistoryModel, _foreignKeysNotificationHistoryModel, _indicesNotificationHistoryModel);
        final TableInfo _existingNotificationHistoryModel = TableInfo.read(_db, "NotificationHistoryModel");
        // The first mismatching table returns a failure carrying both descriptions, and tables
        // after it are not checked. For example, a missing isRead column here stops validation
        // before BatchNotificationTimeModel.
        if (!_infoNotificationHistoryModel.equals(_existingNotificationHistoryModel)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationHistoryModel(com.symedor.notificationinbox.datalayers.model.NotificationHistoryModel).\n"
                  + " Expected:\n" + _infoNotificationHistoryModel + "\n"
                  + " Found:\n" + _existingNotificationHistoryModel);
        }
        final HashMap<String, TableInfo.Column> _columnsBatchNotificationTimeModel = new HashMap<String, TableInfo.Column>(4);
        _columnsBatchNotificationTimeModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBatchNotificationTimeModel.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsBatchNotificationTimeModel.put("milliSeconds", new TableInfo.Column("milliSeconds", "INTEGER", true, 0, null, 1));
        _columnsBatchNotificationTimeModel.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatchNotificationTimeModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatchNotificationTimeModel = new HashSet<TableInfo.Index>(1);
        // Must match the index created in createAllTables: unique, named
        // index_BatchNotificationTimeModel_time, on time ascending; a different name or order
        // fails validation.
        _indicesBatchNotificationTimeModel.add(new TableInfo.Index("index_BatchNotificationTimeModel_time", true, Arrays.asList("time"), Arrays.asList("ASC")));
        final TableInfo _infoBatchNotificationTimeModel = new TableInfo("BatchNotificationTimeModel", _columnsBatchNotificationTimeModel, _foreignKeysBatchNotificationTimeModel, _indicesBatchNotificationTimeModel);
        final TableInfo _existingBatchNotificationTimeModel = TableInfo.read(_db, "BatchNotificationTimeModel");
        if (!_infoBatchNotificationTimeModel.equals(_existingBatchNotificationTimeModel)) {
          return new RoomOpenHelper.ValidationResult(false, "BatchNotificationTimeModel(com.symedor.notificationinbox.datalayers.model.BatchNotificationTimeModel).\n"
                  + " Expected:\n" + _infoBatchNotificationTimeModel + "\n"
                  + " Found:\n" + _existingBatchNotificationTimeModel);
        }
        // Same nine columns as NotificationHistoryModel; it differs only in the expected unique
        // index on sbnKey.
        final HashMap<String, TableInfo.Column> _columnsNewNotificationModel = new HashMap<String, TableInfo.Column>(9);
        _columnsNewNotificationModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNewNotificationModel.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
        _columnsNewNotificationModel.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNewNotificationModel.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsNewNotificationModel.put("sbnKey", new TableInfo.Column("sbnKey", "TEXT", true, 0, null, 1));
        _columnsNewNotificationModel.put("postTime", new TableInfo.Column("postTime", "INTEGER", true, 0, null, 1));
        _columnsNewNotificationModel.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsNewNotificationModel.put("isReply", new TableInfo.Column("isReply", "INTEGER", true, 0, null, 1));
        _columnsNewNotificationModel.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewNotificationModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewNotificationModel = new HashSet<TableInfo.Index>(1);
        // Unique on sbnKey ascending, matching the index created in createAllTables.
        _indicesNewNotificationModel.add(new TableInfo.Index("index_NewNotificationModel_sbnKey", true, Arrays.asList("sbnKey"), Arrays.asList("ASC")));
        final TableInfo _infoNewNotificationModel = new TableInfo("NewNotificationModel", _columnsNewNotificationModel, _foreignKeysNewNotificationModel, _indicesNewNotificationModel);
        final TableInfo _existingNewNotificationModel = TableInfo.read(_db, "NewNotificationModel");
        if (!_infoNewNotificationModel.equals(_existingNewNotificationModel)) {
          return new RoomOpenHelper.ValidationResult(false, "NewNotificationModel(com.symedor.notificationinbox.datalayers.model.NewNotificationModel).\n"
                  + " Expected:\n" + _infoNewNotificationModel + "\n"
                  + " Found:\n" + _existingNewNotificationModel);
        }
        final HashMap<String, TableInfo.Column> _columnsAppListModel = new HashMap<String, TableInfo.Column>(6);
        _columnsAppListModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAppListModel.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
        _columnsAppListModel.put("appPackageName", new TableInfo.Column("appPackageName", "TEXT", true, 0, null, 1));
        _columnsAppListModel.put("isInstant", new TableInfo.Column("isInstant", "INTEGER", true, 0, null, 1));
        _columnsAppListModel.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, 1));
        _columnsAppListModel.put("isWhiteList", new TableInfo.Column("isWhiteList", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppListModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppListModel = new HashSet<TableInfo.Index>(1);
        // Unique on appPackageName ascending, matching the index created in createAllTables.
        _indicesAppListModel.add(new TableInfo.Index("index_AppListModel_appPackageName", true, Arrays.asList("appPackageName"), Arrays.asList("ASC")));
        final TableInfo _infoAppListModel = new TableInfo("AppListModel", _columnsAppListModel, _foreignKeysAppListModel, _indicesAppListModel);
        final TableInfo _existingAppListModel = TableInfo.read(_db, "AppListModel");
        if (!_infoAppListModel.equals(_existingAppListModel)) {
          return new RoomOpenHelper.ValidationResult(false, "AppListModel(com.symedor.notificationinbox.datalayers.model.AppListModel).\n"
                  + " Expected:\n" + _infoAppListModel + "\n"
                  + " Found:\n" + _existingAppListModel);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9a714d3cf8347a78accc158c8e25a6e0", "4f9f4d735a89c30b18c24bdb4e2d8769");
    // The database file name and open helper factory both come from the Room configuration; a null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations exist, so an empty list is returned whatever specs are supplied.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration spec classes are required, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps MyDao to the converter classes that its implementation reports needing.
    _typeConvertersMap.put(MyDao.class, MyDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MyDao myDao() {
    // Double-checked locking: the first check skips the lock once the DAO exists. The second check
    // inside the lock stops two racing threads from each creating a MyDao_Impl, so only one
    // instance is ever stored.
    if (_myDao != null) {
      return _myDao;
    } else {
      synchronized(this) {
        if(_myDao == null) {
          _myDao = new MyDao_Impl(this);
        }
        return _myDao;
      }
    }
  }
}
