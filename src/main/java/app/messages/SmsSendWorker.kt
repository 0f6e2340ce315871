/*
 * Takes one claimed message through a fixed order: it looks for a prior hand-off in the journal,
 * runs preflight checks, confirms the lease with a heartbeat, and writes a journal entry. It then
 * hands the text to the radio, classifies the part results and acks or nacks the hub. The
 * MessageCache journal is the shared state. A record found on entry turns the call into an ack
 * with no send, and later steps update it before reporting, so the radio's decision survives a
 * report the hub never receives. Most report errors are logged and swallowed, so dispatch still
 * returns an Outcome when the hub cannot be reached.
 */
package app.messages

import android.app.Activity
import app.classify.ResultClassifier
import app.protocol.ClaimedMessage
import app.protocol.HeartbeatRequest
import app.protocol.LeaseFailureException
import app.protocol.LeaseLostException
import app.protocol.MonotonicClock
import app.protocol.ProtocolException
import app.protocol.ProtocolViolationException
import app.protocol.SendFailureException
import app.protocol.SendOutcome
import app.protocol.WorkerClient
import app.util.withDeadline
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Finishes one claimed send on this phone: confirms the lease, journals the
 * hand-off so a restarted worker never sends twice, hands the text to the
 * [SmsSender], classifies the outcome and reports it.
 */
class SmsSendWorker(
    client: WorkerClient,
    sender: SmsSender,
    cache: MessageCache,
    private val logger: (String) -> Unit,
    private val recordState: (Boolean) -> Unit,
) {
    internal val api = client
    private val sms = sender
    private val journal = cache

    /** Clock that transit times and report deadlines are measured on. */
    private val clock: MonotonicClock = MonotonicClock.INSTANCE

    val maxAttempts: Int = 180

    /** Most parts one text may be split into on this phone. */
    val maxParts: Int = 6

    /**
     * Longest wait given to sendAndAwait for the per-part results, 150 seconds.
     */
    val sendTimeoutMs: Long = 150_000L

    /**
     * Budget for the pre-send heartbeat, counted on clock from the moment confirmLease starts.
     */
    val leaseTimeoutMs: Long = 10_000L

    /**
     * Each ack or nack gets its own 60 second deadline in reportOutcome, so one slow report does
     * not shorten another.
     */
    val outcomeTimeoutMs: Long = 60_000L

    /** Lease the pre-send heartbeat asks for: long enough for the radio's wait and the report. */
    private val leaseSeconds = ((sendTimeoutMs + outcomeTimeoutMs) / 1000).toInt()

    /**
     * Returns DEDUPED for a journaled message, FAILED_PERMANENT when preflight refuses it, and
     * otherwise whatever sendMessage decides.
     */
    suspend fun dispatch(message: ClaimedMessage): Outcome {
        val prior = journal.find(message.messageId)
        if (prior != null) {
            // A crash may land between the radio and the ack. The journal is
            // trusted; the radio is never asked a second time.
            logger("message ${message.messageId} was already handed to the radio at ${prior.handedOffAt}; acking instead of resending")
            val detail = "already handed off at ${prior.handedOffAt} (attempt ${prior.attempt})"
            // The ack carries no transit time because this run never timed a send.
            reportOutcome(message) {
                api.acknowledge(message.messageId, message.leaseId, detail, transitMs = null)
            }
            journal.touch(message.messageId)
            return Outcome.DEDUPED
        }
        // A null result means every check passed; refused messages are nacked permanent without a
        // heartbeat or a journal entry.
        val preflight = preflight(message)
        if (preflight != null) {
            logger("message ${message.messageId} refused before the radio: $preflight")
            reportFailure(message, "permanent", preflight)
            return Outcome.FAILED_PERMANENT
        }
        // NonCancellable keeps the journal insert, the radio hand-off and the report from being
        // cut apart by a caller's cancellation.
        return withContext(NonCancellable) { sendMessage(message) }
    }

    /** Everything checkable before the lease is confirmed. */
    private fun preflight(message: ClaimedMessage): String? {
        val senderChannel = message.channel
        if (senderChannel != "android_sim") {
            return "this worker only sends for an android_sim sender, not $senderChannel"
        }
        if (message.bodyText.isBlank()) {
            return "the message has no body"
        }
        if (!E164_PATTERN.matches(message.toAddress)) {
            return "recipient ${message.toAddress} is not a phone number in E.164 form"
        }
        // Six parts still pass; a text that splits into seven is refused before the lease is
        // touched.
        val parts = sms.countParts(message.bodyText)
        return if (parts > maxParts) {
            "the text is ${sms.countParts(message.bodyText)} parts, more than this phone sends ($maxParts)"
        } else {
            null
        }
    }

    suspend fun sendMessage(message: ClaimedMessage): Outcome {
        // LOST returns SKIPPED with no report at all, since the lease is no longer this worker's
        // to answer for.
        when (confirmLease(message)) {
            AckStatus.OK -> Unit
            AckStatus.LOST -> return Outcome.SKIPPED
            AckStatus.UNANSWERED -> {
                reportFailure(message, "transient", "the lease could not be confirmed before the send")
                return Outcome.FAILED_TRANSIENT
            }
        }
        // Journal before the radio is touched: a journal that cannot be
        // written is a send that cannot be proven never to have happened.
        try {
            // Records lease, attempt and part count, so a later dispatch of the same messageId
            // finds it and acks instead of resending.
            journal.insert(
                message.messageId,
                message.leaseId,
                message.attempt,
                sms.countParts(message.bodyText),
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger("message ${message.messageId}: the hand-off journal could not be written ($e); not sending")
            val detail = "the hand-off journal could not be written: ${e.message}"
            reportFailure(message, "transient", detail)
            return Outcome.FAILED_TRANSIENT
        }
        // Taken after the journal write, so transitMs measures only the radio wait.
        val start = clock.nowMillis()
        val results = try {
            sms.sendAndAwait(message.messageId, message.toAddress, message.bodyText, sendTimeoutMs)
        } catch (e: CancellationException) {
            // Cancellation is not a send failure; it propagates.
            throw e
        } catch (e: Exception) {
            logger("message ${message.messageId}: the radio refused the hand-off ($e)")
            // Journal before reporting, so the attempt is recorded even if
            // the report never reaches the hub.
            journal.update(message.messageId, "transient", null)
            reportFailure(message, "transient", "hand-off failed: ${e.message}")
            journal.touch(message.messageId)
            return Outcome.FAILED_TRANSIENT
        }
        val transitMs = clock.nowMillis() - start
        // Reports whether every part came back with a real result code.
        recordState(results.none { it.resultCode == NO_RESULT_CODE })
        // A null failure means every part returned RESULT_OK.
        val failure = classify(results, message.attempt)
        if (failure == null) {
            // Every part reached Android.
            val detail = "sent ${results.size}/${results.size} parts"
            journal.update(message.messageId, "ok", Activity.RESULT_OK)
            reportOutcome(message) {
                api.acknowledge(message.messageId, message.leaseId, detail, transitMs = transitMs)
            }
            journal.touch(message.messageId)
            return Outcome.SENT
        }
        // Picks the first bad part whose own classification matches the chosen failure, else any
        // bad part; it is null only for empty results, which then nack transient with no failure
        // code.
        val representative = results.firstOrNull {
            it.resultCode != Activity.RESULT_OK &&
                ResultClassifier.classify(it.resultCode, message.attempt) == failure
        } ?: results.firstOrNull { it.resultCode != Activity.RESULT_OK }
        val note = failureNote(results, representative)
        // A hard bounce is marked in the detail by a "hard_bounce:" prefix before the Android
        // note.
        val detail = if (failure.hardBounce) "hard_bounce:$note" else note
        // Persist the classification before the report: the hub may never
        // hear it, and the journal then still says what the radio decided.
        journal.update(message.messageId, failure.errorClass, representative?.resultCode)
        reportOutcome(message) {
            api.nack(
                message.messageId,
                message.leaseId,
                outcome = failure.errorClass,
                detail = detail,
                failureCode = representative?.resultCode,
                transitMs = transitMs,
            )
        }
        journal.touch(message.messageId)
        // Only the permanent class maps to FAILED_PERMANENT; every other error class is treated as
        // transient.
        return if (failure.errorClass == "permanent") Outcome.FAILED_PERMANENT else Outcome.FAILED_TRANSIENT
    }

    /**
     * Builds the failure note from the representative part's Android code,
     * its RIL error if any, and how many parts went out.
     */
    private fun failureNote(
        results: List<PartResult>,
        representative: PartResult?,
    ): String {
        // Two parts with one OK and a representative code of 1 and no RIL error give "android:1
        // parts ok=1 of 2"; with no representative the sentinel appears, as in "android:-1000
        // parts ok=0 of 0".
        val ok = results.count { it.resultCode == Activity.RESULT_OK }
        val note = StringBuilder("android:")
        note.append(representative?.resultCode ?: NO_RESULT_CODE)
        val rilError = representative?.errorCode
        if (rilError != null) {
            note.append(" rilError=")
            note.append(rilError)
        }
        return note.append(" parts ok=").append(ok).append(" of ").append(results.size).toString()
    }

    /**
     * Ranks the bad parts' classifications: a permanent hard bounce wins over a plain permanent,
     * which wins over transient. For parts classified transient, permanent, then permanent with
     * hardBounce, the third is returned.
     */
    private fun classify(
        results: List<PartResult>,
        attempt: Int,
    ): SendOutcome? {
        // No part results means nothing proves the text went out, so it is retried as transient.
        if (results.isEmpty()) return SendOutcome("transient")
        if (results.all { it.resultCode == Activity.RESULT_OK }) return null
        // A multipart send is delivered whole or retried whole; any one bad
        // part is a whole-message failure.
        val underlying = mutableListOf<SendOutcome>()
        for (part in results) {
            if (part.resultCode == Activity.RESULT_OK) continue
            underlying.add(ResultClassifier.classify(part.resultCode, attempt))
        }
        return underlying.firstOrNull { it.errorClass == "permanent" && it.hardBounce }
            ?: underlying.firstOrNull { it.errorClass == "permanent" }
            ?: SendOutcome("transient")
    }

    /**
     * Maps the heartbeat into OK, LOST or UNANSWERED; the rethrown session-fatal exceptions leave
     * dispatch entirely, with no nack sent.
     */
    suspend fun confirmLease(message: ClaimedMessage): AckStatus {
        try {
            withDeadline(clock, clock.nowMillis() + leaseTimeoutMs) {
                api.heartbeat(message.messageId, HeartbeatRequest(message.leaseId, leaseSeconds, true))
            }
        } catch (_: LeaseLostException) {
            logger("lease lost for ${message.messageId} before the send; leaving it")
            return AckStatus.LOST
        } catch (e: ProtocolException) {
            // Session-fatal failures are rethrown rather than logged.
            if (e is LeaseFailureException || e is ProtocolViolationException) throw e
            logger("could not confirm the lease for ${message.messageId} ($e); not sending")
            return AckStatus.UNANSWERED
        }
        return AckStatus.OK
    }

    /**
     * Used for failures with no radio results, so the nack carries neither a failure code nor a
     * transit time.
     */
    private suspend fun reportFailure(
        message: ClaimedMessage,
        errorClass: String,
        detail: String,
    ) {
        reportOutcome(message) {
            api.nack(message.messageId, message.leaseId, outcome = errorClass, detail = detail)
        }
    }

    /**
     * Swallows and logs only the protocol exceptions below, so the journal touch that follows each
     * report still runs; any other exception propagates out of dispatch.
     */
    suspend fun reportOutcome(
        message: ClaimedMessage,
        action: suspend () -> Unit,
    ) {
        try {
            withDeadline(clock, clock.nowMillis() + outcomeTimeoutMs) {
                action()
            }
        } catch (_: SendFailureException) {
            logger("unexpected send_started finalizing ${message.messageId}")
        } catch (_: LeaseLostException) {
            logger("lease for ${message.messageId} was gone before its outcome could be reported")
        } catch (e: ProtocolException) {
            logger("could not report the outcome of ${message.messageId}: $e")
        }
    }

    companion object {
        /**
         * Requires a leading plus, a first digit other than zero and 7 to 15 digits in all, so
         * "+15551234567" passes while "+0155512345" and "15551234567" fail.
         */
        private val E164_PATTERN = Regex("^\\+[1-9][0-9]{6,14}$")

        /** Sentinel standing in for a missing result code. */
        private const val NO_RESULT_CODE = -1000
    }
}
