/*
 * Click handler that sets a shared boolean state to false, hands a DisableServiceCoroutine for the
 * App to P2.B_2.t with the stored scope, then calls onFinished; SetupScreenContent reuses one per
 * set of inputs.
 */
package app.permissions;

import D.c0_2;

import cz.marekl.letterman.smsworker.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class StartWorkerAction implements Function0 {
    public final App app;
    public final c0_2 retryPending;
    public final CoroutineScope scope;
    public final Function0 onFinished;

    public StartWorkerAction(CoroutineScope workerScope, Function0 lambda0, c0_2 booleanState, App app) {
        this.scope = workerScope;
        this.onFinished = lambda0;
        this.retryPending = booleanState;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        this.retryPending.setValue(false);
        P2.B_2.t(this.scope, null, null, new DisableServiceCoroutine(this.app, null), 3);
        // onFinished runs in the same call, right after P2.B_2.t returns.
        this.onFinished.invoke();
        return Unit.INSTANCE;
    }
}
