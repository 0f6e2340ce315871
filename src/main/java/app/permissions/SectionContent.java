/*
 * Holds the arguments for StatusScreensKt.SectionCard and replays that call from f. It passes
 * modifier, onClick, label, icon and content in that order, and flags with its lowest bit set
 * through D.d_2.S.
 */
package app.permissions;

import download.Download;
import screens.StatusScreensKt;

public final class SectionContent implements E2.e_2 {
    public final E2.a_2 content;
    public final E2.a_2 onClick;
    public final E2.c_2 label;
    public final E2.c_2 icon;
    public final Download modifier;
    public final int flags;

    /**
     * content is the last constructor argument and is stored and forwarded unchanged, and no
     * argument is checked for null here.
     */
    public SectionContent(Download modifier, E2.a_2 onClick, E2.c_2 label, E2.c_2 icon, E2.a_2 content, int flags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.label = label;
        this.icon = icon;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        D.o_2 composer = (D.o_2) composerArg;
        ((Integer) changedArg).getClass();
        int value = D.d_2.S(this.flags | 1);
        StatusScreensKt.SectionCard(this.modifier, this.onClick, this.label, this.icon, this.content, composer, value);
        return r2.r_2.a;
    }
}
