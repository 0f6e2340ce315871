/*
 * Terminal state holding a sentence that explains why an update attempt stopped. Every Failed
 * built by UpdateInstaller and UpdateDownloader gets a non-null reason, either a fixed sentence or
 * an exception message with a fallback, and hashCode relies on that.
 */
package app.update.download;

import kotlin.jvm.internal.Intrinsics;
import text.StringConcat;

public final class Failed implements DownloadState {
    public final String reason;

    public Failed(String reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Failed)) {
            return false;
        }
        Failed other = (Failed) o;
        if (!Intrinsics.areEqual(reason, other.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return reason.hashCode();
    }

    @Override
    public final String toString() {
        return StringConcat.appendWithSuffix(new StringBuilder("Failed(reason="), reason, ")");
    }
}
