/*
 * Offline worker state pairing a retry delay in seconds with a reason; both fields decide equality
 * and the hash.
 */
package app.messages;

import kotlin.jvm.internal.Intrinsics;

/** Worker state: offline, retrying after retryInSeconds, with the reason. */
public final class Offline implements WorkerState {
    public final long retryInSeconds;
    public final String reason;

    public Offline(long retryInSeconds, String reason) {
        this.retryInSeconds = retryInSeconds;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Offline)) {
            return false;
        }
        Offline other = (Offline) o;
        if (retryInSeconds != other.retryInSeconds) {
            return false;
        }
        if (!Intrinsics.areEqual(reason, other.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The retry delay's hash is scaled by 31 and the reason's hash is added. For example,
        // retryInSeconds 30 gives 930 plus reason.hashCode(), and a null reason throws here.
        int hash = Long.hashCode(retryInSeconds) * 31;
        return reason.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "Offline(retryInSeconds=" + retryInSeconds + ", reason=" + reason + ")";
    }
}
