package app.ads

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** Time of day, e.g. "08:00 AM". */
    fun formatTime(millis: Long): String = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(millis))

    /** "hh:mm a" for today, with the date before it otherwise. */
    fun formatPostTime(millis: Long): String {
        // Formatters are built per call because SimpleDateFormat is not thread-safe.
        val day = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // Same calendar day in the default time zone, compared as yyyyMMdd strings.
        val today = day.format(Date()) == day.format(Date(millis))
        return SimpleDateFormat(if (today) "hh:mm a" else "dd MMM, hh:mm a", Locale.getDefault()).format(Date(millis))
    }
}
