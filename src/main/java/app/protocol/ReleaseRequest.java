/*
 * Value naming a lease to release, compared and hashed by leaseId alone. The one-argument
 * constructor rejects a null leaseId, and the two-argument one serves deserialization.
 */
package app.protocol;

import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import text.StringConcat;

public final class ReleaseRequest {
    public static final Companion Companion = new Companion();
    public final String leaseId;

    public ReleaseRequest(String leaseId) {
        Intrinsics.checkNotNullParameter(leaseId, "leaseId");
        this.leaseId = leaseId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReleaseRequest)) {
            return false;
        }
        return Intrinsics.areEqual(this.leaseId, ((ReleaseRequest) obj).leaseId);
    }

    public final int hashCode() {
        return this.leaseId.hashCode();
    }

    public final String toString() {
        return StringConcat.appendWithSuffix(new StringBuilder("ReleaseRequest(leaseId="), this.leaseId, ")");
    }

    // Used by the deserializer; bit 0 of presentFields marks that lease_id was read.
    public ReleaseRequest(String leaseId, int presentFields) {
        // When bit 0 is clear, throwMissingFieldException gets the mask, the required mask 1 and the
        // descriptor to build its error, and construction goes no further.
        if (1 != (presentFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(presentFields, 1, ReleaseRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.leaseId = leaseId;
    }

    public static KSerializer<ReleaseRequest> serializer() {
        return ReleaseRequestSerializer.INSTANCE;
    }

    /** The Kotlin-style companion: Companion.serializer(). */
    public static final class Companion {
        public final KSerializer<ReleaseRequest> serializer() {
            return ReleaseRequestSerializer.INSTANCE;
        }
    }
}
