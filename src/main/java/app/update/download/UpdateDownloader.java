/*
 * Downloads the offered APK into app storage, compares its identity with the installed app's and
 * leaves a DownloadState in state. download is the single path: it reports Downloading(0, -1) and
 * streams the file. It then either deletes the file and ends with Failed, or keeps it and ends
 * with Ready or NeedsPermission. identityOf builds the identity for both sides of the comparison.
 */
package app.update.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import app.protocol.UpdateChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Set;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Owns the APK download and its verification: the downloaded APK must have this app's package name,
 * the same signers and a higher version code, or it is refused.
 */
public final class UpdateDownloader {
    public final Context context;
    public final CoroutineScope scope;
    public final MutableStateFlow<DownloadState> state;

    public UpdateDownloader(Context context) {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineScope contextScope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
        this.context = context;
        this.scope = contextScope;
        this.state = StateFlowKt.MutableStateFlow(Idle.INSTANCE);
    }

    public static final void download(UpdateDownloader downloader, String url) throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        Context context = downloader.context;
        File apk = downloader.apkFile();
        // A leftover file from an earlier run is removed before the transfer starts.
        apk.delete();
        Downloading downloading = new Downloading(0L, -1L);
        MutableStateFlow<DownloadState> state = downloader.state;
        state.setValue(downloading);
        Throwable failure;
        // Any failure while opening, filling or finishing the stream breaks out of this block to
        // the cleanup at the end, which deletes the file and reports Failed.
        transfer: {
            FileOutputStream stream;
            try {
                stream = new FileOutputStream(apk);
            } catch (Throwable e) {
                failure = e;
                break transfer;
            }
            try {
                // Each chunk reports the bytes written so far and the declared total.
                UpdateChecker.Companion.download(url, stream, (written, total) -> {
                    state.setValue(new Downloading(written, total));
                    return Unit.INSTANCE;
                });
            } catch (Throwable e) {
                try {
                    // If this call throws too, its error replaces the transfer error as the one
                    // reported.
                    CloseableKt.closeFinally(stream, e);
                } catch (Throwable closeError) {
                    failure = closeError;
                    break transfer;
                }
                failure = e;
                break transfer;
            }
            try {
                CloseableKt.closeFinally(stream, null);
            } catch (Throwable e) {
                failure = e;
                break transfer;
            }
            ApkIdentity downloaded;
            parse: {
                Object result;
                try {
                    PackageInfo archiveInfo = context.getPackageManager()
                            .getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNING_CERTIFICATES);
                    if (archiveInfo == null) {
                        downloaded = null;
                        break parse;
                    }
                    result = identityOf(archiveInfo);
                } catch (Throwable e) {
                    // An exception here goes through createFailure; a Result.Failure leaves
                    // downloaded null, the same as an unreadable archive, and both give the
                    // not-an-app reason.
                    result = ResultKt.createFailure(e);
                }
                downloaded = (ApkIdentity) (result instanceof Result.Failure ? null : result);
            }
            // Errors reading the installed package are not caught here; they leave download by
            // throwing, so the caller reports them.
            PackageInfo installedInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            ApkIdentity installed = identityOf(installedInfo);
            String reason;
            // The first failing check sets reason, in this order: readable archive, same package,
            // at least one signer, same signer set, strictly higher version code.
            if (downloaded == null) {
                reason = "That download is not an Android app. The release channel may be misconfigured.";
            } else {
                String downloadedPackage = downloaded.packageName;
                String installedPackage = installed.packageName;
                if (!downloadedPackage.equals(installedPackage)) {
                    reason = "That download is " + downloadedPackage + ", not " + installedPackage
                            + ". It would install as a separate app, so it is not an update.";
                } else {
                    Set<String> downloadedSigners = downloaded.signers;
                    if (downloadedSigners.isEmpty()) {
                        reason = "That download is not signed.";
                    } else if (!downloadedSigners.equals(installed.signers)) {
                        reason = "That download is signed by a different key, so it cannot replace this app.";
                    } else {
                        long downloadedVersion = downloaded.versionCode;
                        long installedVersion = installed.versionCode;
                        // Equal builds are refused too: a download of build 41 where build 41 is
                        // installed gives "That download is build 41, and this phone already runs
                        // 41."
                        if (downloadedVersion <= installedVersion) {
                            reason = "That download is build " + downloadedVersion + ", and this phone already runs " + installedVersion + ".";
                        } else {
                            reason = null;
                        }
                    }
                }
            }
            if (reason != null) {
                apk.delete();
                state.setValue(new Failed(reason));
                return;
            }
            // A verified file is kept; it becomes Ready only when the app may request package
            // installs, and otherwise NeedsPermission with the same file.
            state.setValue(downloader.canInstallPackages() ? new Ready(apk) : new NeedsPermission(apk));
            return;
        }
        apk.delete();
        String message;
        // Unlike the installer's fallback to toString, a missing message here becomes a fixed
        // sentence.
        state.setValue(new Failed((message = failure.getMessage()) == null ? "The download failed." : message));
    }

    /**
     * With several signers, the APK content signers are used; with one, the signing certificate
     * history is used, and that history must then match the installed app's exactly. A missing
     * signingInfo gives an empty set, which download refuses as unsigned.
     */
    public static ApkIdentity identityOf(PackageInfo info) throws NoSuchAlgorithmException {
        SigningInfo signingInfo = info.signingInfo;
        Signature[] signatures;
        if (signingInfo != null) {
            if (signingInfo.hasMultipleSigners()) {
                signatures = signingInfo.getApkContentsSigners();
            } else {
                signatures = signingInfo.getSigningCertificateHistory();
            }
        } else {
            signatures = null;
        }
        if (signatures == null) {
            signatures = new Signature[0];
        }
        String packageName = info.packageName;
        long versionCode = info.getLongVersionCode();
        ArrayList<String> digests = new ArrayList<>(signatures.length);
        int length = signatures.length;
        // SHA-256 digest of each signing certificate, joined into a string
        for (int i = 0; i < length; i++) {
            byte[] certificate = signatures[i].toByteArray();
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate);
            digests.add(ArraysKt.joinToString(digest, "", "", "", -1, "...", new ByteFormatter(6)));
        }
        Set<String> signers = CollectionsKt.toSet(digests);
        return new ApkIdentity(packageName, versionCode, signers);
    }

    public final File apkFile() {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; the exception
        // thrown instead reaches the installer's catch and becomes a Failed state.
        if (dir == null) {
            throw new IllegalStateException("This phone has no app storage available for the download.");
        }
        return new File(dir, "letterman-sms-worker.apk");
    }

    public final boolean canInstallPackages() {
        Object result;
        try {
            // Any error from the package manager counts as no permission, so the verified file is
            // offered as NeedsPermission.
            result = context.getPackageManager().canRequestPackageInstalls();
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        return (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
    }
}
