/*
 * Plain in-memory notification holder, not a Room entity or table.
 */
package com.symedor.notificationinbox.datalayers.model

class NotificationWidgetModel(
    val packageName: String,
    val title: String,
    val text: String,
    val sbnKey: String = "",
    val postTime: Long,
)
