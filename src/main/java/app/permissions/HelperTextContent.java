/*
 * Chooses one of two fixed helper messages from stored. When true, it says a token is kept and
 * that an empty entry keeps it; when false, it says the token is shown once at creation.
 * ConnectionSettingsContent feeds it tokenStored.
 */
package app.permissions;

import A.p0;

public final class HelperTextContent implements E2.e_2 {
    public final boolean stored;

    public HelperTextContent(boolean stored) {
        this.stored = stored;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        D.o_2 composer = (D.o_2) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
            composer.L();
        } else {
            p0.b(this.stored ? "A token is stored. Leave this empty to keep it." : "Shown once, when the token is created in postroom.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return r2.r_2.a;
    }
}
