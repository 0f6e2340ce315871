/*
 * Saves the scheduler, a list, a set, an iterator and the current message between suspensions of
 * Scheduler.schedule. Its invokeSuspend records the result, sets label's top bit and calls schedule with two
 * nulls and itself, then always returns COROUTINE_SUSPENDED.
 */
package app.messages;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.protocol.ClaimedMessage;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Continuation state for Scheduler.schedule. */
public final class ScheduleContinuation extends ContinuationImpl {
   public Scheduler L$0;
   public List L$1;
   public Set L$2;
   public Iterator L$3;
   public ClaimedMessage L$4;
   public int label;
   public Object result;
   public final Scheduler this$0;

   public ScheduleContinuation(Scheduler scheduler, ContinuationImpl completion) {
      super(completion);
      this.this$0 = scheduler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      this.this$0.schedule(null, null, this);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
