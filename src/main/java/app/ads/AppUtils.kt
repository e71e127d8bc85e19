@file:JvmName("AppUtils")

package app.ads

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.common.module.storage.AppPref
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.activities.SplashActivity
import com.symedor.notificationinbox.datalayers.model.BatchNotificationTimeModel
import com.google.firebase.messaging.FirebaseMessaging
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Builds an intent that restarts the app at SplashActivity in a fresh task. CLEAR_TASK only takes
 * effect together with NEW_TASK, and the extra lets the splash screen tell a notification tap from
 * a normal launch.
 */
fun Context.createSplashIntent(): Intent {
    val intent = Intent(this, SplashActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.putExtra(launchedFromNotifKey, true)

    return intent
}


/**
 * Deletes the Firebase messaging token when the stored REMOVE_ADS_KEY flag is true. If the key is
 * missing it reads as false and the token is kept.
 */
fun resetPushTokenIfAdsRemoved() {
    val isAdsRemoved = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
    if (isAdsRemoved) FirebaseMessaging.getInstance().deleteToken()
}


fun drawableToBitmap(drawable: Drawable): Bitmap {
    // A BitmapDrawable returns its own bitmap rather than a copy, so a caller that changes the
    // result also changes the drawable's bitmap.
    if (drawable is BitmapDrawable) return drawable.bitmap

    // Color and shape drawables report -1 for their intrinsic size. Falling back to 1 keeps
    // createBitmap from throwing on a zero or negative dimension.
    val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1
    val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * Expects time as "H:mm" in 24-hour form. A string without a colon throws IndexOutOfBounds, and
 * non-digits throw NumberFormatException.
 */
fun millisUntilTime(time: String, currentTimeMillis: Long): Long {
    val target = Calendar.getInstance()
    target.timeInMillis = currentTimeMillis

    val parts = time.split(":")
    target.set(Calendar.HOUR_OF_DAY, parts[0].toInt())
    target.set(Calendar.MINUTE, parts[1].toInt())
    target.set(Calendar.SECOND, 0)
    target.set(Calendar.MILLISECOND, 0)

    // A time already reached today rolls over to tomorrow. For example, at 14:30 a target of
    // "09:00" gives 18.5 hours.
    if (target.timeInMillis <= currentTimeMillis) {
        target.add(Calendar.DAY_OF_MONTH, 1)
    }
    return target.timeInMillis - currentTimeMillis
}


fun getAppCategory(context: Context, packageName: String): String {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val pm = context.packageManager
            val info = pm.getApplicationInfo(packageName, 0)
            val category = info.category
            // getCategoryTitle is only called for non-negative categories. Negative values give an
            // empty title, and the undefined category gets its own marker below.
            val categoryName = if (category >= 0) ApplicationInfo.getCategoryTitle(context, category).toString() else ""
            // CATEGORY_UNDEFINED is -1
            if (category == ApplicationInfo.CATEGORY_UNDEFINED) "CATEGORY_UNDEFINED" else categoryName
        } else {
            // App categories are not available before API 26
            ""
        }
    } catch (e: PackageManager.NameNotFoundException) {
        "CATEGORY_UNDEFINED"
    }
}


// Minutes until the start hour today, until 12 hours after it once the start hour has passed,
// or until the start hour tomorrow once both have passed
fun minutesUntilNextWindow(): Long {
    // The start hour is read from AppConstants.windowStartHour, and the end is that hour plus 12 on the
    // same day. An hour above 11 makes the end hour 24 or more, which the lenient Calendar carries
    // into the next day.
    val now = Calendar.getInstance()
    val start = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, windowStartHour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }
    val end = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, windowStartHour + 12)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }

    val current = now.time
    val startTime = start.time
    val endTime = end.time

    // Once the start has passed, the time to the end is used instead; once the end has passed
    // too, the start hour tomorrow, 12 hours after the end.
    var diff = startTime.time - current.time
    if (diff <= 0) {
        diff = endTime.time - current.time
    }
    if (diff <= 0) diff += TimeUnit.HOURS.toMillis(12)

    return TimeUnit.MILLISECONDS.toMinutes(diff)
}

/**
 * Formats the hour of day, from 00 to 23, of an epoch-millis value in the default time zone.
 */
fun formatHour(time: Long): String {
    try {
        val formatter: DateFormat = SimpleDateFormat("HH", Locale.getDefault())
        return formatter.format(Date(time))
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

fun formatMinute(time: Long): String {
    try {
        val formatter: DateFormat = SimpleDateFormat("mm", Locale.getDefault())
        return formatter.format(Date(time))
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

/**
 * Returns the shortest wait in millis until any batch time of day. An empty list throws
 * NoSuchElementException from first().
 */
fun nearestBatchDelayByMillis(listBatchTime: ArrayList<BatchNotificationTimeModel>): Long {
    val delayTimeByBatches = arrayListOf<Long>()
    listBatchTime.forEach { item ->
        val delay = millisUntilTimeOfDay(item.milliSeconds)
        delayTimeByBatches.add(delay)
    }

    val min = delayTimeByBatches.sortedBy { it }.first()
    return min
}

/**
 * Keeps only the hour and minute of batchTime: the wait from now until that time of day.
 */
fun millisUntilTimeOfDay(batchTime: Long): Long =
    millisUntilTime(formatHour(batchTime) + ":" + formatMinute(batchTime), System.currentTimeMillis())


/**
 * Same as nearestBatchDelayByMillis, but parses "H:mm" strings against the given current time. An
 * empty list throws.
 */
fun nearestBatchDelay(listBatchTime: ArrayList<BatchNotificationTimeModel>, currentTimeMillis: Long): Long {
    val delayTimeByBatches = arrayListOf<Long>()
    listBatchTime.forEach { item ->
        val delay = millisUntilTime(item.time, currentTimeMillis)
        delayTimeByBatches.add(delay)
    }

    val min = delayTimeByBatches.sortedBy { it }.first()

    return min
}


fun getLaunchableApps(context: Context): ArrayList<ResolveInfo> {
    val mainIntent = Intent(Intent.ACTION_MAIN, null).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
    val appsList = arrayListOf<ResolveInfo>()
    val pkgAppsList = context.packageManager.queryIntentActivities(mainIntent, 0)
    // Keeps one launcher entry per package, taking the first one returned, and leaves this app
    // out.
    val pkgSet = LinkedHashSet<String>()
    for (info in pkgAppsList) {
        if (info.activityInfo.packageName != context.packageName) {
            if (pkgSet.add(info.activityInfo.packageName)) appsList.add(info)
        }
    }
    return appsList
}


fun hideKeyboard(activity: FragmentActivity) {
    try {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        if (activity.currentFocus == null) {
            return
        }
        imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}


fun Context.isNetworkConnected(): Boolean {
    // Tries the application context first and falls back to this context. If both fail, or there
    // is no active network, it reports false.
    var connectivityManager: ConnectivityManager? = null
    try {
        connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    } catch (e: Exception) {
        e.printStackTrace()
        try {
            connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    try {
        return connectivityManager?.activeNetworkInfo?.isConnectedOrConnecting ?: false
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }

}


fun Activity.openAppSettings(requestCode: Int) {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
    val uri: Uri = Uri.fromParts("package", this.packageName, null)
    intent.data = uri

    // Only a positive request code uses startActivityForResult, so passing zero or a negative
    // value launches without waiting for a result.
    if (requestCode > 0) {
        startActivityForResult(intent, requestCode)
    } else {
        startActivity(intent)
    }

}


fun Activity.openAppSettingsWithLauncher(launcher: ActivityResultLauncher<Intent>) {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
    val uri: Uri = Uri.fromParts("package", this.packageName, null)
    intent.data = uri
    launcher.launch(intent)

}

fun Context.openPlayStore() {
    val uri: Uri = Uri.parse("market://details?id=$packageName")
    // NEW_TASK lets this be called from a non-Activity context. The web URL below covers devices
    // with no app that handles market: links; with no browser either, nothing opens.
    val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply { addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT) }
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (noBrowser: ActivityNotFoundException) {
            noBrowser.printStackTrace()
        }
    }
}


fun setTransparentStatusBar(activity: Activity) {
    val window: Window = activity.window
    val backgroundDrawable = ContextCompat.getDrawable(activity, R.drawable.drawable_status_bar_gradient)

    // Let the window draw the system bar backgrounds
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    // Set the status bar color to transparent
    window.statusBarColor = ContextCompat.getColor(activity, android.R.color.transparent)
    window.navigationBarColor = ContextCompat.getColor(activity, android.R.color.transparent)

    // Set the background drawable on the window
    window.setBackgroundDrawable(backgroundDrawable)
}

private fun setWindowFlag(mActivity: Activity, bits: Int, on: Boolean) {

    val win = mActivity.window
    val winParams = win.attributes
    if (on) winParams.flags = winParams.flags or bits
    else winParams.flags = winParams.flags and bits.inv()
    win.attributes = winParams
}

/**
 * Lays content out behind the status bar and clears the translucent flag so the transparent color
 * applies. A null toolbar throws here.
 */
fun setupEdgeToEdge(context: Activity, toolbar: Toolbar?) {
    context.window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    setWindowFlag(context, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, on = false)
    context.window.statusBarColor = Color.TRANSPARENT;


    // Move the toolbar below the top system inset
    ViewCompat.setOnApplyWindowInsetsListener(toolbar!!) { v, insets ->
        (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.systemWindowInsetTop
        insets.consumeSystemWindowInsets()
    }


}

fun Context.shareApp(shareText: String) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.putExtra(Intent.EXTRA_TEXT, "$shareText\n\nhttps://play.google.com/store/apps/details?id=$packageName")
    shareIntent.type = "text/plain"
    startActivity(Intent.createChooser(shareIntent, "Share"))
}


fun Context.showNotification(channelId: String, notificationId: Int, title: String, message: String, intent: Intent) {
    // Create the notification manager of the system
    val mNotifyManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val pendingIntent: PendingIntent
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // On API 31 and higher a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // used. Older versions use FLAG_ONE_SHOT, so the intent can fire only once. Request code 0
        // means later calls share the same PendingIntent; FLAG_UPDATE_CURRENT gives it this intent's extras.
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    } else {
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val colorPrimary = ContextCompat.getColor(this, com.module.R.color.colorPrimary)

    // Prepare the notification channel for the O+ version of a android OS
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Creating a channel that already exists does not change its importance, so changes to
        // these settings do not reach a channel a user already has.
        val channel = NotificationChannel(channelId, this.getString(R.string.scheduled_notification),
                NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = this.getString(R.string.scheduled_notification)

        channel.enableLights(true)
        channel.lightColor = Color.BLUE
        channel.enableVibration(true)
        channel.setShowBadge(true)

        mNotifyManager.createNotificationChannel(channel)
    }

    // Build the notification
    val builder = NotificationCompat.Builder(this, channelId)
    builder.setSmallIcon(R.mipmap.ic_launcher_round)
    builder.setContentTitle(title).setContentText(message)
    builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
    builder.setAutoCancel(true)
    builder.setSound(defaultSoundUri)
    builder.setDefaults(NotificationCompat.DEFAULT_ALL)
    builder.setColor(colorPrimary)
    builder.setContentIntent(pendingIntent)

    // Show the notification
    mNotifyManager.notify(notificationId, builder.build())
}


fun Context.isInstalledFromStore(): Boolean {
    // Matched by prefix, so entries like "vivo" and "xiaomi" accept any installer package that
    // starts with them.
    val iUoTrustedFromStore: ArrayList<String> = arrayListOf("com.android.vending", "com.google.android.feedback",
            "com.sec.android.app.samsungapps", "com.realmestore.app", "com.amazon.venezia", "vivo",
            "xiaomi", "com.heytap.market")

    try {
        var string: String?
        if (Build.VERSION.SDK_INT >= 30) {
            string = packageManager?.getInstallSourceInfo(packageName)?.initiatingPackageName
        } else {
            @Suppress("DEPRECATION")
            string = packageManager?.getInstallerPackageName(packageName)
        }
        if (string != null) {
            for (installer in iUoTrustedFromStore) {
                if (string.startsWith(installer)) {
                    return true
                }
            }
        }
    } catch (ignored: PackageManager.NameNotFoundException) {
    }
    return false
}
