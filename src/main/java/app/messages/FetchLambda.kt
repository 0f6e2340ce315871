/*
 * Wraps one claimed message as a suspending function of a scope. When invoked, it sends the
 * message through the worker and ignores the scope.
 */
package app.messages

import app.protocol.ClaimedMessage
import kotlinx.coroutines.CoroutineScope

internal class FetchLambda(
    private val worker: SmsSendWorker,
    private val message: ClaimedMessage,
) : suspend (CoroutineScope) -> Outcome {
    override suspend operator fun invoke(scope: CoroutineScope): Outcome = worker.dispatch(message)

}
