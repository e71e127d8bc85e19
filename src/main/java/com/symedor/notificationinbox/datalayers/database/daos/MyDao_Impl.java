/*
 * Implements MyDao on a RoomDatabase across the NotificationHistoryModel, AppListModel,
 * NewNotificationModel and BatchNotificationTimeModel tables. Inserts go through per-entity
 * insertion adapters inside runInTransaction. Updates and deletes go through shared statements
 * that __execute binds and runs in a transaction. Queries are built by __query, whose arguments
 * __bind sets by position, and the __read functions map cursor rows to models. __list and
 * __boolean run a query once and release it, while __liveList returns LiveData that reruns the
 * query whenever its table is invalidated.
 */
package com.symedor.notificationinbox.datalayers.database.daos;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.symedor.notificationinbox.datalayers.model.AppListModel;
import com.symedor.notificationinbox.datalayers.model.BatchNotificationTimeModel;
import com.symedor.notificationinbox.datalayers.model.NewNotificationModel;
import com.symedor.notificationinbox.datalayers.model.NotificationHistoryModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

/** Hand-written in the form of Room's generated DAO; no annotation processor runs. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDao_Impl implements MyDao {
  // Every statement and query runs on this database, and its invalidation tracker drives the
  // LiveData results.
  private final RoomDatabase __db;

  // Each adapter pairs an INSERT OR REPLACE statement with a bind method that writes the entity's
  // fields in column order.
  private final EntityInsertionAdapter<NotificationHistoryModel> __insertionAdapterOfNotificationHistoryModel;

  private final EntityInsertionAdapter<AppListModel> __insertionAdapterOfAppListModel;

  private final EntityInsertionAdapter<NewNotificationModel> __insertionAdapterOfNewNotificationModel;

  private final EntityInsertionAdapter<BatchNotificationTimeModel> __insertionAdapterOfBatchNotificationTimeModel;

  // Fixed statements built once in the constructor; __execute acquires one, binds it and releases
  // it on each call.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHistoryModelRow;

  private final SharedSQLiteStatement __preparedStmtOfClearNotificationHistory;

  private final SharedSQLiteStatement __preparedStmtOfClearHistoryUsingKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBlockedApp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInstantApp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWhiteListApp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNewNotification;

  private final SharedSQLiteStatement __preparedStmtOfClearAllNewNotification;

  private final SharedSQLiteStatement __preparedStmtOfClearNewNotificationUsingKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBatchTime;

  public MyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationHistoryModel = new EntityInsertionAdapter<NotificationHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL so the database chooses the id. A nonzero id is
        // stored as given, and OR REPLACE first deletes any existing row it conflicts with.
        return "INSERT OR REPLACE INTO `NotificationHistoryModel` (`id`,`packageName`,`title`,`text`,`sbnKey`,`postTime`,`category`,`isReply`,`isRead`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NotificationHistoryModel entity) {
        // Placeholder numbers follow the column list above, so bind must keep the same order.
        // bindString rejects null, so each string field must be non-null.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getPackageName());
        statement.bindString(3, entity.getTitle());
        statement.bindString(4, entity.getText());
        statement.bindString(5, entity.getSbnKey());
        statement.bindLong(6, entity.getPostTime());
        statement.bindString(7, entity.getCategory());
        // Booleans are stored as 1 or 0, and __readNotificationHistoryModel reads them back with
        // != 0.
        statement.bindLong(8, entity.isReply() ? 1 : 0);
        statement.bindLong(9, entity.isRead() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfAppListModel = new EntityInsertionAdapter<AppListModel>(__db) {
      @Override
      public String createQuery() {
        // Same nullif rule: an AppListModel with id 0 gets a database-chosen id.
        return "INSERT OR REPLACE INTO `AppListModel` (`id`,`appName`,`appPackageName`,`isInstant`,`isBlocked`,`isWhiteList`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppListModel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getAppName());
        statement.bindString(3, entity.getAppPackageName());
        statement.bindLong(4, entity.isInstant() ? 1 : 0);
        statement.bindLong(5, entity.isBlocked() ? 1 : 0);
        statement.bindLong(6, entity.isWhiteList() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfNewNotificationModel = new EntityInsertionAdapter<NewNotificationModel>(__db) {
      @Override
      public String createQuery() {
        // Same columns and order as the history table, so __readNewNotificationModel mirrors
        // __readNotificationHistoryModel.
        return "INSERT OR REPLACE INTO `NewNotificationModel` (`id`,`packageName`,`title`,`text`,`sbnKey`,`postTime`,`category`,`isReply`,`isRead`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NewNotificationModel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getPackageName());
        statement.bindString(3, entity.getTitle());
        statement.bindString(4, entity.getText());
        statement.bindString(5, entity.getSbnKey());
        statement.bindLong(6, entity.getPostTime());
        statement.bindString(7, entity.getCategory());
        statement.bindLong(8, entity.isReply() ? 1 : 0);
        statement.bindLong(9, entity.isRead() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfBatchNotificationTimeModel = new EntityInsertionAdapter<BatchNotificationTimeModel>(__db) {
      @Override
      public String createQuery() {
        // time is stored as text next to milliSeconds and hour; deleteBatchTime later matches rows
        // on that text.
        return "INSERT OR REPLACE INTO `BatchNotificationTimeModel` (`id`,`time`,`milliSeconds`,`hour`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BatchNotificationTimeModel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTime());
        statement.bindLong(3, entity.getMilliSeconds());
        statement.bindLong(4, entity.getHour());
      }
    };
    // __statement reads the __db field, so that field has to be assigned first. Named parameters
    // are numbered by first appearance, so here :value is 1 and :sbnKey is 2.
    this.__preparedStmtOfUpdate = __statement("update NotificationHistoryModel set isReply=:value where sbnKey = :sbnKey");
    // The placeholder order is title, text, packageName, which is the order deleteHistoryModelRow
    // passes, not the order of its own parameters. Only rows with isRead 0 are deleted.
    this.__preparedStmtOfDeleteHistoryModelRow = __statement("delete from NotificationHistoryModel where title =:title and text=:text and packageName=:packageName and isRead=0");
    // Keeps only the lowest id of each package. Example: rows 3, 7 and 9 for one package leave
    // only row 3.
    this.__preparedStmtOfClearNotificationHistory = __statement("delete from NotificationHistoryModel where id not in (select min(id) from NotificationHistoryModel group by packageName)");
    // Deletes only the lowest-id row of the given package. Example: rows 3, 7 and 9 for that
    // package lose row 3 and keep 7 and 9.
    this.__preparedStmtOfClearHistoryUsingKey = __statement("delete from NotificationHistoryModel where packageName = :packageName and id in (select min(id) from NotificationHistoryModel group by packageName)");
    this.__preparedStmtOfUpdateBlockedApp = __statement("update AppListModel set isBlocked = :isBlocked where appPackageName= :packageName");
    this.__preparedStmtOfUpdateInstantApp = __statement("update AppListModel set isInstant = :isInstant where appPackageName= :packageName");
    this.__preparedStmtOfUpdateWhiteListApp = __statement("update AppListModel set isWhiteList = :isWhiteList where appPackageName= :packageName");
    this.__preparedStmtOfUpdateNewNotification = __statement("update NewNotificationModel set isRead=:isRead where sbnKey = :sbnKey");
    // Deletes read rows except each package's lowest id, where the lowest id is taken over read
    // and unread rows alike. Example: read rows 4 and 6 plus unread row 2 for one package lose 4
    // and 6.
    this.__preparedStmtOfClearAllNewNotification = __statement("delete from NewNotificationModel where isRead=1 and id not in (select min(id) from NewNotificationModel group by packageName)");
    // Unread rows with this sbnKey stay.
    this.__preparedStmtOfClearNewNotificationUsingKey = __statement("delete from NewNotificationModel where isRead=1 and  sbnKey =:sbnKey");
    this.__preparedStmtOfDeleteBatchTime = __statement("delete from BatchNotificationTimeModel where time=:time");
  }

  @Override
  public void insert(final NotificationHistoryModel notification) {
    __db.assertNotSuspendingTransaction();
    // runInTransaction commits the insert, or rolls it back if it throws.
    __db.runInTransaction(() -> __insertionAdapterOfNotificationHistoryModel.insert(notification));
  }

  @Override
  public LiveData<List<NotificationHistoryModel>> getNotificationsUsingSbnKey(final String sbnKey) {
    // Reruns whenever NotificationHistoryModel is invalidated and lists the newest postTime first.
    return __liveList("NotificationHistoryModel", __query("select * from NotificationHistoryModel where sbnKey = :sbnKey order by postTime DESC ", sbnKey), MyDao_Impl::__readNotificationHistoryModel);
  }

  @Override
  public List<NotificationHistoryModel> getNotifications() {
    // No ORDER BY, so rows come in whatever order SQLite returns them.
    return __list(__query("select * from NotificationHistoryModel"), MyDao_Impl::__readNotificationHistoryModel);
  }

  @Override
  public void insertIsReply(final NotificationHistoryModel notification) {
    __db.assertNotSuspendingTransaction();
    // Uses the same INSERT OR REPLACE as insert.
    __db.runInTransaction(() -> __insertionAdapterOfNotificationHistoryModel.insert(notification));
  }

  @Override
  public void update(final boolean value, final String sbnKey) {
    // Sets isReply on every history row with this sbnKey.
    __execute(__preparedStmtOfUpdate, value, sbnKey);
  }

  @Override
  public List<NotificationHistoryModel> getNotificationsCountUsingSbnKey(final boolean isRead, final String sbnKey) {
    // Returns the matching rows, not a number; callers take size. NotificationAdapter passes
    // false, so its badge counts unread rows for the key.
    return __list(__query("select* from NotificationHistoryModel where isRead =:isRead and sbnKey = :sbnKey", isRead, sbnKey), MyDao_Impl::__readNotificationHistoryModel);
  }

  @Override
  public void deleteHistoryModelRow(final String packageName, final String title, final String text) {
    // Passed as title, text, packageName to match the placeholder order of the SQL.
    __execute(__preparedStmtOfDeleteHistoryModelRow, title, text, packageName);
  }

  @Override
  public boolean isRowIsExist(final String packageName, final String title, final String text) {
    // __boolean reads the first column of the first matching row, so no match gives false.
    return __boolean(__query("select* from NotificationHistoryModel where title =:title and text=:text and packageName=:packageName", title, text, packageName));
  }

  @Override
  public void clearNotificationHistory() {
    __execute(__preparedStmtOfClearNotificationHistory);
  }

  @Override
  public void clearHistoryUsingKey(final String packageName) {
    __execute(__preparedStmtOfClearHistoryUsingKey, packageName);
  }

  @Override
  public void insertApps(final AppListModel... app) {
    __db.assertNotSuspendingTransaction();
    // All apps in the array are inserted in one transaction, so a failure keeps none of them.
    __db.runInTransaction(() -> __insertionAdapterOfAppListModel.insert(app));
  }

  @Override
  public List<AppListModel> getAppsList() {
    return __list(__query("select * from AppListModel order by id DESC"), MyDao_Impl::__readAppListModel);
  }

  @Override
  public void deleteUnInstalledApps(final List<String> appPkgName) {
    // The list expands to one placeholder a package, so the statement is built for each call.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from AppListModel where appPackageName not in (");
    StringUtil.appendPlaceholders(_stringBuilder, appPkgName.size());
    _stringBuilder.append(")");
    // toArray spreads into the varargs, one name per placeholder in list order. With an empty
    // list, SQLite treats NOT IN () as true and every row is deleted.
    __execute(__statement(_stringBuilder.toString()), appPkgName.toArray());
  }

  @Override
  public void updateBlockedApp(final boolean isBlocked, final String packageName) {
    __execute(__preparedStmtOfUpdateBlockedApp, isBlocked, packageName);
  }

  @Override
  public List<AppListModel> getBlockedApps(final boolean isBlocked) {
    // isBlocked binds as 1 or 0; results list the highest id first.
    return __list(__query("select * from AppListModel where isBlocked=:isBlocked order by id DESC", isBlocked), MyDao_Impl::__readAppListModel);
  }

  @Override
  public List<AppListModel> getBlockApps(final boolean isBlocked) {
    // Runs the same query as getBlockedApps.
    return __list(__query("select * from AppListModel where isBlocked=:isBlocked order by id DESC", isBlocked), MyDao_Impl::__readAppListModel);
  }

  @Override
  public List<AppListModel> getWhiteListApps(final boolean isWhiteList) {
    return __list(__query("select * from AppListModel where isWhiteList=:isWhiteList order by id DESC", isWhiteList), MyDao_Impl::__readAppListModel);
  }

  @Override
  public void updateInstantApp(final boolean isInstant, final String packageName) {
    __execute(__preparedStmtOfUpdateInstantApp, isInstant, packageName);
  }

  @Override
  public void updateWhiteListApp(final boolean isWhiteList, final String packageName) {
    // Sets isWhiteList on every AppListModel row with this package name.
    __execute(__preparedStmtOfUpdateWhiteListApp, isWhiteList, packageName);
  }

  @Override
  public List<AppListModel> getInstantAppsWithList(final boolean isInstant) {
    // Plain-list twin of getInstantAppsWithLiveData: the same query, run once.
    return __list(__query("select * from AppListModel where isInstant=:isInstant order by id DESC", isInstant), MyDao_Impl::__readAppListModel);
  }

  @Override
  public LiveData<List<AppListModel>> getInstantAppsWithLiveData(final boolean isInstant) {
    // Observes the AppListModel table, so any change to it, not only to isInstant, reruns the
    // query.
    return __liveList("AppListModel", __query("select * from AppListModel where isInstant=:isInstant order by id DESC", isInstant), MyDao_Impl::__readAppListModel);
  }

  @Override
  public boolean isAppExist(final String appName) {
    // exists returns one row holding 0 or 1, which __boolean turns into the result. The argument
    // is compared with the appPackageName column.
    return __boolean(__query("select exists(select * from AppListModel where appPackageName=:appName)", appName));
  }

  @Override
  public void insertNewNotification(final NewNotificationModel... notification) {
    __db.assertNotSuspendingTransaction();
    // Every model in the array is inserted inside one transaction.
    __db.runInTransaction(() -> __insertionAdapterOfNewNotificationModel.insert(notification));
  }

  @Override
  public LiveData<List<NewNotificationModel>> getAllNewNotifications() {
    // Newest postTime first; reruns whenever NewNotificationModel changes.
    return __liveList("NewNotificationModel", __query("select * from NewNotificationModel order by postTime DESC"), MyDao_Impl::__readNewNotificationModel);
  }

  @Override
  public List<NewNotificationModel> getAllNewNotificationsList() {
    return __list(__query("select * from NewNotificationModel order by postTime DESC"), MyDao_Impl::__readNewNotificationModel);
  }

  @Override
  public void updateNewNotification(final boolean isRead, final String sbnKey) {
    // Sets isRead on every new-notification row with this sbnKey.
    __execute(__preparedStmtOfUpdateNewNotification, isRead, sbnKey);
  }

  @Override
  public void clearAllNewNotification() {
    __execute(__preparedStmtOfClearAllNewNotification);
  }

  @Override
  public void clearNewNotificationUsingKey(final String sbnKey) {
    __execute(__preparedStmtOfClearNewNotificationUsingKey, sbnKey);
  }

  @Override
  public LiveData<List<NewNotificationModel>> getFilteredNotification(final String packageName) {
    // Unlike getAllNewNotifications, this query has no ORDER BY.
    return __liveList("NewNotificationModel", __query("select * from NewNotificationModel where packageName=:packageName", packageName), MyDao_Impl::__readNewNotificationModel);
  }

  @Override
  public void insertBatchTime(final BatchNotificationTimeModel time) {
    __db.assertNotSuspendingTransaction();
    __db.runInTransaction(() -> __insertionAdapterOfBatchNotificationTimeModel.insert(time));
  }

  @Override
  public void deleteBatchTime(final String time) {
    // Removes every row whose time text equals the argument exactly.
    __execute(__preparedStmtOfDeleteBatchTime, time);
  }

  @Override
  public LiveData<List<BatchNotificationTimeModel>> getAllBatchTime() {
    return __liveList("BatchNotificationTimeModel", __query("select * from BatchNotificationTimeModel order by id DESC"), MyDao_Impl::__readBatchNotificationTimeModel);
  }

  @Override
  public List<BatchNotificationTimeModel> getAllBatchTime1() {
    // Runs once and returns the same rows that getAllBatchTime would emit.
    return __list(__query("select * from BatchNotificationTimeModel order by id DESC"), MyDao_Impl::__readBatchNotificationTimeModel);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty: every column maps to a primitive or String, so no type converters are needed.
    return Collections.emptyList();
  }

  private SharedSQLiteStatement __statement(final String _sql) {
    // The SQL is fixed for the statement's life; acquire and release let one compiled statement be
    // reused across calls.
    return new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return _sql;
      }
    };
  }

  /** Binds Boolean as 1/0, String as text and null as NULL, in the order the SQL names them. */
  private static void __bind(final SupportSQLiteProgram _stmt, final Object... _args) {
    // SQLite argument indices start at 1, hence _i + 1.
    for (int _i = 0; _i < _args.length; _i++) {
      final Object _arg = _args[_i];
      if (_arg == null) {
        _stmt.bindNull(_i + 1);
      } else if (_arg instanceof Boolean) {
        _stmt.bindLong(_i + 1, (Boolean) _arg ? 1 : 0);
      } else {
        // Any argument that is not null, Boolean or String fails this cast with
        // ClassCastException.
        _stmt.bindString(_i + 1, (String) _arg);
      }
    }
  }

  private static RoomSQLiteQuery __query(final String _sql, final Object... _args) {
    // acquire takes a pooled query sized for the argument count; the caller must release it when
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _args.length);
    __bind(_statement, _args);
    return _statement;
  }

  // Binds, runs and releases one shared statement inside its own transaction.
  private void __execute(final SharedSQLiteStatement _preparedStmt, final Object... _args) {
    // Room's guard against blocking database calls made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    __bind(_stmt, _args);
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded.
        _stmt.executeUpdateDelete();
        // Only reached when execution did not throw; otherwise endTransaction rolls the change
        // back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally returns the statement for reuse even when the transaction fails.
      _preparedStmt.release(_stmt);
    }
  }

  private <T> List<T> __list(final RoomSQLiteQuery _statement, final Function<Cursor, List<T>> _reader) {
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _reader.apply(_cursor);
    } finally {
      // The cursor is closed before release returns the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  private <T> LiveData<List<T>> __liveList(final String _table, final RoomSQLiteQuery _statement, final Function<Cursor, List<T>> _reader) {
    // The Callable runs when the LiveData becomes active and again after each invalidation of the
    // named table.
    return __db.getInvalidationTracker().createLiveData(new String[] {_table}, false, new Callable<List<T>>() {
      @Override
      public List<T> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each run opens its own cursor and closes it, so no cursor outlives a single delivery.
          return _reader.apply(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private boolean __boolean(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // An empty result leaves moveToFirst false and the answer false; otherwise a nonzero column
      // 0 means true.
      if (_cursor.moveToFirst()) {
        final int _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static List<NotificationHistoryModel> __readNotificationHistoryModel(final Cursor _cursor) {
    // Column indices are resolved once before the loop; a missing column throws
    // IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
    final int _cursorIndexOfSbnKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sbnKey");
    final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
    final int _cursorIndexOfIsReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isReply");
    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
    // getCount sizes the list so it does not grow while rows are added.
    final List<NotificationHistoryModel> _result = new ArrayList<NotificationHistoryModel>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // Argument order must match the model's constructor: id, packageName, title, text, sbnKey,
      // postTime, category, isReply, isRead.
      _result.add(new NotificationHistoryModel(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfPackageName), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfText), _cursor.getString(_cursorIndexOfSbnKey), _cursor.getLong(_cursorIndexOfPostTime), _cursor.getString(_cursorIndexOfCategory), _cursor.getInt(_cursorIndexOfIsReply) != 0, _cursor.getInt(_cursorIndexOfIsRead) != 0));
    }
    return _result;
  }

  private static List<NewNotificationModel> __readNewNotificationModel(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
    final int _cursorIndexOfSbnKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sbnKey");
    final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
    final int _cursorIndexOfIsReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isReply");
    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
    final List<NewNotificationModel> _result = new ArrayList<NewNotificationModel>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // Same column order and constructor layout as __readNotificationHistoryModel.
      _result.add(new NewNotificationModel(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfPackageName), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfText), _cursor.getString(_cursorIndexOfSbnKey), _cursor.getLong(_cursorIndexOfPostTime), _cursor.getString(_cursorIndexOfCategory), _cursor.getInt(_cursorIndexOfIsReply) != 0, _cursor.getInt(_cursorIndexOfIsRead) != 0));
    }
    return _result;
  }

  private static List<AppListModel> __readAppListModel(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
    final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
    final int _cursorIndexOfIsInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstant");
    final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
    final int _cursorIndexOfIsWhiteList = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhiteList");
    final List<AppListModel> _result = new ArrayList<AppListModel>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // Flags come back as booleans through != 0, in the order isInstant, isBlocked, isWhiteList.
      _result.add(new AppListModel(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfAppName), _cursor.getString(_cursorIndexOfAppPackageName), _cursor.getInt(_cursorIndexOfIsInstant) != 0, _cursor.getInt(_cursorIndexOfIsBlocked) != 0, _cursor.getInt(_cursorIndexOfIsWhiteList) != 0));
    }
    return _result;
  }

  private static List<BatchNotificationTimeModel> __readBatchNotificationTimeModel(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
    final int _cursorIndexOfMilliSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "milliSeconds");
    final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
    final List<BatchNotificationTimeModel> _result = new ArrayList<BatchNotificationTimeModel>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // Rebuilds each BatchNotificationTimeModel from id, time text, milliSeconds and hour.
      _result.add(new BatchNotificationTimeModel(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTime), _cursor.getLong(_cursorIndexOfMilliSeconds), _cursor.getInt(_cursorIndexOfHour)));
    }
    return _result;
  }
}
