/*
 * Turns the HTTP result of a PutObjectTagging call into a PutObjectTaggingResponse. Non-success
 * statuses are handed to throwPutObjectTaggingError, and success copies the version id header into
 * a builder that is corrected and built.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutObjectTaggingResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PutObjectTaggingOperationDeserializer : HttpDeserialize<PutObjectTaggingResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutObjectTaggingResponse {
        val response = call.response

        return if (!response.status.isSuccess()) {
            throwPutObjectTaggingError(context, call)
        } else {
            val builder = PutObjectTaggingResponse.Builder()
            builder.apply {
                // The header is stored unparsed, and a missing header leaves versionId null.
                versionId = response.headers["x-amz-version-id"]
            }

            builder.correctErrors()
            builder.build()
        }
    }
}
