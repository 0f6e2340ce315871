/*
 * Tests WorkerService end to end: a pairing saved through app.settings, the start and stop intents
 * the app issues, and the foreground and notice notifications. It also covers the wake lock, the
 * watchdog, and the loop sending a queued text through SmsRadio and reporting it to
 * InstanceServer. The loop runs off the main thread, so the tests poll with waitUntil and
 * nextStart, idling the main looper on each pass so that posted work runs. Starter tests check
 * which conditions let the worker start, on launch, on boot or update broadcasts and from the
 * watchdog.
 */
package cz.marekl.letterman.smsworker.service

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import app.messages.Misconfigured
import app.messages.Offline
import app.permissions.ActionCallback
import app.permissions.LaunchStartupLambda
import app.worker.WakeReason
import app.worker.WatchdogScheduler
import app.worker.WorkerStarter
import cz.marekl.letterman.smsworker.App
import cz.marekl.letterman.smsworker.ui.MainActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowPowerManager
import stubs.device.AndroidKeyStore
import stubs.instance.InstanceServer
import stubs.radio.SmsRadio

@RunWith(RobolectricTestRunner::class)
class WorkerServiceTest {
    init { AndroidKeyStore.install() }

    private val app = RuntimeEnvironment.getApplication() as App
    private val instance = InstanceServer().start()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @After fun stop() = instance.close()

    /** Saves an enabled pairing with this instance; [halted] is the saved halted reason. */
    private fun pair(url: String = instance.url, halted: String = "") = runBlocking {
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIsCharging(true)
        app.settings.savePairing(url, instance.token, "phone-1", "+420777000111", false)
        app.settings.setServiceEnabled(true)
        app.settings.saveSchedulerState(halted)
    }

    /**
     * Polls every 10 ms for up to 30 seconds, idling the main looper each pass, and fails with
     * what was awaited.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting until $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The next service start the app asked for, waiting for it for up to [millis]. */
    private fun nextStart(millis: Long = 5_000): Intent? {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedService?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    /**
     * Advancing the main looper's clock by 15 minutes fires a watchdog that is due within that
     * time.
     */
    private fun watchdogComesRound() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))

    /**
     * The service is created and sent its first start command with start id 1.
     */
    private fun start(intent: Intent): ServiceController<WorkerService> =
        Robolectric.buildService(WorkerService::class.java, intent).create().startCommand(0, 1)

    private fun text(notification: Notification?) = notification?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    @Test fun startSendsInTheForegroundAndStopCallsTheInstanceAndEnds() {
        pair()
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // ActionCallback with 1 asks for the start intent; with 2, further down, it asks for the
        // stop intent.
        ActionCallback(activity, 1).invoke()
        val startIntent = nextStart()!!
        assertEquals(WorkerService.ACTION_START, startIntent.action)
        // The watchdog was scheduled: when it comes round, the worker (not running yet) is started.
        watchdogComesRound()
        assertEquals(WorkerService.ACTION_START, nextStart()?.action)

        val id = instance.queue("+420777123456", "Your parcel is here")
        val controller = start(startIntent)
        val service = controller.get()
        assertTrue(app.isRunning())
        assertEquals(WorkerService.NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
        waitUntil("the text reaches the radio") { SmsRadio.pending() != null }
        // The wake lock must be held while a text is with the radio and released after destroy.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        SmsRadio.answer(app, Activity.RESULT_OK)
        waitUntil("the instance hears it was sent") { instance.message(id).state == "sent" }
        waitUntil("the notification shows the idle worker") {
            text(notifications.getNotification(WorkerService.NOTIFICATION_ID)) == "Waiting for messages"
        }

        // The instance call is left unanswered. The service must still stop itself between 4.9 and
        // 10 seconds after the stop is asked, having sent that call exactly once.
        instance.silentInstanceCall = true
        ActionCallback(activity, 2).invoke()
        val stopIntent = nextStart()!!
        assertEquals(WorkerService.ACTION_STOP, stopIntent.action)
        val stopAsked = System.currentTimeMillis()
        controller.withIntent(stopIntent).startCommand(0, 2)
        waitUntil("the service stops itself") { shadowOf(service).isStoppedBySelf }
        assertTrue(System.currentTimeMillis() - stopAsked in 4_900..10_000)
        assertEquals(1, instance.reports("instance").size)
        // Stopping removes the foreground notification, as destroying clears the running flag and
        // the wake lock.
        assertNull(notifications.getNotification(WorkerService.NOTIFICATION_ID))
        controller.destroy()
        assertFalse(app.isRunning())
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        // The watchdog was cancelled: it starts nothing any more.
        watchdogComesRound()
        assertNull(nextStart(500))
    }

    /**
     * The first instance is down, so the worker goes Offline. Pairing again and sending a second
     * start command to the same service must make the running loop send through the new instance.
     */
    @Test fun aStartWhileTheLoopRunsMovesTheWorkerToTheSavedConnection() {
        val old = InstanceServer().start().apply { down = true }
        pair(url = old.url)
        val controller = start(Intent(app, WorkerService::class.java).setAction(WorkerService.ACTION_START))
        waitUntil("the worker is offline") { app.workerState.value is Offline }
        pair()
        val id = instance.queue("+420777123456", "Your parcel is here")
        controller.startCommand(0, 2)
        waitUntil("the text reaches the radio") { SmsRadio.pending() != null }
        SmsRadio.answer(app, Activity.RESULT_OK)
        waitUntil("the instance hears it was sent") { instance.message(id).state == "sent" }
        // The restart must not register the sent-result receiver a second time: exactly one
        // receiver may listen for that action.
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction("example.letterman.smsworker.SMS_SENT") })
        controller.destroy()
        old.close()
    }

    @Test fun invalidSettingsOrARefusedTokenStopTheServiceWithTheReason() {
        // A plain http URL fails validation, so the service stops itself and keeps the validation
        // sentence as its Misconfigured state and first log line.
        pair(url = "http://letterman.example")
        val misconfigured = start(Intent(app, WorkerService::class.java).setAction(WorkerService.ACTION_START))
        waitUntil("the service stops itself") { shadowOf(misconfigured.get()).isStoppedBySelf }
        val problem = "The instance URL must start with https:// — the app will not send its token over plain http."
        assertEquals(Misconfigured(problem), app.workerState.value)
        assertEquals("not starting: $problem", app.logger.lines.value.first())
        misconfigured.destroy()

        pair()
        // A revoked token stops the service with a notice under NOTICE_ID, and the saved halted
        // reason begins with the revocation status.
        instance.revoked = true
        val refused = start(Intent(app, WorkerService::class.java).setAction(WorkerService.ACTION_START))
        waitUntil("the service stops itself") { shadowOf(refused.get()).isStoppedBySelf }
        assertEquals("The worker token was rejected.", text(notifications.getNotification(WorkerService.NOTICE_ID)))
        assertTrue(runBlocking { app.settings.settingsFlow.first().haltedReason }.startsWith("token revoked (503)"))
        refused.destroy()
    }

    @Test fun theStarterStartsOnlyAnEnabledValidStoppedWorkerAndAHaltedOneOnlyOnBootOrUpdate() = runBlocking {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // Runs the launch startup and reports whether it asked for a start.
        fun startsOnLaunch(): Boolean {
            runBlocking { LaunchStartupLambda(activity)() }
            return shadowOf(app).nextStartedService?.action == WorkerService.ACTION_START
        }
        // Launch starts nothing when the service is disabled, the URL is empty or the worker is
        // already running; it starts only once all three are cleared.
        pair()
        app.settings.setServiceEnabled(false)
        assertFalse(startsOnLaunch())
        pair(url = "")
        assertFalse(startsOnLaunch())
        pair()
        app.running = true
        assertFalse(startsOnLaunch())
        app.running = false
        assertTrue(startsOnLaunch())

        // A halted worker is not started on launch, but a boot wake reason starts it anyway.
        pair(halted = "this worker's token was revoked")
        assertFalse(startsOnLaunch())
        WorkerStarter.startWorker(app, WakeReason.BOOT)
        assertEquals(WorkerService.ACTION_START, shadowOf(app).nextStartedService?.action)
    }

    @Test fun bootAndUpdateBroadcastsAndTheWatchdogReachTheStarter() {
        pair(halted = "this worker's token was revoked")
        // The boot and package-replaced broadcasts both reach the starter and start even a halted
        // worker.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(WorkerService.ACTION_START, nextStart()?.action)
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        assertEquals(WorkerService.ACTION_START, nextStart()?.action)

        // The watchdog leaves a halted worker off, and starts it once it is no longer halted.
        WatchdogScheduler.schedule(app)
        watchdogComesRound()
        assertNull(nextStart(500))
        // Pairing again with an empty halted reason clears the halt, so the next watchdog pass
        // starts the worker.
        pair()
        watchdogComesRound()
        assertEquals(WorkerService.ACTION_START, nextStart()?.action)
    }
}
