package com.garvonia.closer.utils

import com.garvonia.closer.testing.Backend
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class S3HelperTest {

    @Test
    fun uploadedImageDownloadsWithTheSameBytes() {
        val context = RuntimeEnvironment.getApplication()
        val userId = Backend.signedInUser("photo@example.com")
        val bytes = ByteArray(3000) { it.toByte() }
        val photo = File(context.cacheDir, "photo.jpg").apply { writeBytes(bytes) }

        val key = Backend.await<String> { done -> S3Helper.uploadImage("${userId}_1", photo, done, { throw it }) }
        val file = Backend.await<File> { done -> S3Helper.downloadImage(context, key, done, { throw it }) }

        assertArrayEquals(bytes, file.readBytes())
    }
}
