/*
 * The application. It owns the one settings store over the app's preferences DataStore, handed out as
 * settings and as workerPrefs().
 */
package cz.marekl.letterman.smsworker

import android.app.Application
import app.worker2.WorkerPrefs

class App : Application() {
    val settings by lazy { WorkerPrefs(this) }

    fun workerPrefs() = settings
}
