/*
 * Stores the arguments of one of two StatusScreensKt calls and replays that call from f. Each
 * constructor fixes variant, so the casts of first and second in f always match the types that
 * constructor accepted. Both branches pass flags with its lowest bit set through D.d_2.S.
 */
package app.permissions;

import app.messages.WorkerState;
import screens.StatusScreensKt;

/**
 * Recomposition restart lambda: variant 0 re-invokes ActionButton, variant 1 ConnectionSettings.
 */
public final class ComposableAction implements E2.e_2 {
    /**
     * Only the constructors set this: 0 from the E2.a_2 one and 1 from the WorkerState one. f
     * sends any value other than 0 to ConnectionSettings.
     */
    public final int variant;
    public final String text;
    public final Object first;
    public final Object second;
    public final int flags;

    public ComposableAction(String text, E2.a_2 first, E2.a_2 second, int flags) {
        this.variant = 0;
        this.text = text;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    public ComposableAction(WorkerState first, String text, String second, int flags) {
        this.variant = 1;
        this.first = first;
        this.text = text;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        D.o_2 composer = (D.o_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.variant) {
            case 0: {
                int value = D.d_2.S(this.flags | 1);
                StatusScreensKt.ActionButton(this.text, (E2.a_2) this.first, (E2.a_2) this.second, composer, value);
                return r2.r_2.a;
            }
            default: {
                int value2 = D.d_2.S(this.flags | 1);
                StatusScreensKt.ConnectionSettings((WorkerState) this.first, this.text, (String) this.second, composer, value2);
                return r2.r_2.a;
            }
        }
    }
}
