/*
 * Turns the rejection of one claimed message into a suspending no-argument function. When invoked,
 * it builds a NackRequest carrying the message's lease, the reason code and text, and the optional
 * retry hints. It then posts that request as JSON through the worker's api to the message's nack
 * path.
 */
package app.messages

import app.protocol.ClaimedMessage
import app.protocol.NackRequest

internal class NackLambda(
    private val outboxApi: SmsSendWorker,
    private val request: ClaimedMessage,
    private val code: String,
    private val message: String,
    private val retryAfterSeconds: Int?,
    private val retryAtAfter: Long?,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val api = outboxApi.api
        val messageId = request.messageId
        val body = NackRequest(
            request.leaseId,
            code,
            message,
            retryAfterSeconds,
            retryAtAfter,
        )
        api.post(
            "/api/worker/messages/$messageId/nack",
            api.json.encodeToString(NackRequest.serializer(), body),
            messageId,
        )
    }

}
