/*
 * Misconfigured worker state carrying only a reason string, compared through F2.j_2.a and printed
 * as Misconfigured(reason=...).
 */
package app.messages;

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
        if (!F2.j_2.a(reason, other.reason)) {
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
        return C0.s_2.k(new StringBuilder("Misconfigured(reason="), reason, ")");
    }
}
