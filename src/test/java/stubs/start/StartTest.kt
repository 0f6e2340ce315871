/*
 * Runs the scripted demo in stubs/run/demo.txt through Console on a phone with no saved settings.
 * It then checks what Console's instance recorded: two acknowledged sends, one refused as
 * permanent, one report of kind instance, and no worker still running.
 */
package stubs.start

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.worker2.DataStoreHolder
import cz.marekl.letterman.smsworker.App
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @Test fun theDemoPairsSendsTwoFailsOneAndStops() {
        // A phone that was never set up: the settings store outlives a test (one per process).
        @Suppress("UNCHECKED_CAST")
        runBlocking { (DataStoreHolder.getDataStore(app) as DataStore<Preferences>).edit { it.clear() } }
        // The transcript is the message of the first check, so a failing count prints the whole
        // session; the stream flushes on each line.
        val transcript = ByteArrayOutputStream()
        val console = Console(File("stubs/run/demo.txt").bufferedReader(), PrintStream(transcript, true))
        console.run()
        val instance = console.instance
        assertEquals(transcript.toString(), 2, instance.reports("ack").size)
        // A nack whose body lacks error_class fails on the !! and not on the comparison.
        assertEquals(listOf("permanent"), instance.reports("nack").map { it.body!!["error_class"]!!.jsonPrimitive.content })
        // Stopped: the instance heard the stop, and the service is gone.
        assertEquals(1, instance.reports("instance").size)
        assertFalse(app.isRunning())
    }
}
