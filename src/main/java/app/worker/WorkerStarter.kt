/*
 * Decides whether a wake-up should start the foreground worker service. If it should, it sends a
 * START intent and schedules the watchdog. Every check returns quietly, and only the start attempt
 * and its failure are logged.
 */
package app.worker

import android.content.Context
import android.content.Intent
import cz.marekl.letterman.smsworker.App
import cz.marekl.letterman.smsworker.service.WorkerService
import kotlinx.coroutines.flow.first

/**
 * Starts the [WorkerService], but only when it should actually run: it is
 * enabled, its settings are valid and it is not already running.
 *
 * A worker that was halted stays off across ordinary wake-ups. A boot or an
 * app update starts it again.
 */
object WorkerStarter {

    suspend fun startWorker(context: Context, reason: WakeReason) {
        val app = context.applicationContext as App
        // If the settings cannot be read, nothing starts and nothing is logged.
        val settings = try {
            app.workerPrefs().settingsFlow.first()
        } catch (e: Throwable) {
            return
        }
        if (app.isRunning()) return
        if (!settings.enabled) return
        if (settings.validationError() != null) return
        // A blank reason counts as not halted.
        val halted = !settings.haltedReason.isNullOrBlank()
        val restartsHalted = reason == WakeReason.BOOT || reason == WakeReason.UPDATE
        if (halted && !restartsHalted) return

        app.logger.add("starting the worker (${reason.name.lowercase()})")
        runCatching {
            val intent = Intent(context, WorkerService::class.java).setAction(WorkerService.ACTION_START)
            context.startForegroundService(intent)
        }.onFailure { app.logger.add("could not start the worker (${reason.name.lowercase()}): $it") }
        // The watchdog is scheduled even when the start above failed, and a failure to schedule it
        // is ignored.
        runCatching { WatchdogScheduler.schedule(context) }
    }
}
