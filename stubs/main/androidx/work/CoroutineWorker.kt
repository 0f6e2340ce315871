/*
 * Stand-in for androidx.work's CoroutineWorker: a worker whose work is a suspend function, run in a
 * coroutine on Dispatchers.Default when WorkManager starts it.
 */
package androidx.work

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    abstract suspend fun doWork(): Result

    override fun startWork() {
        CoroutineScope(Dispatchers.Default).launch { doWork() }
    }
}
