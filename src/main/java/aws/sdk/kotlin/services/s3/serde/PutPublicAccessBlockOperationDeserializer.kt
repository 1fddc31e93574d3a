/*
 * Turns the HTTP result of a PutPublicAccessBlock call into a PutPublicAccessBlockResponse,
 * reading no header or body values into it.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutPublicAccessBlockResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PutPublicAccessBlockOperationDeserializer : HttpDeserialize<PutPublicAccessBlockResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutPublicAccessBlockResponse {
        val response = call.response

        // Non-success statuses go to throwPutPublicAccessBlockError, so only successful calls
        // reach the builder.
        return if (!response.status.isSuccess()) {
            throwPutPublicAccessBlockError(context, call)
        } else {
            // The builder is corrected and built with no fields set from the response.
            val builder = PutPublicAccessBlockResponse.Builder()
            builder.correctErrors()
            builder.build()
        }
    }
}
