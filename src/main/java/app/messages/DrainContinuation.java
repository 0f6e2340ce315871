/*
 * Saves the scheduler, a set, an iterator and the current message between suspensions of
 * Scheduler.drain. Its invokeSuspend records the result, sets label's top bit and returns what drain gives
 * when re-entered with two nulls and itself.
 */
package app.messages;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.protocol.ClaimedMessage;
import java.util.Iterator;
import java.util.Set;

/** Continuation state for Scheduler.drain. */
public final class DrainContinuation extends ContinuationImpl {
   public Scheduler L$0;
   public Set L$1;
   public Iterator L$2;
   public ClaimedMessage L$3;
   public int label;
   public Object result;
   public final Scheduler this$0;

   public DrainContinuation(Scheduler scheduler, ContinuationImpl completion) {
      super(completion);
      this.this$0 = scheduler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.drain(null, null, this);
   }
}
