/*
 * Moves images to and from Amplify Storage at the public access level and reports each outcome
 * through the caller's success or error callback. An upload hands back the stored key without its
 * "public/" prefix. A download requests the last path segment of the key, but writes to a file
 * under filesDir named by the full key. createTempFile copies a content Uri into a cache file,
 * which gives a File that uploadImage can take.
 */
package com.garvonia.closer.utils

import android.content.Context
import android.net.Uri
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.amplifyframework.storage.options.StorageUploadFileOptions
import java.io.File
import java.io.FileOutputStream

class S3Helper {
    companion object {
        fun uploadImage(key: String, file: File, onSuccess: (String) -> Unit, onError: (StorageException) -> Unit) {
            // An exception thrown while the upload is being started is swallowed here, so neither
            // callback runs.
            try {
                val options = StorageUploadFileOptions.builder()
                    .accessLevel(StorageAccessLevel.PUBLIC)
                    .build()
                Amplify.Storage.uploadFile(
                    key,
                    file,
                    options,
                    {
                        // The reported key carries the access-level prefix, e.g. "public/a/b.jpg"
                        // becomes "a/b.jpg".
                        onSuccess(it.key.removePrefix("public/"))
                    },
                    {
                        onError(it)
                    }
                )
            } catch (e: Exception) {
                // not much to do
            }
        }

        fun downloadImage(context: Context, key: String, onSuccess: (File) -> Unit, onError: (StorageException) -> Unit) {
            val file = File(context.filesDir, ".")
            // For key "a/b.jpg" the local target is filesDir/./a/b.jpg, while the remote key
            // requested below is only "b.jpg".
            val tempFile = File(file, key)

            val options = StorageDownloadFileOptions.builder()
                .accessLevel(StorageAccessLevel.PUBLIC)
                .build()
            Amplify.Storage.downloadFile(
                getFileId(key),
                tempFile,
                options,
                {
                    onSuccess(tempFile)
                },
                {
                    onError(it)
                }
            )
        }

        fun getFileId(file: String): String {
            // "a/b.jpg" gives "b.jpg"; a key without a slash is returned unchanged.
            return file.split("/").last()
        }

        fun createTempFile(context: Context, imageUri: Uri): File =
            kotlin.io.path.createTempFile(directory = context.cacheDir.toPath()).toFile().apply {
                // If the resolver yields no stream, nothing is copied and the returned temp file
                // stays empty.
                context.contentResolver.openInputStream(imageUri)?.use { input ->
                    FileOutputStream(this).use { output ->
                        input.copyTo(output)
                    }
                }
            }
    }
}
