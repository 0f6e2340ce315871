/*
 * Sending worker state giving progress as done out of total. Equality and hash use both counts,
 * and nothing checks that done stays within total.
 */
package app.messages;

/** Worker state: sending, with done out of total. */
public final class Sending implements WorkerState {
    public final int done;
    public final int total;

    public Sending(int done, int total) {
        this.done = done;
        this.total = total;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Sending)) {
            return false;
        }
        Sending other = (Sending) o;
        if (done != other.done) {
            return false;
        }
        return total == other.total;
    }

    @Override
    public final int hashCode() {
        // The hash is done * 31 + total, so done 2 of total 5 hashes to 67.
        int hash = Integer.hashCode(done) * 31;
        return Integer.hashCode(total) + hash;
    }

    @Override
    public final String toString() {
        return "Sending(done=" + done + ", total=" + total + ")";
    }
}
