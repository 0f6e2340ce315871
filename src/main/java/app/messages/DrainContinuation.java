/*
 * Saves the scheduler, a set, an iterator and the current message between suspensions of
 * Scheduler.drain. Its o records the result, sets label's top bit and returns what drain gives
 * when re-entered with two nulls and itself.
 */
package app.messages;

import java.util.Iterator;
import java.util.Set;

/** Continuation state for Scheduler.drain. */
public final class DrainContinuation extends x2.c_2 {
   public Scheduler L$0;
   public Set L$1;
   public Iterator L$2;
   public l2.h_2 L$3;
   public int label;
   public Object result;
   public final Scheduler this$0;

   public DrainContinuation(Scheduler scheduler, x2.c_2 completion) {
      super(completion);
      this.this$0 = scheduler;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return Scheduler.drain(this.this$0, null, null, this);
   }
}
