/*
 * Starts the worker with the LAUNCH wake reason when invoked from a startup coroutine.
 */
package app.permissions

import app.worker.WakeReason
import app.worker.WorkerStarter
import cz.marekl.letterman.smsworker.ui.MainActivity

class LaunchStartupLambda(
    val activity: MainActivity,
) {
    suspend operator fun invoke() {
        WorkerStarter.startWorker(activity, WakeReason.LAUNCH)
    }
}
