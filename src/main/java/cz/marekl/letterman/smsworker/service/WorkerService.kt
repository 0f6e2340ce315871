/*
 * The worker's foreground service. START runs WorkerLoop in the service's own scope (a new one on
 * the saved settings, once the one that runs has ended), in the foreground, with a notification that
 * shows the worker's state; STOP runs StopServiceJob. It holds what the loop hands it (the session's
 * client, the SMS sender whose receiver it registered, the wake lock), gives the loop its battery,
 * charging and network probes, and when it ends with a reason it leaves a notice that tells why. On
 * destroy it cancels the loop, releases the wake lock and unregisters the receiver.
 */
package cz.marekl.letterman.smsworker.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.IBinder
import android.os.PowerManager
import app.messages.Idle
import app.messages.Misconfigured
import app.messages.Offline
import app.messages.RejectedState
import app.messages.Sending
import app.messages.SmsSender
import app.messages.Starting
import app.messages.Stopped
import app.messages.WorkerState
import app.protocol.WorkerClient
import app.worker.StopServiceJob
import app.worker.WorkerLoop
import cz.marekl.letterman.smsworker.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class WorkerService : Service() {
    /** The session's client, set by WorkerLoop; the instance call at stop goes through it. */
    @Volatile var sessionClient: WorkerClient? = null
    /** The SMS sender whose sent-receiver WorkerLoop registered on this service. */
    @Volatile var smsSender: SmsSender? = null
    @Volatile var wakeLock: PowerManager.WakeLock? = null
    /** Set once the service is on its way out; the state shown is then left alone. */
    @Volatile var stopping = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var loop: Job? = null
    private val app get() = application as App
    private val notifications get() = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        app.running = true
        notifications.createNotificationChannel(NotificationChannel(CHANNEL, "Worker", NotificationManager.IMPORTANCE_LOW))
        notifications.createNotificationChannel(NotificationChannel(ALERT_CHANNEL, "Alerts", NotificationManager.IMPORTANCE_HIGH))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> {
                // A START while the loop runs (a connection saved meanwhile) ends that loop, a send it
                // handed to the radio finished and its receiver released, and starts one on the saved settings.
                val previous = loop
                stopping = false
                app.workerState.value = Starting
                startForeground(NOTIFICATION_ID, notification(CHANNEL, "SMS worker", describe(Starting)))
                loop = scope.launch {
                    previous?.cancelAndJoin()
                    unregisterSender()
                    WorkerLoop(app, this@WorkerService).run()
                }
            }
            ACTION_STOP -> {
                stopping = true
                loop?.cancel()
                app.workerState.value = Stopped
                scope.launch { StopServiceJob(this@WorkerService).run() }
            }
        }
        // A service the system killed is not restarted with an empty intent; the watchdog starts it again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        wakeLock?.release()
        unregisterSender()
        // A rejected token or a failure stays on the status card; anything else has stopped.
        val state = app.workerState.value
        if (state !is RejectedState && state !is Misconfigured) app.workerState.value = Stopped
        app.running = false
        super.onDestroy()
    }

    /** Unregisters the sent-receiver of the SMS sender that a loop registered. */
    private fun unregisterSender() {
        smsSender?.let { unregisterReceiver(it.receiver) }
        smsSender = null
    }

    /** Shows [state] on the status card and in the notification. */
    fun updateState(state: WorkerState) {
        app.workerState.value = state
        notifications.notify(NOTIFICATION_ID, notification(CHANNEL, "SMS worker", describe(state)))
    }

    /** The scheduler's reports, from any thread; they are dropped once the service is stopping. */
    fun onLoopState(state: WorkerState) {
        if (!stopping) updateState(state)
    }

    /** Stops the service and leaves a notification that tells why. */
    fun stopWithNotice(message: String) {
        stopping = true
        notifications.notify(NOTICE_ID, notification(ALERT_CHANNEL, "The SMS worker stopped", message))
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    fun isCharging(): Boolean = (getSystemService(BATTERY_SERVICE) as BatteryManager).isCharging

    fun isUnmetered(): Boolean = !(getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).isActiveNetworkMetered

    fun batteryPercent(): Int = (getSystemService(BATTERY_SERVICE) as BatteryManager).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    private fun notification(channel: String, title: String, text: String): Notification =
        Notification.Builder(this, channel)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(Notification.BigTextStyle().bigText(text))
            .setOngoing(channel == CHANNEL)
            .build()

    /** The state in the status card's words. */
    private fun describe(state: WorkerState): String = when (state) {
        is Starting -> "Starting\u2026"
        is Idle -> "Waiting for messages"
        is Sending -> "Sending ${state.done} of ${state.total}"
        is Offline -> "Offline \u2014 retrying in ${state.retryInSeconds}s"
        is RejectedState -> "The worker token was rejected"
        is Misconfigured -> "Stopped: ${state.reason}"
        else -> "Stopped"
    }

    companion object {
        const val ACTION_START = "example.letterman.smsworker.START"
        const val ACTION_STOP = "example.letterman.smsworker.STOP"
        const val CHANNEL = "worker"
        const val ALERT_CHANNEL = "alerts"
        const val NOTIFICATION_ID = 1
        const val NOTICE_ID = 2
    }
}
