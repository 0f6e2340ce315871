/*
 * Builds the recent-activity section: a header row with a muted "RECENT ACTIVITY" title and a
 * Hide/Show toggle that calls onAction, then the item lines only when hasItems is true. The same
 * hasItems value picks the toggle label through ToggleButtonContent and decides whether anything
 * appears below the header.
 */
package app.permissions;

import A.a0_2;
import A.p0;
import A.q0_2;
import A.r0_2;

import D.X0_2;
import D.n0_2;

import androidx.compose.foundation.layout.FillElement;

import java.util.List;

import r.L_2;
import r.M_2;

import theme.Fonts;
import theme.Palette;

public final class RecentActivityContent implements E2.e_2 {
    public final Palette style;
    public final s2.y_2 items;
    public final E2.a_2 onAction;
    public final boolean hasItems;

    public RecentActivityContent(boolean hasItems, s2.y_2 items, Palette style, E2.a_2 onAction) {
        this.hasItems = hasItems;
        this.items = items;
        this.style = style;
        this.onAction = onAction;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        D.o_2 composer = (D.o_2) composerArg;
        // When the low two bits of changed are binary 10 and composer.y() is true, composer.L()
        // runs and the section emits nothing.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
            composer.L();
        } else {
            P.l_2 companion = P.l_2.a;
            FillElement fillElement = androidx.compose.foundation.layout.b_2.a;
            // Header row: title and the show/hide toggle.
            M_2 rowPolicy = L_2.a(r.j_2.e, P.b_2.n, composer, 54);
            int keyHash = composer.N_3;
            n0_2 locals = composer.m();
            P.o_2 materializedModifier = P.a_2.d(composer, fillElement);
            n0.j_2.c.getClass();
            n0.n_2 nodeFactory = n0.i_2.b;
            composer.T();
            // composer.l creates the row node from nodeFactory only when composer.M is true;
            // otherwise composer.c0() is called. The property writes that follow run in both
            // cases.
            if (composer.M) {
                composer.l(nodeFactory);
            } else {
                composer.c0();
            }
            D.d_2.P(composer, n0.i_2.e, rowPolicy);
            D.d_2.P(composer, n0.i_2.d, locals);
            n0.h_2 setKeyHash = n0.i_2.f;
            // The key hash is written only on the creation path or when composer.H() holds a
            // different value, so an unchanged hash is not written again.
            if (composer.M || !F2.j_2.a(composer.H(), keyHash)) {
                C0.s_2.p(keyHash, composer, keyHash, setKeyHash);
            }
            D.d_2.P(composer, n0.i_2.c, materializedModifier);
            X0_2 typography = r0_2.a;
            w0.H_2 textStyle = ((q0_2) composer.k(typography)).o;
            Palette palette = this.style;
            p0.b("RECENT ACTIVITY", null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530);
            boolean z2 = this.hasItems;
            L.a_2 composableLambda = L.f_2.b(758755091, new ToggleButtonContent(z2, palette), composer);
            a0_2.d(this.onAction, null, false, null, null, null, null, null, null, composableLambda, composer, 805306368, 510);
            composer.q(true);
            if (z2) {
                r.c_2.a(composer, androidx.compose.foundation.layout.b_2.b(companion, 8));
                composer.Q(-901859232);
                s2.y_2 entries = this.items;
                // The empty message sits inside the Q(-901859232)/q(false) pair. On an empty list
                // the loop below also runs zero times, so only "Nothing yet." appears.
                if (entries.isEmpty()) {
                    w0.H_2 bodyStyle = ((q0_2) composer.k(typography)).l;
                    p0.b("Nothing yet.", null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65530);
                }
                composer.q(false);
                // Show at most the first 100 entries.
                for (String str : (List<String>) s2.l_2.K0(100, entries)) {
                    // The line style is a copy of typography's l style with Fonts.activity, and it
                    // is recomputed for each entry. For example, 150 entries give 100 lines and 3
                    // entries give 3.
                    w0.H_2 lineStyle = w0.H_2.a(((q0_2) composer.k(r0_2.a)).l, 0L, 0L, null, Fonts.activity, 0L, 0L, null, null, 16777183);
                    long color = palette.text;
                    p0.b(str, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, lineStyle, composer, 0, 0, 65530);
                }
            }
        }
        return r2.r_2.a;
    }
}
