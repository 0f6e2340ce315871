/*
 * Starts the worker after the phone boots (BOOT) and after this app is updated (UPDATE); both
 * start a halted worker again.
 */
package cz.marekl.letterman.smsworker.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.worker.StartWorkerJob
import app.worker.WakeReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val reason = when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> WakeReason.BOOT
            Intent.ACTION_MY_PACKAGE_REPLACED -> WakeReason.UPDATE
            else -> return
        }
        // The start reads the settings, so it runs off the main thread while the broadcast is kept open.
        val pending = goAsync()
        CoroutineScope(Dispatchers.Default).launch {
            try {
                StartWorkerJob(context, reason).run()
            } finally {
                pending.finish()
            }
        }
    }
}
