/*
 * Runs Scheduler against WorkerRig's instance and radio, recording every WorkerState it reports in
 * states and every halt reason in halted. One test takes a queued text through sending, an
 * unreachable instance and a refused token; the other shows the battery constraint holding back
 * claims.
 */
package app.messages

import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class SchedulerTest {
    private val rig = WorkerRig()
    private val states = CopyOnWriteArrayList<WorkerState>()
    private val halted = CopyOnWriteArrayList<String>()

    @After fun close() = rig.close()

    /**
     * Charging and battery level are fixed for each scheduler, and the network always counts as
     * unmetered.
     */
    private fun scheduler(charging: Boolean = true, battery: Int = 80) = Scheduler(
        client = rig.client,
        processor = rig.worker(),
        state = { halted += it },
        onState = { states += it },
        logger = { rig.log += it },
        constraints = Constraints(charging = { charging }, unmetered = { true }, battery = { battery }),
    )

    @Test fun reportsItsWorkGoesOfflineAndStopsWhenTheTokenIsRefused() {
        val id = rig.instance.queue("+15551234567", "hello")
        rig.drive(Activity.RESULT_OK, until = { states.lastOrNull() is Idle }) { scheduler().run() }
        // The sending count goes from 0 of 1 to 1 of 1 before the loop reports Idle.
        assertEquals(listOf(Sending(0, 1), Sending(1, 1)), states.filterIsInstance<Sending>())
        assertTrue(states.last() is Idle)
        assertEquals("sent", rig.instance.message(id).state)

        states.clear()
        rig.instance.down = true
        // The radio is never answered here: the run is stopped as soon as the first state arrives,
        // Offline with a five-second retry.
        rig.drive(null, until = { states.isNotEmpty() }) { scheduler().run() }
        assertEquals(5L, (states.single() as Offline).retryInSeconds)

        states.clear()
        rig.instance.down = false
        rig.instance.revoked = true
        // With no until, the run goes on until the scheduler ends or the rig's 30-second limit; a
        // revoked token gives RejectedState as the only state and a halt reason mentioning 503.
        rig.drive(null) { scheduler().run() }
        assertEquals(listOf<WorkerState>(RejectedState), states)
        assertTrue(halted.last().contains("503"))
    }

    @Test fun aLowBatteryOffTheChargerClaimsNothing() {
        rig.instance.queue("+15551234567", "hello")
        // Ten percent battery off the charger keeps the scheduler idle without a single claim
        // reported.
        rig.drive(Activity.RESULT_OK, until = { states.isNotEmpty() }) { scheduler(charging = false, battery = 10).run() }
        assertTrue(states.single() is Idle)
        assertTrue(rig.instance.reports("claims").isEmpty())
    }
}
