/*
 * Supplies a TextButton label in one of two forms chosen by variant. Variant 0 shows text as
 * given, and any other value wraps it in a sentence offering the SIM-reported value.
 * InfoSectionContent uses 0 for its action text and ConnectionSettingsContent uses 1 for the SIM's
 * number, and both forms use the Palette's accent value.
 */
package app.permissions;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import text.StringConcat;

import theme.Palette;

public final class TextButtonContent implements Function3 {
    public final int variant;
    public final String text;
    public final Palette palette;

    public TextButtonContent(String text, Palette palette, int variant) {
        this.variant = variant;
        this.text = text;
        this.palette = palette;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                RowScope rowScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                // In either branch, when changed masked by 17 equals 16 and composer.getSkipping() is true,
                // composer.skipToGroupEnd() runs instead of producing the label.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    long color = this.palette.accent;
                    ComposeCalls.Text(this.text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            default: {
                RowScope rowScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // StringConcat.appendWithSuffix receives a builder already holding the opening words, then text and
                    // the closing parenthesis, and forms the label from them.
                    ComposeCalls.Text(StringConcat.appendWithSuffix(new StringBuilder("Use what the SIM reports ("), this.text, ")"), null, this.palette.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
