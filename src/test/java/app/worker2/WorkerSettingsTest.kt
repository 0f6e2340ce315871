/*
 * validationError returns null for usable settings, or the sentence for the first problem found.
 * The checks run in this order: URL present, https scheme, valid address, token present, name
 * present. A blank URL or name counts as missing.
 */
package app.worker2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WorkerSettingsTest {
    /**
     * Only the URL, token and name vary; the other fields are fixed.
     */
    private fun error(url: String, token: String = "lmw_t", name: String = "Hall phone") =
        WorkerSettings(url, token, name, "", false, true, "").validationError()

    @Test fun validationNamesTheFirstMissingPiece() {
        assertNull(error("https://letterman.example"))
        assertEquals("The instance URL is missing.", error(" "))
        assertEquals("The instance URL must start with https:// — the app will not send its token over plain http.", error("http://letterman.example"))
        assertEquals("The instance URL is not a valid address.", error("https://"))
        assertEquals("The worker token is missing.", error("https://letterman.example", token = ""))
        assertEquals("This phone needs a name, so it can be told apart in letterman.", error("https://letterman.example", name = " "))
    }
}
