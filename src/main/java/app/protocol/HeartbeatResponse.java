/*
 * Immutable wrapper for the lease expiry string of a heartbeat response; equality, hashing and
 * text form depend only on that string.
 */
package app.protocol;

import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import text.StringConcat;

public final class HeartbeatResponse {
    public static final Companion Companion = new Companion();

    public final String leaseExpiresAt;

    public HeartbeatResponse(String leaseExpiresAt, int seenFields) {
        // Bit 1 is the only required field. seenFields 0, from input lacking lease_expires_at,
        // gives 0 & 1 = 0 and throws.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, HeartbeatResponseSerializer.instance.getDescriptor());
            // Never reached, because throwMissingFieldException always throws.
            throw null;
        }
        this.leaseExpiresAt = leaseExpiresAt;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof HeartbeatResponse) && Intrinsics.areEqual(this.leaseExpiresAt, ((HeartbeatResponse) other).leaseExpiresAt);
    }

    public final int hashCode() {
        return this.leaseExpiresAt.hashCode();
    }

    public final String toString() {
        return StringConcat.appendWithSuffix(new StringBuilder("HeartbeatResponse(leaseExpiresAt="), this.leaseExpiresAt, ")");
    }

    public static KSerializer<HeartbeatResponse> serializer() {
        return HeartbeatResponseSerializer.instance;
    }

    /** The Kotlin-style companion: Companion.serializer(). */
    public static final class Companion {
        public final KSerializer<HeartbeatResponse> serializer() {
            return HeartbeatResponseSerializer.instance;
        }
    }
}
