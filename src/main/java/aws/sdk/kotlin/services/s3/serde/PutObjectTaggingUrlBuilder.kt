/*
 * Sets the path and query of a PutObjectTagging URL: the greedily encoded key becomes the path,
 * and the query gets a tagging entry plus versionId only when the request has one.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutObjectTaggingRequest
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.net.UrlBuilder
import aws.smithy.kotlin.runtime.net.parameters

internal class PutObjectTaggingUrlBuilder(private val input: PutObjectTaggingRequest) : (UrlBuilder) -> Unit {
    override fun invoke(url: UrlBuilder) {
        // A null key throws IllegalArgumentException.
        val key = requireNotNull(input.key) { "key is bound to the URI and must not be null" }
        url.path = listOf(key.encodeLabel(greedy = true)).joinToString(prefix="/", separator = "/")
        url.parameters {
            append("tagging", "")
            input.versionId?.let { append("versionId", it) }
        }
    }
}
