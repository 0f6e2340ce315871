/*
 * Continuation for a suspending call into flow.i: on resumption it records the result, sets the
 * top bit of label and re-enters flow.i with itself, passing null as the first argument.
 */
package app.worker2;

import S2.s_2;

import v2.Continuation;

import x2.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final s_2 flow;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return flow.i(null, this);
    }

    public FlowCollectContinuation(s_2 flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }
}
