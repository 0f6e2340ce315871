/*
 * Saves the journal, label and result between suspensions of FileJournal.loadEntries. Its o
 * records the result, sets label's top bit and re-enters loadEntries with itself.
 */
package app.messages;

/** Continuation state for FileJournal.loadEntries. */
public final class ScheduleJobContinuation extends x2.c_2 {
   public FileJournal L$0;
   public int label;
   public Object result;
   public final FileJournal this$0;

   public ScheduleJobContinuation(FileJournal journal, x2.c_2 completion) {
      super(completion);
      this.this$0 = journal;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadEntries(this);
   }
}
