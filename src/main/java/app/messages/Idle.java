/*
 * Idle worker state identified only by its since timestamp. Equality compares since and hashCode
 * is Long.hashCode(since), so two Idle values built from the same time are equal and hash alike.
 */
package app.messages;

/** Worker state: idle since the given time. */
public final class Idle implements WorkerState {
    public final long since;

    public Idle(long since) {
        this.since = since;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Idle)) {
            return false;
        }
        Idle other = (Idle) o;
        return since == other.since;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(since);
    }

    @Override
    public final String toString() {
        return "Idle(since=" + since + ")";
    }
}
