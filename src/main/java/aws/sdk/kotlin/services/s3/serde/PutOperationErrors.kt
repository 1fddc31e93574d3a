/*
 * Turns a failed S3 Put* HTTP response into a thrown S3Exception. The three operation handlers
 * ignore their context and all hand the call to throwS3Error. That function reads the whole body
 * once, parses it and always throws, so none of the handlers ever returns.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.internal.parseS3ErrorResponse
import aws.sdk.kotlin.services.s3.internal.setS3ErrorMetadata
import aws.sdk.kotlin.services.s3.model.S3Exception
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwPutObjectRetentionError(context: ExecutionContext, call: HttpCall): Nothing = throwS3Error(call)

internal suspend fun throwPutObjectTaggingError(context: ExecutionContext, call: HttpCall): Nothing = throwS3Error(call)

internal suspend fun throwPutPublicAccessBlockError(context: ExecutionContext, call: HttpCall): Nothing = throwS3Error(call)

/**
 * Reads the S3 XML error body (`<Error><Code>..</Code><Message>..</Message>..</Error>`) and throws
 * it as an [S3Exception] whose error metadata carries the code, message and request ids.
 */
private suspend fun throwS3Error(call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The body has been consumed: the metadata keeps a copy of the response that still holds it.
    val response = call.response.withPayload(payload)
    val details = try {
        // A null body fails checkNotNull with IllegalStateException, which the catch below handles
        // like any parse error. The caller still gets an S3Exception, whose metadata then holds
        // the response but no parsed details.
        parseS3ErrorResponse(checkNotNull(payload) { "empty error response" })
    } catch (e: Exception) {
        throw S3Exception("Failed to parse response as 'restXml' error", e).also { setS3ErrorMetadata(it, response, null) }
    }
    throw S3Exception(details.message).also { setS3ErrorMetadata(it, response, details) }
}
