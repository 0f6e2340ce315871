/*
 * The update section's "Install it": hands the downloaded file of the Ready state it was built with
 * to the callback that installs it.
 */
package app.install;

import app.update.download.DownloadState;
import app.update.download.Ready;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InstallConfirmLambda implements Function0 {
    public final Function1 onInstall;
    public final DownloadState state;

    public InstallConfirmLambda(Function1 onInstall, int kind, DownloadState state) {
        this.onInstall = onInstall;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.onInstall.invoke(((Ready) this.state).file);
        return Unit.INSTANCE;
    }
}
