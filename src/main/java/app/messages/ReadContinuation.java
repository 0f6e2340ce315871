/*
 * Saves a long, three object slots, a message, a PartResult and a string between suspensions of
 * the static SmsSendWorker.readReceipts. Its o records the result, sets label's top bit and
 * re-enters readReceipts with the owning worker, null and itself.
 */
package app.messages;

/** Continuation state for SmsSendWorker.readReceipts. */
public final class ReadContinuation extends x2.c_2 {
   public long J$0;
   public Object L$0;
   public l2.h_2 L$1;
   public Object L$2;
   public PartResult L$3;
   public String L$4;
   public int label;
   public Object result;
   public final SmsSendWorker owner;

   public ReadContinuation(SmsSendWorker owner, x2.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return SmsSendWorker.readReceipts(this.owner, null, this);
   }
}
