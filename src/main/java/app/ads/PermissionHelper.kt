/*
 * Checks runtime permissions and shows one non-cancelable dialog that explains a request before
 * the caller makes it. The dialog lives in a single file-level variable that showPermissionDialog,
 * both click handlers and the dismiss functions all share, so a second call to
 * showPermissionDialog replaces the reference to the first. Allow dismisses the dialog and then
 * calls the caller's listener. Skip fades the card out, calls its listener at once and dismisses
 * the dialog 206 ms later. The rationale checks and the request itself go through ActivityCompat.
 */
@file:JvmName("PermissionHelper")

package app.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.common.module.utils.SCREEN_WIDTH
import com.symedor.notificationinbox.R

/**
 * Null until showPermissionDialog runs, and set back to null only by dismissPermissionDialog; the
 * private handlers dereference it with !!.
 */
private var requestPermissionDialog: Dialog? = null


/**
 * Scans in array order and returns the first permission whose check is not PERMISSION_GRANTED.
 */
private fun getFirstDeniedPermission(context: Context, permissions: Array<String>): String {
    permissions.forEach { permission ->
        val checkSelfPermission: Int = ContextCompat.checkSelfPermission(context, permission)
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) return permission
    }
    return ""
}


/**
 * Each permission is passed to the helper alone, so the helper acts as a granted-or-not test; a
 * permission counts only if it is denied and the system also asks for a rationale.
 */
fun shouldShowRationaleForAny(activity: Activity, permissions: Array<String>): Boolean {
    // Every denied permission is checked for a rationale, not only the first one.
    return permissions.any { permission ->
        !TextUtils.isEmpty(getFirstDeniedPermission(activity, arrayOf(permission))) && activity.shouldShowRequestPermissionRationale(permission)
    }
}


/**
 * Stops at the first permission that is not granted; an empty array returns true.
 */
fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
    permissions.forEach { permission ->
        val checkSelfPermission: Int = ContextCompat.checkSelfPermission(context, permission)
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) return false
    }
    return true
}


fun showPermissionDialog(activity: Activity, requestMessage: String, purposeMessage: String, allowListener: View.OnClickListener, skipListener: View.OnClickListener) {
    requestPermissionDialog = Dialog(activity)
    requestPermissionDialog!!.setContentView(R.layout.dialog_external_permisions)
    val layoutParams = WindowManager.LayoutParams()
    val window = requestPermissionDialog!!.window
    if (window != null) {
        layoutParams.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // This overrides the MATCH_PARENT width set above with 90% of SCREEN_WIDTH, for example
        // 1080 - 108 = 972 pixels.
        layoutParams.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        window.attributes = layoutParams
    }
    val cvMain: CardView = requestPermissionDialog!!.findViewById(R.id.cvMain)
    val tvAllow = requestPermissionDialog!!.findViewById<AppCompatTextView>(R.id.tvAllow)
    val tvSkip = requestPermissionDialog!!.findViewById<AppCompatTextView>(R.id.tvSkip)
    val tvPermissionTitle = requestPermissionDialog!!.findViewById<AppCompatTextView>(R.id.tvPermissionTitle)
    val tvPermissionMessage = requestPermissionDialog!!.findViewById<AppCompatTextView>(R.id.tvPermissionMessage)
    tvPermissionTitle.text = requestMessage
    tvPermissionMessage.text = purposeMessage
    cvMain.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom_coustom))
    // Back presses and outside taps do not close it, so only Allow, Skip or
    // dismissPermissionDialog can.
    requestPermissionDialog!!.setCancelable(false)
    tvAllow.setOnClickListener { onAllowClicked(allowListener, it) }
    tvSkip.setOnClickListener { onSkipClicked(activity, cvMain, skipListener, it) }
    requestPermissionDialog!!.show()
}


private fun onAllowClicked(allowListener: View.OnClickListener, view: View) {
    // The dialog is closed before allowListener runs, so the listener never sees it on screen.
    requestPermissionDialog!!.dismiss()
    allowListener.onClick(view)
}

private fun onSkipClicked(activity: Activity, mainView: CardView, skipListener: View.OnClickListener, view: View) {
    mainView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out_transit))
    // Dismiss once the fade-out animation has run
    Handler().postDelayed({ dismissPermissionDialogDelayed() }, 206L)
    // Runs immediately, while the card is still fading and the dialog is still showing.
    skipListener.onClick(view)
}

fun dismissPermissionDialog() {
    try {
        // The guard lets this be called at any time, and the reference is cleared even when
        // nothing was showing.
        if (requestPermissionDialog != null && requestPermissionDialog!!.isShowing) requestPermissionDialog!!.dismiss()
        Log.d("hideDialogWhenDeniedPermission", "dismiss")
        requestPermissionDialog = null
    } catch (e: Exception) {
        e.printStackTrace()
    }

}


/**
 * Unlike dismissPermissionDialog, this leaves the reference set.
 */
private fun dismissPermissionDialogDelayed() {
    requestPermissionDialog!!.dismiss()
}

fun shouldShowRationale(activity: Activity, permission: String): Boolean {
    return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}


/**
 * The results arrive in the activity's onRequestPermissionsResult under this requestCode.
 */
fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
    ActivityCompat.requestPermissions(activity, permissions, requestCode)
}
