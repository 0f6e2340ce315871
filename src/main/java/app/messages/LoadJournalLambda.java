/*
 * Builds the in-memory journal from the journal's file, storing each decoded Row under its
 * messageId. A missing file gives an empty map. A file whose text fails to decode is set aside and
 * also gives an empty map. invoke starts a run by getting a fresh lambda from create and calling invokeSuspend, which
 * does all the work in one pass.
 */
package app.messages;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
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
public final class LoadJournalLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * create sets this to the scope argument, and invokeSuspend never reads it.
    */
   public Object L$0;
   public final MessageCache this$0;

   public LoadJournalLambda(MessageCache journal, Continuation completion) {
      super(2, completion);
      this.this$0 = journal;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((LoadJournalLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      LoadJournalLambda lambda = new LoadJournalLambda(this.this$0, completion);
      lambda.L$0 = scope;
      return lambda;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         ResultKt.throwOnFailure(result);
         MessageCache journal = this.this$0;
         Map entries;
         if (!journal.file.exists()) {
            entries = new LinkedHashMap<>();
         } else {
            File file = journal.file;
            Charset charset = Charsets.UTF_8;
            // The whole file is read into one string in 8192-char chunks until read returns -1.
            // closeFinally then receives the reader, together with the throwable if reading failed or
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
                  CloseableKt.closeFinally(reader, e);
               }
            }
            CloseableKt.closeFinally(reader, null);
            Object parsed;
            try {
               Iterable rows = journal.json.decodeFromString(BuiltinSerializersKt.ListSerializer(Row.Companion.serializer()), text);
               // mapCapacity derives the initial capacity from collectionSizeOrDefault(rows, 10), and the result is
               // raised to at least 16.
               int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(rows, 10));
               Map byMessageId = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
               for (Object row : rows) {
                  // When two rows share a messageId, the later row replaces the earlier one while
                  // the key keeps its first position in iteration order.
                  byMessageId.put(((Row) row).messageId, row);
               }
               parsed = MapsKt.toMutableMap(byMessageId);
            } catch (Throwable e) {
               parsed = ResultKt.createFailure(e);
            }
            // Any throwable from decoding or building the map, including a failed cast, is caught
            // into parsed. When parsed is then a failure, the rename's boolean result and any
            // exception from it are ignored, and an empty map is returned either way.
            if (parsed instanceof Result.Failure) {
               // Keep the unreadable file aside and start from an empty journal.
               try {
                  file.renameTo(new File(file.getParentFile(), file.getName() + ".corrupt"));
               } catch (Throwable e) {
                  ResultKt.createFailure(e);
               }
               parsed = new LinkedHashMap<>();
            }
            entries = (Map) parsed;
         }
         return entries;
      } catch (Throwable undeclared) {
         // Throwables from opening or reading the file, such as an IOException, leave invokeSuspend unchanged
         // through sneakyThrow instead of being wrapped.
         throw sneakyThrow(undeclared);
      }
   }

   /** Rethrows a checked throwable without declaring it. */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
