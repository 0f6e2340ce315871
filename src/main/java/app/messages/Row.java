/*
 * Serializable journal row for one message, with the same fields as HandOff. The decoding
 * constructor takes a mask of the fields present, insists on the five identity fields and forces
 * absent result fields to null. The plain constructor stores values unchecked. copy$default builds
 * a new row that keeps the identity fields and picks each result field by mask.
 */
package app.messages;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import numbers.IntHashUtils;

/** One row of the file journal; result, resultCode and finalizedAt are set once the message is finalized. */
public final class Row {
  public static final Companion Companion = new Companion();
  public final String messageId;
  public final String leaseId;
  public final int attempt;
  public final int parts;
  public final long handedOffAt;
  public final String result;
  public final Integer resultCode;
  public final Long finalizedAt;

  /** Used when decoding; each bit of seenFields marks a field that was present, the first five are required. */
  public Row(int seenFields, String messageId, String leaseId, int attempt, int parts, long handedOffAt,
      String result, Integer resultCode, Long finalizedAt) {
    // 0x1f covers bits 0 to 4, the five required fields. A mask of 0x3f passes. A mask of 0x1e,
    // which lacks messageId, goes to throwMissingFieldException, and the constructor never completes because throw
    // null follows.
    if (31 != (seenFields & 0x1f)) {
      PluginExceptionsKt.throwMissingFieldException(seenFields, 31, RowSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.messageId = messageId;
    this.leaseId = leaseId;
    this.attempt = attempt;
    this.parts = parts;
    this.handedOffAt = handedOffAt;
    // When a field's bit is clear the field is null whatever argument was passed, so decoder
    // defaults never reach the row.
    if ((seenFields & 0x20) == 0) {
      this.result = null;
    } else {
      this.result = result;
    }
    if ((seenFields & 0x40) == 0) {
      this.resultCode = null;
    } else {
      this.resultCode = resultCode;
    }
    if ((seenFields & 0x80) == 0) {
      this.finalizedAt = null;
    } else {
      this.finalizedAt = finalizedAt;
    }
  }

  public Row(String messageId, String leaseId, int attempt, int parts, long handedOffAt, String result,
      Integer resultCode, Long finalizedAt) {
    this.messageId = messageId;
    this.leaseId = leaseId;
    this.attempt = attempt;
    this.parts = parts;
    this.handedOffAt = handedOffAt;
    this.result = result;
    this.resultCode = resultCode;
    this.finalizedAt = finalizedAt;
  }

  /** Copies the row; a set bit 0x20, 0x40 or 0x80 in mask keeps the row's own result, resultCode or finalizedAt. */
  public static Row copy$default(Row row, String result, Integer resultCode, Long finalizedAt, int mask) {
    // Example: copy$default(row, SENT, null, 1000L, 0x40) keeps row.resultCode and sets result to
    // SENT and finalizedAt to 1000. With mask 0, all three come from the arguments, nulls
    // included.
    String newResult = (mask & 0x20) != 0 ? row.result : result;
    Integer newResultCode = (mask & 0x40) != 0 ? row.resultCode : resultCode;
    Long newFinalizedAt = (mask & 0x80) != 0 ? row.finalizedAt : finalizedAt;
    // The other five fields always come from row, so a copy never changes them.
    return new Row(row.messageId, row.leaseId, row.attempt, row.parts, row.handedOffAt, newResult, newResultCode, newFinalizedAt);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Row)) {
      return false;
    }
    Row other = (Row) o;
    if (!Intrinsics.areEqual(messageId, other.messageId)) {
      return false;
    }
    if (!Intrinsics.areEqual(leaseId, other.leaseId)) {
      return false;
    }
    if (attempt != other.attempt) {
      return false;
    }
    if (parts != other.parts) {
      return false;
    }
    if (handedOffAt != other.handedOffAt) {
      return false;
    }
    if (!Intrinsics.areEqual(result, other.result)) {
      return false;
    }
    if (!Intrinsics.areEqual(resultCode, other.resultCode)) {
      return false;
    }
    if (!Intrinsics.areEqual(finalizedAt, other.finalizedAt)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Same scheme as HandOff. messageId must be non-null or hashing throws, and each null among
    // the last three fields adds 0.
    int hash = HashUtils.combine(messageId.hashCode() * 31, 31, leaseId);
    hash = IntHashUtils.combine(attempt, hash, 31);
    hash = IntHashUtils.combine(parts, hash, 31);
    hash = IntHashUtils.combine(handedOffAt, hash, 31);
    hash = (hash + (result == null ? 0 : result.hashCode())) * 31;
    hash = (hash + (resultCode == null ? 0 : resultCode.hashCode())) * 31;
    return hash + (finalizedAt != null ? finalizedAt.hashCode() : 0);
  }

  @Override
  public final String toString() {
    return "Row(messageId=" + messageId + ", leaseId=" + leaseId + ", attempt=" + attempt + ", parts=" + parts
        + ", handedOffAt=" + handedOffAt + ", result=" + result + ", resultCode=" + resultCode
        + ", finalizedAt=" + finalizedAt + ")";
  }

  public static KSerializer<Row> serializer() {
    return RowSerializer.INSTANCE;
  }

  /** The Kotlin-style companion: Companion.serializer(). */
  public static final class Companion {
    public final KSerializer<Row> serializer() {
      return RowSerializer.INSTANCE;
    }
  }
}
