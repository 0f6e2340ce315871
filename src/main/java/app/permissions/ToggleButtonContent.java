/*
 * Supplies the TextButton label "Hide" while visible is true and "Show" otherwise, both in the
 * Palette's accent value. RecentActivityContent builds it from hasItems, so the label follows that
 * flag.
 */
package app.permissions;

import A.p0;

import r.N_2;

import theme.Palette;

public final class ToggleButtonContent implements E2.f_2 {
    public final Palette colors;
    public final boolean visible;

    public ToggleButtonContent(boolean visible, Palette colors) {
        this.visible = visible;
        this.colors = colors;
    }

    @Override
    public final Object e(Object scopeArg, Object composerArg, Object changedArg) {
        N_2 rowScope = (N_2) scopeArg;
        D.o_2 composer = (D.o_2) composerArg;
        int intValue = ((Number) changedArg).intValue();
        F2.j_2.e(rowScope, "$this$TextButton");
        // When changed has bit 4 set and bit 0 clear (masked by 17 it equals 16) and composer.y()
        // is true, composer.L() runs and no label reaches p0.b.
        if ((intValue & 17) == 16 && composer.y()) {
            composer.L();
        } else {
            p0.b(this.visible ? "Hide" : "Show", null, this.colors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
        }
        return r2.r_2.a;
    }
}
