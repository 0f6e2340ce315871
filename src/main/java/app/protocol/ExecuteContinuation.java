/*
 * Suspended state for WorkerClient.execute. When resumed, it stores the result, sets label's sign
 * bit, and re-enters execute with null arguments and itself, so execute continues from the saved
 * label.
 */
package app.protocol;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.DisposableHandle;

public final class ExecuteContinuation extends ContinuationImpl {
    public final WorkerClient this$0;
    public DisposableHandle L$0;
    public int label;
    public Object result;

    public ExecuteContinuation(WorkerClient workerClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = workerClient;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, null, this);
    }
}
