package com.garvonia.closer.moduleConfig

import android.content.Intent
import android.net.Uri
import android.view.View
import com.garvonia.closer.R
import com.garvonia.closer.moduleTour.TourActivity
import com.garvonia.closer.prefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfigActivityTest {

    @Test
    fun eachOptionOpensWhatTheAppHas() {
        prefs.privacyPolicyURL = "http://127.0.0.1/privacy"
        val config = Robolectric.buildActivity(ConfigActivity::class.java).setup().get()
        val open = { id: Int -> config.findViewById<View>(id).performClick(); shadowOf(config).nextStartedActivity }
        val screens = mapOf(
            R.id.section_cuenta_op2 to GenderActivity::class.java, R.id.section_cuenta_op3 to SearchingActivity::class.java,
            R.id.section_cuenta_op4 to AgeFilterActivity::class.java, R.id.section_cuenta_op5 to AccountControlActivity::class.java,
            R.id.section_privacidad_op1 to BlockedUsersActivity::class.java, R.id.section_privacidad_op3 to LegalActivity::class.java,
            R.id.section_ayuda_op1 to HelpActivity::class.java, R.id.section_ayuda_op3 to TourActivity::class.java)
        screens.forEach { (option, screen) -> assertEquals(screen.name, open(option).component!!.className) }

        assertEquals(Uri.parse("http://127.0.0.1/privacy"), open(R.id.section_privacidad_op2).data)
        val share = open(R.id.section_ayuda_op2)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
    }
}
