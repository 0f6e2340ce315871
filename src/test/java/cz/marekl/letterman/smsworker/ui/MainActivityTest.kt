/*
 * Drives MainActivity's Compose screen under Robolectric against the real App, checking what is
 * shown, what is saved and which WorkerService actions get started. Each test clears the stored
 * settings, builds the activity with open() and composes the content it kept. It then polls with
 * shows or waitFor, which run the main looper's queued tasks on each round so posted work reaches
 * the screen. serviceRequests drains Robolectric's queue of started services, so each call sees
 * only the starts since the previous one.
 */
package cz.marekl.letterman.smsworker.ui

import android.Manifest
import android.os.BatteryManager
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.v2.runComposeUiTest
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.messages.Idle
import app.messages.Misconfigured
import app.messages.Offline
import app.messages.RejectedState
import app.messages.Sending
import app.messages.Starting
import app.messages.Stopped
import app.worker2.DataStoreHolder
import cz.marekl.letterman.smsworker.App
import cz.marekl.letterman.smsworker.service.WorkerService
import java.io.File
import java.security.Security
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.AndroidKeyStore
import stubs.device.Camera
import stubs.instance.InstanceServer

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The key store provider is put in place for every test instance; the failed-save test removes
     * it and puts it back itself.
     */
    init { AndroidKeyStore.install() }

    private val app = RuntimeEnvironment.getApplication() as App
    private val sim = "+420777000111"
    /**
     * A provisioning code as the camera reads it: the scan test expects the URL saved without its
     * trailing slash and the name saved as Hall phone, without the spaces around it.
     */
    private val code = """{"v":1,"url":"https://letterman.example/","token":"lmw_scanned","name":" Hall phone "}"""

    /** The settings store outlives a test (one per process): each test starts with nothing saved. */
    @Before fun forget() = runBlocking<Unit> {
        // The cast to DataStore<Preferences> cannot be checked at run time, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        (DataStoreHolder.getDataStore(app) as DataStore<Preferences>).edit { it.clear() }
    }

    /**
     * Lazy, so that only a test that reads instance.value starts a server; close() checks
     * isInitialized so it never starts one just to close it.
     */
    private val instance = lazy { InstanceServer().start() }

    @After fun close() {
        if (instance.isInitialized()) instance.value.close()
    }

    /**
     * Stores a pairing through the settings directly, skipping the setup screen.
     */
    private fun pair(enabled: Boolean) = runBlocking {
        app.settings.savePairing("https://letterman.example", "lmw_token", "Hall phone", sim, false)
        app.settings.setServiceEnabled(enabled)
    }

    private fun saved() = runBlocking { app.settings.settingsFlow.first() }

    /** The worker service actions the app asked for since the last call. */
    private fun serviceRequests() = generateSequence { shadowOf(app).nextStartedService?.action }.toList()

    /**
     * setup() takes the activity through create, start and resume. The ComponentActivity here only
     * keeps what setContent gave, so the test composes it itself, and the !! fails if no content
     * was set.
     */
    private fun ComposeUiTest.open(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }
        return activity
    }

    /**
     * Polls for up to 30 s until some node's text contains the words, so a label can be found
     * inside a longer line.
     */
    private fun ComposeUiTest.shows(text: String) = waitUntil(timeoutMillis = 30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun ComposeUiTest.waitFor(what: () -> Boolean) = waitUntil(timeoutMillis = 30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        what()
    }

    private fun ComposeUiTest.field(label: String) = onNode(hasSetTextAction() and hasText(label))

    /**
     * Writes target/screens/<name>.png of the whole screen, or, when dialog is true, of the node
     * marked as a dialog.
     */
    private fun ComposeUiTest.png(name: String, dialog: Boolean = false) {
        val png = Image.makeFromBitmap((if (dialog) onNode(isDialog()) else onRoot()).captureToImage().asSkiaBitmap()).encodeToData(EncodedImageFormat.PNG)!!.bytes
        File("target/screens").mkdirs()
        File("target/screens/$name.png").writeBytes(png)
    }

    @Test fun openingTheAppShowsTheWorkersStateAndStartsIt() = runComposeUiTest {
        pair(enabled = true)
        open()
        shows("STATUS")
        // With the pairing enabled, opening the screen must ask for exactly one start and nothing
        // else.
        waitFor { serviceRequests() == listOf(WorkerService.ACTION_START) }
        // Offline comes last, so its message is still on screen for the check after the loop.
        for ((state, words) in listOf(Starting to "Starting…", Idle(0) to "Waiting for messages", Sending(2, 5) to "Sending 2 of 5",
            RejectedState to "The worker token was rejected", Misconfigured("The worker token is missing.") to "Stopped: The worker token is missing.",
            Stopped to "Stopped", Offline(30, "The instance did not answer.") to "Offline — retrying in 30s")) {
            app.workerState.value = state
            shows(words)
        }
        shows("The instance did not answer.")
        png("status-offline")
    }

    @Test fun scanningACodeSetsThePhoneUp() = runComposeUiTest {
        val activity = open()
        shows("Scan the code letterman showed you")
        onNodeWithText("Scan code").performClick()
        // A bare URL is not a provisioning code, so the screen refuses it.
        Camera.scan(activity, "https://letterman.example")
        shows("That code is not a letterman provisioning code.")
        png("setup-refused")

        onNodeWithText("Scan code").performClick()
        Camera.scan(activity, code)
        waitFor { saved().enabled }
        shows("STATUS")
        png("setup-scanned")
        // The trailing slash of the scanned URL and the spaces around its name are gone.
        assertEquals("https://letterman.example" to "Hall phone", saved().baseUrl to saved().instanceName)
        assertEquals("lmw_scanned", saved().token)
        assertTrue(WorkerService.ACTION_START in serviceRequests())
        // The reopened form fills in the address but not the token; the hint says one is stored.
        onNodeWithText("Change the connection").performClick()
        field("letterman address").assertExists()
        shows("https://letterman.example")
        shows("A token is stored. Leave this empty to keep it.")
    }

    @Test fun theFormSavesWhatIsEnteredAndOffersTheSimsNumber() = runComposeUiTest {
        // With the permission granted and a line number set, the form can offer the SIM's own
        // number.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number(sim)
        open()
        shows("Enter it by hand instead")
        onNodeWithText("Enter it by hand instead").performClick()
        shows("CONNECTION")
        for (text in listOf("This SIM's number", "Shown once, when the token is created in postroom.", "How it is listed on letterman's Workers page.",
            "A sender pinned to a number is served only by the phone reporting it")) shows(text)
        shows("The instance URL is missing.")
        onNodeWithText("Save and start").assertIsNotEnabled()
        png("form-empty")

        field("letterman address").performTextInput("https://letterman.example")
        field("Worker token").performTextInput("lmw_typed")
        shows("This phone needs a name")
        field("This phone's name").performTextInput("Desk phone")
        // Taking the SIM's number is saved with numberFromSim set.
        onNodeWithText("Use what the SIM reports ($sim)").performClick()
        field("This SIM's number").assertExists()
        onNodeWithText("Save and start").assertIsEnabled()
        png("form-filled")
        onNodeWithText("Save and start").performClick()
        waitFor { saved().enabled }
        assertEquals(listOf("https://letterman.example", "lmw_typed", "Desk phone", sim),
            saved().let { listOf(it.baseUrl, it.token, it.instanceName, it.reportedNumber) })
        assertTrue(saved().numberFromSim)
        shows("STATUS")
        assertTrue(WorkerService.ACTION_START in serviceRequests())
    }

    @Test fun aFailedSaveShowsWhyAndAScanCanStillSetItUp() = runComposeUiTest {
        val activity = open()
        shows("Enter it by hand instead")
        onNodeWithText("Enter it by hand instead").performClick()
        field("letterman address").performTextInput("https://letterman.example")
        field("Worker token").performTextInput("lmw_typed")
        field("This phone's name").performTextInput("Desk phone")
        // Without the AndroidKeyStore provider the save fails and the screen says why; the finally
        // block restores the provider for later tests in the same process.
        Security.removeProvider("AndroidKeyStore")
        try {
            onNodeWithText("Save and start").performClick()
            shows("Could not save: AndroidKeyStore not found")
        } finally {
            AndroidKeyStore.install()
        }
        png("form-save-failed")
        assertFalse(saved().enabled)

        onNodeWithText("Scan a code instead").performClick()
        Camera.scan(activity, code)
        waitFor { saved().enabled }
        assertEquals("lmw_scanned", saved().token)
    }

    @Test fun startStartsTheWorkerAndStopAsksFirst() = runComposeUiTest {
        val instance = instance.value
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIsCharging(true)
        // Paired against the fake server but not enabled, so the screen offers Start and opening
        // it starts nothing.
        runBlocking { app.settings.savePairing(instance.url, instance.token, "Hall phone", sim, false) }
        val looper = shadowOf(Looper.getMainLooper())
        open()
        shows("Start")
        assertEquals(emptyList<String>(), serviceRequests())

        onNodeWithText("Start").performClick()
        waitFor { saved().enabled && shadowOf(app).peekNextStartedService() != null }
        val start = shadowOf(app).nextStartedService
        assertEquals(WorkerService.ACTION_START, start.action)
        // A task now waits on the main looper; after the stop, none is left.
        assertTrue("the watchdog is scheduled", looper.nextScheduledTaskTime > Duration.ZERO)
        // Robolectric only records the start, so the test creates the service and delivers the
        // intent itself as start id 1.
        val service = Robolectric.buildService(WorkerService::class.java, start).create().startCommand(0, 1)
        shows("Waiting for messages")

        onNodeWithText("Stop").performClick()
        shows("Stop the worker?")
        png("stop-dialog", dialog = true)
        onNodeWithText("Keep running").performClick()
        waitFor { onAllNodesWithText("Stop the worker?").fetchSemanticsNodes().isEmpty() }
        assertTrue(saved().enabled)
        assertEquals(emptyList<String>(), serviceRequests())

        onNodeWithText("Stop").performClick()
        // Two nodes read Stop while the dialog is open; the one inside the dialog confirms.
        onNode(hasText("Stop") and hasAnyAncestor(isDialog())).performClick()
        waitFor { !saved().enabled && shadowOf(app).peekNextStartedService() != null }
        val stop = shadowOf(app).nextStartedService
        assertEquals(WorkerService.ACTION_STOP, stop.action)
        assertEquals("the watchdog is cancelled", Duration.ZERO, looper.nextScheduledTaskTime)
        // The stop goes to the same service as start id 2, which must stop itself before it is
        // destroyed.
        service.withIntent(stop).startCommand(0, 2)
        waitFor { shadowOf(service.get()).isStoppedBySelf }
        service.destroy()
        shows("Stopped")
        shows("Start")
        png("stopped")
    }
}
