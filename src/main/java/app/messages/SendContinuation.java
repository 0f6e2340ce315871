/*
 * Saves the worker, message, result and label across a suspended SmsSendWorker.confirmLease call.
 * When resumed, invokeSuspend stores the incoming result, sets label's top bit and calls confirmLease again
 * with null and itself.
 */
package app.messages;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.protocol.ClaimedMessage;

/** Continuation state for SmsSendWorker.confirmLease. */
public final class SendContinuation extends ContinuationImpl {
   public SmsSendWorker worker;
   public ClaimedMessage message;
   public Object result;
   public int label;
   public final SmsSendWorker owner;

   public SendContinuation(SmsSendWorker owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.confirmLease(null, this);
   }
}
