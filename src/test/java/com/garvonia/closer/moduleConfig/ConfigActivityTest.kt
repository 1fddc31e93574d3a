/*
 * Walks every row of the settings screen and checks what a tap on it starts. Each row's single
 * label is mapped to the started intent: the activity class name when the intent names a
 * component, otherwise its action followed by its data URI or by the action of the intent it
 * wraps. The result is compared with one expected map. The privacy URL is fetched from remote
 * config before the screen opens, and afterwards the page at that URL is loaded over HTTP to check
 * that it serves the privacy heading as HTML.
 */
package com.garvonia.closer.moduleConfig

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.garvonia.closer.R
import com.garvonia.closer.moduleTour.TourActivity
import com.garvonia.closer.prefs
import com.garvonia.closer.testing.Backend
import com.garvonia.closer.utils.FirebaseConfigHelper
import com.garvonia.closer.utils.getPrivacyPolicyURL
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfigActivityTest {

    @Test
    fun eachRowOpensWhatItsLabelSays() {
        Backend.start()
        // The privacy URL as the launcher stores it from the remote config
        prefs.privacyPolicyURL = Backend.await { done -> FirebaseConfigHelper.fetchRemoteConfig { done(getPrivacyPolicyURL(it)) } }
        val config = Robolectric.buildActivity(ConfigActivity::class.java).setup().get()
        // Each row must hold exactly one TextView, or single() below throws.
        val rows = listOf(R.id.section_cuenta_op2, R.id.section_cuenta_op3, R.id.section_cuenta_op4, R.id.section_cuenta_op5,
            R.id.section_privacidad_op1, R.id.section_privacidad_op2, R.id.section_privacidad_op3,
            R.id.section_ayuda_op1, R.id.section_ayuda_op2, R.id.section_ayuda_op3).map { config.findViewById<ViewGroup>(it) }
        // What a tap starts: the screen, or the action with its page or the action it wraps
        val started = { row: View ->
            row.performClick()
            val intent = shadowOf(config).nextStartedActivity
            intent.component?.className
                ?: "${intent.action} ${intent.data ?: intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action}"
        }

        // associate keys on the label, so two rows with the same label would collapse into one
        // entry and fail the comparison.
        assertEquals(mapOf(
            "Soy" to GenderActivity::class.java.name,
            "Busco" to SearchingActivity::class.java.name,
            "Filtro de edad" to AgeFilterActivity::class.java.name,
            "Cerrar sesión o eliminar cuenta" to AccountControlActivity::class.java.name,
            "Usuarios bloqueados" to BlockedUsersActivity::class.java.name,
            "Política de privacidad" to "${Intent.ACTION_VIEW} http://127.0.0.1:8787/privacy",
            "Legal" to LegalActivity::class.java.name,
            "Centro de ayuda" to HelpActivity::class.java.name,
            "Invita a tus amigos" to "${Intent.ACTION_CHOOSER} ${Intent.ACTION_SEND}",
            "Ver el tutorial" to TourActivity::class.java.name
        ), rows.associate { it.children.filterIsInstance<TextView>().single().text.toString() to started(it) })

        // The page the privacy row opens
        val page = URL(prefs.privacyPolicyURL).openConnection() as HttpURLConnection
        // The page must answer 200 with an HTML content type before its body is searched for the
        // heading.
        assertEquals(200, page.responseCode)
        assertTrue(page.contentType.startsWith("text/html"))
        assertTrue(page.inputStream.readBytes().decodeToString().contains("<h1>Política de privacidad</h1>"))
    }
}
