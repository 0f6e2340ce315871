/*
 * Awaits each deferred result in list order and appends it to target. If an await throws, the
 * results after it are never appended.
 */
package app.messages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class CollectLambda(
    private val items: ArrayList<Deferred<Outcome>>,
    private val target: ArrayList<Outcome>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        items.forEach { r ->
            target += r.await()
        }
    }

}
