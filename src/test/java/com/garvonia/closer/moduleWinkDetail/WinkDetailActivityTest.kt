/*
 * Drives WinkDetailActivity with winks on the stub backend. One received wink is accepted and
 * another is declined, then the backend's lists are read back. answer opens the activity with the
 * wink as the "wink" extra and checks the question it shows. It then taps the chosen button and
 * waits until the activity finishes itself.
 */
package com.garvonia.closer.moduleWinkDetail

import android.content.Intent
import android.view.ViewGroup
import com.garvonia.closer.data.entity.receivedWink.ReceivedWink
import com.garvonia.closer.databinding.ActivityRecivedWinkDetailBinding
import com.garvonia.closer.testing.Backend
import com.garvonia.closer.testing.Winks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WinkDetailActivityTest {

    /** Opens the wink's detail, shows its question, taps the button chosen and waits for the screen to close. */
    private fun answer(wink: ReceivedWink, tap: (ActivityRecivedWinkDetailBinding) -> Unit) {
        val activity = Robolectric.buildActivity(WinkDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WinkDetailActivity::class.java).putExtra("wink", wink)).setup().get()
        // Binds to the first child of the content view, so the test reads the views the activity
        // inflated.
        val binding = ActivityRecivedWinkDetailBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(wink.question.question, binding.tvQuestion.text.toString())
        tap(binding)
        Backend.until { activity.isFinishing }
    }

    @Test
    fun acceptingMakesAChatForBothAndDecliningRemovesTheWink() {
        val me = Winks.profile("detail@winks.example.com")
        val friend = Winks.profile("accepted@winks.example.com")
        // Sent from friend, because Winks.profile leaves the newest user signed in. The wink two
        // lines down is sent from the declined profile in the same way.
        val accepted = Winks.wink(me)
        Winks.profile("declined@winks.example.com")
        Winks.wink(me)
        Winks.signIn("detail@winks.example.com")
        // Split by sender: the wink from friend is accepted and the other is declined. single()
        // fails unless each list holds exactly one.
        val (toAccept, toDecline) = Winks.winks("pending").partition { it.fromUser.userId == friend }

        answer(toAccept.single()) { it.btAccept.performClick() }
        answer(toDecline.single()) { it.btDecline.performClick() }

        // After both answers nothing is pending. The only chat carries the accepted wink's id and
        // looks the same from both users' sides.
        assertEquals(emptyList<ReceivedWink>(), Winks.winks("pending"))
        assertEquals(listOf(accepted.idWink), Winks.chats())
        Winks.signIn("accepted@winks.example.com")
        assertEquals(listOf(accepted.idWink), Winks.chats())
    }
}
