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
    public final Function0 content;
    public final Check model;
    public final int flags;

    public ScreenCallWrapper(Check check, Function0 lambda0, int i) {
        this.model = check;
        this.content = lambda0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The received int is unboxed and dropped; a null value throws before CheckCard runs.
        StatusScreensKt.CheckCard(this.model, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
