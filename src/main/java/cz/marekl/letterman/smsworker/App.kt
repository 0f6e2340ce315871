/*
 * The application. It owns the one settings store over the app's preferences DataStore, handed out as
 * settings and as workerPrefs(), and the worker's process-wide pieces: the recent-activity log, the
 * worker's state, the hand-off journal and whether the worker service is running.
 */
package cz.marekl.letterman.smsworker

import android.app.Application
import app.messages.MessageCache
import app.messages.Stopped
import app.messages.WorkerState
import app.worker2.WorkerPrefs
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class App : Application() {
    val settings by lazy { WorkerPrefs(this) }
    val logger = ActivityLog()
    val workerState = WorkerStatus()
    val messageCache = lazy { MessageCache(File(filesDir, "handoff-journal.json")) }

    /** Set by the worker service from its creation to its destruction. */
    @Volatile var running = false

    fun workerPrefs() = settings

    fun isRunning() = running
}

/** The recent-activity lines, newest first, at most [MAX_LINES]. */
class ActivityLog {
    val lines = MutableStateFlow(ArrayDeque<String>())

    fun add(line: String) = lines.update { old ->
        ArrayDeque(old).apply {
            addFirst(line)
            if (size > MAX_LINES) removeLast()
        }
    }

    private companion object {
        const val MAX_LINES = 100
    }
}

/**
 * What the worker is doing, as the status card and the notification show it, and how many sends in
 * a row the radio left with a part unanswered.
 */
class WorkerStatus {
    val flow = MutableStateFlow<WorkerState>(Stopped)
    val unconfirmedSends = MutableStateFlow(0)

    var value: WorkerState
        get() = flow.value
        set(state) {
            flow.value = state
        }

    /** Records one hand-off to the radio: whether every part came back with a result. */
    fun update(allPartsAnswered: Boolean) = unconfirmedSends.update { if (allPartsAnswered) 0 else it + 1 }
}
