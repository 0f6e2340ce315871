/*
 * Tests pairing a phone with an instance, from a scanned provisioning code and from the typed
 * form, through to the WorkerSettings kept in workerPrefs. A scan goes through
 * ProvisioningCallback, which sets either activity.scanned or activity.scanError. ApplyScanLambda
 * then copies the scanned value into the form state and saves it, while saveSettings saves the
 * typed fields. EnableServiceLambda and DisableServiceCoroutine only flip the enabled flag. Each
 * test reads the outcome back through saved(), so it sees what was actually stored rather than the
 * form state.
 */
package app.permissions

import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.Preferences
import app.worker2.DataStoreHolder
import app.worker2.PhoneState
import app.worker2.WorkerPrefs
import app.worker2.WorkerSettings
import com.journeyapps.barcodescanner.ScanIntentResult
import cz.marekl.letterman.smsworker.App
import cz.marekl.letterman.smsworker.ui.MainActivity
import java.security.Security
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.AndroidKeyStore

@RunWith(RobolectricTestRunner::class)
class PairingTest {
    /**
     * The keystore must be installed before any save, because saving encrypts the token; the
     * failed-save test removes it and then puts it back.
     */
    init { AndroidKeyStore.install() }

    private val app = RuntimeEnvironment.getApplication() as App
    private val sim = "+420777000111"
    /**
     * The phone state carries sim as its number; a scanned code has no number of its own, so the
     * settings saved from a scan take sim from here.
     */
    private val phone = PhoneState(true, true, true, false, true, false, 10, false, true, sim, true, 0)

    /**
     * The first value of the settings flow is whatever is stored at the moment of the call.
     */
    private suspend fun saved() = app.workerPrefs().settingsFlow.first()

    @Test fun aScannedCodeIsSavedWithTheTokenEncryptedAndEnablesTheService() = runBlocking {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // An error is planted first, so the null check after the scan proves that a good code
        // clears it.
        activity.scanError.value = "an earlier error"
        // The code has spaces around its URL and name and three trailing slashes on the URL, to
        // show what gets normalised and where.
        ProvisioningCallback(activity, 1).handle(ScanIntentResult(
            """ {"v":1,"url":" https://letterman.example/// ","token":"lmw_scanned","name":" Hall phone "} """))
        assertNull(activity.scanError.value)

        val url = mutableStateOf("")
        val token = mutableStateOf("")
        val name = mutableStateOf("")
        val status = mutableStateOf<String?>(null)
        var finished = false
        var succeeded = false
        // ApplyScanLambda is built and invoked at once; finished and succeeded record which of its
        // two callbacks ran.
        ApplyScanLambda(activity.scanned.value, { finished = true }, url, token, name, status, app, phone,
            mutableStateOf(""), { succeeded = true })()

        assertTrue(finished && succeeded)
        assertNull(status.value)
        // The form field keeps the raw scanned URL. The saved URL is trimmed and loses its
        // trailing slashes, and the name is trimmed too.
        assertEquals(" https://letterman.example/// ", url.value)
        assertEquals(WorkerSettings("https://letterman.example", "lmw_scanned", "Hall phone", sim, true, true, ""), saved())
        val stored = DataStoreHolder.getDataStore(app).data.first() as Preferences
        // Only the encrypted form is stored, so the plain token must not appear inside the stored
        // value.
        assertFalse((stored[WorkerPrefs.tokenEncKey] as String).contains("lmw_scanned"))
    }

    @Test fun aCodeThisAppCannotUseIsRefusedWithItsMessage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val scan = ProvisioningCallback(activity, 1)
        // Each call feeds one code to the same callback and returns the error it left behind.
        fun refusal(code: String): String? {
            scan.handle(ScanIntentResult(code))
            return activity.scanError.value
        }
        assertEquals("That code is not a letterman provisioning code.", refusal("https://letterman.example"))
        assertEquals("That code was made by a newer letterman than this app understands. Update the app, or set this phone up by hand.",
            refusal("""{"v":2,"url":"https://letterman.example","token":"lmw_x"}"""))
        assertEquals("That code carries no instance URL.", refusal("""{"token":"lmw_x"}"""))
        // A token like key_x is refused with the API-key sentence, while the lmw_ tokens used
        // elsewhere pass this check.
        assertEquals("That code carries no worker token — an API key is not one, and will not let this phone claim messages.",
            refusal("""{"url":"https://letterman.example","token":"key_x"}"""))
        // No refused code may leave a scanned value behind for ApplyScanLambda to apply.
        assertNull(activity.scanned.value)
    }

    @Test fun theFormSavesWhatWasEnteredAndEnablesTheService() = runBlocking {
        val status = mutableStateOf<String?>(null)
        val token = mutableStateOf("lmw_typed")
        val loading = mutableStateOf(true)
        var finished = 0
        val entered = WorkerSettings("https://mail.example/", "", "Desk phone", "+420111222333", false, false, "")
        // The token comes from the separate token state, not from entered, whose token is empty. A
        // successful save clears that field, ends loading, calls the finish callback once and
        // turns the service on.
        saveSettings(status, app, entered, phone, token, { finished++ }, loading)

        assertEquals(1, finished)
        assertNull(status.value)
        assertEquals("", token.value)
        assertFalse(loading.value)
        assertEquals(WorkerSettings("https://mail.example", "lmw_typed", "Desk phone", "+420111222333", false, true, ""), saved())

        // An empty token field keeps the stored token.
        saveSettings(status, app, entered, phone, token, { finished++ }, loading)
        assertEquals("lmw_typed", saved().token)
    }

    /**
     * Removing the AndroidKeyStore provider makes token encryption throw, and the exception's
     * message becomes the status. The finally block reinstalls the provider for the tests that
     * follow.
     */
    @Test fun aFailedSaveLeavesItsErrorAndTheServiceAsItWas() = runBlocking {
        // The service starts out disabled, so the later check proves that a failed save did not
        // enable it.
        app.workerPrefs().setServiceEnabled(false)
        val status = mutableStateOf<String?>(null)
        var finished = false
        Security.removeProvider("AndroidKeyStore")
        try {
            saveSettings(status, app, WorkerSettings("https://mail.example", "", "Desk", "", false, false, ""), phone,
                mutableStateOf("lmw_new"), { finished = true }, mutableStateOf(true))
        } finally {
            AndroidKeyStore.install()
        }
        assertEquals("AndroidKeyStore not found", status.value)
        assertFalse(finished)
        assertFalse(saved().enabled)
    }

    /**
     * saveSchedulerState stores the halted reason, which schedulerState() reads back. Enabling and
     * disabling both clear it.
     */
    @Test fun enablingAndDisablingSetTheFlagAndClearTheHaltedReason() = runBlocking {
        val prefs = app.workerPrefs()
        prefs.saveSchedulerState("The worker token was rejected.")
        assertEquals("The worker token was rejected.", saved().schedulerState())
        EnableServiceLambda(app)()
        assertTrue(saved().enabled)
        assertEquals("", saved().haltedReason)

        prefs.saveSchedulerState("The worker token was rejected.")
        // DisableServiceCoroutine is a coroutine block, so it is launched and joined to run it to
        // the end before the checks.
        launch(block = DisableServiceCoroutine(app, null)).join()
        assertFalse(saved().enabled)
        assertEquals("", saved().haltedReason)

        prefs.saveSchedulerState("halted")
        // A blank reason overwrites the earlier one and reads back as empty, so saving blank
        // clears the halted state.
        prefs.saveSchedulerState(" ")
        assertEquals("", saved().schedulerState())
    }
}
