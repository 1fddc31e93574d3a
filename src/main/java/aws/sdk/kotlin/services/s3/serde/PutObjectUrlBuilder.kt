/*
 * Sets the PutObject URL path from the request key and adds x-id=PutObject to the query.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutObjectRequest
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.net.UrlBuilder
import aws.smithy.kotlin.runtime.net.parameters

internal class PutObjectUrlBuilder(private val input: PutObjectRequest) : (UrlBuilder) -> Unit {
    override fun invoke(url: UrlBuilder) {
        val key = requireNotNull(input.key) { "key is bound to the URI and must not be null" }
        // Joining a one-element list with prefix "/" yields "/" plus the encoded key, so photo.jpg
        // becomes /photo.jpg.
        url.path = listOf(key.encodeLabel(greedy = true)).joinToString(prefix="/", separator = "/")
        url.parameters { append("x-id", "PutObject") }
    }
}
