package app.messages

import android.content.Context
import android.content.IntentFilter
import app.protocol.ClaimRequest
import app.protocol.ClaimedMessage
import app.protocol.WorkerClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSmsManager
import stubs.instance.InstanceServer
import stubs.radio.SmsRadio
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** The worker's pieces joined as WorkerLoop joins them, against the instance and radio stand-ins. */
class WorkerRig {
    val context: Context = RuntimeEnvironment.getApplication()
    val instance = InstanceServer().start()
    val client = WorkerClient(instance.url, instance.token, "phone-1")
    val sender = SmsSender(context)
    val journal: File = File.createTempFile("journal", ".json").also { it.delete() }
    val log = CopyOnWriteArrayList<String>()
    /** The texts the radio answered. */
    val sent = CopyOnWriteArrayList<ShadowSmsManager.TextMultipartParams>()

    init {
        SmsRadio.reset()
        context.registerReceiver(sender.receiver, IntentFilter(SmsSender.SENT_ACTION), Context.RECEIVER_NOT_EXPORTED)
    }

    fun worker() = SmsSendWorker(client = client, sender = sender, cache = MessageCache(journal), logger = { log += it }, recordState = {})

    fun claim(): ClaimedMessage = runBlocking { client.claim(ClaimRequest(1)).single() }

    /** A field of the last [call] the instance received. */
    fun reported(call: String, field: String): String? = instance.reports(call).last().body!![field]?.jsonPrimitive?.content

    /**
     * Runs [block] off the main thread, the radio answering each text with [resultCode] (none when
     * null), until it ends or [until] holds; then it is cancelled.
     */
    fun <T> drive(resultCode: Int?, errorCode: Int? = null, until: () -> Boolean = { false }, block: suspend () -> T): T? {
        val job = CoroutineScope(Dispatchers.Default).async { block() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!job.isCompleted && !until() && System.currentTimeMillis() < deadline) {
            if (resultCode != null && SmsRadio.pending() != null) sent += SmsRadio.answer(context, resultCode, errorCode)
            Thread.sleep(10)
        }
        if (!job.isCompleted) {
            job.cancel()
            return null.also { runBlocking { job.join() } }
        }
        return runBlocking { job.await() }
    }

    fun close() {
        instance.close()
        journal.delete()
    }
}
