/*
 * Turns the HTTP result of a PutObjectRetention call into a PutObjectRetentionResponse. A
 * non-success status is handed to throwPutObjectRetentionError. On success, the request-charged
 * header is read into a builder, which is then corrected and built.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutObjectRetentionResponse
import aws.sdk.kotlin.services.s3.model.RequestCharged
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PutObjectRetentionOperationDeserializer : HttpDeserialize<PutObjectRetentionResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutObjectRetentionResponse {
        val response = call.response

        return if (!response.status.isSuccess()) {
            throwPutObjectRetentionError(context, call)
        } else {
            val builder = PutObjectRetentionResponse.Builder()
            builder.apply {
                // An absent header leaves requestCharged null, and a present value is mapped
                // through RequestCharged.fromValue.
                requestCharged = response.headers["x-amz-request-charged"]?.let { RequestCharged.fromValue(it) }
            }

            builder.correctErrors()
            builder.build()
        }
    }
}
