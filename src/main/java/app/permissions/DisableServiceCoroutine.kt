/*
 * runCatching keeps a throwing settings write from reaching the calling coroutine.
 */
package app.permissions

import cz.marekl.letterman.smsworker.App
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Turns the service off; a failure is ignored. It is the block that StopWorkerAction launches.
class DisableServiceCoroutine(val app: App, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope){
        runCatching {
            app.settings.setServiceEnabled(false) }

    }

}
