/*
 * The Java-facing form of withDeadline: runs callback until deadline on clock. elapsed and startTime
 * are the frame's own slots and carry nothing in.
 */
@file:JvmName("Messaging")

package work

import app.protocol.MonotonicClock
import app.util.withDeadline

suspend fun <T> runTimed(clock: MonotonicClock, deadline: Long, elapsed: Long, startTime: Long, callback: suspend () -> T): T =
    withDeadline(clock, deadline, callback)
