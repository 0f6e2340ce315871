/*
 * Suspended state for WorkerClient.heartbeat. When resumed, it stores the result, sets label's
 * sign bit, and re-enters heartbeat with null arguments and itself, so heartbeat continues from
 * the saved label.
 */
package app.protocol;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HeartbeatContinuation extends ContinuationImpl {
    public final WorkerClient this$0;
    public WorkerClient L$0;
    public int label;
    public Object result;

    public HeartbeatContinuation(WorkerClient workerClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = workerClient;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.heartbeat(null, null, this);
    }
}
