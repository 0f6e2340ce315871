/*
 * Saves the worker, message, result and label across a suspended SmsSendWorker.confirmLease call.
 * When resumed, o stores the incoming result, sets label's top bit and calls confirmLease again
 * with null and itself.
 */
package app.messages;

/** Continuation state for SmsSendWorker.confirmLease. */
public final class SendContinuation extends x2.c_2 {
   public SmsSendWorker worker;
   public l2.h_2 message;
   public Object result;
   public int label;
   public final SmsSendWorker owner;

   public SendContinuation(SmsSendWorker owner, x2.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.confirmLease(null, this);
   }
}
