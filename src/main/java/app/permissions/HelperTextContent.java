/*
 * Chooses one of two fixed helper messages from stored. When true, it says a token is kept and
 * that an empty entry keeps it; when false, it says the token is shown once at creation.
 * ConnectionSettingsContent feeds it tokenStored.
 */
package app.permissions;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HelperTextContent implements Function2 {
    public final boolean stored;

    public HelperTextContent(boolean stored) {
        this.stored = stored;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeCalls.Text(this.stored ? "A token is stored. Leave this empty to keep it." : "Shown once, when the token is created in postroom.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
