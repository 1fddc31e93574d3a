/*
 * Runs the settings screen, where each option opens another activity or an outside action. Most
 * options start a plain Intent for a settings activity. The privacy policy opens in a Custom Tab,
 * if a URL is stored in prefs. Sharing sends a fixed text through the system chooser, and back
 * closes the screen.
 */
package com.garvonia.closer.moduleConfig

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.garvonia.closer.R
import com.garvonia.closer.databinding.ActivityConfigBinding
import com.garvonia.closer.moduleTour.TourActivity
import com.garvonia.closer.prefs

/**
 * The settings menu: each option opens the screen that already handles it.
 */
class ConfigActivity : RootActivity() {

    private lateinit var binding: ActivityConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back ends only this screen, with the shared finish animation.
        binding.icBack.setOnClickListener { back() }

        // Account
        binding.sectionCuentaOp2.setOnClickListener { open(GenderActivity::class.java) }
        binding.sectionCuentaOp3.setOnClickListener { open(SearchingActivity::class.java) }
        binding.sectionCuentaOp4.setOnClickListener { open(AgeFilterActivity::class.java) }
        binding.sectionCuentaOp5.setOnClickListener { open(AccountControlActivity::class.java) }

        // Privacy
        binding.sectionPrivacidadOp1.setOnClickListener { open(BlockedUsersActivity::class.java) }
        // Opens a web page rather than an activity.
        binding.sectionPrivacidadOp2.setOnClickListener { openPrivacyPolicy() }
        binding.sectionPrivacidadOp3.setOnClickListener { open(LegalActivity::class.java) }

        // Help
        binding.sectionAyudaOp1.setOnClickListener { open(HelpActivity::class.java) }
        binding.sectionAyudaOp2.setOnClickListener { shareApp() }
        // Opens the tour again from settings.
        binding.sectionAyudaOp3.setOnClickListener { open(TourActivity::class.java) }
    }

    override fun back() {
        animateFinish()
    }

    /**
     * An explicit Intent with no extras, so each target starts from scratch.
     */
    private fun open(screen: Class<*>) {
        startActivity(Intent(this, screen))
    }

    private fun openPrivacyPolicy() {
        // With no stored URL, tapping the option does nothing.
        if (prefs.privacyPolicyURL.isNotEmpty()) {
            // Styles the tab's toolbar in the app's blue, with the page title shown and the URL
            // bar hidden while scrolling.
            val customTabsIntent = CustomTabsIntent.Builder()
                .setUrlBarHidingEnabled(true)
                .setShowTitle(true)
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(getColor(R.color.medium_blue))
                        .build()
                )
                .build()
            customTabsIntent.launchUrl(this, Uri.parse(prefs.privacyPolicyURL))
        }
    }

    private fun shareApp() {
        // A plain-text ACTION_SEND carrying only the share text.
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(R.string.dialog_share_intent_text))
            type = "text/plain"
        }
        // Wrapped in a chooser so the system asks which app to share with every time.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.dialog_share_intent_title)))
    }
}
