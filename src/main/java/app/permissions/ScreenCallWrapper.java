/*
 * Passes the stored Check and Function0 to StatusScreensKt.CheckCard with flags | 1 through
 * updateChangedFlags, so flags 4 becomes 5.
 */
package app.permissions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.worker2.Check;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import screens.StatusScreensKt;

public final class ScreenCallWrapper implements Function2 {
    public final Function0 onFix;
    public final Check check;
    public final int flags;

    public ScreenCallWrapper(Check check, Function0 onFix, int flags) {
        this.check = check;
        this.onFix = onFix;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The received int is unboxed and dropped; a null value throws before CheckCard runs.
        StatusScreensKt.CheckCard(this.check, this.onFix, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
