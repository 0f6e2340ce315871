/*
 * Stand-in for the instance, the message server the app sends SMS for. It is an HTTPS server on
 * 127.0.0.1 (okhttp's mockwebserver3) with a self-signed certificate that it writes into a trust
 * store and makes this JVM trust, so the app's own HTTPS client reaches it unchanged. It keeps a
 * queue of messages, leases them to the worker's claims with an expiry, answers the worker calls
 * (claims, heartbeat, release, nack, ack, the instance call at stop), serves the release channel
 * and its APK (GET /api/worker/update, /api/worker/update/apk), checks the bearer token
 * (401 for a wrong one, 503 once revoked) and records every call it received.
 */
package stubs.instance

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.time.Instant
import java.util.UUID
import java.util.concurrent.TimeUnit

class InstanceServer(val token: String = "lmw_" + UUID.randomUUID().toString().replace("-", "")) : Dispatcher() {
    /** One queued message and, while it is leased, its lease. */
    class Message(val id: String, val to: String, val body: String, val channel: String) {
        var state = "queued"
        var attempt = 0
        var leaseId: String? = null
        var leaseExpiresAt = 0L
    }

    /** A build the release channel offers: its version code and its APK (null: the APK is missing). */
    class Release(val versionCode: Long, val apk: ByteArray?)

    /** One call the instance received: its path, the message it names and its JSON body. */
    data class Report(val call: String, val messageId: String?, val body: JsonObject?)

    private val server = MockWebServer()
    private val messages = LinkedHashMap<String, Message>()
    private val received = mutableListOf<Report>()
    private var nextId = 1

    /** How long a claim or a heartbeat leases a message for. */
    @Volatile var leaseSeconds = 120L
    /** Once set, every worker call is refused with 503: an operator revoked the token. */
    @Volatile var revoked = false
    /** While set, every call fails with 500: the instance is down. */
    @Volatile var down = false
    /** Claims allowed per minute before the claim bucket throttles with 429. */
    @Volatile var claimsPerMinute = Int.MAX_VALUE
    /** While set, heartbeats are read but never answered. */
    @Volatile var silentHeartbeats = false
    /** While set, the instance call at stop is read but never answered. */
    @Volatile var silentInstanceCall = false
    private val claimTimes = ArrayDeque<Long>()
    /** What the release channel offers; nothing until a test or the start publishes a build. */
    @Volatile var release: Release? = null
    /** While set, an APK download ends halfway through its declared length. */
    @Volatile var shortDownloads = false

    val url: String get() = server.url("/").toString().trimEnd('/')

    fun start(): InstanceServer {
        server.useHttps(serverCertificates.sslSocketFactory())
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    override fun close() {
        server.close()
    }

    /** Queues a message for the worker and returns its id. */
    @Synchronized
    fun queue(to: String, body: String, channel: String = "android_sim"): String {
        val id = "msg-${nextId++}"
        messages[id] = Message(id, to, body, channel)
        return id
    }

    @Synchronized
    fun message(id: String): Message = messages.getValue(id)

    /** Every call received so far, oldest first. */
    @Synchronized
    fun reports(): List<Report> = received.toList()

    @Synchronized
    fun reports(call: String): List<Report> = received.filter { it.call == call }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.url.encodedPath
        val body = request.body?.utf8()?.takeIf { it.isNotBlank() }?.let { json.parseToJsonElement(it).jsonObject }
        val parts = path.removePrefix("/api/worker/").split("/")
        val call = if (parts[0] == "messages" && parts.size == 3) parts[2] else parts[0]
        val messageId = if (parts[0] == "messages" && parts.size == 3) parts[1] else null
        received += Report(call, messageId, body)
        if (down) return answer(500, "the instance is down")
        if (parts[0] == "update") return update(parts.getOrNull(1))
        if (request.headers["Authorization"] != "Bearer $token") return answer(401, "unauthenticated")
        if (revoked) return answer(503, "this worker's token was revoked")
        expireLeases()
        return when {
            call == "claims" -> claim(body?.get("limit")?.jsonPrimitive?.int ?: 1)
            call == "instance" -> if (silentInstanceCall) MockResponse.Builder().headersDelay(1, TimeUnit.HOURS).build() else answer(200, "ok")
            messageId == null -> answer(404, "no such call")
            else -> onMessage(call, messages[messageId] ?: return answer(404, "no such message"), body)
        }
    }

    private fun claim(limit: Int): MockResponse {
        val now = System.currentTimeMillis()
        while (claimTimes.isNotEmpty() && claimTimes.first() < now - 60_000) claimTimes.removeFirst()
        if (claimTimes.size >= claimsPerMinute) return answer(429, "too many claims")
        claimTimes.addLast(now)
        val leased = messages.values.filter { it.state == "queued" }.take(limit)
        for (message in leased) {
            message.state = "leased"
            message.attempt++
            message.leaseId = UUID.randomUUID().toString()
            message.leaseExpiresAt = now + leaseSeconds * 1000
        }
        val list = buildJsonArray {
            for (m in leased) add(buildJsonObject {
                put("message_id", m.id)
                put("channel", m.channel)
                put("attempt", m.attempt)
                put("lease_id", m.leaseId)
                put("lease_expires_at", Instant.ofEpochMilli(m.leaseExpiresAt).toString())
                put("to_address", m.to)
                put("body_text", m.body)
                put("sender", buildJsonObject { put("key", "phone"); put("type", m.channel) })
            })
        }
        return ok(buildJsonObject { put("messages", list) })
    }

    /** The release channel and its APK, which need no token: the app has only the instance URL. */
    private fun update(part: String?): MockResponse {
        val offer = release ?: return answer(404, "no release is published")
        if (part == null) return ok(buildJsonObject { put("version_code", offer.versionCode); put("apk_url", "$url/api/worker/update/apk") })
        val apk = offer.apk ?: return answer(404, "the release has no APK")
        // A short download declares the whole length and ends, cleanly, after the first half.
        val sent = if (shortDownloads) apk.copyOf(apk.size / 2) else apk
        return MockResponse.Builder().code(200).setHeader("Content-Type", "application/vnd.android.package-archive")
            .body(Buffer().write(sent)).setHeader("Content-Length", apk.size).build()
    }

    private fun onMessage(call: String, message: Message, body: JsonObject?): MockResponse {
        if (call == "heartbeat" && silentHeartbeats) {
            return MockResponse.Builder().headersDelay(1, TimeUnit.HOURS).build()
        }
        val leaseId = body?.get("lease_id")?.jsonPrimitive?.content
        if (message.state != "leased" || leaseId != message.leaseId) {
            return answer(422, "the lease on ${message.id} was released or has expired")
        }
        when (call) {
            "heartbeat" -> {
                message.leaseExpiresAt = System.currentTimeMillis() + leaseSeconds * 1000
                return ok(buildJsonObject { put("lease_expires_at", Instant.ofEpochMilli(message.leaseExpiresAt).toString()) })
            }
            "release" -> message.state = "queued"
            "ack" -> message.state = "sent"
            "nack" -> message.state = if (body?.get("error_class")?.jsonPrimitive?.content == "permanent") "failed" else "queued"
            else -> return answer(404, "no such call")
        }
        if (message.state != "leased") message.leaseId = null
        return answer(200, "ok")
    }

    private fun expireLeases() {
        val now = System.currentTimeMillis()
        for (message in messages.values) {
            if (message.state == "leased" && message.leaseExpiresAt < now) {
                message.state = "queued"
                message.leaseId = null
            }
        }
    }

    private fun ok(body: JsonObject) = MockResponse.Builder().code(200).setHeader("Content-Type", "application/json").body(body.toString()).build()

    private fun answer(code: Int, message: String) =
        MockResponse.Builder().code(code).setHeader("Content-Type", "application/json").body(buildJsonObject { put("message", message) }.toString()).build()

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** One certificate for every server in this JVM, trusted through javax.net.ssl.trustStore. */
        val serverCertificates: HandshakeCertificates by lazy {
            val certificate = HeldCertificate.Builder()
                .commonName("127.0.0.1")
                .addSubjectAlternativeName("127.0.0.1")
                .addSubjectAlternativeName("localhost")
                .build()
            val store = KeyStore.getInstance("PKCS12")
            store.load(null, null)
            store.setCertificateEntry("instance", certificate.certificate)
            val file = File.createTempFile("instance-trust", ".p12")
            file.deleteOnExit()
            file.outputStream().use { store.store(it, "changeit".toCharArray()) }
            System.setProperty("javax.net.ssl.trustStore", file.path)
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            HandshakeCertificates.Builder().heldCertificate(certificate).build()
        }
    }
}
