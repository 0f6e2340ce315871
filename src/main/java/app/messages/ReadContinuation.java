/*
 * Saves a long, three object slots, a message, a PartResult and a string between suspensions of
 * SmsSendWorker.sendMessage. Its invokeSuspend records the result, sets label's top bit and
 * re-enters sendMessage with null and itself.
 */
package app.messages;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.protocol.ClaimedMessage;

/** Continuation state for SmsSendWorker.sendMessage. */
public final class ReadContinuation extends ContinuationImpl {
   public long J$0;
   public Object L$0;
   public ClaimedMessage L$1;
   public Object L$2;
   public PartResult L$3;
   public String L$4;
   public int label;
   public Object result;
   public final SmsSendWorker owner;

   public ReadContinuation(SmsSendWorker owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.sendMessage(null, this);
   }
}
