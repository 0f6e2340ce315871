/*
 * Feeds UpdateEvent values into the single events object, either through emit from coroutines or
 * through post from plain code.
 */
package app.update;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Update events passed between producers and the updater. The buffer holds up to 16 events and drops
 * the oldest one when it is full.
 */
public final class UpdateEvents {
    public final MutableSharedFlow<UpdateEvent> events = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    /** Suspending producer. */
    public final Object emit(UpdateEvent event, Continuation<? super Unit> continuation) {
        // COROUTINE_SUSPENDED must be returned unchanged so the caller's coroutine suspends; any
        // other result becomes Unit.
        Object result = events.emit(event, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /** Non-suspending producer. */
    public final void post(UpdateEvent event) {
        events.tryEmit(event);
    }
}
