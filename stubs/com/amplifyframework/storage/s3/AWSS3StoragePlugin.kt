// Stand-in for Amplify's S3 storage plugin (com.amplifyframework:aws-storage-s3, not served): the
// photo bucket is the stub backend's object store (stubs/backend, /public/<key>) at the plugin
// section's "endpoint". Every object is public, as the app keeps them. uploadFile and downloadFile
// really move the bytes; every other member refuses.
package com.amplifyframework.storage.s3

import android.content.Context
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageCategoryBehavior
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.StoragePlugin
import com.amplifyframework.storage.TransferState
import com.amplifyframework.storage.operation.StorageDownloadFileOperation
import com.amplifyframework.storage.operation.StorageUploadFileOperation
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.amplifyframework.storage.result.StorageDownloadFileResult
import com.amplifyframework.storage.result.StorageUploadFileResult
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors

private val refusing = Proxy.newProxyInstance(StorageCategoryBehavior::class.java.classLoader,
    arrayOf(StorageCategoryBehavior::class.java)) { _, method, _ ->
    throw UnsupportedOperationException("AWSS3StoragePlugin stand-in: ${method.name} is not used by the app")
} as StorageCategoryBehavior

class AWSS3StoragePlugin : StoragePlugin<Any?>(), StorageCategoryBehavior by refusing {
    private lateinit var endpoint: String
    private val executor = Executors.newCachedThreadPool()

    override fun getPluginKey() = "awsS3StoragePlugin"

    override fun configure(pluginConfiguration: JSONObject, context: Context) {
        endpoint = pluginConfiguration.getString("endpoint")
    }

    /**
     * Gives null here, unlike the real plugin, whose escape hatch is its S3 client.
     */
    override fun getEscapeHatch(): Any? = null

    override fun getVersion() = "stand-in"

    override fun uploadFile(key: String, local: File, options: StorageUploadFileOptions,
                            onSuccess: Consumer<StorageUploadFileResult>,
                            onError: Consumer<StorageException>): StorageUploadFileOperation<*> {
        // The options are ignored and keys always go under public, unlike the real plugin, which
        // takes the access level, content type and metadata from them.
        val operation = object : StorageUploadFileOperation<String>(key, key, null, onSuccess, onError) {
            override fun start() = transfer(onError) {
                val connection = open(key)
                connection.requestMethod = "PUT"
                connection.doOutput = true
                // Sends the user-pool id token, where the real plugin signs the request with AWS
                // credentials from the identity pool.
                connection.setRequestProperty("Authorization", idToken())
                connection.outputStream.use { out -> local.inputStream().use { it.copyTo(out) } }
                val answer = JSONObject(answer(connection).decodeToString())
                onSuccess.accept(StorageUploadFileResult.fromKey(answer.getString("key")))
            }
            // Always UNKNOWN, and pause, resume and cancel do nothing, unlike the real operation,
            // which tracks and controls the transfer.
            override fun getTransferState() = TransferState.UNKNOWN
            override fun pause() = Unit
            override fun resume() = Unit
            override fun cancel() = Unit
        }
        operation.start()
        return operation
    }

    override fun downloadFile(key: String, local: File, options: StorageDownloadFileOptions,
                              onSuccess: Consumer<StorageDownloadFileResult>,
                              onError: Consumer<StorageException>): StorageDownloadFileOperation<*> {
        val operation = object : StorageDownloadFileOperation<String>(key, key, null, onSuccess, onError) {
            override fun start() = transfer(onError) {
                val bytes = answer(open(key))
                local.parentFile?.mkdirs()
                local.writeBytes(bytes)
                onSuccess.accept(StorageDownloadFileResult.fromFile(local))
            }
            override fun getTransferState() = TransferState.UNKNOWN
            override fun pause() = Unit
            override fun resume() = Unit
            override fun cancel() = Unit
        }
        operation.start()
        return operation
    }

    private fun transfer(onError: Consumer<StorageException>, block: () -> Unit) = executor.execute {
        try {
            block()
        } catch (e: Exception) {
            onError.accept(e as? StorageException ?: StorageException("The transfer failed", e, "Try again."))
        }
    }

    private fun open(key: String) = URL("$endpoint/public/$key").openConnection() as HttpURLConnection

    private fun answer(connection: HttpURLConnection): ByteArray = try {
        if (connection.responseCode >= 400) {
            throw StorageException(connection.errorStream.bufferedReader().use { it.readText() }, "Check the key.")
        }
        connection.inputStream.use { it.readBytes() }
    } finally {
        connection.disconnect()
    }

    /** The signed-in user's token from the auth plugin: uploads need one. */
    private fun idToken(): String {
        val token = CompletableFuture<String?>()
        Amplify.Auth.fetchAuthSession({
            token.complete((it as AWSCognitoAuthSession).userPoolTokensResult.value?.idToken)
        }, { token.completeExceptionally(it) })
        return token.get() ?: throw StorageException("No user is signed in", "Sign in first.")
    }
}
