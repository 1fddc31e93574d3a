/*
 * Builds a GenderSelector from an attribute set with activeBothOption true or false. It checks
 * that a tapped option is reported through the listener and becomes the only selected one, and
 * that setSelectedOption moves or clears the selection. Without the both option, op_both is absent
 * from the view tree.
 */
package com.garvonia.closer.customView

import android.view.View
import org.robolectric.RuntimeEnvironment
import com.garvonia.closer.R
import com.garvonia.closer.common.constants.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GenderSelectorTest {
    /**
     * activeBothOption is passed as an attribute string, the way a layout file would set it.
     */
    private fun selector(both: Boolean) = GenderSelector(
        RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().addAttribute(R.attr.activeBothOption, both.toString()).build()
    )

    /**
     * Gives the selection in male, female, both order, with null where that option view is absent.
     */
    private fun selected(selector: GenderSelector) =
        listOf(R.id.op_male, R.id.op_female, R.id.op_both).map { selector.findViewById<View?>(it)?.isSelected }

    @Test
    fun reportsTheOptionTappedAndShowsTheOneSet() {
        val selector = selector(both = true)
        val reported = mutableListOf<Int>()
        selector.setListener(object : GenderSelector.GenderSelectedListener {
            override fun onGenderSelected(option: Int) { reported.add(option) }
        })
        selector.findViewById<View>(R.id.op_both).performClick()
        selector.findViewById<View>(R.id.op_female).performClick()
        // Each tap reports its own option in tap order, and only the last one stays selected.
        assertEquals(listOf(Constants.BOTH, Constants.FEMALE), reported)
        assertEquals(listOf(false, true, false), selected(selector))

        selector.setSelectedOption(Constants.MALE)
        assertEquals(listOf(true, false, false), selected(selector))
        // -1 matches no option, so every option is cleared.
        selector.setSelectedOption(-1)
        assertEquals(listOf(false, false, false), selected(selector))
    }

    @Test
    fun withoutActiveBothOptionOnlyMaleAndFemale() {
        val selector = selector(both = false)
        // With activeBothOption false, no op_both view exists at all.
        assertNull(selector.findViewById(R.id.op_both))
        selector.setSelectedOption(Constants.FEMALE)
        assertEquals(listOf(false, true, null), selected(selector))
    }
}
