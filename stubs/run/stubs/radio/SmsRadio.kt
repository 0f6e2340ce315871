/*
 * Stand-in for the phone's SMS radio. Robolectric's SmsManager shadow records the text that the app
 * hands to the radio; this answers each of its parts' sent intents with the result code it is given
 * (a failed part also carries the RIL error as "errorCode", as the telephony stack adds it), then
 * lets the main looper deliver the answers.
 */
package stubs.radio

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.telephony.SmsManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSmsManager

object SmsRadio {
    @Suppress("DEPRECATION")
    private val shadow: ShadowSmsManager
        get() = Shadow.extract(SmsManager.getSmsManagerForSubscriptionId(SmsManager.getDefaultSmsSubscriptionId()))

    /** The last text handed to the radio and not yet answered, or null. */
    fun pending(): ShadowSmsManager.TextMultipartParams? = shadow.lastSentMultipartTextMessageParams

    /** Forgets a text that was never answered. */
    fun reset() = shadow.clearLastSentMultipartTextMessageParams()

    /**
     * Answers every part of the pending text with [resultCode], and [errorCode] when it is given,
     * and returns that text.
     */
    fun answer(context: Context, resultCode: Int, errorCode: Int? = null): ShadowSmsManager.TextMultipartParams {
        val sent = pending() ?: error("nothing was handed to the radio")
        reset()
        for (intent in sent.sentIntents) {
            intent.send(context, resultCode, errorCode?.let { Intent().putExtra("errorCode", it) })
        }
        shadowOf(Looper.getMainLooper()).idle()
        return sent
    }
}
