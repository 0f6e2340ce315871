/*
 * Captures the fourteen arguments of StatusScreensKt.ConnectionForm and replays that call from f with
 * the current composer. The fields are declared in a different order from the constructor, but f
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
    public final Function0 onChange;
    public final Function0 onDone;
    public final Function1 field1;
    public final Function1 field2;
    public final Function1 field3;
    public final Function1 field4;
    public final String label1;
    public final String label2;
    public final String hint1;
    public final String hint2;
    public final String text1;
    public final String text2;
    public final String error;
    public final int flags;
    public final int extraFlags;
    public final boolean enabled;

    /**
     * Argument positions must line up with ConnectionForm. Swapping two parameters of the same type,
     * such as hint1 and hint2, would still compile but would put each value in the other's slot.
     */
    public TextFieldContent(String label1, Function1 field1, String label2, Function1 field2, boolean enabled, String hint1, Function1 field3, String hint2, Function1 field4, String text1, String text2, String error, Function0 onChange, Function0 onDone, int flags, int extraFlags) {
        this.label1 = label1;
        this.field1 = field1;
        this.label2 = label2;
        this.field2 = field2;
        this.enabled = enabled;
        this.hint1 = hint1;
        this.field3 = field3;
        this.hint2 = hint2;
        this.field4 = field4;
        this.text1 = text1;
        this.text2 = text2;
        this.error = error;
        this.onChange = onChange;
        this.onDone = onDone;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first mask gets its lowest bit set before updateChangedFlags; extraFlags goes through
        // updateChangedFlags unchanged. So flags 4 reaches S as 5, while extraFlags 4 reaches it as 4.
        int value = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int value2 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
        StatusScreensKt.ConnectionForm(this.label1, this.field1, this.label2, this.field2, this.enabled, this.hint1, this.field3, this.hint2, this.field4, this.text1, this.text2, this.error, this.onChange, this.onDone, composer, value, value2);
        return Unit.INSTANCE;
    }
}
