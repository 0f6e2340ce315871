/*
 * The claim loop. It asks the instance for as many messages as the phone's state allows, hands each
 * one to SmsSendWorker as its own async send, collects the outcomes in claim order and gives back
 * the messages it did not get to. It reports what it is doing through onState: Idle while nothing
 * is queued, Sending while a batch goes out, Offline with a growing retry delay while the instance
 * cannot be reached. When the instance refuses the worker (401 or 503) it records the reason
 * through state, reports RejectedState and returns.
 */
package app.messages

import app.protocol.ClaimRequest
import app.protocol.ClaimedMessage
import app.protocol.LeaseFailureException
import app.protocol.ProtocolException
import app.protocol.ServiceException
import app.protocol.WorkerClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

class Scheduler(
    private val client: WorkerClient,
    private val processor: SmsSendWorker,
    /** Records the halted reason: blank while the instance accepts the worker. */
    private val state: suspend (String) -> Unit,
    private val onState: (WorkerState) -> Unit,
    private val logger: (String) -> Unit,
    private val constraints: Constraints,
) {
    /** When the worker became idle, or 0 while it is not. */
    private var idleSince = 0L

    /** Runs until the instance refuses the worker; a failure other than the instance's is thrown. */
    suspend fun run() {
        var retrySeconds = FIRST_RETRY_SECONDS
        while (true) {
            try {
                val claimed = client.claim(ClaimRequest(count()))
                retrySeconds = FIRST_RETRY_SECONDS
                state("")
                if (claimed.isEmpty()) {
                    idle()
                    delay(POLL_MS)
                } else {
                    idleSince = 0L
                    coroutineScope { schedule(this, claimed) }
                }
            } catch (e: LeaseFailureException) {
                logger("the instance refused this worker: ${e.message}")
                state(e.message ?: e.toString())
                onState(RejectedState)
                return
            } catch (e: ServiceException) {
                logger("the instance cannot be reached ($e); retrying in ${retrySeconds}s")
                idleSince = 0L
                onState(Offline(retrySeconds, e.message ?: e.toString()))
                delay(retrySeconds * 1000)
                retrySeconds = minOf(retrySeconds * 2, MAX_RETRY_SECONDS)
            }
        }
    }

    /**
     * How many messages the next claim asks for. While the battery is low and the phone is not
     * charging it waits, idle. On a charger and an unmetered network it takes a whole batch,
     * otherwise one message at a time.
     */
    suspend fun count(): Int {
        while (true) {
            val charging = constraints.isCharging() as Boolean
            if (charging || constraints.batteryPercent() as Int > LOW_BATTERY_PERCENT) {
                return if (charging && constraints.isUnmetered() as Boolean) BATCH else 1
            }
            idle()
            delay(POLL_MS)
        }
    }

    /**
     * Sends a claimed batch, each message as its own async dispatch, and collects the outcomes in
     * claim order. Once every send has ended, the messages that did not finish (the batch was cut
     * short) are given back.
     */
    suspend fun schedule(scope: CoroutineScope, claimed: List<ClaimedMessage>) {
        val pending = ArrayList<Deferred<Outcome>>()
        val outcomes = ArrayList<Outcome>()
        val done = AtomicInteger()
        onState(Sending(0, claimed.size))
        try {
            for (message in claimed) {
                val send = scope.async(block = FetchLambda(processor, message))
                send.invokeOnCompletion { if (it == null) onState(Sending(done.incrementAndGet(), claimed.size)) }
                pending += send
            }
            CollectLambda(pending, outcomes)(scope)
        } finally {
            withContext(NonCancellable) {
                pending.joinAll()
                val finished = claimed.filterIndexed { i, _ -> pending.getOrNull(i)?.let { it.isCompleted && !it.isCancelled } == true }
                drain(claimed, finished.mapTo(HashSet()) { it.messageId })
            }
        }
        logger("sent ${outcomes.count { it == Outcome.SENT }} of ${claimed.size} claimed messages")
    }

    /** Gives back every claimed message not in [done], so that the instance can lease it again. */
    suspend fun drain(claimed: List<ClaimedMessage>, done: Set<String>) {
        for (message in claimed) {
            if (message.messageId in done) continue
            try {
                client.release(message.messageId, message.leaseId)
                logger("released ${message.messageId}")
            } catch (e: ProtocolException) {
                logger("could not release ${message.messageId}: $e")
            }
        }
    }

    private fun idle() {
        if (idleSince == 0L) idleSince = System.currentTimeMillis()
        onState(Idle(idleSince))
    }

    private companion object {
        const val FIRST_RETRY_SECONDS = 5L
        const val MAX_RETRY_SECONDS = 300L
        /** How long an idle worker waits before it claims again. */
        const val POLL_MS = 15_000L
        const val LOW_BATTERY_PERCENT = 15
        const val BATCH = 5
    }
}
