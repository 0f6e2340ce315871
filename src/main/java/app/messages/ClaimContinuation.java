/*
 * Saves an object, a string and a Y2.a_2 between suspensions of FileJournal.touch. Its o records
 * the result, sets label's top bit and re-enters touch with null and itself.
 */
package app.messages;

/** Continuation state for FileJournal.touch. */
public final class ClaimContinuation extends x2.c_2 {
   public Object L$0;
   public String L$1;
   public Y2.a_2 L$2;
   public int label;
   public Object result;
   public final FileJournal this$0;

   public ClaimContinuation(FileJournal journal, x2.c_2 completion) {
      super(completion);
      this.this$0 = journal;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.touch(null, this);
   }
}
