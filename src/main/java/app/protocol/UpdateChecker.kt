/*
 * The update's two calls to the instance, neither of which needs the worker token. checkForUpdate
 * asks the release channel, GET {instance}/api/worker/update, which answers
 * {"version_code": 7, "apk_url": "https://…"}; a version code above this build's is an update at
 * that URL. download streams such an APK into a file; ApkDownloader is its body. Both go through
 * the HTTP client that ClientHolder makes on first use.
 */
package app.protocol

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.FileOutputStream
import java.io.IOException

/** What the release channel offers: nothing newer, or a newer build. */
sealed interface UpdateResult

object NoUpdate : UpdateResult

/** A newer build, whose APK is at the URL [apkUrl]. */
class UpdateAvailable(@JvmField val apkUrl: String) : UpdateResult

/** The release channel's answer: the build the instance offers and where its APK is. */
@Serializable
class Release(
    @SerialName("version_code") val versionCode: Long,
    @SerialName("apk_url") val apkUrl: String,
)

/** The HTTP client of the update calls, built by DefaultsFactory(0) on first use. */
object ClientHolder {
    @JvmField
    val lazyClient: Lazy<Any> = lazy(DefaultsFactory(0))
}

class UpdateChecker(private val instanceUrl: String) {
    /** One blocking round trip to the release channel; a failure is thrown, never answered. */
    fun checkForUpdate(): UpdateResult {
        val request = Request.Builder().url(instanceUrl.trimEnd('/') + "/api/worker/update").build()
        val client = ClientHolder.lazyClient.value as OkHttpClient
        val (body, code) = try {
            client.newCall(request).execute().use { it.body.string() to it.code }
        } catch (e: IOException) {
            throw TransportException(e)
        }
        if (code !in 200..299) throw HttpStatusException(body, code)
        val release = json.decodeFromString(Release.serializer(), body)
        return if (release.versionCode > VERSION_CODE) UpdateAvailable(release.apkUrl) else NoUpdate
    }

    companion object {
        /** This build's version code: the (6) of "1.0.4 (6)", the manifest's versionCode. */
        const val VERSION_CODE = 6L
        private val json = Json { ignoreUnknownKeys = true }

        /** Streams the APK at [url] into [out], calling [onProgress] with (written, total) after each chunk. */
        fun download(url: String, out: FileOutputStream, onProgress: (Long, Long) -> Unit) =
            ApkDownloader.download(this, url, out, onProgress)
    }
}
