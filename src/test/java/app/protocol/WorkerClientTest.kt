/*
 * Tests WorkerClient against InstanceServer, which records every request the client makes. The
 * first test drives claim, heartbeat, ack, release and nack, then checks the recorded bodies and
 * the state each message ends in. The other tests check which exception type each kind of failure
 * comes back as, since the worker reacts to each type differently.
 */
package app.protocol

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.instance.InstanceServer

@RunWith(RobolectricTestRunner::class)
class WorkerClientTest {
    private val instance = InstanceServer().start()
    /**
     * The base URL is given with a trailing slash, so every call in the first test also shows that
     * the client joins its paths onto such a URL.
     */
    private val client = WorkerClient(instance.url + "/", instance.token, "phone-1")

    @After fun stop() = instance.close()

    /**
     * Claiming five returns the two queued messages in queue order, and a first claim reports
     * attempt 1.
     */
    @Test fun claimsDecodesAndReportsEachCall() = runBlocking {
        val first = instance.queue("+15551234567", "hello")
        val second = instance.queue("+15557654321", "again")
        val claimed = client.claim(ClaimRequest(5))
        assertEquals(listOf(first, second), claimed.map { it.messageId })
        val message = claimed[0]
        assertEquals("+15551234567", message.toAddress)
        assertEquals("hello", message.bodyText)
        assertEquals("android_sim", message.channel)
        assertEquals(1, message.attempt)

        val beat = client.heartbeat(first, HeartbeatRequest(message.leaseId, 60, true))
        assertTrue(beat.leaseExpiresAt.isNotBlank())
        // Acknowledging the first message marks it sent; the detail and the 1200 ms duration are
        // checked in the recorded body.
        client.acknowledge(first, message.leaseId, "sent 1/1 parts", 1200L)
        // After release the second message can be claimed again under a new lease, and that new
        // lease is the one the nack must use.
        client.release(second, claimed[1].leaseId)
        val again = client.claim(ClaimRequest(5)).single()
        client.nack(second, again.leaseId, "permanent", "android:1 parts ok=0 of 1", failureCode = 1)

        // The reports list every call in the order it arrived, including both claims.
        assertEquals(listOf("claims", "heartbeat", "ack", "release", "claims", "nack"), instance.reports().map { it.call })
        val heartbeat = instance.reports("heartbeat").single().body!!
        assertEquals(message.leaseId, heartbeat["lease_id"]!!.jsonPrimitive.content)
        // Booleans and numbers are sent as JSON primitives, so their content is compared as the
        // strings "true", "1200" and "1".
        assertEquals("true", heartbeat["sending"]!!.jsonPrimitive.content)
        val ack = instance.reports("ack").single().body!!
        assertEquals("sent 1/1 parts", ack["detail"]!!.jsonPrimitive.content)
        assertEquals("1200", ack["duration_ms"]!!.jsonPrimitive.content)
        assertEquals(claimed[1].leaseId, instance.reports("release").single().body!!["lease_id"]!!.jsonPrimitive.content)
        val nack = instance.reports("nack").single()
        assertEquals(second, nack.messageId)
        assertEquals("permanent", nack.body!!["error_class"]!!.jsonPrimitive.content)
        assertEquals("1", nack.body!!["code"]!!.jsonPrimitive.content)
        assertEquals("sent", instance.message(first).state)
        assertEquals("failed", instance.message(second).state)
    }

    /**
     * A token the instance does not accept comes back as LeaseFailureException.
     */
    @Test fun failuresComeBackAsTheTypesTheWorkerTellsApart() = runBlocking<Unit> {
        val wrongToken = WorkerClient(instance.url, "lmw_wrong", "phone-1")
        assertThrows(LeaseFailureException::class.java) { runBlocking { wrongToken.claim(ClaimRequest(1)) } }

        val id = instance.queue("+15551234567", "hello")
        val message = client.claim(ClaimRequest(1)).single()
        client.release(id, message.leaseId)
        // The lease was given back, so it is no longer this worker's.
        val lost = assertThrows(LeaseLostException::class.java) {
            runBlocking { client.heartbeat(id, HeartbeatRequest(message.leaseId, 60, true)) }
        }
        assertTrue(lost.message!!.contains("released"))

        // With the limit at one claim a minute and a claim already made, the next claim is
        // refused, which surfaces as TransportException, the same type as an unreachable instance.
        instance.claimsPerMinute = 1
        assertThrows(TransportException::class.java) { runBlocking { client.claim(ClaimRequest(1)) } }
        instance.down = true
        assertThrows(TransportException::class.java) { runBlocking { client.claim(ClaimRequest(1)) } }
        instance.down = false
        instance.revoked = true
        // A revoked worker comes back as LeaseFailureException, like a wrong token, not as a
        // transport failure.
        assertThrows(LeaseFailureException::class.java) { runBlocking { client.claim(ClaimRequest(1)) } }
    }

    /**
     * An unparsable URL fails as ProtocolViolationException before any request is sent, so nothing
     * is reported as a transport problem.
     */
    @Test fun anUnusableUrlIsAProtocolViolation() {
        val broken = WorkerClient("not a url", instance.token, "phone-1")
        assertThrows(ProtocolViolationException::class.java) { runBlocking { broken.claim(ClaimRequest(1)) } }
    }
}
