/*
 * Builds the worker's pieces from one snapshot of the settings, then runs the scheduler alongside
 * the wake-lock heartbeat. Every path ends by stopping the service. Invalid settings stop it
 * before anything is built, and a thrown error stops it with that error's message. A normal end
 * stops it with a notice picked from the recorded worker state.
 */
package app.worker

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import cz.marekl.letterman.smsworker.App
import cz.marekl.letterman.smsworker.service.WorkerService
import app.messages.Misconfigured
import app.messages.RejectedState
import app.messages.SmsSender
import app.messages.SmsSendWorker
import app.messages.Scheduler
import app.messages.Constraints
import app.protocol.WorkerClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Runs the worker: it stands up the HTTP client and SIM sender around
 * [Scheduler], runs it and stops the service when it ends.
 */
class WorkerLoop(
    private val app: App,
    private val service: WorkerService,
) {

    suspend fun run() = coroutineScope {
        val prefs = app.workerPrefs()
        val setup = prefs.settingsFlow.first()
        // Local copy of the saved scheduler state, compared against each update so that only real
        // changes are written back.
        var schedulerState = setup.schedulerState()
        setup.validationError()?.let { problem ->
            app.logger.add("not starting: $problem")
            val state = Misconfigured(problem)
            // The state is left alone once the service is already stopping.
            if (!service.stopping) service.updateState(state)
            service.stopSelf()
            return@coroutineScope
        }
        // A failure to clear the quarantine does not block the start.
        runCatching { prefs.clearQuarantine() }

        val client = WorkerClient(
            baseUrl = setup.baseUrl,
            token = setup.token,
            instance = setup.instanceName,
        )
        service.sessionClient = client

        val smsSender = SmsSender(service)
        val sentFilter = IntentFilter(SmsSender.SENT_ACTION)
        // The receiver is registered as not exported, so only broadcasts from this app reach the
        // sender.
        ContextCompat.registerReceiver(service, smsSender.receiver, sentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        service.smsSender = smsSender

        val cache = app.messageCache.value
        // Drop cached messages older than 14 days.
        cache.evictExpired(System.currentTimeMillis() - 14 * 24 * 60 * 60_000L)
        val processor = SmsSendWorker(
            client = client,
            sender = smsSender,
            cache = cache,
            logger = app.logger::add,
            recordState = app.workerState::update,
        )
        val scheduler = Scheduler(
            client = client,
            processor = processor,
            state = { updated ->
                if (updated != schedulerState) {
                    schedulerState = updated
                    app.workerPrefs().saveSchedulerState(updated)
                }
            },
            onState = service::onLoopState,
            logger = app.logger::add,
            constraints = Constraints(
                charging = { service.isCharging() },
                unmetered = { service.isUnmetered() },
                battery = { service.batteryPercent() },
            ),
        )
        // coroutineScope waits for its children, and this loop never ends by itself, so every exit
        // path must cancel it.
        val heartbeat = launch { WakeLockKeeper(service).run() }
        try {
            scheduler.run()
        } catch (e: CancellationException) {
            // Cancellation is passed on rather than reported as a failure.
            throw e
        } catch (e: Throwable) {
            heartbeat.cancel()
            app.logger.add("the loop stopped unexpectedly: $e")
            val state = Misconfigured(e.message ?: e.toString())
            if (!service.stopping) service.updateState(state)
            service.stopWithNotice(e.message ?: e.toString())
            return@coroutineScope
        }
        heartbeat.cancel()
        // Reached when the scheduler returns normally, and the notice is picked from the state
        // recorded during the run.
        val notice = when (val state = app.workerState.value) {
            is RejectedState -> "The worker token was rejected."
            is Misconfigured -> state.reason
            else -> "letterman refused this worker."
        }
        service.stopWithNotice(notice)
    }
}
