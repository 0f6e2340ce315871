/*
 * Suspended state for WorkerClient.claim. When resumed, it stores the result, sets label's sign
 * bit, and re-enters claim with a null argument and itself, so claim continues from the saved
 * label.
 */
package app.protocol;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClaimContinuation extends ContinuationImpl {
    public final WorkerClient this$0;
    public WorkerClient L$0;
    public int label;
    public Object result;

    public ClaimContinuation(WorkerClient workerClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = workerClient;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.claim(null, this);
    }
}
