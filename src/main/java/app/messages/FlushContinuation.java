/*
 * Saves a worker, message, label and result across a suspended SmsSendWorker.dispatch call. Its
 * invokeSuspend records the incoming result, sets label's top bit and re-enters dispatch with null and
 * itself.
 */
package app.messages;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.protocol.ClaimedMessage;

/** Continuation state for SmsSendWorker.dispatch. */
public final class FlushContinuation extends ContinuationImpl {
   public SmsSendWorker L$0;
   public ClaimedMessage L$1;
   public int label;
   public Object result;
   public final SmsSendWorker this$0;

   public FlushContinuation(SmsSendWorker worker, ContinuationImpl completion) {
      super(completion);
      this.this$0 = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.dispatch(null, this);
   }
}
