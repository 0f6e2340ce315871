/*
 * Misconfigured worker state carrying only a reason string, compared through Intrinsics.areEqual and printed
 * as Misconfigured(reason=...).
 */
package app.messages;

import kotlin.jvm.internal.Intrinsics;
import text.StringConcat;

/** Worker state: misconfigured, with the reason. */
public final class Misconfigured implements WorkerState {
    public final String reason;

    public Misconfigured(String reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Misconfigured)) {
            return false;
        }
        Misconfigured other = (Misconfigured) o;
        if (!Intrinsics.areEqual(reason, other.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // reason is dereferenced without a null check, so hashing a Misconfigured built with null
        // throws.
        return reason.hashCode();
    }

    @Override
    public final String toString() {
        return StringConcat.appendWithSuffix(new StringBuilder("Misconfigured(reason="), reason, ")");
    }
}
