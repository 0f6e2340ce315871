/*
 * Progress state carrying the bytes written so far and the expected total; download starts every
 * run with Downloading(0, -1), meaning nothing is written yet and the size is unknown.
 */
package app.update.download;

/** Download in progress; total is -1 while unknown. */
public final class Downloading implements DownloadState {
    public final long written;
    public final long total;

    public Downloading(long written, long total) {
        this.written = written;
        this.total = total;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Downloading)) {
            return false;
        }
        Downloading other = (Downloading) o;
        if (written != other.written) {
            return false;
        }
        // Two progress values are equal only when both counts match, so Downloading(0, -1) differs
        // from Downloading(0, 100).
        return total == other.total;
    }

    @Override
    public final int hashCode() {
        int hash = Long.hashCode(written) * 31;
        return Long.hashCode(total) + hash;
    }

    @Override
    public final String toString() {
        return "Downloading(written=" + written + ", total=" + total + ")";
    }
}
