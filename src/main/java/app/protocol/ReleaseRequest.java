/*
 * Value naming a lease to release, compared and hashed by leaseId alone. The one-argument
 * constructor rejects a null leaseId, and the two-argument one serves deserialization.
 */
package app.protocol;

import cz.marekl.letterman.smsworker.protocol.ReleaseRequest$Companion;
import runtime.NullChecks;
import serialization.MissingFields;
import textutil.StringBuilders;

public final class ReleaseRequest {
    public static final ReleaseRequest$Companion Companion = new ReleaseRequest$Companion();
    public final String leaseId;

    public ReleaseRequest(String leaseId) {
        NullChecks.requireParameter(leaseId, "leaseId");
        this.leaseId = leaseId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReleaseRequest)) {
            return false;
        }
        return NullChecks.equal(this.leaseId, ((ReleaseRequest) obj).leaseId);
    }

    public final int hashCode() {
        return this.leaseId.hashCode();
    }

    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("ReleaseRequest(leaseId="), this.leaseId, ")");
    }

    // Used by the deserializer; bit 0 of presentFields marks that lease_id was read.
    public ReleaseRequest(String leaseId, int presentFields) {
        // When bit 0 is clear, MissingFields.report gets the mask, the required mask 1 and the
        // descriptor to build its error, and construction goes no further.
        if (1 != (presentFields & 1)) {
            MissingFields.report(presentFields, 1, ReleaseRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.leaseId = leaseId;
    }
}
