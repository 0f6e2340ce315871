/*
 * Saves a worker and a message between suspensions of SmsSendWorker.reportOutcome. Its invokeSuspend records
 * the result, sets label's top bit and re-enters reportOutcome with two nulls and itself.
 */
package app.messages;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.protocol.ClaimedMessage;

/** Continuation state for SmsSendWorker.reportOutcome. */
public final class RetryContinuation extends ContinuationImpl {
   public SmsSendWorker L$0;
   public ClaimedMessage L$1;
   public int label;
   public Object result;
   public final SmsSendWorker this$0;

   public RetryContinuation(SmsSendWorker worker, ContinuationImpl completion) {
      super(completion);
      this.this$0 = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.reportOutcome(null, null, this);
   }
}
