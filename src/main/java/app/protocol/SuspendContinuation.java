/*
 * Suspend frame for Messaging.runTimed: its fields hold the clock, callback, times, result and
 * state across suspensions. invokeSuspend re-enters runTimed with this frame.
 */
package app.protocol;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import work.Messaging;

public final class SuspendContinuation extends ContinuationImpl {
    public MonotonicClock clock;
    public Function1 callback;
    public long deadline;
    public long elapsed;
    public long startTime;
    public Object result;
    public int state;

    public SuspendContinuation(Continuation completion) {
        super(completion);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.state |= Integer.MIN_VALUE;
        // runTimed is re-entered with null and zero arguments plus this frame, which carries the
        // state between calls.
        return Messaging.runTimed(null, 0L, 0L, 0L, null, this);
    }
}
