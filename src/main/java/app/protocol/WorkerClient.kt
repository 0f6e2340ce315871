/*
 * Sends the worker's calls to the instance as JSON POSTs and turns each response into either
 * a decoded body or a typed failure. Each public call encodes its request and hands the path and
 * body to post. post builds the request with buildRequest, which adds the URL and the fixed
 * identity headers, and runs it through execute. execute maps the status to an exception or
 * returns the raw body, which decodeResponse then parses.
 */
package app.protocol

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext

/**
 * The worker's side of the wire: five calls, one request shaper.
 *
 * Every call is exactly ONE round trip; no call retries internally.
 *
 * The five calls:
 * - [claim]     POST {instance}/api/worker/claims
 * - [heartbeat] POST {instance}/api/worker/messages/{id}/heartbeat
 * - [release]   POST {instance}/api/worker/messages/{id}/release
 * - [nack]      POST {instance}/api/worker/messages/{id}/nack
 * - [acknowledge] POST {instance}/api/worker/messages/{id}/ack
 */
class WorkerClient(baseUrl: String, private val token: String, private val instance: String) {
    /**
     * Trailing slashes are dropped because every path starts with one: a base of "h//" becomes
     * "h", so "h" + "/api/worker/claims" has a single slash.
     */
    private val baseUrl = baseUrl.trimEnd('/')
    val json = Json { ignoreUnknownKeys = true }
    private val httpClient: OkHttpClient = newHttpClient()

    /** One claim round trip. */
    suspend fun claim(request: ClaimRequest): List<ClaimedMessage> =
        decodeResponse(ClaimResponse.serializer(), post("/api/worker/claims", json.encodeToString(ClaimRequest.serializer(), request), ""), "claim").messages

    /** One heartbeat round trip. */
    suspend fun heartbeat(messageId: String, request: HeartbeatRequest): HeartbeatResponse =
        decodeResponse(
            HeartbeatResponse.serializer(),
            post("/api/worker/messages/$messageId/heartbeat", json.encodeToString(HeartbeatRequest.serializer(), request), messageId),
            "heartbeat",
        )

    /** One release round trip. */
    suspend fun release(messageId: String, leaseId: String) {
        // The response body is not decoded.
        post(
            "/api/worker/messages/$messageId/release",
            json.encodeToString(ReleaseRequest.serializer(), ReleaseRequest(leaseId)),
            messageId,
        )
    }

    /** One nack round trip: the send under [leaseId] failed as [outcome], told in [detail]. */
    suspend fun nack(messageId: String, leaseId: String, outcome: String, detail: String, failureCode: Int? = null, transitMs: Long? = null) {
        post(
            "/api/worker/messages/$messageId/nack",
            json.encodeToString(NackRequest.serializer(), NackRequest(leaseId, outcome, detail, failureCode, transitMs)),
            messageId,
        )
    }

    /** One ack round trip: the send under [leaseId] reached the radio. */
    suspend fun acknowledge(messageId: String, leaseId: String, detail: String, transitMs: Long?) {
        post(
            "/api/worker/messages/$messageId/ack",
            json.encodeToString(AckRequest.serializer(), AckRequest(leaseId, detail, transitMs)),
            messageId,
        )
    }

    // ---- the request shaper ---------------------------------------------

    fun buildRequest(path: String, configure: (Request.Builder) -> Request.Builder): Request {
        val builder = Request.Builder()
        try {
            // Request.Builder.url throws IllegalArgumentException for strings that are not http or
            // https URLs.
            builder.url(baseUrl + path)
        } catch (e: IllegalArgumentException) {
            // An unusable instance URL is a translated failure, not a crash.
            throw ProtocolViolationException("the instance URL is not usable: ${e.message}")
        }
        // The fixed headers are set after configure runs, and header() replaces earlier values of
        // the same name, so these four always win.
        val configured = configure(builder)
        configured.header("Authorization", "Bearer $token")
        configured.header("Content-Type", "application/json")
        configured.header("X-Letterman-Worker-Instance", instance)
        configured.header("X-Letterman-Worker-Version", "1.0.4 (6)")
        return configured.build()
    }

    // ---- execution --------------------------------------------------------

    suspend fun post(path: String, body: String, messageId: String): String =
        execute(buildRequest(path) { it.post(body.toRequestBody(JSON_MEDIA_TYPE)) }, messageId)

    /**
     * Execute one request, translating every failure outcome, and cancel the
     * call when the calling job is cancelled or completes.
     */
    @OptIn(InternalCoroutinesApi::class)
    suspend fun execute(request: Request, messageId: String): String {
        val cancelled = AtomicBoolean(false)
        // Each call gets its own client carrying a listener that shares the cancelled flag;
        // newBuilder keeps the base client's connection pool and dispatcher.
        val client = httpClient.newBuilder().eventListener(CompletionFlagListener(cancelled)).build()
        val call = client.newCall(request)
        // When the calling job completes or is cancelled, the handler flags and cancels the call,
        // so the blocking execute ends with an IOException; with no Job in the context, no handler
        // is installed.
        val handle = coroutineContext[Job]?.invokeOnCompletion(onCancelling = true) {
            cancelled.set(true)
            call.cancel()
        }
        try {
            // NonCancellable stops coroutine cancellation from abandoning the blocking call
            // midway, so cancellation reaches it only through call.cancel. Dispatchers.IO keeps
            // the blocking work off the caller's thread.
            return withContext(NonCancellable + Dispatchers.IO) {
                val (body, code) = try {
                    // The body is read in full and the response closed before any status check; a
                    // missing body becomes an empty string.
                    call.execute().use { response ->
                        val responseBody = response.body?.string().orEmpty()
                        responseBody to response.code
                    }
                } catch (e: InterruptedIOException) {
                    // This is caught before the general IOException, so a timeout gets its own
                    // deadline failure that names the message.
                    throw WorkerDeadlineException("$messageId: the response deadline passed with no answer")
                } catch (e: IOException) {
                    // A call that the handler above cancelled ends as the caller's cancellation.
                    if (cancelled.get()) throw CancellationException("the call was cancelled")
                    throw TransportException(e)
                }

                // Parsed once so the 422 and fallback branches can quote the server; it is null
                // for any body that is not a failure body.
                val serverMessage = errorMessage(body)

                // Order matters: 401 and 503 end the worker before the success range is tested,
                // and the lease test precedes the plain 422 branch. For example, a 422 whose
                // message contains "released" becomes LeaseLostException, while a 422 with an
                // unreadable body becomes protocol drift.
                when {
                    code == 401 -> throw LeaseFailureException(
                        "the instance refused this worker's Sanctum token (401) — re-open " +
                            "the instance's worker onboarding page on the Mac and re-scan the token.",
                        null,
                    )
                    code == 503 -> throw LeaseFailureException(
                        "token revoked (503): an operator revoked this worker's token. The " +
                            "worker deletes its stored token and must be re-onboarded.",
                        null,
                    )
                    code in 200..299 -> body
                    code == 429 -> throw TransportException(IOException(dressed("claim-bucket throttle", messageId, body, serverMessage)))
                    code in 500..599 -> throw TransportException(IOException("HTTP $code with no parseable failure body"))
                    code == 422 && serverMessage != null && ("lease" in serverMessage || "released" in serverMessage)
                        -> throw LeaseLostException(serverMessage, null)
                    code == 422 -> throw ProtocolViolationException(dressed("protocol drift", messageId, body, serverMessage))
                    else -> throw ProtocolViolationException(dressed("unrecognized outcome", messageId, body, serverMessage))
                }
            }
        } finally {
            // Removing the handler once the call ends keeps a later job completion from touching
            // this finished call.
            handle?.dispose()
        }
    }

    // ---- shared plumbing ----------------------------------------------------

    private fun <T> decodeResponse(deserializer: KSerializer<T>, body: String, name: String): T = try {
        // Only SerializationException is translated, and the failure quotes at most the body's
        // first 200 characters.
        json.decodeFromString(deserializer, body)
    } catch (e: SerializationException) {
        // A 2xx body the worker cannot read is protocol drift, translated
        // to a fault-class failure.
        throw WorkerFailureException("the $name answer was not letterman's: ${body.take(200)}", e)
    }

    private fun errorMessage(body: String): String? = try {
        json.decodeFromString(WorkerErrorBody.serializer(), body).message
    } catch (e: SerializationException) {
        // A body that is not a failure body carries no server message.
        null
    }

    private fun dressed(kind: String, messageId: String, body: String, message: String?): String {
        // With no server message, the raw body is quoted, cut to 240 characters. For example, kind
        // "protocol drift", id "m1" and body "oops" give "protocol drift on m1 — body: oops".
        val decoded = message?.let { "Letterman said: $it" } ?: "body: ${body.take(240)}"
        return "$kind on $messageId — $decoded"
    }

    internal companion object {
        val JSON_MEDIA_TYPE = "application/json".toMediaType()

        /** The shared client each request's own client is derived from. */
        fun newHttpClient(): OkHttpClient = HttpClientFactory.createClient()
    }
}
