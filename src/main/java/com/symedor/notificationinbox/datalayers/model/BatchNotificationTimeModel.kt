/*
 * Room row for one batch delivery time, kept as text, milliseconds and hour.
 */
package com.symedor.notificationinbox.datalayers.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class BatchNotificationTimeModel (
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val time: String,
    val milliSeconds: Long,
    val hour: Int
)
