/*
 * Replays StatusScreensKt.RowItem from f with the stored modifier, item and content.
 */
package app.permissions;

import screens.StatusScreensKt;

public final class RowContent implements E2.e_2 {
    public final P.o_2 modifier;
    public final W.q_2 item;
    public final L.a_2 content;
    public final int flags;
    public final int defaults;

    public RowContent(P.o_2 modifier, W.q_2 item, L.a_2 content, int flags, int defaults) {
        this.modifier = modifier;
        this.item = item;
        this.content = content;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        D.o_2 composer = (D.o_2) composerArg;
        ((Integer) changedArg).getClass();
        // flags gets its lowest bit set before D.d_2.S, so flags 6 is handed to S as 7. defaults
        // is passed to RowItem as the final argument exactly as given.
        int value = D.d_2.S(this.flags | 1);
        StatusScreensKt.RowItem(this.modifier, this.item, this.content, composer, value, this.defaults);
        return r2.r_2.a;
    }
}
