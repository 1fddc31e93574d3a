/*
 * Runs S3 request URL builders and response deserializers without a network. url() applies a
 * builder to an empty UrlBuilder and renders path plus encoded query. deserialize() wraps a blank
 * request and a canned response in an HttpCall and runs the suspend deserializer to completion.
 * The tests cover key encoding and optional query parameters, header-to-field mapping on success,
 * and the XML error body becoming an S3Exception.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutObjectRequest
import aws.sdk.kotlin.services.s3.model.PutObjectRetentionRequest
import aws.sdk.kotlin.services.s3.model.PutObjectTaggingRequest
import aws.sdk.kotlin.services.s3.model.RequestCharged
import aws.sdk.kotlin.services.s3.model.S3Exception
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.http.toHttpBody
import aws.smithy.kotlin.runtime.net.UrlBuilder
import aws.smithy.kotlin.runtime.net.urlEncode
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class S3SerdeTest {

    /**
     * The URL builders are (UrlBuilder) -> Unit lambdas. The result is the path, a "?", and the
     * encoded parameters; for example, key "photos/u1/a b.jpg" renders as
     * "/photos/u1/a%20b.jpg?x-id=PutObject".
     */
    private fun url(builder: (UrlBuilder) -> Unit) =
        UrlBuilder().apply(builder).let { it.path + "?" + it.parameters.build().urlEncode() }

    /**
     * The body defaults to empty because the success cases read only headers.
     */
    private fun <T> deserialize(deserializer: HttpDeserialize<T>, status: HttpStatusCode, headers: Headers, body: HttpBody = HttpBody.Empty): T {
        // The request is an empty builder because the deserializers only read the response; both
        // timestamps are set to now.
        val call = HttpCall(HttpRequestBuilder().build(), HttpResponse(status, headers, body), Instant.now(), Instant.now())
        // deserialize is a suspend function, so runBlocking drives it from a plain JUnit test.
        return runBlocking { deserializer.deserialize(ExecutionContext(), call) }
    }

    @Test
    fun urlBuildersPutKeyInPathAndVersionIdInQueryOnlyWhenSet() {
        // The space becomes %20 while the slashes in the key stay as path separators.
        assertEquals("/photos/u1/a%20b.jpg?x-id=PutObject",
            url(PutObjectUrlBuilder(PutObjectRequest { key = "photos/u1/a b.jpg" })))
        // The bare "retention" marker renders as "retention=", and versionId appears only because
        // it was set; the tagging case below, with no versionId, has no such parameter.
        assertEquals("/a/b.jpg?retention=&versionId=v1",
            url(PutObjectRetentionUrlBuilder(PutObjectRetentionRequest { key = "a/b.jpg"; versionId = "v1" })))
        assertEquals("/a/b.jpg?tagging=",
            url(PutObjectTaggingUrlBuilder(PutObjectTaggingRequest { key = "a/b.jpg" })))
        // A request with no key makes the builder throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { url(PutObjectTaggingUrlBuilder(PutObjectTaggingRequest {})) }
    }

    @Test
    fun deserializersReadSuccessHeaders() {
        val retention = deserialize(PutObjectRetentionOperationDeserializer(), HttpStatusCode.OK,
            Headers { append("x-amz-request-charged", "requester") })
        assertEquals(RequestCharged.Requester, retention.requestCharged)
        val tagging = deserialize(PutObjectTaggingOperationDeserializer(), HttpStatusCode.OK,
            Headers { append("x-amz-version-id", "v7") })
        assertEquals("v7", tagging.versionId)
        // There is no assertion: an empty-header success only has to not throw.
        deserialize(PutPublicAccessBlockOperationDeserializer(), HttpStatusCode.OK, Headers.Empty)
    }

    @Test
    fun errorStatusThrowsS3ExceptionWithCodeAndMessageFromBody() {
        val body = "<Error><Code>AccessDenied</Code><Message>Access Denied</Message><RequestId>r1</RequestId></Error>"
        // All three operations share the same error path, so one forbidden response with an XML
        // body is fed to each.
        for (deserializer in listOf(PutObjectRetentionOperationDeserializer(), PutObjectTaggingOperationDeserializer(),
                PutPublicAccessBlockOperationDeserializer())) {
            val e = assertThrows(S3Exception::class.java) {
                deserialize(deserializer, HttpStatusCode.Forbidden, Headers.Empty, body.toHttpBody())
            }
            // The code and message come from the Error element of the body, not from the HTTP
            // status.
            assertEquals("AccessDenied", e.sdkErrorMetadata.errorCode)
            assertEquals("Access Denied", e.sdkErrorMetadata.errorMessage)
        }
    }
}
