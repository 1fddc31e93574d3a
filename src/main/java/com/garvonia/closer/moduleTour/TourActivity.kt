/*
 * Runs a tap-driven onboarding tour over the user's stored main photo, revealing highlights and
 * labels step by step before returning to RadarActivity. Taps on the background advance a step
 * counter that handleStep maps to view changes. Each step undoes parts of the previous one, so
 * steps must run in order from 0. The close button and the tap after the last step both leave
 * through back().
 */
package com.garvonia.closer.moduleTour

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import com.garvonia.closer.R
import com.garvonia.closer.databinding.ActivityTourBinding
import com.garvonia.closer.moduleConfig.RootActivity
import com.garvonia.closer.moduleRadar.RadarActivity
import com.garvonia.closer.prefs
import com.garvonia.closer.utils.ImageHelper

class TourActivity : RootActivity() {

    private lateinit var binding: ActivityTourBinding
    private var currentStep = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTourBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ImageHelper.loadMasked(
            binding.ivPhoto,
            prefs.photoMain.urlLocal,
            R.drawable.image_rounded_bg,
            R.drawable.image_rounded_bg
        )

        binding.btClose.setOnClickListener { back() }
        binding.bg.setOnClickListener {
            // currentStep is passed before it is incremented, so taps one to four run steps 0 to 3
            // and the fifth tap exits.
            if (currentStep < 4) {
                handleStep(currentStep)
                currentStep++;
            } else {
                back()
            }
        }
    }

    override fun back() {
        startActivity(
            Intent(this, RadarActivity::class.java).apply {
                // Clearing the task leaves RadarActivity as the only screen, so Back from it does
                // not return to the tour.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
        finish()
    }

    /**
     * The parameter shadows the field; values outside 0 to 3 change nothing.
     */
    private fun handleStep(currentStep: Int) {
        when (currentStep) {
            0 -> {
                binding.tourStep1.root.visibility = View.GONE;
                binding.tourLabel2.visibility = View.VISIBLE;
                binding.ivPhoto.elevation = 2f;
            }
            1 -> {
                binding.tourLabel2.text =
                    Html.fromHtml(getString(R.string.tour_text_3), Html.FROM_HTML_MODE_LEGACY)

                binding.icBarIzqHighlighted.visibility = View.VISIBLE;
                binding.ivPhoto.elevation = 0f;
            }
            2 -> {
                binding.tourLabel2.text =
                    Html.fromHtml(getString(R.string.tour_text_4), Html.FROM_HTML_MODE_LEGACY)

                binding.icBarIzqHighlighted.visibility = View.GONE;
                binding.icBarDhaHighlighted.visibility = View.VISIBLE;
            }
            3 -> {
                binding.tourLabel2.visibility = View.GONE;

                binding.icBarDhaHighlighted.visibility = View.GONE;
                binding.btBarMenuHighlighted.visibility = View.VISIBLE;
                binding.tourLabel5.visibility = View.VISIBLE;
            }
        }
    }
}
