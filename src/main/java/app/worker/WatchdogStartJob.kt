/*
 * Starts the worker from the watchdog as WATCHDOG, so a halted worker stays off.
 */
package app.worker

import cz.marekl.letterman.smsworker.service.Watchdog

class WatchdogStartJob(
    private val watchdog: Watchdog,
) {

    suspend fun run() {
        WorkerStarter.startWorker(watchdog.applicationContext, WakeReason.WATCHDOG)
    }
}
