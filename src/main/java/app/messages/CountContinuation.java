/*
 * Saves a scheduler, a long and an int between suspensions of Scheduler.count. Its invokeSuspend records the
 * result, sets label's top bit and re-enters count with itself as the only argument.
 */
package app.messages;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for Scheduler.count. */
public final class CountContinuation extends ContinuationImpl {
   public long J$0;
   public int I$0;
   public int label;
   public Scheduler L$0;
   public Object result;
   public final Scheduler this$0;

   public CountContinuation(Scheduler scheduler, ContinuationImpl completion) {
      super(completion);
      this.this$0 = scheduler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.count(this);
   }
}
