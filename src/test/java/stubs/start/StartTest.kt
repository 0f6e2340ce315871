package stubs.start

import cz.marekl.letterman.smsworker.App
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
    @Test fun theDemoPairsSendsTwoFailsOneAndStops() {
        val transcript = ByteArrayOutputStream()
        val console = Console(File("stubs/run/demo.txt").bufferedReader(), PrintStream(transcript, true))
        console.run()
        val instance = console.instance
        assertEquals(transcript.toString(), 2, instance.reports("ack").size)
        assertEquals(listOf("permanent"), instance.reports("nack").map { it.body!!["error_class"]!!.jsonPrimitive.content })
        // Stopped: the instance heard the stop, and the service is gone.
        assertEquals(1, instance.reports("instance").size)
        assertFalse((RuntimeEnvironment.getApplication() as App).isRunning())
    }
}
