/*
 * Saves an object, a string and a Mutex between suspensions of MessageCache.touch. Its invokeSuspend records
 * the result, sets label's top bit and re-enters touch with null and itself.
 */
package app.messages;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/** Continuation state for MessageCache.touch. */
public final class ClaimContinuation extends ContinuationImpl {
   public Object L$0;
   public String L$1;
   public Mutex L$2;
   public int label;
   public Object result;
   public final MessageCache this$0;

   public ClaimContinuation(MessageCache journal, ContinuationImpl completion) {
      super(completion);
      this.this$0 = journal;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.touch(null, this);
   }
}
