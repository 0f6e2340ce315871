/*
 * Immutable record of one message handed off for sending. It holds the ids, attempt number, part
 * count and hand-off time, plus a result, result code and finalization time that may each be null.
 * Equality and hashing cover all eight fields. The same message before and after finalization
 * therefore gives two unequal values, and a lookup by the whole value finds only an exact match.
 */
package app.messages;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import numbers.IntHashUtils;

/** A message handed off for sending, with its result once it is finalized. */
public final class HandOff {
    public final String messageId;
    public final String leaseId;
    /**
     * attempt, parts and handedOffAt are primitives, so they always take part in equality and
     * never need null handling.
     */
    public final int attempt;
    public final int parts;
    public final long handedOffAt;
    public final String result;
    public final Integer resultCode;
    public final Long finalizedAt;

    public HandOff(String messageId, String leaseId, int attempt, int parts, long handedOffAt, String result,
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

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HandOff)) {
            return false;
        }
        HandOff other = (HandOff) o;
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
        // This dereferences messageId directly, so hashing a HandOff with a null messageId throws.
        // Each of the three nullable fields below adds 0 to its step when null.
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
        return "HandOff(messageId=" + messageId + ", leaseId=" + leaseId + ", attempt=" + attempt + ", parts=" + parts
                + ", handedOffAt=" + handedOffAt + ", result=" + result + ", resultCode=" + resultCode
                + ", finalizedAt=" + finalizedAt + ")";
    }
}
