/*
 * Captures the fourteen arguments of StatusScreensKt.ConnectionForm and replays that call from invoke with
 * the current composer. The fields are declared in a different order from the constructor, but invoke
 * passes them in constructor order, which is the order ConnectionForm receives them.
 */
package app.permissions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import screens.StatusScreensKt;

public final class TextFieldContent implements Function2 {
    public final Function0 onSave;
    public final Function0 onScan;
    public final Function1 onUrl;
    public final Function1 onToken;
    public final Function1 onName;
    public final Function1 onNumber;
    public final String url;
    public final String token;
    public final String name;
    public final String number;
    public final String simNumber;
    public final String validationError;
    public final String saveError;
    public final int flags;
    public final int extraFlags;
    public final boolean tokenStored;

    /**
     * Argument positions must line up with ConnectionForm. Swapping two parameters of the same type,
     * such as name and number, would still compile but would put each value in the other's slot.
     */
    public TextFieldContent(String url, Function1 onUrl, String token, Function1 onToken, boolean tokenStored, String name, Function1 onName, String number, Function1 onNumber, String simNumber, String validationError, String saveError, Function0 onSave, Function0 onScan, int flags, int extraFlags) {
        this.url = url;
        this.onUrl = onUrl;
        this.token = token;
        this.onToken = onToken;
        this.tokenStored = tokenStored;
        this.name = name;
        this.onName = onName;
        this.number = number;
        this.onNumber = onNumber;
        this.simNumber = simNumber;
        this.validationError = validationError;
        this.saveError = saveError;
        this.onSave = onSave;
        this.onScan = onScan;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first mask gets its lowest bit set before updateChangedFlags; extraFlags goes through
        // updateChangedFlags unchanged. So flags 4 reaches updateChangedFlags as 5, while extraFlags 4 reaches it as 4.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
        StatusScreensKt.ConnectionForm(this.url, this.onUrl, this.token, this.onToken, this.tokenStored, this.name, this.onName, this.number, this.onNumber, this.simNumber, this.validationError, this.saveError, this.onSave, this.onScan, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
