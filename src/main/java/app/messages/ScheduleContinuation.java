/*
 * Saves the scheduler, a list, a set, an iterator and the current message between suspensions of
 * Scheduler.schedule. Its o records the result, sets label's top bit and calls schedule with two
 * nulls and itself, then always returns w2.a_2.COROUTINE_SUSPENDED.
 */
package app.messages;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Continuation state for Scheduler.schedule. */
public final class ScheduleContinuation extends x2.c_2 {
   public Scheduler L$0;
   public List L$1;
   public Set L$2;
   public Iterator L$3;
   public l2.h_2 L$4;
   public int label;
   public Object result;
   public final Scheduler this$0;

   public ScheduleContinuation(Scheduler scheduler, x2.c_2 completion) {
      super(completion);
      this.this$0 = scheduler;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Scheduler.schedule(this.this$0, null, null, this);
      return w2.a_2.COROUTINE_SUSPENDED;
   }
}
