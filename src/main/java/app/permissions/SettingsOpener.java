/*
 * The update section's "Allow installing updates": hands the fix for installing from this source
 * (Fix.UNKNOWN_SOURCES) to the callback that runs fixes.
 */
package app.permissions;

import app.worker2.Fix;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsOpener implements Function0 {
    public final Function1 onFix;

    public SettingsOpener(int kind, Function1 onFix) {
        this.onFix = onFix;
    }

    @Override
    public final Object invoke() {
        this.onFix.invoke(Fix.UNKNOWN_SOURCES);
        return Unit.INSTANCE;
    }
}
