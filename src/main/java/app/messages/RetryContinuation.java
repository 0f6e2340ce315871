/*
 * Saves a worker and a message between suspensions of SmsSendWorker.reportOutcome. Its o records
 * the result, sets label's top bit and re-enters reportOutcome with two nulls and itself.
 */
package app.messages;

/** Continuation state for SmsSendWorker.reportOutcome. */
public final class RetryContinuation extends x2.c_2 {
   public SmsSendWorker L$0;
   public l2.h_2 L$1;
   public int label;
   public Object result;
   public final SmsSendWorker this$0;

   public RetryContinuation(SmsSendWorker worker, x2.c_2 completion) {
      super(completion);
      this.this$0 = worker;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.reportOutcome(null, null, this);
   }
}
