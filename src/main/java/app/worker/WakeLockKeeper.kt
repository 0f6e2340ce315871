/*
 * Loops for as long as its coroutine lives, re-acquiring one partial wake lock that is stored on
 * the service. It stops only through cancellation.
 */
package app.worker

import android.content.Context
import android.os.PowerManager
import cz.marekl.letterman.smsworker.service.WorkerService
import kotlinx.coroutines.delay

/**
 * Keeps the CPU awake while the worker runs. A partial WakeLock is acquired
 * with a timeout and refreshed before it expires, so it is held for as long
 * as the worker runs and can never be left held forever if the worker dies
 * without releasing it.
 */
class WakeLockKeeper(
    private val service: WorkerService,
) {

    suspend fun run() {
        while (true) {
            val power = service.getSystemService(Context.POWER_SERVICE) as PowerManager
            var lock = service.wakeLock
            if (lock == null) {
                lock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "letterman-sms:worker")
                // The lock is not reference counted, so the repeated acquire calls do not stack
                // and a single release frees it.
                lock.setReferenceCounted(false)
                service.wakeLock = lock
            }
            lock.acquire(lockTimeoutMillis)
            // Example: each acquire holds for 300,000 ms and the next one comes after 240,000 ms,
            // which leaves 60 s of overlap.
            delay(refreshIntervalMillis)
        }
    }

    companion object {
        /** How long each acquisition is held. */
        private const val lockTimeoutMillis = 5 * 60 * 1000L
        /** Wait between acquisitions; shorter than the hold, so there is no gap. */
        private const val refreshIntervalMillis = 4 * 60 * 1000L
    }
}
