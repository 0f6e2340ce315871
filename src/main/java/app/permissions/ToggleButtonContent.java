/*
 * Supplies the TextButton label "Hide" while visible is true and "Show" otherwise, both in the
 * Palette's accent value. RecentActivityContent builds it from shown, so the label follows that
 * flag.
 */
package app.permissions;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import theme.Palette;

public final class ToggleButtonContent implements Function3 {
    public final Palette palette;
    public final boolean visible;

    public ToggleButtonContent(boolean visible, Palette palette) {
        this.visible = visible;
        this.palette = palette;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        RowScope rowScope = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // When changed has bit 4 set and bit 0 clear (masked by 17 it equals 16) and composer.getSkipping()
        // is true, composer.skipToGroupEnd() runs and no label reaches Text.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeCalls.Text(this.visible ? "Hide" : "Show", null, this.palette.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
        }
        return Unit.INSTANCE;
    }
}
