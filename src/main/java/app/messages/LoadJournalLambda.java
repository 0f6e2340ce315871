/*
 * Builds the in-memory journal from the journal's file, storing each decoded Row under its
 * messageId. A missing file gives an empty map. A file whose text fails to decode is set aside and
 * also gives an empty map. f starts a run by getting a fresh lambda from k and calling o, which
 * does all the work in one pass.
 */
package app.messages;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the journal file into a map keyed by message id. A file that cannot be parsed is
 * renamed with a ".corrupt" suffix and an empty map is returned.
 */
public final class LoadJournalLambda extends x2.i_2 implements E2.e_2 {
   /**
    * k sets this to the scope argument, and o never reads it.
    */
   public Object L$0;
   public final FileJournal this$0;

   public LoadJournalLambda(FileJournal journal, v2.d_2 completion) {
      super(2, completion);
      this.this$0 = journal;
   }

   @Override
   public final Object f(Object scope, Object completion) {
      return ((LoadJournalLambda) k(scope, (v2.d_2) completion)).o(r2.r_2.a);
   }

   @Override
   public final v2.d_2 k(Object scope, v2.d_2 completion) {
      LoadJournalLambda lambda = new LoadJournalLambda(this.this$0, completion);
      lambda.L$0 = scope;
      return lambda;
   }

   @Override
   public final Object o(Object result) {
      try {
         a.a_2.F(result);
         FileJournal journal = this.this$0;
         Map entries;
         if (!journal.file.exists()) {
            entries = new LinkedHashMap<>();
         } else {
            File file = journal.file;
            Charset charset = N2.a_2.a;
            // The whole file is read into one string in 8192-char chunks until read returns -1.
            // H2.a_2.D then receives the reader, together with the throwable if reading failed or
            // null afterwards.
            Reader reader = new InputStreamReader(new FileInputStream(file), charset);
            String text;
            try {
               StringWriter writer = new StringWriter();
               char[] buffer = new char[8192];
               for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                  writer.write(buffer, 0, read);
               }
               text = writer.toString();
            } catch (Throwable e) {
               try {
                  throw e;
               } finally {
                  H2.a_2.D(reader, e);
               }
            }
            H2.a_2.D(reader, null);
            Object parsed;
            try {
               Iterable rows = (Iterable) journal.scope.a(p3.c_2.b(Row.Companion.serializer()), text);
               // s2.x_2.H derives the initial capacity from s2.n_2.u0(rows, 10), and the result is
               // raised to at least 16.
               int capacity = s2.x_2.H(s2.n_2.u0(rows, 10));
               Map byMessageId = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
               for (Object row : rows) {
                  // When two rows share a messageId, the later row replaces the earlier one while
                  // the key keeps its first position in iteration order.
                  byMessageId.put(((Row) row).messageId, row);
               }
               parsed = s2.x_2.L(byMessageId);
            } catch (Throwable e) {
               parsed = a.a_2.l(e);
            }
            // Any throwable from decoding or building the map, including a failed cast, is caught
            // into parsed. When r2.i_2.a then yields non-null, the rename's boolean result and any
            // exception from it are ignored, and an empty map is returned either way.
            if (r2.i_2.a(parsed) != null) {
               // Keep the unreadable file aside and start from an empty journal.
               try {
                  file.renameTo(new File(file.getParentFile(), file.getName() + ".corrupt"));
               } catch (Throwable e) {
                  a.a_2.l(e);
               }
               parsed = new LinkedHashMap<>();
            }
            entries = (Map) parsed;
         }
         return entries;
      } catch (Throwable undeclared) {
         // Throwables from opening or reading the file, such as an IOException, leave o unchanged
         // through sneakyThrow instead of being wrapped.
         throw sneakyThrow(undeclared);
      }
   }

   /** Rethrows a checked throwable without declaring it. */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
