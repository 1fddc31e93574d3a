/*
 * Launches a camera capture that writes to a Uri the caller supplies, then returns whether the
 * capture succeeded together with that Uri.
 */
package com.garvonia.closer.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class TakePictureWithUriReturnContract : ActivityResultContract<Uri, Pair<Boolean, Uri>>() {
    /**
     * Kept from createIntent so parseResult can return it; if createIntent has not run on this
     * instance, the result is (false, Uri.EMPTY).
     */
    private var imageUri: Uri? = null
    override fun createIntent(context: Context, input: Uri): Intent {
        imageUri = input
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Uri> {
        return imageUri?.let { Pair(resultCode == Activity.RESULT_OK, it) } ?: Pair(false, Uri.EMPTY)
    }
}
