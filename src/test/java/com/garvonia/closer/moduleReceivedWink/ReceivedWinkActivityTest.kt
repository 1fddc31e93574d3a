/*
 * A Robolectric test of ReceivedWinkActivity's list of pending winks. Two profiles wink at a
 * third, who then signs in and opens the screen. The test waits until both rows are bound, checks
 * that the empty-state image is hidden, and taps the first row. It expects WinkDetailActivity to
 * open with the newer sender's wink as a serializable extra.
 */
package com.garvonia.closer.moduleReceivedWink

import android.view.View
import android.view.ViewGroup
import com.garvonia.closer.data.entity.receivedWink.ReceivedWink
import com.garvonia.closer.databinding.ActivityReceivedWinkBinding
import com.garvonia.closer.moduleWinkDetail.WinkDetailActivity
import com.garvonia.closer.testing.Backend
import com.garvonia.closer.testing.Winks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReceivedWinkActivityTest {

    @Test
    fun pendingWinksShowNewestFirstAndATapOpensTheDetail() {
        val me = Winks.profile("received@winks.example.com")
        Winks.profile("older@winks.example.com")
        Winks.wink(me)
        Thread.sleep(1100) // the request times have whole seconds
        val newer = Winks.profile("newer@winks.example.com")
        Winks.wink(me)
        Winks.signIn("received@winks.example.com")

        val activity = Robolectric.buildActivity(ReceivedWinkActivity::class.java).setup().get()
        // The layout is bound again from the content view's first child to reach its views.
        val binding = ActivityReceivedWinkBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // A holder at position 1 means both winks are bound.
        Backend.until { binding.simpleRecycler.findViewHolderForAdapterPosition(1) != null }
        assertEquals(View.GONE, binding.ivNoResult.visibility)
        binding.simpleRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(WinkDetailActivity::class.java.name, detail.component!!.className)
        // Newest first: the top row is the wink sent after the one-second pause.
        assertEquals(newer, (detail.getSerializableExtra("wink") as ReceivedWink).fromUser.userId)
    }
}
