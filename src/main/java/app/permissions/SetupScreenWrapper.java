/*
 * Forwards the stored ArrayDeque, shown flag and toggle callback to StatusScreensKt.RecentActivityCard,
 * using the received int only for a cast.
 */
package app.permissions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import screens.StatusScreensKt;

public final class SetupScreenWrapper implements Function2 {
    public final boolean shown;
    public final Function0 onToggle;
    public final ArrayDeque lines;
    public final int flags;

    public SetupScreenWrapper(ArrayDeque lines, boolean shown, Function0 onToggle, int flags) {
        this.lines = lines;
        this.shown = shown;
        this.onToggle = onToggle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // flags | 1 sets bit 0 before updateChangedFlags, so flags 6 is passed as 7; a null second argument
        // throws at getClass first.
        StatusScreensKt.RecentActivityCard(this.lines, this.shown, this.onToggle, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
