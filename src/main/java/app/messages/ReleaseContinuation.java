/*
 * Saves an object, two strings, an Integer and a Y2.a_2 between suspensions of FileJournal.update.
 * Its o records the result, sets label's top bit and re-enters update with three nulls and itself.
 */
package app.messages;

/** Continuation state for FileJournal.update. */
public final class ReleaseContinuation extends x2.c_2 {
   public Object L$0;
   public String L$1;
   public String L$2;
   public Integer L$3;
   public Y2.a_2 L$4;
   public int label;
   public Object result;
   public final FileJournal this$0;

   public ReleaseContinuation(FileJournal journal, x2.c_2 completion) {
      super(completion);
      this.this$0 = journal;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.update(null, null, null, this);
   }
}
