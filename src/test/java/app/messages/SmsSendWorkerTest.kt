/*
 * Drives SmsSendWorker.dispatch for one claimed message at a time through WorkerRig, with the
 * radio answering each part with a chosen result code, then checks the outcome, the reports the
 * instance received, the message's state there and the journal. The cases are a full send and its
 * replay, radio failures, messages refused before sending, lost or unanswered leases, and parts
 * the radio never answers.
 */
package app.messages

import android.app.Activity
import android.telephony.SmsManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmsSendWorkerTest {
    private val rig = WorkerRig()

    @After fun close() = rig.close()

    @Test fun aSentMessageIsJournaledAckedAndNeverSentTwice() {
        // 918 characters are six parts, the most one text may take.
        val text = "0123456789".repeat(92).take(918)
        val id = rig.instance.queue("+15551234567", text)
        val message = rig.claim()
        assertEquals(Outcome.SENT, rig.drive(Activity.RESULT_OK) { rig.worker().dispatch(message) })
        val sent = rig.sent.single()
        assertEquals("+15551234567", sent.destinationAddress)
        assertEquals(6, sent.parts.size)
        assertEquals(text, sent.parts.joinToString(""))
        // The ack carries the claim's lease, the part count in its detail and a duration.
        assertEquals(message.leaseId, rig.reported("ack", "lease_id"))
        assertEquals("sent 6/6 parts", rig.reported("ack", "detail"))
        assertNotNull(rig.reported("ack", "duration_ms"))
        assertEquals("sent", rig.instance.message(id).state)
        val row = runBlocking { MessageCache(rig.journal).load() }.getValue(id)
        assertEquals("ok", row.result)
        assertNotNull(row.finalizedAt)

        // A run that handed a text to the radio and ended before its report left the hand-off in the
        // journal. Once its lease runs out and the message is claimed again, it is acked unsent.
        val second = rig.instance.queue("+15551234567", "again")
        // A negative lease length makes this claim's lease lapse at once, so the same message can
        // be claimed again below.
        rig.instance.leaseSeconds = -1
        val first = rig.claim()
        runBlocking { MessageCache(rig.journal).insert(second, first.leaseId, first.attempt, 1) }
        rig.instance.leaseSeconds = 120
        val again = rig.claim()
        assertEquals(second, again.messageId)
        // Dispatch finds the journal row, acks with the new lease and sends nothing: the radio
        // still holds only the first text.
        assertEquals(Outcome.DEDUPED, rig.drive(Activity.RESULT_OK) { rig.worker().dispatch(again) })
        assertEquals(1, rig.sent.size)
        assertEquals(again.leaseId, rig.reported("ack", "lease_id"))
        assertEquals("sent", rig.instance.message(second).state)
    }

    @Test fun aRadioFailureIsNackedWithItsClassAndTheAndroidNote() {
        val id = rig.instance.queue("+15551234567", "hello")
        val message = rig.claim()
        // The generic failure's code shows up both as the code field and as android:1 in the note,
        // followed by rilError=42 and how many parts went through.
        val transient = rig.drive(SmsManager.RESULT_ERROR_GENERIC_FAILURE, errorCode = 42) { rig.worker().dispatch(message) }
        assertEquals(Outcome.FAILED_TRANSIENT, transient)
        assertEquals("transient", rig.reported("nack", "error_class"))
        assertEquals("android:1 rilError=42 parts ok=0 of 1", rig.reported("nack", "error"))
        assertEquals("1", rig.reported("nack", "code"))
        assertNotNull(rig.reported("nack", "duration_ms"))
        // A transient nack leaves the message queued, so it can be claimed again.
        assertEquals("queued", rig.instance.message(id).state)

        // The instance leases it again; this time the SIM refuses the number.
        val again = rig.claim()
        val bounced = rig.drive(SmsManager.RESULT_ERROR_FDN_CHECK_FAILURE) { rig.worker().dispatch(again) }
        assertEquals(Outcome.FAILED_PERMANENT, bounced)
        assertEquals("permanent", rig.reported("nack", "error_class"))
        // The hard bounce prefixes the note, which has no rilError since no error code was given,
        // and the message becomes failed.
        assertEquals("hard_bounce:android:6 parts ok=0 of 1", rig.reported("nack", "error"))
        assertEquals("failed", rig.instance.message(id).state)
    }

    @Test fun aMessageThisPhoneCannotSendIsNackedPermanentUnsent() {
        // In order: a non-SMS channel, a blank text, a number without a leading plus, and a text
        // one character over the 918 that fit in six parts.
        val refused = listOf(
            rig.instance.queue("+15551234567", "hello", channel = "email"),
            rig.instance.queue("+15551234567", "  "),
            rig.instance.queue("15551234567", "hello"),
            rig.instance.queue("+15551234567", "x".repeat(919)),
        )
        for (id in refused) {
            val message = rig.claim()
            assertEquals(Outcome.FAILED_PERMANENT, rig.drive(Activity.RESULT_OK) { rig.worker().dispatch(message) })
        }
        assertTrue(rig.sent.isEmpty())
        // None of them reached the radio or made a heartbeat.
        assertTrue(rig.instance.reports("heartbeat").isEmpty())
        val nacks = rig.instance.reports("nack")
        assertEquals(refused, nacks.map { it.messageId })
        assertEquals(List(4) { "permanent" }, nacks.map { it.body!!["error_class"].toString().trim('"') })
        assertEquals(List(4) { "failed" }, refused.map { rig.instance.message(it).state })
    }

    @Test fun aLostLeaseIsLeftAloneAndAnUnansweredHeartbeatNacksTransient() {
        val id = rig.instance.queue("+15551234567", "hello")
        rig.instance.leaseSeconds = -1
        val lost = rig.claim()
        assertEquals(Outcome.SKIPPED, rig.drive(Activity.RESULT_OK) { rig.worker().dispatch(lost) })
        // The heartbeat finds the lease lost, and the message gets neither ack nor nack.
        assertEquals(listOf("claims", "heartbeat"), rig.instance.reports().map { it.call })

        rig.instance.leaseSeconds = 120
        rig.instance.silentHeartbeats = true
        val unanswered = rig.claim()
        // With heartbeats unanswered the message is nacked transient on its live lease and nothing
        // reaches the radio.
        assertEquals(Outcome.FAILED_TRANSIENT, rig.drive(Activity.RESULT_OK) { rig.worker().dispatch(unanswered) })
        assertEquals(unanswered.leaseId, rig.reported("nack", "lease_id"))
        assertEquals("transient", rig.reported("nack", "error_class"))
        assertEquals("queued", rig.instance.message(id).state)
        assertTrue(rig.sent.isEmpty())
    }

    @Test fun partsTheRadioNeverAnswersComeBackWithoutAResultCode() {
        // With no result code the radio never answers; the 200-character text goes as two parts,
        // and each comes back as a PartResult holding -1000 and null.
        val results = rig.drive(null) { rig.sender.sendAndAwait("m1", "+15551234567", "x".repeat(200), 100) }
        assertEquals(listOf(PartResult(0, -1000, null), PartResult(1, -1000, null)), results)
    }
}
