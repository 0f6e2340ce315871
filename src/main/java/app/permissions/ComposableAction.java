/*
 * Stores the arguments of one of two StatusScreensKt calls and replays that call from invoke. Each
 * constructor fixes variant, so the casts of first and second in invoke always match the types that
 * constructor accepted. Both branches pass flags with its lowest bit set through updateChangedFlags.
 */
package app.permissions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.messages.WorkerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import screens.StatusScreensKt;

/**
 * Recomposition restart lambda: variant 0 re-invokes SetupCard, variant 1 StatusCard.
 */
public final class ComposableAction implements Function2 {
    /**
     * Only the constructors set this: 0 from the Function0 one and 1 from the WorkerState one. invoke
     * sends any value other than 0 to StatusCard.
     */
    public final int variant;
    public final String text;
    public final Object first;
    public final Object second;
    public final int flags;

    public ComposableAction(String text, Function0 first, Function0 second, int flags) {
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
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.variant) {
            case 0: {
                int value = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StatusScreensKt.SetupCard(this.text, (Function0) this.first, (Function0) this.second, composer, value);
                return Unit.INSTANCE;
            }
            default: {
                int value = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StatusScreensKt.StatusCard((WorkerState) this.first, this.text, (String) this.second, composer, value);
                return Unit.INSTANCE;
            }
        }
    }
}
