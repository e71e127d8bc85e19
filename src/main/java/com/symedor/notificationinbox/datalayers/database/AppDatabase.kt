/*
 * Builds one Room database file named "Notification" over the four entity tables the first time
 * getInstance is called, then reuses it. The lock on getInstance stops two threads from each
 * building one. Room is given the application context rather than the caller's context.
 */
package com.symedor.notificationinbox.datalayers.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.symedor.notificationinbox.datalayers.database.daos.MyDao
import com.symedor.notificationinbox.datalayers.model.AppListModel
import com.symedor.notificationinbox.datalayers.model.BatchNotificationTimeModel
import com.symedor.notificationinbox.datalayers.model.NewNotificationModel
import com.symedor.notificationinbox.datalayers.model.NotificationHistoryModel

@Database(entities = [NotificationHistoryModel::class,
    AppListModel::class, NewNotificationModel::class, BatchNotificationTimeModel::class], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        private var instance: AppDatabase? = null

        @Synchronized
        fun getInstance(context: Context): AppDatabase? {
            if (instance == null) {
                // Raising the version without a migration drops and recreates all tables, losing
                // their rows; DAO calls may run on the main thread.
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java, "Notification"
                )
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
            }
            return instance
        }
    }
    abstract fun myDao(): MyDao

}
