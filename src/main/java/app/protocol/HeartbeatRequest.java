/*
 * Immutable heartbeat request carrying a lease id, a lease length in seconds and a sending flag.
 * The bitmask constructor serves HeartbeatRequestSerializer and enforces the required fields. The
 * plain constructor lets callers build a request directly, and its lease id must be non-null.
 */
package app.protocol;

import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import numbers.IntHashUtils;

public final class HeartbeatRequest {
    public static final Companion Companion = new Companion();

    public final String leaseId;

    public final int leaseSeconds;

    public final boolean sending;

    public HeartbeatRequest(int seenFields, int leaseSeconds, String leaseId, boolean sending) {
        // Mask 3 requires lease_id (bit 1) and lease_seconds (bit 2); a mask of 1 or 5 throws.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, HeartbeatRequestSerializer.instance.getDescriptor());
            throw null;
        }
        this.leaseId = leaseId;
        this.leaseSeconds = leaseSeconds;
        if ((seenFields & 4) == 0) {
            // sending defaults to false when bit 4 is clear.
            this.sending = false;
        } else {
            this.sending = sending;
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HeartbeatRequest)) {
            return false;
        }
        HeartbeatRequest heartbeatRequest = (HeartbeatRequest) other;
        return Intrinsics.areEqual(this.leaseId, heartbeatRequest.leaseId) && this.leaseSeconds == heartbeatRequest.leaseSeconds && this.sending == heartbeatRequest.sending;
    }

    public final int hashCode() {
        // Combines leaseId and leaseSeconds, then adds the boolean's hash. It covers the same
        // three fields as equals, so equal requests hash alike.
        return Boolean.hashCode(this.sending) + IntHashUtils.combine(this.leaseSeconds, this.leaseId.hashCode() * 31, 31);
    }

    public final String toString() {
        return "HeartbeatRequest(leaseId=" + this.leaseId + ", leaseSeconds=" + this.leaseSeconds + ", sending=" + this.sending + ")";
    }

    public HeartbeatRequest(String leaseId, int leaseSeconds, boolean sending) {
        Intrinsics.checkNotNullParameter(leaseId, "leaseId");
        this.leaseId = leaseId;
        this.leaseSeconds = leaseSeconds;
        this.sending = sending;
    }

    public static KSerializer<HeartbeatRequest> serializer() {
        return HeartbeatRequestSerializer.instance;
    }

    /** The Kotlin-style companion: Companion.serializer(). */
    public static final class Companion {
        public final KSerializer<HeartbeatRequest> serializer() {
            return HeartbeatRequestSerializer.instance;
        }
    }
}
