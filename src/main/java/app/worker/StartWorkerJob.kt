/*
 * Runs the guarded worker start for a given wake reason.
 */
package app.worker

import android.content.Context

class StartWorkerJob(
    private val context: Context,
    private val reason: WakeReason,
) {

    suspend fun run() {
        WorkerStarter.startWorker(context, reason)
    }
}
