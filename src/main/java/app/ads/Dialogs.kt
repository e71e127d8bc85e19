/*
 * Builds and shows the app's modal dialogs, each from its own layout, and routes their button taps
 * to callbacks the caller supplies. Every show function sizes its window the same way: it copies
 * the current window attributes, clears the default background and sets the width to nine tenths
 * of SCREEN_WIDTH before calling show. Buttons go to small private handlers that, where a listener
 * is given, call it first and then close the dialog, so the callback runs while the dialog is
 * still showing. Nothing is kept between calls; each call creates a fresh Dialog.
 */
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

/**
 * Shows the update prompt using the receiver as context; Update Now hands off to openPlayStore and
 * the close icon only cancels. Outside taps are ignored, but because setCancelable is never called
 * the back button can still cancel it.
 */
fun Context.showUpdateCheckDialog() {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_app_update_check)
    val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = dialog.getWindow()
    if (window != null) {
        // Starting from a copy of the current attributes keeps the window's other settings; only
        // width and height are overridden below.
        layoutParams.copyFrom(window.getAttributes())
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The final width is 90% of SCREEN_WIDTH by integer math: 1080 - 1080/10 = 972 px, and
        // 1085 gives 1085 - 108 = 977. It replaces the MATCH_PARENT width set just above.
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        // The edited attributes take effect only once written back to the window.
        window.setAttributes(layoutParams)
    }
    val buttonUpdateNow: TextView = dialog.findViewById(R.id.tvUpdateNow)
    val ivClose: AppCompatImageView = dialog.findViewById(R.id.ivClose)
    buttonUpdateNow.setOnClickListener { view: View -> this.onUpdateNowClicked(dialog, view) }
    ivClose.setOnClickListener { view: View -> onUpdateCloseClicked(dialog, view) }
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

/**
 * Calls openPlayStore before cancelling, so the hand-off starts while the dialog is still
 * attached.
 */
private fun Context.onUpdateNowClicked(dialog: Dialog, view: View) {
    openPlayStore()
    dialog.cancel()
}

private fun onUpdateCloseClicked(dialog: Dialog, view: View) {
    dialog.cancel()
}

/**
 * Shows a picker of nine category buttons; tapping any one passes that button's label to
 * onCategorySelected and then dismisses. Cancelling the dialog without a tap leaves the listener
 * uncalled.
 */
fun showCategoryDialog(
    context: Context,
    inflater: LayoutInflater,
    onCategorySelectedListener: CategoryListener
) {

    val categoryDialog = Dialog(context)
    // The view binding is inflated with the caller's inflater, and its root becomes the dialog
    // content.
    val dialogBinding = CategoryDialogBinding.inflate(inflater)
    categoryDialog.setContentView(dialogBinding.getRoot())
    val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = categoryDialog.getWindow()
    if (window != null) {
        layoutParams.copyFrom(window.getAttributes())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.setAttributes(layoutParams)
    }

    // Each button has its own handler; the handlers differ only in the string resource they pass
    // on.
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
 * The label is resolved through the context, so the listener receives text in the current locale
 * rather than an id; a receiver that matches on it needs the same string resource. The listener
 * runs first, then the dialog is dismissed.
 */
private fun onAllCategoryClicked(
    onCategorySelectedListener: CategoryListener,
    context: Context,
    categoryDialog: Dialog,
    view: View
) {
    val category = context.getString(R.string.all)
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
 * Asks for notification access. isCancelable controls whether the dialog can be cancelled, isSkip
 * decides whether the Skip button is shown, and the caller's onClickListener runs only on Allow,
 * receiving the Allow view.
 */
fun showNotificationPermissionDialog(
    context: Context,
    isCancelable: Boolean,
    isSkip: Boolean,
    onClickListener: View.OnClickListener
) {

    val dialog: Dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_notification_permisions)
    val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = dialog.getWindow()
    if (window != null) {
        layoutParams.copyFrom(window.getAttributes())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.setAttributes(layoutParams)
    }
    // With false, neither the back button nor an outside tap cancels the dialog, so with Skip
    // hidden, Allow is the only way out.
    dialog.setCancelable(isCancelable)
    val buttonAllow: AppCompatTextView = dialog.findViewById(R.id.tvAllow)
    buttonAllow.setOnClickListener { view ->
        onNotificationAllowClicked(onClickListener, dialog, view)
    }
    val buttonSkip: AppCompatTextView = dialog.findViewById(R.id.tvSkip)
    // A true isSkip means GONE: the flag hides the button rather than offering it.
    if (isSkip) {
        buttonSkip.setVisibility(View.GONE)
    } else {
        buttonSkip.setVisibility(View.VISIBLE)
    }

    // The listener is attached even when the button is hidden; a GONE view receives no taps.
    buttonSkip.setOnClickListener { view ->
        onNotificationSkipClicked(
            dialog,
            view
        )
    }
    dialog.show()
}
/**
 * Hands the Allow view to the caller's listener, so whatever the caller does starts before the
 * dialog closes.
 */
private fun onNotificationAllowClicked(
    onClickListener: View.OnClickListener,
    dialog: Dialog,
    view: View
) {
    onClickListener.onClick(view)
    dialog.dismiss()
}
private fun onNotificationSkipClicked(
    dialog: Dialog,
    view: View
) {
    dialog.dismiss()
}

/**
 * Same flow as the notification dialog with a different layout. The ids tvAllow and tvSkip must
 * exist in this layout too; otherwise findViewById returns null and the non-null declarations
 * throw.
 */
fun showUsageStatePermissionDialog(
    context: Context,
    isCancelable: Boolean,
    isSkip: Boolean,
    onClickListener: View.OnClickListener
) {
    val dialog: Dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_usage_state_permisions)
    val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = dialog.getWindow()
    if (window != null) {
        layoutParams.copyFrom(window.getAttributes())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.setAttributes(layoutParams)
    }
    dialog.setCancelable(isCancelable)
    val buttonAllow: AppCompatTextView = dialog.findViewById(R.id.tvAllow)
    buttonAllow.setOnClickListener { view ->
        onUsageStateAllowClicked(onClickListener, dialog, view)
    }

    val buttonSkip: AppCompatTextView = dialog.findViewById(R.id.tvSkip)
    // As in the notification dialog, true hides Skip.
    if (isSkip) {
        buttonSkip.setVisibility(View.GONE)
    } else {
        buttonSkip.setVisibility(View.VISIBLE)
    }
    buttonSkip.setOnClickListener { view ->
        onUsageStateSkipClicked(
            dialog,
            view
        )
    }
    dialog.show()
}
/**
 * Calls the caller's listener with the Allow view, then dismisses.
 */
private fun onUsageStateAllowClicked(
    onClickListener: View.OnClickListener,
    dialog: Dialog,
    view: View
) {
    onClickListener.onClick(view)
    dialog.dismiss()
}
private fun onUsageStateSkipClicked(
    dialog: Dialog,
    view: View
) {
    dialog.dismiss()
}

/**
 * Informational dialog with a single close icon and no callback; it keeps the default cancelable
 * behaviour.
 */
fun Context.showInternetConnectionDialog() {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_internet_connection)
    val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = dialog.getWindow()
    if (window != null) {
        layoutParams.copyFrom(window.getAttributes())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.setAttributes(layoutParams)
    }

    val ivClose: AppCompatImageView = dialog.findViewById(R.id.ivClose)
    ivClose.setOnClickListener { view: View? -> onInternetCloseClicked(dialog, view) }
    dialog.show()
}

private fun onInternetCloseClicked(dialog: Dialog, view: View?) {
    dialog.dismiss()
}

/**
 * Confirmation for deleting history. It is not cancelable, so only cvOk or cvCancel closes it, and
 * the caller's listener runs only on cvOk, receiving that CardView.
 */
fun showDeleteHistoryDialog(context: Context, onClickListener: View.OnClickListener) {
    val dialog: Dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_delete_history)
    val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = dialog.getWindow()
    if (window != null) {
        layoutParams.copyFrom(window.getAttributes())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.setAttributes(layoutParams)
    }
    dialog.setCancelable(false)
    val buttonNo: CardView = dialog.findViewById(R.id.cvCancel)
    val buttonYes: CardView = dialog.findViewById(R.id.cvOk)
    buttonYes.setOnClickListener { view ->
        onDeleteOkClicked(onClickListener, dialog, view)
    }
    buttonNo.setOnClickListener { view ->
        onDeleteCancelClicked(
            dialog,
            view
        )
    }
    dialog.show()
}

/**
 * Calls the caller's listener with the OK card, then dismisses.
 */
private fun onDeleteOkClicked(
    onClickListener: View.OnClickListener,
    dialog: Dialog,
    view: View
) {
    onClickListener.onClick(view)
    dialog.dismiss()
}

/**
 * Cancel closes the dialog without reporting anything to the caller.
 */
private fun onDeleteCancelClicked(
    dialog: Dialog,
    view: View
) {
    dialog.dismiss()
}

/**
 * Shows a ColorPickerView with an optional opacity SeekBar, and on OK reports the chosen color and
 * opacity to the listener. The dialog is built on the context argument, while strings and colors
 * come from the receiver Context. The view parameter is the target passed back through both
 * listener calls, not a clicked view.
 */
fun Context.showColorPickerDialog(
    context: Context,
    colorPickerDialogueInterface: ColorPickerListener,
    isOpacitySeekbar: Boolean,
    view: View
) {
    val dialog: Dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_color_picker)
    val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = dialog.window
    if (window != null) {
        layoutParams.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.attributes = layoutParams
    }
    dialog.setCancelable(false)
    val dialogTitle: AppCompatTextView = dialog.findViewById(R.id.tvTitle)
    val colorPick: CardView = dialog.findViewById(R.id.cvOk)
    val colorCancel: CardView = dialog.findViewById(R.id.cvCancel)
    val colorPickerView: ColorPickerView = dialog.findViewById(R.id.colorPickerView)
    val tvOpacity: AppCompatTextView = dialog.findViewById(R.id.tvOpacity)
    val tvPercent: AppCompatTextView = dialog.findViewById(R.id.tvSeekbarPercent)
    dialogTitle.text = getString(R.string.select_color)
    // Captured by the SeekBar listener and read when OK is tapped. It starts at 100 to match the
    // progress set below, so an untouched bar reports 100.
    var opacity = 100
    val seekBarOpacity: SeekBar = dialog.findViewById(R.id.sbOpacity)
    // Hiding the opacity controls does not stop onOpacityChanged from being called; it still
    // receives the opacity.
    if (!isOpacitySeekbar) {
        tvOpacity.visibility = View.GONE
        tvPercent.visibility = View.GONE
        seekBarOpacity.visibility = View.GONE
    }
    // The track and the thumb are both tinted white with SRC_ATOP, which keeps each drawable's
    // shape and paints over its pixels.
    seekBarOpacity.progressDrawable.setColorFilter(
        ContextCompat.getColor(this, com.module.R.color.white),
        PorterDuff.Mode.SRC_ATOP
    )
    seekBarOpacity.thumb.setColorFilter(
        ContextCompat.getColor(this, com.module.R.color.white),
        PorterDuff.Mode.SRC_ATOP
    )


    // This is set before the listener is attached, so it does not call onProgressChanged;
    // tvPercent keeps its layout text until the bar moves.
    seekBarOpacity.progress = 100
    seekBarOpacity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
            // Every change updates both the captured opacity and the label; for example, progress
            // 45 shows "45%".
            opacity = progress
            tvPercent.text = "$progress%"
        }

        override fun onStartTrackingTouch(bar: SeekBar) {

        }

        override fun onStopTrackingTouch(bar: SeekBar) {

        }
    })

    // The click parameter is named clickedView so that the outer view, the target, is the one
    // passed to the listener.
    colorPick.setOnClickListener { clickedView ->
        onColorPickerOkClicked(colorPickerDialogueInterface, colorPickerView, view, opacity,dialog,clickedView)
    }
    // Here the lambda parameter shadows the outer view; it is the Cancel card and goes only to
    // dismiss, and the listener is not told.
    colorCancel.setOnClickListener {view -> onColorPickerCancelClicked(dialog,view) }
    dialog.show()
}

private fun onColorPickerCancelClicked(dialog: Dialog, view: View) {
    dialog.dismiss()
}

/**
 * Reads the picker's color at tap time, calls onColorPicked and then onOpacityChanged, both with
 * targetView, and dismisses last. The opacity is whatever the bar last held, or 100 if it never
 * moved.
 */
private fun onColorPickerOkClicked(
    colorPickerDialogueInterface: ColorPickerListener,
    colorPickerView: ColorPickerView,
    targetView: View,
    opacity: Int,
    dialog: Dialog,
    view: View
) {
    colorPickerDialogueInterface.onColorPicked(colorPickerView.color, targetView)
    colorPickerDialogueInterface.onOpacityChanged(opacity, targetView)
    dialog.dismiss()

}

/**
 * Shows a notice that cannot be cancelled. Its only button, tvBuy, just dismisses it; no callback
 * is involved.
 */
fun showBuyAdFreePendingDialog(context: Context) {
    val dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_buy_adfree_pending)
    val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    val window: Window? = dialog.getWindow()
    if (window != null) {
        layoutParams.copyFrom(window.getAttributes())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        window.setAttributes(layoutParams)
    }
    dialog.setCancelable(false)
    val cancelButton: AppCompatTextView = dialog.findViewById(R.id.tvBuy)
    cancelButton.setOnClickListener { view -> onBuyAdFreeClicked(dialog, view) }
    dialog.show()
}

private fun onBuyAdFreeClicked(dialog: Dialog, view: View) {
    dialog.dismiss()
}
