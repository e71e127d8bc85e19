/*
 * Shows an exit-confirmation screen that fills the window. "No" (tvNo) and the back key close only
 * this screen, while "Yes" (tvYes) finishes this activity together with the activities beneath it
 * that share its task affinity. onCreate inflates the view binding and wires both buttons in
 * initView. It then stretches the window to full size and loads four separate copies of the zoom
 * animation.
 */
package com.module.activities

import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import com.module.R
import com.module.databinding.ActivityExitBinding

class ExitActivity : AppCompatActivity() {
    private lateinit var binding: ActivityExitBinding
    lateinit var zoomAnimationIvAdd1: Animation
    lateinit var zoomAnimationIvAdd2: Animation
    lateinit var zoomAnimationIvAdd3: Animation
    lateinit var zoomAnimationIvAdd4: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // Runs after setContentView and sizes the window to match the parent in both width and
        // height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        zoomAnimationIvAdd1 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom)
        zoomAnimationIvAdd2 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom)
        zoomAnimationIvAdd3 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom)
        zoomAnimationIvAdd4 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom)
    }

    private fun initView() {
        binding.let {
            it.tvNo.setOnClickListener {
                finish()
            }
            it.tvYes.setOnClickListener {
                // finishAffinity closes this activity and every activity below it in the current
                // task with the same affinity.
                finishAffinity()
            }
        }
    }

    /**
     * Matches the "No" button: only this screen closes.
     */
    override fun onBackPressed() {
        finish()
    }

}
