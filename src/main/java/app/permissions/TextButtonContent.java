/*
 * Supplies a TextButton label in one of two forms chosen by variant. Variant 0 shows text as
 * given, and any other value wraps it in a sentence offering the SIM-reported value.
 * InfoSectionContent uses 0 for its action text and ConnectionSettingsContent uses 1 for its info
 * value, and both forms use the Palette's accent value.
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
    public final Palette style;

    public TextButtonContent(String str, Palette palette, int i) {
        this.variant = i;
        this.text = str;
        this.style = palette;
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
                    long color = this.style.accent;
                    ComposeCalls.Text(this.text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            default: {
                RowScope rowScope2 = (RowScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(rowScope2, "$this$TextButton");
                if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // StringConcat.appendWithSuffix receives a builder already holding the opening words, then text and
                    // the closing parenthesis, and forms the label from them.
                    ComposeCalls.Text(StringConcat.appendWithSuffix(new StringBuilder("Use what the SIM reports ("), this.text, ")"), null, this.style.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
