/*
 * Shows LoadingWinkHelper's dialog in an empty AppCompat host twice, with results 0 and 1. It
 * checks that each result reaches onAnimationFinished only after RESULT_TIME has passed on the
 * main looper. finished collects the reported types in order, so its size counts the calls so far.
 */
package com.garvonia.closer.utils

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoadingWinkHelperTest {
    /**
     * An empty AppCompatActivity that hosts the dialog.
     */
    class Host : AppCompatActivity()

    @Test
    fun reportsEachResultToItsListenerOnceShown() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val finished = mutableListOf<Int>()
        val helper = LoadingWinkHelper(activity, object : LoadingWinkHelper.LoadingWinkDialogListener {
            override fun onAnimationFinished(type: Int) { finished.add(type) }
        })
        for (result in listOf(0, 1)) {
            helper.showDialog()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            helper.setResult(result)
            // Right after setResult nothing new has been reported: the size still equals the
            // number of earlier rounds.
            assertEquals(result, finished.size)
            // Advancing the looper clock by RESULT_TIME runs the delayed report. In round 1, for
            // example, the list grows from 1 to 2 and its last entry is 1.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(LoadingWinkHelper.RESULT_TIME))
            assertEquals(result + 1, finished.size)
            assertEquals(result, finished.last())
            // Hidden so the next round shows its dialog again.
            helper.hideDialog()
        }
    }
}
