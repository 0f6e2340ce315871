/*
 * State for an APK that passed every identity check but cannot be installed yet, because
 * canInstallPackages reported false or threw; it points at the kept file from apkFile.
 */
package app.update.download;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/** Verified download that still needs the install-packages permission. */
public final class NeedsPermission implements DownloadState {
    public final File file;

    public NeedsPermission(File file) {
        this.file = file;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NeedsPermission)) {
            return false;
        }
        NeedsPermission other = (NeedsPermission) o;
        // File equality compares paths, so two states for the same apkFile location are equal.
        if (!Intrinsics.areEqual(file, other.file)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return file.hashCode();
    }

    @Override
    public final String toString() {
        return "NeedsPermission(file=" + file + ")";
    }
}
