/*
 * Forwards the stored ArrayDeque, enabled flag and click callback to StatusScreensKt.RecentActivityCard,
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
    public final boolean enabled;
    public final Function0 onClick;
    public final ArrayDeque device;
    public final int flags;

    public SetupScreenWrapper(ArrayDeque deviceInfo, boolean z, Function0 lambda0, int i) {
        this.device = deviceInfo;
        this.enabled = z;
        this.onClick = lambda0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // flags | 1 sets bit 0 before updateChangedFlags, so flags 6 is passed as 7; a null second argument
        // throws at getClass first.
        StatusScreensKt.RecentActivityCard(this.device, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
