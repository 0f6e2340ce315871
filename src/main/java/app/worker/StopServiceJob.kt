/*
 * Gives the instance request at most 5,000 ms and ignores its outcome, then removes the foreground
 * notification and stops the service.
 */
package app.worker

import android.app.Service
import cz.marekl.letterman.smsworker.service.WorkerService
import kotlinx.coroutines.withTimeoutOrNull

class StopServiceJob(
    private val service: WorkerService,
) {

    suspend fun run() {
        withTimeoutOrNull(5_000L) {
            FetchInstanceJob(service).run()
        }
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        service.stopSelf()
    }
}
