/*
 * Room row for a notification waiting for batch delivery; it has the same columns as the history
 * row but lives in its own table.
 */
package com.symedor.notificationinbox.datalayers.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class NewNotificationModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val packageName: String,
    val title: String,
    val text: String,
    val sbnKey: String,
    val postTime: Long,
    val category: String,
    val isReply: Boolean = false,
    val isRead: Boolean = false
)
