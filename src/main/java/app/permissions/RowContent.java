/*
 * Replays StatusScreensKt.RowItem from invoke with the stored modifier, color and content.
 */
package app.permissions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import screens.StatusScreensKt;

public final class RowContent implements Function2 {
    public final Modifier modifier;
    public final Color color;
    public final Function2 content;
    public final int flags;
    public final int defaults;

    public RowContent(Modifier modifier, Color color, Function2 content, int flags, int defaults) {
        this.modifier = modifier;
        this.color = color;
        this.content = content;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // flags gets its lowest bit set before updateChangedFlags, so flags 6 is handed to updateChangedFlags as 7. defaults
        // is passed to RowItem as the final argument exactly as given.
        int value = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        StatusScreensKt.RowItem(this.modifier, this.color, this.content, composer, value, this.defaults);
        return Unit.INSTANCE;
    }
}
