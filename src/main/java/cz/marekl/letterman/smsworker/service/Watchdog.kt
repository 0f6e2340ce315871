/*
 * The watchdog: periodic work that starts the worker again if it has died, as WATCHDOG, so a
 * halted worker stays off.
 */
package cz.marekl.letterman.smsworker.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.worker.WatchdogStartJob

class Watchdog(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        WatchdogStartJob(this).run()
        return Result.success()
    }

    companion object {
        /** The unique work name the watchdog is scheduled and cancelled under. */
        const val NAME = "worker-watchdog"
    }
}
