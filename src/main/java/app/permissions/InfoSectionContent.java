/*
 * Lays out an information block in a fixed order: title, a 4-unit gap, body, another 4-unit gap,
 * then a text button that calls onAction. The button label comes from TextButtonContent variant 0,
 * so actionText shows as given in the Palette's accent value. The body uses the Palette's text
 * value.
 */
package app.permissions;

import A.a0_2;
import A.p0;
import A.q0_2;
import A.r0_2;

import D.X0_2;

import theme.Palette;

public final class InfoSectionContent implements E2.e_2 {
    public final String actionText;
    public final String body;
    public final E2.a_2 onAction;
    public final Palette style;
    public final String title;
    public final long titleSize;

    /**
     * Constructor order is title, titleSize, palette, body, onAction, actionText. The three String
     * parameters are not adjacent, so a call that swaps them would still compile.
     */
    public InfoSectionContent(String str, long j, Palette palette, String str2, E2.a_2 function0, String str3) {
        this.title = str;
        this.titleSize = j;
        this.style = palette;
        this.body = str2;
        this.onAction = function0;
        this.actionText = str3;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        D.o_2 composer = (D.o_2) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
            composer.L();
        } else {
            X0_2 typography = r0_2.a;
            w0.H_2 titleStyle = ((q0_2) composer.k(typography)).i;
            // titleSize is passed as the third p0.b argument, and the title uses typography's i
            // style while the body below uses the l style.
            p0.b(this.title, null, this.titleSize, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
            P.l_2 companion = P.l_2.a;
            float gap = 4;
            r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, gap));
            w0.H_2 bodyStyle = ((q0_2) composer.k(typography)).l;
            Palette palette = this.style;
            long color = palette.text;
            p0.b(this.body, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
            r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, gap));
            r.H_2 contentPadding = A.p_2.b;
            L.a_2 composableLambda = L.f_2.b(-577291710, new TextButtonContent(this.actionText, palette, 0), composer);
            a0_2.d(this.onAction, null, false, null, null, null, null, contentPadding, null, composableLambda, composer, 805306368, 382);
        }
        return r2.r_2.a;
    }
}
