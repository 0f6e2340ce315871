/*
 * Turns the rejection of one claimed message into a suspending no-argument function. When invoked,
 * it builds a NackRequest carrying the message's lease, the error class and detail, and the
 * optional failure code and transit time. It then posts that request as JSON through the worker's
 * api to the message's nack path.
 */
package app.messages

import app.protocol.ClaimedMessage
import app.protocol.NackRequest

internal class NackLambda(
    private val worker: SmsSendWorker,
    private val message: ClaimedMessage,
    private val outcome: String,
    private val detail: String,
    private val failureCode: Int?,
    private val transitMs: Long?,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val api = worker.api
        val messageId = message.messageId
        val body = NackRequest(
            message.leaseId,
            outcome,
            detail,
            failureCode,
            transitMs,
        )
        api.post(
            "/api/worker/messages/$messageId/nack",
            api.json.encodeToString(NackRequest.serializer(), body),
            messageId,
        )
    }

}
