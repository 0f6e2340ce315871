/*
 * Feeds UpdateEvent values into the single events object, either through emit from coroutines or
 * through post from plain code.
 */
package app.update;

import S2.N_2;
import S2.O_2;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Update events passed between producers and the updater. The buffer holds up to 16 events and drops
 * the oldest one when it is full.
 */
public final class UpdateEvents {
    public final N_2 events = O_2.a(0, 16, BufferOverflow.DROP_OLDEST);

    /** Suspending producer. */
    public final Object emit(UpdateEvent event, x2.c_2 continuation) {
        // COROUTINE_SUSPENDED must be returned unchanged so the caller's coroutine suspends; any
        // other result becomes Unit.
        Object result = events.i(event, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /** Non-suspending producer. */
    public final void post(UpdateEvent event) {
        events.c(event);
    }
}
