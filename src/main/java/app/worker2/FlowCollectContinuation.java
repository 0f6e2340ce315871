/*
 * Continuation for a suspending call into flow.collect: on resumption it records the result, sets the
 * top bit of label and re-enters flow.collect with itself, passing null as the first argument.
 */
package app.worker2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SettingsFlow flow;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return flow.collect(null, this);
    }

    public FlowCollectContinuation(SettingsFlow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }
}
