/*
 * Keeps a single text blob in a file named by adDataFileName inside the app's private data
 * directory: writeDataFile replaces it, readDataFile returns it whole and deleteDataFile removes
 * it. I/O errors are printed and swallowed, so callers never see an exception.
 */
package app.ads

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException

fun deleteDataFile(context: Context) {
    val file: File =
        File("${context.applicationInfo.dataDir}/${adDataFileName}")
    if (file.exists()) {
        file.delete()
    }
}

fun readDataFile(context: Context): String {
    try {
        val file: File =
            File("${context.applicationInfo.dataDir}/${adDataFileName}")
        val stream: FileInputStream = file.inputStream()

        // available() is taken as the whole file size and one read fills the buffer;
        // String(buffer) decodes with the platform default charset.
        val size: Int = stream.available()
        val buffer = ByteArray(size)
        stream.read(buffer)
        stream.close()
        return String(buffer)
    } catch (e: IOException) {
        e.printStackTrace()
    }
    // A missing or unreadable file yields an empty string.
    return ""
}

fun writeDataFile(context: Context, mJsonResponse: String) {
    try {
        // FileWriter truncates the file, so each write replaces the previous contents entirely.
        FileWriter("${context.applicationInfo.dataDir}/${adDataFileName}").use { writer ->
            writer.write(mJsonResponse)
            writer.flush()
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}
