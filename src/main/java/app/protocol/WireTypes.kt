/*
 * The request and answer bodies of the worker's calls that have no hand-written serializer: the
 * claim request and its answer, the ack, and the failure body an instance sends with an error status.
 */
package app.protocol

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Asks for at most [limit] messages. */
@Serializable
class ClaimRequest(val limit: Int)

@Serializable
class ClaimResponse(val messages: List<@Serializable(with = ClaimedMessageSerializer::class) ClaimedMessage> = emptyList())

/** The ack of a sent message: the lease it was sent under, what happened and the radio's wait. */
@Serializable
class AckRequest(
    @SerialName("lease_id") val leaseId: String,
    val detail: String,
    @SerialName("duration_ms") val durationMs: Long? = null,
)

@Serializable
class WorkerErrorBody(val message: String? = null)
