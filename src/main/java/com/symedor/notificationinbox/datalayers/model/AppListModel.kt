package com.symedor.notificationinbox.datalayers.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Installed app with its instant, blocked and whitelist flags, matched by package name.
 */
@Entity
class AppListModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val appName: String,
    val appPackageName: String,
    val isInstant: Boolean,
    var isBlocked: Boolean = false,
    var isWhiteList: Boolean = false,
)
