/*
 * Saves a worker, message, label and result across a suspended SmsSendWorker.flushQueued call. Its
 * o records the incoming result, sets label's top bit and re-enters flushQueued with null and
 * itself.
 */
package app.messages;

/** Continuation state for SmsSendWorker.flushQueued. */
public final class FlushContinuation extends x2.c_2 {
   public SmsSendWorker L$0;
   public l2.h_2 L$1;
   public int label;
   public Object result;
   public final SmsSendWorker this$0;

   public FlushContinuation(SmsSendWorker worker, x2.c_2 completion) {
      super(completion);
      this.this$0 = worker;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.flushQueued(null, this);
   }
}
