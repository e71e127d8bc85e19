package app.ads

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.common.module.utils.SCREEN_WIDTH
import com.symedor.notificationinbox.R
import com.jaredrummler.android.colorpicker.ColorPickerView
import app.ui.binding.CategoryDialogBinding
import interfaces.CategoryListener
import interfaces.ColorPickerListener

fun Context.showUpdateCheckDialog() {
    val adb1 = Dialog(this)
    adb1.setContentView(R.layout.dialog_app_update_check)
    // Starting from a copy of the window's current attributes keeps the theme's gravity and flags,
    // changing only size and background.
    val lp1: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = adb1.getWindow()
    if (window != null) {
        lp1.copyFrom(window.getAttributes())
        // A transparent window background lets the layout's own rounded or card background show
        // without the default dialog frame behind it.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The MATCH_PARENT width set above is overwritten here, so the dialog is nine tenths of
        // SCREEN_WIDTH; for a 1080 px width that is 1080 - 108 = 972 px.
        lp1.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.setAttributes(lp1)
    }
    val buttonNo: TextView = adb1.findViewById(R.id.tvUpdateNow)
    val ivClose: AppCompatImageView = adb1.findViewById(R.id.ivClose)
    buttonNo.setOnClickListener { view: View -> this.onUpdateNowClicked(adb1, view) }
    ivClose.setOnClickListener { view: View -> onUpdateCloseClicked(adb1, view) }
    // Tapping outside does not close this dialog, but the back key still can, because
    // setCancelable is left at its default.
    adb1.setCanceledOnTouchOutside(false)
    adb1.show()
}

private fun Context.onUpdateNowClicked(adb1: Dialog, view: View) {
    // The Play Store is opened before the dialog is cancelled, so the dialog is closed even after
    // the store screen takes over.
    openPlayStore()
    adb1.cancel()
}

private fun onUpdateCloseClicked(adb1: Dialog, view: View) {
    adb1.cancel()
}

/**
 * Shows a list of category buttons; each one passes its localized category name to the listener
 * and then dismisses the dialog.
 */
fun showCategoryDialog(
    context: Context,
    inflater: LayoutInflater,
    onCategorySelectedListener: CategoryListener
) {

    val categoryDialog = Dialog(context)
    val dialogBinding = CategoryDialogBinding.inflate(inflater)
    // The binding is inflated with the caller's inflater and has no parent, so the dialog's
    // content view is its root alone.
    categoryDialog.setContentView(dialogBinding.getRoot())
    val lp1: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = categoryDialog.getWindow()
    if (window != null) {
        lp1.copyFrom(window.getAttributes())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp1.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.setAttributes(lp1)
    }

    dialogBinding.allButton.setOnClickListener { view ->
        onAllCategoryClicked(onCategorySelectedListener, context, categoryDialog, view)
    }
    dialogBinding.socialButton.setOnClickListener { view ->
        onSocialCategoryClicked(
            onCategorySelectedListener,
            context,
            categoryDialog,
            view
        )
    }
    dialogBinding.productivityButton.setOnClickListener { view ->
        onProductivityCategoryClicked(
            onCategorySelectedListener,
            context,
            categoryDialog,
            view
        )
    }
    dialogBinding.othersButton.setOnClickListener { view ->
        onOthersCategoryClicked(
            onCategorySelectedListener,
            context,
            categoryDialog,
            view
        )
    }
    dialogBinding.gamesButton.setOnClickListener { view ->
        onGamesCategoryClicked(
            onCategorySelectedListener,
            context,
            categoryDialog,
            view
        )
    }
    dialogBinding.moviesButton.setOnClickListener { view ->
        onMoviesCategoryClicked(
            onCategorySelectedListener,
            context,
            categoryDialog,
            view
        )
    }
    dialogBinding.musicButton.setOnClickListener { view ->
        onMusicCategoryClicked(
            onCategorySelectedListener,
            context,
            categoryDialog,
            view
        )
    }
    dialogBinding.newsButton.setOnClickListener { view ->
        onNewsCategoryClicked(
            onCategorySelectedListener,
            context,
            categoryDialog,
            view
        )
    }
    dialogBinding.photosButton.setOnClickListener { view ->
        onPhotosCategoryClicked(
            onCategorySelectedListener,
            context,
            categoryDialog,
            view
        )
    }
    categoryDialog.show()
}

/**
 * The listener gets the display string from resources, not a key, so what it receives depends on
 * the device language.
 */
private fun onAllCategoryClicked(
    onCategorySelectedListener: CategoryListener,
    context: Context,
    categoryDialog: Dialog,
    view: View
) {
    val category = context.getString(R.string.all)
    // The listener runs before the dismiss, so the dialog is still showing while the callback
    // works.
    onCategorySelectedListener.onCategorySelected(category)
    categoryDialog.dismiss()
}

private fun onSocialCategoryClicked(
    onCategorySelectedListener: CategoryListener,
    context: Context,
    categoryDialog: Dialog,
    view: View
) {
    val category = context.getString(R.string.social_and_communication)
    onCategorySelectedListener.onCategorySelected(category)
    categoryDialog.dismiss()
}

private fun onProductivityCategoryClicked(
    onCategorySelectedListener: CategoryListener,
    context: Context,
    categoryDialog: Dialog,
    view: View
) {
    val category = context.getString(R.string.productivity)
    onCategorySelectedListener.onCategorySelected(category)
    categoryDialog.dismiss()
}

private fun onOthersCategoryClicked(
    onCategorySelectedListener: CategoryListener,
    context: Context,
    categoryDialog: Dialog,
    view: View
) {
    val category = context.getString(R.string.others)
    onCategorySelectedListener.onCategorySelected(category)
    categoryDialog.dismiss()
}

private fun onGamesCategoryClicked(
    onCategorySelectedListener: CategoryListener,
    context: Context,
    categoryDialog: Dialog,
    view: View
) {
    val category = context.getString(R.string.games)
    onCategorySelectedListener.onCategorySelected(category)
    categoryDialog.dismiss()
}

private fun onMoviesCategoryClicked(
    onCategorySelectedListener: CategoryListener,
    context: Context,
    categoryDialog: Dialog,
    view: View
) {
    val category = context.getString(R.string.movies_and_video)
    onCategorySelectedListener.onCategorySelected(category)
    categoryDialog.dismiss()
}

private fun onMusicCategoryClicked(
    onCategorySelectedListener: CategoryListener,
    context: Context,
    categoryDialog: Dialog,
    view: View
) {
    val category = context.getString(R.string.music_and_audio)
    onCategorySelectedListener.onCategorySelected(category)
    categoryDialog.dismiss()
}

private fun onNewsCategoryClicked(
    onCategorySelectedListener: CategoryListener,
    context: Context,
    categoryDialog: Dialog,
    view: View
) {
    val category = context.getString(R.string.news_and_magazines)
    onCategorySelectedListener.onCategorySelected(category)
    categoryDialog.dismiss()
}

private fun onPhotosCategoryClicked(
    onCategorySelectedListener: CategoryListener,
    context: Context,
    categoryDialog: Dialog,
    view: View
) {
    val category = context.getString(R.string.photos_and_images)
    onCategorySelectedListener.onCategorySelected(category)
    categoryDialog.dismiss()
}

/**
 * Both permission dialogs share this shape: Allow forwards the click to the caller and dismisses,
 * while Skip only dismisses.
 */
fun showNotificationPermissionDialog(
    context: Context,
    isCancelable: Boolean,
    isSkip: Boolean,
    onClickListener: View.OnClickListener
) {

    val adb1: Dialog = Dialog(context)
    adb1.setContentView(R.layout.dialog_notification_permisions)
    val lp1: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = adb1.getWindow()
    if (window != null) {
        lp1.copyFrom(window.getAttributes())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp1.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.setAttributes(lp1)
    }
    // With isCancelable false, neither the back key nor an outside tap closes the dialog; only its
    // buttons do.
    adb1.setCancelable(isCancelable)
    val buttonNo: AppCompatTextView = adb1.findViewById(R.id.tvAllow)
    buttonNo.setOnClickListener { view ->
        onNotificationAllowClicked(onClickListener, adb1, view)
    }
    val buttonSkip: AppCompatTextView = adb1.findViewById(R.id.tvSkip)
    // The Skip button is hidden when isSkip is true, which is the opposite of what the name
    // suggests, so callers pass true to remove it.
    if (isSkip) {
        buttonSkip.setVisibility(View.GONE)
    } else {
        buttonSkip.setVisibility(View.VISIBLE)
    }

    buttonSkip.setOnClickListener { view ->
        onNotificationSkipClicked(
            adb1,
            view
        )
    }
    adb1.show()
}
private fun onNotificationAllowClicked(
    onClickListener: View.OnClickListener,
    adb1: Dialog,
    view: View
) {
    // The caller receives the Allow view itself, not the dialog, and the dialog is dismissed only
    // after onClick returns.
    onClickListener.onClick(view)
    adb1.dismiss()
}
private fun onNotificationSkipClicked(
    adb1: Dialog,
    view: View
) {
    adb1.dismiss()
}

fun showUsageStatePermissionDialog(
    context: Context,
    isCancelable: Boolean,
    isSkip: Boolean,
    onClickListener: View.OnClickListener
) {
    val adb1: Dialog = Dialog(context)
    adb1.setContentView(R.layout.dialog_usage_state_permisions)
    val lp1: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = adb1.getWindow()
    if (window != null) {
        lp1.copyFrom(window.getAttributes())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp1.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.setAttributes(lp1)
    }
    adb1.setCancelable(isCancelable)
    val buttonNo: AppCompatTextView = adb1.findViewById(R.id.tvAllow)
    buttonNo.setOnClickListener { view ->
        onUsageStateAllowClicked(onClickListener, adb1, view)
    }

    val buttonSkip: AppCompatTextView = adb1.findViewById(R.id.tvSkip)
    if (isSkip) {
        buttonSkip.setVisibility(View.GONE)
    } else {
        buttonSkip.setVisibility(View.VISIBLE)
    }
    buttonSkip.setOnClickListener { view ->
        onUsageStateSkipClicked(
            adb1,
            view
        )
    }
    adb1.show()
}
private fun onUsageStateAllowClicked(
    onClickListener: View.OnClickListener,
    adb1: Dialog,
    view: View
) {
    onClickListener.onClick(view)
    adb1.dismiss()
}
private fun onUsageStateSkipClicked(
    adb1: Dialog,
    view: View
) {
    adb1.dismiss()
}

fun Context.showInternetConnectionDialog() {
    val adb1 = Dialog(this)
    adb1.setContentView(R.layout.dialog_internet_connection)
    val lp1: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = adb1.getWindow()
    if (window != null) {
        lp1.copyFrom(window.getAttributes())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp1.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.setAttributes(lp1)
    }

    val ivClose: AppCompatImageView = adb1.findViewById(R.id.ivClose)
    ivClose.setOnClickListener { view: View? -> onInternetCloseClicked(adb1, view) }
    adb1.show()
}

private fun onInternetCloseClicked(adb1: Dialog, view: View?) {
    adb1.dismiss()
}

/**
 * The dialog cannot be cancelled, so the user must choose OK or Cancel; only OK reaches the
 * caller's listener.
 */
fun showDeleteHistoryDialog(context: Context, onClickListener: View.OnClickListener) {
    val adb1: Dialog = Dialog(context)
    adb1.setContentView(R.layout.dialog_delete_history)
    val lp1: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = adb1.getWindow()
    if (window != null) {
        lp1.copyFrom(window.getAttributes())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp1.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.setAttributes(lp1)
    }
    adb1.setCancelable(false)
    val buttonNo: CardView = adb1.findViewById(R.id.cvCancel)
    val buttonYes: CardView = adb1.findViewById(R.id.cvOk)
    buttonYes.setOnClickListener { view ->
        onDeleteOkClicked(onClickListener, adb1, view)
    }
    buttonNo.setOnClickListener { view ->
        onDeleteCancelClicked(
            adb1,
            view
        )
    }
    adb1.show()
}

private fun onDeleteOkClicked(
    onClickListener: View.OnClickListener,
    adb1: Dialog,
    view: View
) {
    onClickListener.onClick(view)
    adb1.dismiss()
}

private fun onDeleteCancelClicked(
    adb1: Dialog,
    view: View
) {
    adb1.dismiss()
}

/**
 * The receiver Context supplies the strings and colours, while the context argument builds the
 * Dialog; the two may be different objects.
 */
fun Context.showColorPickerDialog(
    context: Context,
    colorPickerDialogueInterface: ColorPickerListener,
    isOpacitySeekbar: Boolean,
    view: View
) {
    val adb1: Dialog = Dialog(context)
    adb1.setContentView(R.layout.dialog_color_picker)
    val lp1: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = adb1.window
    if (window != null) {
        lp1.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp1.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.attributes = lp1
    }
    // Back and outside taps are disabled, so the picked colour and opacity are reported only
    // through the OK button.
    adb1.setCancelable(false)
    val dialogTitle: AppCompatTextView = adb1.findViewById(R.id.tvTitle)
    val colorPick: CardView = adb1.findViewById(R.id.cvOk)
    val colorCancel: CardView = adb1.findViewById(R.id.cvCancel)
    val colorPickerView: ColorPickerView = adb1.findViewById(R.id.colorPickerView)
    val tvOpacity: AppCompatTextView = adb1.findViewById(R.id.tvOpacity)
    val tvPercent: AppCompatTextView = adb1.findViewById(R.id.tvSeekbarPercent)
    dialogTitle.text = getString(R.string.select_color)
    // The opacity starts at 100 and stays there unless the seek bar moves, so OK reports 100 when
    // the bar is hidden.
    var skValue = 100
    val seekBarOpacity: SeekBar = adb1.findViewById(R.id.sbOpacity)
    // Hiding the opacity controls does not stop onOpacityChanged from being called; it still
    // receives skValue.
    if (!isOpacitySeekbar) {
        tvOpacity.visibility = View.GONE
        tvPercent.visibility = View.GONE
        seekBarOpacity.visibility = View.GONE
    }
    // SRC_ATOP tints the track and thumb white while keeping their shapes' alpha.
    seekBarOpacity.progressDrawable.setColorFilter(
        ContextCompat.getColor(this, com.module.R.color.white),
        PorterDuff.Mode.SRC_ATOP
    )
    seekBarOpacity.thumb.setColorFilter(
        ContextCompat.getColor(this, com.module.R.color.white),
        PorterDuff.Mode.SRC_ATOP
    )


    // The progress is set before the listener is attached, so tvPercent is not updated by this
    // initial value and keeps the layout's text.
    seekBarOpacity.progress = 100
    seekBarOpacity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
            skValue = progress
            tvPercent.text = "$progress%"
        }

        override fun onStartTrackingTouch(bar: SeekBar) {

        }

        override fun onStopTrackingTouch(bar: SeekBar) {

        }
    })

    // The view parameter, not the clicked OK card, is forwarded so the listener can tell which
    // target the colour belongs to.
    colorPick.setOnClickListener { clickedView ->
        onColorPickerOkClicked(colorPickerDialogueInterface, colorPickerView, view, skValue,adb1,clickedView)
    }
    colorCancel.setOnClickListener {view -> onColorPickerCancelClicked(adb1,view) }
    adb1.show()
}

private fun onColorPickerCancelClicked(adb1: Dialog, view: View) {
    adb1.dismiss()
}

private fun onColorPickerOkClicked(
    colorPickerDialogueInterface: ColorPickerListener,
    colorPickerView: ColorPickerView,
    myView: View,
    skValue: Int,
    adb1: Dialog,
    view: View
) {
    // The colour is reported before the opacity, so a listener that applies both sees them in that
    // order.
    colorPickerDialogueInterface.onColorPicked(colorPickerView.color, myView)
    colorPickerDialogueInterface.onOpacityChanged(skValue, myView)
    adb1.dismiss()

}

/**
 * The dialog cannot be cancelled; the tvBuy button is its only way out, and that button only
 * dismisses it.
 */
fun showBuyAdFreePendingDialog(context: Context) {
    val adb1 = Dialog(context)
    adb1.setContentView(R.layout.dialog_buy_adfree_pending)
    val lp1: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = adb1.getWindow()
    if (window != null) {
        lp1.copyFrom(window.getAttributes())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp1.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.setAttributes(lp1)
    }
    adb1.setCancelable(false)
    val cancelButton: AppCompatTextView = adb1.findViewById(R.id.tvBuy)
    cancelButton.setOnClickListener { view -> onBuyAdFreeClicked(adb1, view) }
    adb1.show()
}

private fun onBuyAdFreeClicked(adb1: Dialog, view: View) {
    adb1.dismiss()
}
