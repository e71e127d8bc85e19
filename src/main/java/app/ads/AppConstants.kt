/*
 * Declares top-level values shared across the package: file and key names, mutable process-wide
 * state, and folder paths nested under the external storage root.
 */
package app.ads

import android.os.Environment
import java.io.File

val workManagerTag : String = "NOTIFICATION_INBOX_WORK_MANAGER_TAG"
var photoBlenderFolder = "${Environment.getExternalStorageDirectory()}${File.separator}" +
        "Photo Blender"
var imagesFolder = "$photoBlenderFolder${File.separator}" +
        "Photo Blender Images"
var tempFolder = "$photoBlenderFolder${File.separator}" +
        ".temp"

/**
 * Mutable globals; every reader sees the last value written in this process.
 */
var pendingData : String = ""
var fromNotification : Boolean = false
var adDataFileName  = "adDataFile"
var launchedFromNotifKey  = "launchedFromNotif"
/**
 * Hour of day at which the reminder window starts.
 */
val windowStartHour  = 9
