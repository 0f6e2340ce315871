/*
 * Holds the arguments for StatusScreensKt.UpdateSection and replays that call from invoke. It passes
 * state, onCheck, onInstall, onFix and onDismiss in that order, and flags with its lowest bit set
 * through updateChangedFlags.
 */
package app.permissions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.update.download.DownloadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import screens.StatusScreensKt;

public final class SectionContent implements Function2 {
    public final Function0 onDismiss;
    public final Function0 onCheck;
    public final Function1 onInstall;
    public final Function1 onFix;
    public final DownloadState state;
    public final int flags;

    /**
     * onDismiss is the last constructor argument and is stored and forwarded unchanged, and no
     * argument is checked for null here.
     */
    public SectionContent(DownloadState state, Function0 onCheck, Function1 onInstall, Function1 onFix, Function0 onDismiss, int flags) {
        this.state = state;
        this.onCheck = onCheck;
        this.onInstall = onInstall;
        this.onFix = onFix;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int value = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        StatusScreensKt.UpdateSection(this.state, this.onCheck, this.onInstall, this.onFix, this.onDismiss, composer, value);
        return Unit.INSTANCE;
    }
}
