/*
 * Immutable payload naming a lease, an error class and error text, plus an optional integer code
 * and an optional long duration. The bitmask constructor serves NackRequestSerializer and enforces
 * the three strings. The plain constructor lets callers build a request directly: its strings must
 * be non-null, while code and durationMs may be null.
 */
package app.protocol;

import kotlinx.serialization.KSerializer;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class NackRequest {

    public final Integer code;

    public final String error;

    public final String errorClass;

    public final Long durationMs;

    public final String leaseId;

    public static final Companion Companion = new Companion();

    public NackRequest(int seenFields, String leaseId, String errorClass, String error, Integer code, Long durationMs) {
        // Mask 7 requires lease_id, error_class and error (bits 1, 2 and 4). seenFields 3, which
        // lacks error, gives 3 & 7 = 3 and throws.
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, NackRequestSerializer.instance.getDescriptor());
            throw null;
        }
        this.leaseId = leaseId;
        this.errorClass = errorClass;
        this.error = error;
        // When bits 8 and 16 are clear, code and durationMs stay null rather than zero.
        if ((seenFields & 8) == 0) {
            this.code = null;
        } else {
            this.code = code;
        }
        if ((seenFields & 16) == 0) {
            this.durationMs = null;
        } else {
            this.durationMs = durationMs;
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NackRequest)) {
            return false;
        }
        NackRequest nackRequest = (NackRequest) other;
        return Intrinsics.areEqual(this.leaseId, nackRequest.leaseId) && Intrinsics.areEqual(this.errorClass, nackRequest.errorClass) && Intrinsics.areEqual(this.error, nackRequest.error) && Intrinsics.areEqual(this.code, nackRequest.code) && Intrinsics.areEqual(this.durationMs, nackRequest.durationMs);
    }

    public final int hashCode() {
        // Folds the three strings first, then adds code and durationMs with null counted as 0.
        // When both are null, the result is combined * 31.
        int combined = HashUtils.combine(HashUtils.combine(this.leaseId.hashCode() * 31, 31, this.errorClass), 31, this.error);
        Integer code = this.code;
        int hash = (combined + (code == null ? 0 : code.hashCode())) * 31;
        Long duration = this.durationMs;
        return hash + (duration != null ? duration.hashCode() : 0);
    }

    public final String toString() {
        return "NackRequest(leaseId=" + this.leaseId + ", errorClass=" + this.errorClass + ", error=" + this.error + ", code=" + this.code + ", durationMs=" + this.durationMs + ")";
    }

    public NackRequest(String leaseId, String errorClass, String error, Integer code, Long durationMs) {
        Intrinsics.checkNotNullParameter(leaseId, "leaseId");
        Intrinsics.checkNotNullParameter(errorClass, "errorClass");
        Intrinsics.checkNotNullParameter(error, "error");
        this.leaseId = leaseId;
        this.errorClass = errorClass;
        this.error = error;
        this.code = code;
        this.durationMs = durationMs;
    }

    public static KSerializer<NackRequest> serializer() {
        return NackRequestSerializer.instance;
    }

    /** The Kotlin-style companion: Companion.serializer(). */
    public static final class Companion {
        public final KSerializer<NackRequest> serializer() {
            return NackRequestSerializer.instance;
        }
    }
}
