package com.symedor.notificationinbox.datalayers.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symedor.notificationinbox.datalayers.model.AppListModel
import com.symedor.notificationinbox.datalayers.model.BatchNotificationTimeModel
import com.symedor.notificationinbox.datalayers.model.NewNotificationModel
import com.symedor.notificationinbox.datalayers.model.NotificationHistoryModel

@Dao
interface MyDao {

    /**NotificationList**/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: NotificationHistoryModel)

    /**
     * One key can have many history rows; they come newest first and are emitted again as rows are
     * added.
     */
    @Query("select * from NotificationHistoryModel where sbnKey = :sbnKey order by postTime DESC ")
    fun getNotificationsUsingSbnKey(sbnKey: String): LiveData<List<NotificationHistoryModel>>

    @Query("select * from NotificationHistoryModel")
    fun getNotifications(): List<NotificationHistoryModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIsReply(notification: NotificationHistoryModel)

    /**
     * Sets the reply flag on every history row with this key, not only the newest.
     */
    @Query("update NotificationHistoryModel set isReply=:value where sbnKey = :sbnKey")
    fun update(value: Boolean, sbnKey: String)

    /**
     * Returns the matching rows rather than a number, so the count is the list size.
     */
    @Query("select* from NotificationHistoryModel where isRead =:isRead and sbnKey = :sbnKey")
    fun getNotificationsCountUsingSbnKey(isRead: Boolean, sbnKey: String): List<NotificationHistoryModel>

    /**
     * Deletes only unread rows that match all three fields exactly; read rows with the same fields
     * stay.
     */
    @Query("delete from NotificationHistoryModel where title =:title and text=:text and packageName=:packageName and isRead=0")
    fun deleteHistoryModelRow(packageName: String, title: String, text: String)

    @Query("select* from NotificationHistoryModel where title =:title and text=:text and packageName=:packageName")
    fun isRowIsExist(packageName: String, title: String, text: String): Boolean

    /**
     * Keeps only the lowest-id row of each package, which is the earliest inserted; for package
     * rows 3, 7 and 9, only 3 stays.
     */
    @Query("delete from NotificationHistoryModel where id not in (select min(id) from NotificationHistoryModel group by packageName)")
    fun clearNotificationHistory()

    /**
     * The subquery yields each package's lowest id and the package filter narrows that to one, so
     * at most a single row goes.
     */
    @Query("delete from NotificationHistoryModel where packageName = :packageName and id in (select min(id) from NotificationHistoryModel group by packageName)")
    fun clearHistoryUsingKey(packageName:String)


    /** Installed Apps List **/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertApps(vararg app: AppListModel)

    @Query(value = "select * from AppListModel order by id DESC")
    fun getAppsList(): List<AppListModel>

    /**
     * Deletes every app whose package is missing from the list; an empty list therefore deletes
     * all rows.
     */
    @Query(value = "delete from AppListModel where appPackageName not in (:appPkgName)")
    fun deleteUnInstalledApps(appPkgName: List<String>)

    @Query(value = "update AppListModel set isBlocked = :isBlocked where appPackageName= :packageName")
    fun updateBlockedApp(isBlocked: Boolean, packageName: String)

    /**
     * Same SQL as getBlockApps; the argument chooses blocked or unblocked apps, latest inserted
     * first.
     */
    @Query(value = "select * from AppListModel where isBlocked=:isBlocked order by id DESC")
    fun getBlockedApps(isBlocked: Boolean): List<AppListModel>

    @Query(value = "select * from AppListModel where isBlocked=:isBlocked order by id DESC")
    fun getBlockApps(isBlocked: Boolean): List<AppListModel>

    @Query(value = "select * from AppListModel where isWhiteList=:isWhiteList order by id DESC")
    fun getWhiteListApps(isWhiteList: Boolean): List<AppListModel>

    @Query(value = "update AppListModel set isInstant = :isInstant where appPackageName= :packageName")
    fun updateInstantApp(isInstant: Boolean, packageName: String)

    @Query(value = "update AppListModel set isWhiteList = :isWhiteList where appPackageName= :packageName")
    fun updateWhiteListApp(isWhiteList: Boolean, packageName: String)

    /**
     * List form of the query that getInstantAppsWithLiveData below observes.
     */
    @Query(value = "select * from AppListModel where isInstant=:isInstant order by id DESC")
    fun getInstantAppsWithList(isInstant: Boolean): List<AppListModel>

    @Query(value = "select * from AppListModel where isInstant=:isInstant order by id DESC")
    fun getInstantAppsWithLiveData(isInstant: Boolean): LiveData<List<AppListModel>>

    /**
     * A null name matches no row, since SQL equality with NULL is never true, so it returns false.
     */
    @Query(value = "select exists(select * from AppListModel where appPackageName=:appName)")
    fun isAppExist(appName: String?): Boolean

    /**New Notification Batch process**/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewNotification(vararg notification: NewNotificationModel)

    @Query(value = "select * from NewNotificationModel order by postTime DESC")
    fun getAllNewNotifications(): LiveData<List<NewNotificationModel>>

    @Query(value = "select * from NewNotificationModel order by postTime DESC")
    fun getAllNewNotificationsList(): List<NewNotificationModel>

    /**
     * Changes the read flag on every pending row that shares the key.
     */
    @Query(value = "update NewNotificationModel set isRead=:isRead where sbnKey = :sbnKey")
    fun updateNewNotification(isRead: Boolean, sbnKey: String)

    /**
     * Deletes read rows except each package's lowest-id row, which stays even when read; unread
     * rows stay. If package A holds only read rows 2 and 5, row 5 goes.
     */
    @Query(value = "delete from NewNotificationModel where isRead=1 and id not in (select min(id) from NewNotificationModel group by packageName)")
    fun clearAllNewNotification()

    @Query(value = "delete from NewNotificationModel where isRead=1 and  sbnKey =:sbnKey")
    fun clearNewNotificationUsingKey(sbnKey: String)

    /**
     * Has no order clause, unlike the other reads of this table, so row order is not fixed.
     */
    @Query("select * from NewNotificationModel where packageName=:packageName")
    fun getFilteredNotification(packageName: String): LiveData<List<NewNotificationModel>>

    /** Batch Time **/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBatchTime(time: BatchNotificationTimeModel)

    /**
     * Matches on the stored text, so every duplicate of that time is removed at once.
     */
    @Query("delete from BatchNotificationTimeModel where time=:time")
    fun deleteBatchTime(time: String)

    /**
     * LiveData twin of getAllBatchTime1, latest inserted first.
     */
    @Query(value = "select * from BatchNotificationTimeModel order by id DESC")
    fun getAllBatchTime(): LiveData<List<BatchNotificationTimeModel>>

    @Query(value = "select * from BatchNotificationTimeModel order by id DESC")
    fun getAllBatchTime1(): List<BatchNotificationTimeModel>


}
