/*
 * load and loadMasked differ only in their set-up and in what they show on failure. Both go
 * through fetch, which records the path for the view, clears the view, reads the bytes on a
 * two-thread pool, shrinks the image in decode and posts the result back. A view is only changed
 * if it is still waiting for that path.
 */
package com.garvonia.closer.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.Executors

/**
 * Shows photos from a local file path or from an http(s) URL (prefs.baseS3ImageUrl + key). The
 * bytes are read and decoded on a background thread; the bitmap, or the placeholder when that
 * fails, is set on the main thread.
 */
class ImageHelper {
    companion object {
        private const val TAG = "ImageHelper"
        /** Longest side a decoded photo keeps; bigger ones are scaled down by powers of two. */
        private const val MAX_SIDE = 1280

        /**
         * At most two images are read and decoded at once; further requests wait in the queue.
         */
        private val executor = Executors.newFixedThreadPool(2)
        private val mainHandler = Handler(Looper.getMainLooper())
        /** Last path asked for each view: a recycled view drops an answer for an older path. */
        private val requested = WeakHashMap<ImageView, String>()

        /**
         * placeholder 0 leaves the view as it is when the image cannot be had.
         */
        fun load(imageView: ImageView, url: String, placeholder: Int = 0) {
            fetch(imageView, url) { bitmap ->
                if (bitmap != null) imageView.setImageBitmap(bitmap)
                else if (placeholder != 0) imageView.setImageResource(placeholder)
            }
        }

        /**
         * The image is clipped to the outline of roundMask, which also shows behind it; fallBackImage
         * is shown when the image cannot be had.
         */
        fun loadMasked(imageView: ImageView, file: String, roundMask: Int, fallBackImage: Int) {
            imageView.setBackgroundResource(roundMask)
            imageView.clipToOutline = true
            fetch(imageView, file) { bitmap ->
                if (bitmap != null) imageView.setImageBitmap(bitmap)
                else imageView.setImageResource(fallBackImage)
            }
        }

        private fun fetch(imageView: ImageView, path: String, show: (Bitmap?) -> Unit) {
            requested[imageView] = path
            // Clearing first keeps a reused view from showing its old photo while the new one
            // loads.
            imageView.setImageDrawable(null)
            executor.execute {
                val bitmap = try {
                    // Anything without an http or https prefix is read as a file path; for
                    // example, "/data/x.jpg" is read from disk.
                    decode(
                        if (path.startsWith("http://") || path.startsWith("https://")) download(path)
                        else File(path).readBytes()
                    )
                } catch (e: Exception) {
                    // A timeout, an I/O error or a missing file all end here as null, which leads
                    // to the placeholder or fallback.
                    Log.w(TAG, "No image from $path", e)
                    null
                }
                mainHandler.post {
                    // show runs on the main thread, the only thread where views may be changed.
                    if (requested[imageView] == path) show(bitmap)
                }
            }
        }

        private fun download(url: String): ByteArray? {
            val connection = URL(url).openConnection() as HttpURLConnection
            // 10 s to connect and 15 s to read; going over either throws into fetch's catch.
            connection.connectTimeout = 10000
            connection.readTimeout = 15000
            try {
                // Any status other than 200, such as 404 for a key with no image, gives null and
                // so the placeholder.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
                return connection.inputStream.use { it.readBytes() }
            } finally {
                // Runs on both paths, after the stream has been read in full.
                connection.disconnect()
            }
        }

        private fun decode(bytes: ByteArray?): Bitmap? {
            if (bytes == null) return null
            // The first pass reads only the dimensions and decodes no pixels.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // If the bytes are not an image, outWidth and outHeight are -1, the loop does not run,
            // and the second decode returns null.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            var sample = 1
            // For example, 4000x3000 halves to 2000x1500, still over 1280, so sample becomes 4 and
            // the photo decodes at about 1000x750; 1280x720 keeps sample 1.
            while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) sample *= 2
            options.inSampleSize = sample
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        }
    }
}
