/*
 * Shortens long phone numbers for display.
 */
package app.messages;

import kotlin.text.StringsKt;

public final class NumberTrimKt {
   /** Shortens a number longer than eight characters to its first six and last three, joined by an ellipsis. */
   public static final String abbreviate(String number) {
      String abbreviated = number;
      // Numbers of eight characters or fewer come back unchanged. A twelve-character 123456789012
      // becomes 123456…012: the first six, an ellipsis, then the last three.
      if (number.length() > 8) {
         String head = StringsKt.take(number, 6);
         int length = number.length();
         int tailLength = 3;
         int available = number.length();
         if (available <= 3) {
            tailLength = available;
         }

         String tail = number.substring(length - tailLength);
         abbreviated = head + '\u2026' + tail;
      }

      return abbreviated;
   }
}
