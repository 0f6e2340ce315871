/*
 * Checks how ResultClassifier.classify maps a radio result code and an attempt number to a
 * SendOutcome class; a failed FDN check is permanent with its second field set, the hard bounce of
 * the test's name.
 */
package app.classify

import android.telephony.SmsManager
import app.protocol.SendOutcome
import org.junit.Assert.assertEquals
import org.junit.Test

class ResultClassifierTest {
    @Test fun radioCodesMapToTransientPermanentAndHardBounce() {
        assertEquals(SendOutcome("transient"), ResultClassifier.classify(SmsManager.RESULT_ERROR_NO_SERVICE, 1))
        assertEquals(SendOutcome("permanent"), ResultClassifier.classify(SmsManager.RESULT_INVALID_SMS_FORMAT, 1))
        assertEquals(SendOutcome("permanent", true), ResultClassifier.classify(SmsManager.RESULT_ERROR_FDN_CHECK_FAILURE, 1))
        // A transient failure on the last attempt is given up.
        assertEquals(SendOutcome("transient"), ResultClassifier.classify(SmsManager.RESULT_ERROR_NO_SERVICE, 179))
        // The same no-service code that is transient at attempt 179 turns permanent at 180.
        assertEquals(SendOutcome("permanent"), ResultClassifier.classify(SmsManager.RESULT_ERROR_NO_SERVICE, 180))
    }
}
