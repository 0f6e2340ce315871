/*
 * Schedules the watchdog as unique periodic work, every 15 minutes (the shortest period WorkManager
 * runs), first after one period. An existing schedule is kept, so a repeated start does not push
 * the next run back.
 */
package app.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import cz.marekl.letterman.smsworker.service.Watchdog
import java.util.concurrent.TimeUnit

object WatchdogScheduler {
    @JvmStatic
    fun schedule(context: Context) {
        val request = PeriodicWorkRequest.Builder(Watchdog::class.java, 15, TimeUnit.MINUTES)
            .setInitialDelay(15, TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(Watchdog.NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
