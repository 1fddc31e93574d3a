/*
 * Tests ImageHelper loading images into an ImageView under Robolectric's native graphics, so
 * decoded bitmaps have real sizes and pixels. awaitDrawable polls because the load finishes
 * asynchronously.
 */
package com.garvonia.closer.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import com.garvonia.closer.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageHelperTest {
    private val view = ImageView(RuntimeEnvironment.getApplication())

    private fun awaitDrawable() {
        // Up to 500 rounds of 10 ms, about five seconds. It returns as soon as a drawable is set;
        // otherwise it just ends, and the assert that follows fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.drawable != null) return
            Thread.sleep(10)
        }
    }

    @Test
    fun showsALocalFileAndFallsBackOnAMissingOne() {
        val file = File.createTempFile("photo", ".png")
        // A 30 by 20 all-red PNG, so the size and one sample pixel show that this file was the one
        // decoded.
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .let { bitmap -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        ImageHelper.load(view, file.path, R.drawable.mini_logo)
        awaitDrawable()
        val shown = (view.drawable as BitmapDrawable).bitmap
        assertEquals(30 to 20, shown.width to shown.height)
        assertEquals(Color.RED, shown.getPixel(5, 5))

        // The ".missing" path does not exist, so the fallback is shown: a GradientDrawable, with
        // clipping to the outline turned on.
        ImageHelper.loadMasked(view, file.path + ".missing", R.drawable.mask_photo, R.drawable.img_foto)
        awaitDrawable()
        assertTrue(view.drawable is GradientDrawable)
        assertTrue(view.clipToOutline)
    }
}
