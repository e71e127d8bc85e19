/*
 * Context extensions that build, size and show two custom dialogs. The ad-free dialog is 90% of
 * SCREEN_WIDTH wide and passes the Buy click to the caller. The rating dialog reveals five star
 * images one after another: each animation's end listener calls setAnimationData, which starts the
 * shared zoom on the current star and reveals the next star with the next animation. Only "Rate
 * now" reaches the caller's listener; the other buttons just dismiss.
 */
package com.module.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.common.module.utils.SCREEN_WIDTH
import com.module.R

fun Context.showDialogBuyAdFree(onClickListener: View.OnClickListener) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dvg_dialog_buy_adfree)
    // Tapping outside does not close the dialog; only its buttons or a cancel can.
    dialog.setCanceledOnTouchOutside(false)
    val wmLp = WindowManager.LayoutParams()
    val window = dialog.window
    if (window != null) {
        // Copies the current window attributes so that only width and height are overridden below.
        wmLp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        wmLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wmLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Replaces the MATCH_PARENT width set two lines above. For example, SCREEN_WIDTH 1080
        // gives 1080 - 108 = 972 px; integer division truncates, so 1085 gives 977.
        wmLp.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        window.attributes = wmLp
    }
    val tvCancel = dialog.findViewById<AppCompatTextView>(R.id.tvCancel)
    val tvBuy = dialog.findViewById<AppCompatTextView>(R.id.tvBuy)
    tvBuy.setOnClickListener {
        // The caller's listener runs while the dialog is still showing; dismissal follows.
        onClickListener.onClick(it)
        dialog.dismiss()
    }
    tvCancel.setOnClickListener {
        dialog.dismiss()
    }

    dialog.show()
}

fun Context.showRateAppDialog(rateNowClickListener: View.OnClickListener) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dvg_dialog_for_rate_us)
    dialog.setCanceledOnTouchOutside(false)

    val window = dialog.window
    if (window != null) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    val tvLater = dialog.findViewById<TextView>(R.id.tvLater)
    val tvNoThanks = dialog.findViewById<TextView>(R.id.tvNoThanks)
    val tvRateNow = dialog.findViewById<TextView>(R.id.tvRateNow)

    val ivRate1 = dialog.findViewById<ImageView>(R.id.ivRate1)
    val ivRate2 = dialog.findViewById<ImageView>(R.id.ivRate2)
    val ivRate3 = dialog.findViewById<ImageView>(R.id.ivRate3)
    val ivRate4 = dialog.findViewById<ImageView>(R.id.ivRate4)
    val ivRate5 = dialog.findViewById<ImageView>(R.id.ivRate5)

    // Order of the chain: star 1 enters from the left, stars 2 to 4 rotate in alternating
    // directions, and star 5 enters from the right.
    val translateAnim1 = AnimationUtils.loadAnimation(this, R.anim.enter_from_left)

    val objectAnim1 = AnimationUtils.loadAnimation(this, R.anim.object_rotate)
    val objectAnim2 = AnimationUtils.loadAnimation(this, R.anim.object_rotate_reverse)
    val objectAnim3 = AnimationUtils.loadAnimation(this, R.anim.object_rotate)

    val translateAnim2 = AnimationUtils.loadAnimation(this, R.anim.enter_from_right)

    // One zoom Animation object is started on each star in turn as that star settles.
    val baseAnimation = AnimationUtils.loadAnimation(this, R.anim.ad_zoom)


    // Starts the chain. The listener below is attached before the next frame draws, so it still
    // receives onAnimationEnd.
    ivRate1?.apply {
        visibility = View.VISIBLE
        clearAnimation()
        startAnimation(translateAnim1)
    }
    translateAnim1?.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            // Star 1 settles into the zoom, and star 2 appears with the first rotation.
            setAnimationData(ivRate1, ivRate2, baseAnimation, objectAnim1)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })
    objectAnim1?.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            setAnimationData(ivRate2, ivRate3, baseAnimation, objectAnim2)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })

    objectAnim2?.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            setAnimationData(ivRate3, ivRate4, baseAnimation, objectAnim3)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })

    objectAnim3?.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            // The last link reveals star 5 with the right-side entrance.
            setAnimationData(ivRate4, ivRate5, baseAnimation, translateAnim2)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })

    translateAnim2?.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            // End of the chain: star 5 only zooms, and nothing further is revealed.
            ivRate5.startAnimation(baseAnimation)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })

    tvLater?.setOnClickListener {
        dialog.dismiss()
    }
    tvNoThanks?.setOnClickListener {
        dialog.dismiss()
    }
    tvRateNow?.setOnClickListener {
        // Here the dialog closes before the callback runs, the reverse of the ad-free dialog's
        // order.
        dialog.dismiss()
        rateNowClickListener.onClick(it)
    }
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

/**
 * Stops any running animation on view before starting baseAnimation on it. It then makes viewNext
 * visible and starts nextAnimation, whose end listener carries the chain one star further.
 */
private fun setAnimationData(
    view: ImageView,
    viewNext: ImageView,
    baseAnimation: Animation,
    nextAnimation: Animation
) {
    view.clearAnimation()
    view.startAnimation(baseAnimation)
    viewNext.apply {
        visibility = View.VISIBLE
        clearAnimation()
        startAnimation(nextAnimation)
    }
}
