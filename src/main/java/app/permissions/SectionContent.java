/*
 * Holds the arguments for StatusScreensKt.UpdateSection and replays that call from f. It passes
 * modifier, onClick, label, icon and content in that order, and flags with its lowest bit set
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
    public final Function0 content;
    public final Function0 onClick;
    public final Function1 label;
    public final Function1 icon;
    public final DownloadState modifier;
    public final int flags;

    /**
     * content is the last constructor argument and is stored and forwarded unchanged, and no
     * argument is checked for null here.
     */
    public SectionContent(DownloadState modifier, Function0 onClick, Function1 label, Function1 icon, Function0 content, int flags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.label = label;
        this.icon = icon;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int value = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        StatusScreensKt.UpdateSection(this.modifier, this.onClick, this.label, this.icon, this.content, composer, value);
        return Unit.INSTANCE;
    }
}
