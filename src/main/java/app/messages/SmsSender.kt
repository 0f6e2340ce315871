/*
 * Hands a text to the SIM's radio. It splits the text into parts, sends them with one sent intent
 * per part, and gathers each part's result code as the radio reports it through [receiver]. A part
 * that has not reported when the timeout ends gets the sentinel -1000.
 */
package app.messages

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class SmsSender(private val context: Context) {
    /** The SmsManager of the default SMS subscription. */
    @Suppress("DEPRECATION")
    private val smsManager: SmsManager = SmsManager.getSmsManagerForSubscriptionId(SmsManager.getDefaultSmsSubscriptionId())

    /** The parts still waiting for the radio, keyed by message id and part index. */
    private val waiting = ConcurrentHashMap<String, CompletableDeferred<PartResult>>()
    private val requestCodes = AtomicInteger()

    /** Takes the radio's answer for each part; it is registered for [SENT_ACTION]. */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val index = intent.getIntExtra(EXTRA_PART, -1)
            // The radio adds its RIL error as "errorCode" when a part fails.
            val errorCode = if (intent.hasExtra("errorCode")) intent.getIntExtra("errorCode", 0) else null
            waiting.remove("${intent.getStringExtra(EXTRA_MESSAGE)}/$index")?.complete(PartResult(index, resultCode, errorCode))
        }
    }

    fun countParts(text: String): Int = smsManager.divideMessage(text).size

    suspend fun sendAndAwait(messageId: String, to: String, body: String, timeoutMs: Long): List<PartResult> {
        val parts = smsManager.divideMessage(body)
        val answers = ArrayList<CompletableDeferred<PartResult>>()
        val sentIntents = ArrayList<PendingIntent>()
        for (index in parts.indices) {
            answers += CompletableDeferred<PartResult>().also { waiting["$messageId/$index"] = it }
            val intent = Intent(SENT_ACTION).setPackage(context.packageName)
                .putExtra(EXTRA_MESSAGE, messageId).putExtra(EXTRA_PART, index)
            // Mutable, so that the radio can add its error code.
            sentIntents += PendingIntent.getBroadcast(
                context, requestCodes.incrementAndGet(), intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT,
            )
        }
        try {
            smsManager.sendMultipartTextMessage(to, null, parts, sentIntents, null)
            withTimeoutOrNull(timeoutMs) { answers.forEach { it.await() } }
        } finally {
            parts.indices.forEach { waiting.remove("$messageId/$it") }
        }
        return answers.mapIndexed { index, answer -> if (answer.isCompleted) answer.await() else PartResult(index, NO_RESULT_CODE, null) }
    }

    companion object {
        const val SENT_ACTION = "example.letterman.smsworker.SMS_SENT"
        private const val EXTRA_MESSAGE = "message_id"
        private const val EXTRA_PART = "part"
        private const val NO_RESULT_CODE = -1000
    }
}
