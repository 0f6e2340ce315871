/*
 * Immutable sender record holding key, type and fromAddress. It is built from a presence bitmask
 * that ClaimedSenderSerializer supplies, and equality, hashing and text form cover all three
 * fields.
 */
package app.protocol;

import kotlinx.serialization.KSerializer;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import text.StringConcat;

public final class ClaimedSender {

    public final String fromAddress;

    public final String key;

    public final String type;

    public static final Companion Companion = new Companion();

    public ClaimedSender(int seenFields, String key, String type, String fromAddress) {
        // key (bit 1) and type (bit 2) are both required, so a mask such as 1 or 4 throws a
        // missing-field error.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, ClaimedSenderSerializer.instance.getDescriptor());
            // Never reached, because throwMissingFieldException always throws.
            throw null;
        }
        this.key = key;
        this.type = type;
        // A missing from_address becomes the empty string, the same value serialize omits.
        if ((seenFields & 4) == 0) {
            this.fromAddress = "";
        } else {
            this.fromAddress = fromAddress;
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClaimedSender)) {
            return false;
        }
        ClaimedSender claimedSender = (ClaimedSender) other;
        return Intrinsics.areEqual(this.key, claimedSender.key) && Intrinsics.areEqual(this.type, claimedSender.type) && Intrinsics.areEqual(this.fromAddress, claimedSender.fromAddress);
    }

    public final int hashCode() {
        return this.fromAddress.hashCode() + HashUtils.combine(this.key.hashCode() * 31, 31, this.type);
    }

    public final String toString() {
        return StringConcat.appendWithSuffix(new StringBuilder("ClaimedSender(key=").append(this.key).append(", type=").append(this.type).append(", fromAddress="), this.fromAddress, ")");
    }

    public static KSerializer<ClaimedSender> serializer() {
        return ClaimedSenderSerializer.instance;
    }

    /** The Kotlin-style companion: Companion.serializer(). */
    public static final class Companion {
        public final KSerializer<ClaimedSender> serializer() {
            return ClaimedSenderSerializer.instance;
        }
    }
}
