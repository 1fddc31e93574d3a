/*
 * Starts the stub backend and brings it online before anything launches. It then runs the
 * manifest's launcher activity through setup and waits until that activity starts another one. The
 * started activity is built the same way, the main looper is idled so posted work runs, and its
 * decor view is drawn into a bitmap that is written as a PNG. The first activity is only a router
 * here: the captured screen is the second one.
 */
package com.garvonia.closer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.garvonia.closer.testing.Backend
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command (`mvn -q test -Dtest=AppStart`), not part of the test run: the stub
 * backend up, the app started from its manifest as Android starts it (CloserApplication, then the
 * launcher activity), and the first screen it opens saved as target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        Backend.start()
        Backend.goOnline()
        val app = RuntimeEnvironment.getApplication()
        // Fails at once if the manifest declares no launcher activity for the package.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(activityClass(launch), launch).setup()
        var next: Intent? = null
        // Backend.until repeats the block until it returns true. The intent is copied into next
        // because Robolectric's nextStartedActivity removes it from the queue.
        Backend.until { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        val screen = Robolectric.buildActivity(activityClass(next!!), next).setup().get()
        // Runs the work the new activity posted, so that layout and content are settled before
        // drawing.
        ShadowLooper.idleMainLooper()
        val root = screen.window.decorView
        // The size comes from the window laid out under the @Config qualifiers; a zero width or
        // height would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/first-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${screen.javaClass.simpleName} saved as ${png.absolutePath}")
    }

    /**
     * The class name is read from the intent's component, and the cast is unchecked because
     * Class.forName returns Class<*>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun activityClass(intent: Intent) = Class.forName(intent.component!!.className) as Class<Activity>
}
