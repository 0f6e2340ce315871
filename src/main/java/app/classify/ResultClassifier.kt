/*
 * Classifies the result code that the radio gave one SMS part. A code that says the message itself
 * can never go out is permanent, and a hard bounce when the recipient's number is what is refused;
 * any other code may pass on a later attempt, so it is transient until the attempts run out.
 */
package app.classify

import android.telephony.SmsManager
import app.protocol.SendOutcome

object ResultClassifier {
    /** The attempt from which a transient failure is given up as permanent, as SmsSendWorker.maxAttempts. */
    private const val MAX_ATTEMPTS = 180

    /** Codes that refuse the recipient's number. */
    private val HARD_BOUNCE = setOf(
        SmsManager.RESULT_ERROR_FDN_CHECK_FAILURE,
        SmsManager.RESULT_ERROR_SHORT_CODE_NEVER_ALLOWED,
    )

    /** Codes that refuse the message as it is, whatever the network does. */
    private val PERMANENT = setOf(
        SmsManager.RESULT_ERROR_NULL_PDU,
        SmsManager.RESULT_ERROR_SHORT_CODE_NOT_ALLOWED,
        SmsManager.RESULT_INVALID_ARGUMENTS,
        SmsManager.RESULT_INVALID_SMS_FORMAT,
        SmsManager.RESULT_ENCODING_ERROR,
        SmsManager.RESULT_OPERATION_NOT_ALLOWED,
        SmsManager.RESULT_REQUEST_NOT_SUPPORTED,
        SmsManager.RESULT_USER_NOT_ALLOWED,
        SmsManager.RESULT_RIL_INVALID_ARGUMENTS,
        SmsManager.RESULT_RIL_INVALID_SMS_FORMAT,
        SmsManager.RESULT_RIL_ENCODING_ERR,
        SmsManager.RESULT_RIL_REQUEST_NOT_SUPPORTED,
    )

    fun classify(resultCode: Int, attempt: Int): SendOutcome = when {
        resultCode in HARD_BOUNCE -> SendOutcome("permanent", true)
        resultCode in PERMANENT || attempt >= MAX_ATTEMPTS -> SendOutcome("permanent")
        else -> SendOutcome("transient")
    }
}
