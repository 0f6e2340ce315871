/*
 * Sends a POST with an empty body to the instance endpoint. With no session client it succeeds
 * with null, and any error becomes a failed Result.
 */
package app.worker

import cz.marekl.letterman.smsworker.service.WorkerService
import okhttp3.RequestBody.Companion.toRequestBody

class FetchInstanceJob(
    private val service: WorkerService,
) {

    suspend fun run(): Result<Unit?> = runCatching {
        val client = service.sessionClient ?: return@runCatching null
        val request = client.buildRequest("/api/worker/instance") { it.post("".toRequestBody()) }
        client.execute(request, "")
        Unit
    }
}
