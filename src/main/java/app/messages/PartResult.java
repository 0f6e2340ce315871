/*
 * Immutable result of sending one part: its index, its result code and a nullable error code.
 * Equality checks index, then resultCode, then errorCode through Intrinsics.areEqual. Hashing counts a null
 * errorCode as 0, so two results with a null errorCode and equal other fields are equal and hash
 * alike.
 */
package app.messages;

import kotlin.jvm.internal.Intrinsics;
import numbers.IntHashUtils;

/** Result of one sent part: its index, the result code and an optional error code. */
public final class PartResult {
   public final int index;
   public final int resultCode;
   public final Integer errorCode;

   public PartResult(int index, int resultCode, Integer errorCode) {
      this.index = index;
      this.resultCode = resultCode;
      this.errorCode = errorCode;
   }

   @Override
   public final String toString() {
      return "PartResult(index=" + this.index + ", resultCode=" + this.resultCode + ", errorCode=" + this.errorCode + ")";
   }

   @Override
   public final int hashCode() {
      int hash = Integer.hashCode(this.index) * 31;
      hash = IntHashUtils.combine(this.resultCode, hash, 31);
      Integer error = this.errorCode;
      int errorHash;
      if (error == null) {
         errorHash = 0;
      } else {
         errorHash = error.hashCode();
      }

      return hash + errorHash;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PartResult)) {
         return false;
      } else {
         PartResult that = (PartResult) other;
         if (this.index != that.index) {
            return false;
         } else if (this.resultCode != that.resultCode) {
            return false;
         } else {
            return Intrinsics.areEqual(this.errorCode, that.errorCode);
         }
      }
   }
}
