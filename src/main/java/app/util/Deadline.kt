/*
 * Runs a block against a deadline read on a monotonic clock. A deadline that has already passed,
 * or one that passes while the block runs, ends in WorkerDeadlineException, a ProtocolException
 * that callers treat as "no answer".
 */
package app.util

import app.protocol.MonotonicClock
import app.protocol.WorkerDeadlineException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

suspend fun <T> withDeadline(clock: MonotonicClock, deadlineMillis: Long, block: suspend () -> T): T {
    val remaining = deadlineMillis - clock.nowMillis()
    if (remaining <= 0) throw WorkerDeadlineException("the deadline passed before the call began")
    return try {
        withTimeout(remaining) { block() }
    } catch (e: TimeoutCancellationException) {
        throw WorkerDeadlineException("no answer within $remaining ms")
    }
}
