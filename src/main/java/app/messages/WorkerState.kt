/*
 * What the worker is doing, as the loop reports it: Idle, Sending, Offline and Misconfigured (the
 * classes beside this file), a token the instance refused, and the service starting or stopped.
 */
package app.messages

interface WorkerState

/** The instance refused this worker's token (401 or 503), so the worker stops until started again. */
object RejectedState : WorkerState

/** The worker service is starting and has not claimed yet. */
object Starting : WorkerState

/** The worker service is not running. */
object Stopped : WorkerState
