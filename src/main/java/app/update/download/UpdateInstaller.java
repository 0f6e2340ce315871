/*
 * Runs one update attempt: it checks the release channel at instanceUrl and, when a newer release
 * is offered, passes its APK URL to UpdateDownloader.download. Every outcome, exceptions included,
 * ends as a value given to the downloader's state through setValue, and the return value is
 * always Unit.
 */
package app.update.download;

import app.protocol.NoUpdate;
import app.protocol.UpdateAvailable;
import app.protocol.UpdateChecker;
import app.protocol.UpdateResult;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Checks the instance's release channel and downloads the update when one is available.
 */
public final class UpdateInstaller extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String instanceUrl;
    public final UpdateDownloader downloader;

    public UpdateInstaller(String instanceUrl, UpdateDownloader downloader, Continuation completion) {
        super(2, completion);
        this.instanceUrl = instanceUrl;
        this.downloader = downloader;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation builds a fresh instance through create and runs its body at once;
        // invokeSuspend has no suspension point, so its work is done before Unit is returned.
        UpdateInstaller lambda = (UpdateInstaller) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UpdateInstaller(instanceUrl, downloader, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        String instanceUrl = this.instanceUrl;
        UpdateDownloader downloader = this.downloader;
        MutableStateFlow<DownloadState> state = downloader.state;
        ResultKt.throwOnFailure(result);
        try {
            if (StringsKt.isBlank(instanceUrl)) {
                Failed failed = new Failed("This phone has no instance URL yet.");
                state.setValue(failed);
                return unit;
            }
            UpdateResult check = new UpdateChecker(instanceUrl).checkForUpdate();
            if (check instanceof NoUpdate) {
                // With no update, any APK left from an earlier download is deleted before UpToDate
                // is reported; apkFile throws if app storage is missing, and that lands in the
                // catch below.
                downloader.apkFile().delete();
                state.setValue(UpToDate.INSTANCE);
            } else {
                if (!(check instanceof UpdateAvailable)) {
                    throw new NoWhenBranchMatchedException();
                }
                UpdateDownloader.download(downloader, ((UpdateAvailable) check).apkUrl);
            }
        } catch (Throwable e) {
            String message;
            // A null exception message falls back to the exception's toString, so the Failed
            // reason is never null.
            Failed failed = new Failed((message = e.getMessage()) == null ? e.toString() : message);
            state.setValue(failed);
        }
        return unit;
    }
}
