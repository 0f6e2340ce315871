/*
 * Saves an object, two strings, an Integer and a Mutex between suspensions of MessageCache.update.
 * Its invokeSuspend records the result, sets label's top bit and re-enters update with three nulls and itself.
 */
package app.messages;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/** Continuation state for MessageCache.update. */
public final class ReleaseContinuation extends ContinuationImpl {
   public Object L$0;
   public String L$1;
   public String L$2;
   public Integer L$3;
   public Mutex L$4;
   public int label;
   public Object result;
   public final MessageCache this$0;

   public ReleaseContinuation(MessageCache journal, ContinuationImpl completion) {
      super(completion);
      this.this$0 = journal;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.update(null, null, null, this);
   }
}
