/*
 * Holds the three facts that the updater compares between a downloaded APK and the installed app.
 * Equality is by value, so two identities match only when the package name, the version code and
 * the whole signer set all match.
 */
package app.update.download;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import numbers.IntHashUtils;

/**
 * Package name, version code and signing-certificate digests of an APK.
 */
public final class ApkIdentity {
    public final String packageName;
    public final long versionCode;
    public final Set<String> signers;

    public ApkIdentity(String packageName, long versionCode, Set<String> signers) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.signers = signers;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApkIdentity)) {
            return false;
        }
        ApkIdentity other = (ApkIdentity) o;
        if (!Intrinsics.areEqual(packageName, other.packageName)) {
            return false;
        }
        if (versionCode != other.versionCode) {
            return false;
        }
        // Set equality ignores order, so the same certificates listed in a different order still
        // count as equal signers.
        if (!Intrinsics.areEqual(signers, other.signers)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // All three fields feed the hash, which keeps it consistent with equals; versionCode is
        // mixed in through IntHashUtils.combine.
        int hash = packageName.hashCode() * 31;
        int withVersion = IntHashUtils.combine(versionCode, hash, 31);
        return signers.hashCode() + withVersion;
    }

    @Override
    public final String toString() {
        return "ApkIdentity(packageName=" + packageName + ", versionCode=" + versionCode + ", signers=" + signers + ")";
    }
}
