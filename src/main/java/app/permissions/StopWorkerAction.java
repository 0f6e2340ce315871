/*
 * Click handler that sets the shared confirmStop state to false, hands a DisableServiceCoroutine for the
 * App to BuildersKt.launch with the stored scope, then calls onFinished; SetupScreenContent reuses one per
 * set of inputs.
 */
package app.permissions;

import androidx.compose.runtime.MutableState;

import cz.marekl.letterman.smsworker.App;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class StopWorkerAction implements Function0 {
    public final App app;
    public final MutableState confirmStop;
    public final CoroutineScope scope;
    public final Function0 onFinished;

    public StopWorkerAction(CoroutineScope scope, Function0 onFinished, MutableState confirmStop, App app) {
        this.scope = scope;
        this.onFinished = onFinished;
        this.confirmStop = confirmStop;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        this.confirmStop.setValue(false);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisableServiceCoroutine(this.app, null));
        // onFinished runs in the same call, right after BuildersKt.launch returns.
        this.onFinished.invoke();
        return Unit.INSTANCE;
    }
}
