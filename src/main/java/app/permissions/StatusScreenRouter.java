/*
 * Calls StatusScreensKt.StatusScreen when kind is 0 and ErrorScreen for every other kind, passing
 * changed with bit 0 set through updateChangedFlags.
 */
package app.permissions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import screens.StatusScreensKt;

public final class StatusScreenRouter implements Function2 {
    public final /* synthetic */ int changed;
    public final /* synthetic */ int kind;

    /**
     * Takes changed first and kind second, the reverse of the field order.
     */
    public /* synthetic */ StatusScreenRouter(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                StatusScreensKt.StatusScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                StatusScreensKt.ErrorScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
