/*
 * Saves a sender and two array lists between suspensions of SmsSender.sendAndAwait. Its invokeSuspend records
 * the result, sets label's top bit and re-enters sendAndAwait with nulls, 0L and itself.
 */
package app.messages;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.ArrayList;

/** Continuation state for SmsSender.sendAndAwait. */
public final class DispatchContinuation extends ContinuationImpl {
   public SmsSender L$0;
   public ArrayList L$1;
   public ArrayList L$2;
   public int label;
   public Object result;
   public final SmsSender this$0;

   public DispatchContinuation(SmsSender sender, ContinuationImpl completion) {
      super(completion);
      this.this$0 = sender;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.sendAndAwait(null, null, null, 0L, this);
   }
}
