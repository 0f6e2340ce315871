/*
 * State for a verified APK that download keeps on disk once canInstallPackages reports true; file
 * is the path returned by apkFile.
 */
package app.update.download;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/** Verified download that can be installed. */
public final class Ready implements DownloadState {
    public final File file;

    public Ready(File file) {
        this.file = file;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Ready)) {
            return false;
        }
        Ready other = (Ready) o;
        // Equality is by path only, so the file's contents play no part in it.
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
        return "Ready(file=" + file + ")";
    }
}
