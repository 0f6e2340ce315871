/*
 * Saves the journal, label and result between suspensions of MessageCache.load. Its invokeSuspend
 * records the result, sets label's top bit and re-enters load with itself.
 */
package app.messages;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for MessageCache.load. */
public final class ScheduleJobContinuation extends ContinuationImpl {
   public MessageCache L$0;
   public int label;
   public Object result;
   public final MessageCache this$0;

   public ScheduleJobContinuation(MessageCache journal, ContinuationImpl completion) {
      super(completion);
      this.this$0 = journal;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.load(this);
   }
}
