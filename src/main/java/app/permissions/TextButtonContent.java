/*
 * Supplies a TextButton label in one of two forms chosen by variant. Variant 0 shows text as
 * given, and any other value wraps it in a sentence offering the SIM-reported value.
 * InfoSectionContent uses 0 for its action text and ConnectionSettingsContent uses 1 for its info
 * value, and both forms use the Palette's accent value.
 */
package app.permissions;

import A.p0;

import r.N_2;

import theme.Palette;

public final class TextButtonContent implements E2.f_2 {
    public final int variant;
    public final String text;
    public final Palette style;

    public TextButtonContent(String str, Palette palette, int i) {
        this.variant = i;
        this.text = str;
        this.style = palette;
    }

    @Override
    public final Object e(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                N_2 rowScope = (N_2) scopeArg;
                D.o_2 composer = (D.o_2) composerArg;
                int intValue = ((Number) changedArg).intValue();
                F2.j_2.e(rowScope, "$this$TextButton");
                // In either branch, when changed masked by 17 equals 16 and composer.y() is true,
                // composer.L() runs instead of producing the label.
                if ((intValue & 17) == 16 && composer.y()) {
                    composer.L();
                } else {
                    long color = this.style.accent;
                    p0.b(this.text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return r2.r_2.a;
            }
            default: {
                N_2 rowScope2 = (N_2) scopeArg;
                D.o_2 composer2 = (D.o_2) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                F2.j_2.e(rowScope2, "$this$TextButton");
                if ((intValue2 & 17) == 16 && composer2.y()) {
                    composer2.L();
                } else {
                    // C0.s_2.k receives a builder already holding the opening words, then text and
                    // the closing parenthesis, and forms the label from them.
                    p0.b(C0.s_2.k(new StringBuilder("Use what the SIM reports ("), this.text, ")"), null, this.style.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131066);
                }
                return r2.r_2.a;
            }
        }
    }
}
