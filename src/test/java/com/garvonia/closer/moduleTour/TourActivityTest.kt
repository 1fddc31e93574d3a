/*
 * Taps the background view of TourActivity through its steps, checking which highlight or label
 * each tap shows, and checks that the fifth tap starts RadarActivity and finishes the tour.
 */
package com.garvonia.closer.moduleTour

import android.view.View
import com.garvonia.closer.R
import com.garvonia.closer.moduleRadar.RadarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TourActivityTest {

    @Test
    fun fourTapsWalkTheStepsAndTheFifthOpensTheRadar() {
        val tour = Robolectric.buildActivity(TourActivity::class.java).setup().get()
        // Reads a view's visibility by id, so each step's check is one call.
        val shown = { id: Int -> tour.findViewById<View>(id).visibility == View.VISIBLE }
        val background = tour.findViewById<View>(R.id.bg)

        background.performClick()
        assertTrue(shown(R.id.tour_label2))
        background.performClick()
        assertTrue(shown(R.id.ic_bar_izq_highlighted))
        background.performClick()
        assertTrue(shown(R.id.ic_bar_dha_highlighted))
        background.performClick()
        // The fourth step shows the menu highlight and the last label together and hides the
        // second label. Nothing has been started and the activity is not finishing, so the tour
        // has not ended yet.
        assertTrue(shown(R.id.bt_bar_menu_highlighted) && shown(R.id.tour_label5) && !shown(R.id.tour_label2))
        assertNull(shadowOf(tour).nextStartedActivity)
        assertFalse(tour.isFinishing)

        // The fifth tap ends the tour.
        background.performClick()
        assertEquals(RadarActivity::class.java.name, shadowOf(tour).nextStartedActivity.component!!.className)
        assertTrue(tour.isFinishing)
    }
}
