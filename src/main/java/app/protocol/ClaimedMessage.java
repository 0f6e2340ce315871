/*
 * Holds one claimed message as immutable public fields. Its constructor takes a bitmask recording
 * which fields were present on input and fills in defaults for the optional ones. Input missing a
 * required field is rejected with a missing-field error built from ClaimedMessageSerializer's
 * descriptor. equals, hashCode and toString all cover the same nine fields, so two instances
 * decoded from identical input compare equal.
 */
package app.protocol;

import kotlinx.serialization.KSerializer;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import numbers.IntHashUtils;

public final class ClaimedMessage {

    public final int attempt;

    public final String bodyText;

    public final String channel;

    public final String leaseExpiresAt;

    public final String leaseId;

    public final String messageId;

    public final ClaimedSender sender;

    public final String subject;

    public final String toAddress;

    public static final Companion Companion = new Companion();

    public ClaimedMessage(int seenFields, String messageId, String channel, int attempt, String leaseId, String leaseExpiresAt, String toAddress, String subject, String bodyText, ClaimedSender sender) {
        // 315 is 1+2+8+16+32+256, and all six of those bits must be set. Bits 4, 64 and 128,
        // tested below, are optional. For example, seenFields 307 (bit 8 cleared) gives 307 & 315
        // = 307, which is not 315, so the constructor throws.
        if (315 != (seenFields & 315)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 315, ClaimedMessageSerializer.instance.getDescriptor());
            // This line is never reached, because throwMissingFieldException always throws. It
            // ends the branch so every final field counts as assigned on each remaining path.
            throw null;
        }
        this.messageId = messageId;
        this.channel = channel;
        // attempt falls back to 0 when bit 4 is clear.
        if ((seenFields & 4) == 0) {
            this.attempt = 0;
        } else {
            this.attempt = attempt;
        }
        this.leaseId = leaseId;
        this.leaseExpiresAt = leaseExpiresAt;
        this.toAddress = toAddress;
        // When bits 64 and 128 are clear, subject and bodyText become the empty string, never
        // null.
        if ((seenFields & 64) == 0) {
            this.subject = "";
        } else {
            this.subject = subject;
        }
        if ((seenFields & 128) == 0) {
            this.bodyText = "";
        } else {
            this.bodyText = bodyText;
        }
        this.sender = sender;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClaimedMessage)) {
            return false;
        }
        ClaimedMessage claimedMessage = (ClaimedMessage) other;
        return Intrinsics.areEqual(this.messageId, claimedMessage.messageId) && Intrinsics.areEqual(this.channel, claimedMessage.channel) && this.attempt == claimedMessage.attempt && Intrinsics.areEqual(this.leaseId, claimedMessage.leaseId) && Intrinsics.areEqual(this.leaseExpiresAt, claimedMessage.leaseExpiresAt) && Intrinsics.areEqual(this.toAddress, claimedMessage.toAddress) && Intrinsics.areEqual(this.subject, claimedMessage.subject) && Intrinsics.areEqual(this.bodyText, claimedMessage.bodyText) && Intrinsics.areEqual(this.sender, claimedMessage.sender);
    }

    public final int hashCode() {
        // Folds the string and int fields through the combine helpers in declaration order, then
        // adds sender's hash. messageId and sender are dereferenced directly, so both must be
        // non-null.
        return this.sender.hashCode() + HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(IntHashUtils.combine(this.attempt, HashUtils.combine(this.messageId.hashCode() * 31, 31, this.channel), 31), 31, this.leaseId), 31, this.leaseExpiresAt), 31, this.toAddress), 31, this.subject), 31, this.bodyText);
    }

    public final String toString() {
        return "ClaimedMessage(id=" + this.messageId + ", channel=" + this.channel + ", attempt=" + this.attempt + ", leaseId=" + this.leaseId + ", leaseExpiresAt=" + this.leaseExpiresAt + ", toAddress=" + this.toAddress + ", subject=" + this.subject + ", bodyText=" + this.bodyText + ", sender=" + this.sender + ")";
    }

    public static KSerializer<ClaimedMessage> serializer() {
        return ClaimedMessageSerializer.instance;
    }

    /** The Kotlin-style companion: Companion.serializer(). */
    public static final class Companion {
        public final KSerializer<ClaimedMessage> serializer() {
            return ClaimedMessageSerializer.instance;
        }
    }
}
