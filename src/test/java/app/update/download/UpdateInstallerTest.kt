/*
 * Tests one update attempt from start to end. UpdateInstaller asks the instance for its release
 * and downloads the APK through UpdateDownloader. It checks the file against the installed app and
 * ends in a DownloadState: UpToDate, NeedsPermission, Ready or Failed, with Downloading states
 * along the way. The installed app is signed with appKey and runs build 6, so release 7 counts as
 * newer. Every refusal must leave no APK file behind.
 */
package app.update.download

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInstaller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.Apks
import stubs.instance.InstanceServer
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class UpdateInstallerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val instance = InstanceServer().start()
    private val downloader = UpdateDownloader(app)

    /**
     * Before each test the installed app is signed with appKey and may request installs; single
     * tests withdraw the permission to reach NeedsPermission.
     */
    @Before fun installThisApp() {
        Apks.signInstalledApp(app, appKey)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
    }

    @After fun stop() = instance.close()

    /** Runs one update attempt in the downloader's scope and gives the state it ended in. */
    private fun check(url: String = instance.url): DownloadState = runBlocking {
        @Suppress("UNCHECKED_CAST")
        downloader.scope.launch(block = UpdateInstaller(url, downloader, null) as suspend CoroutineScope.() -> Unit).join()
        downloader.state.value
    }

    @Test fun noNewerReleaseIsUpToDateAndDropsALeftoverApk() {
        // A leftover file from an earlier download must be deleted when no newer release exists.
        downloader.apkFile().writeText("an earlier download")
        instance.release = InstanceServer.Release(6, null)
        assertEquals(UpToDate, check())
        assertFalse(downloader.apkFile().exists())
    }

    @Test fun aNewerReleaseIsDownloadedVerifiedKeptAndHandedToTheInstaller() {
        val apk = Apks.build(app.packageName, 7, appKey)
        instance.release = InstanceServer.Release(7, apk)
        // Without install permission the verified download is still kept, and the state points at
        // it so the install can resume once permission is given.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        assertEquals(NeedsPermission(downloader.apkFile()), check())
        assertArrayEquals(apk, downloader.apkFile().readBytes())

        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val seen = Collections.synchronizedList(mutableListOf<DownloadState>())
        // An Unconfined collector records each state as it is set, which lets the progress states
        // be checked in order.
        val watch = downloader.scope.launch(Dispatchers.Unconfined) { downloader.state.collect { seen += it } }
        val ready = check() as Ready
        watch.cancel()
        val progress = seen.filterIsInstance<Downloading>()
        // Progress starts at 0 bytes with a total of -1 and ends with both equal to the APK's
        // size.
        assertEquals(Downloading(0, -1), progress.first())
        assertEquals(Downloading(apk.size.toLong(), apk.size.toLong()), progress.last())
        assertArrayEquals(apk, ready.file.readBytes())

        // ApkInstaller.install opens a session for this package, and committing it sends the
        // result to ApkInstaller's own receiver.
        ApkInstaller.install(app, ready.file)
        assertEquals(app.packageName, app.packageManager.packageInstaller.allSessions.single().appPackageName)
        // The session was committed: the installer answers this app's receiver.
        assertEquals(ApkInstaller::class.java.name, shadowOf(app).broadcastIntents.single().component!!.className)
        // Android asks before it installs: its answer carries the confirmation screen to show.
        val confirm = Intent(Intent.ACTION_VIEW).setPackage("com.android.packageinstaller")
        val answer = Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
        // When the status asks for user action, the receiver starts the confirmation intent
        // carried in EXTRA_INTENT.
        ApkInstaller().onReceive(app, answer.putExtra(Intent.EXTRA_INTENT, confirm))
        assertEquals(confirm, shadowOf(app).nextStartedActivity)
    }

    @Test fun eachRefusalEndsFailedWithItsSentenceAndLeavesNoFile() {
        val notAnApp = "That download is not an Android app. The release channel may be misconfigured."
        // The refusals covered are an HTML page, an unsigned archive, another package, a foreign
        // key, a build no newer than the installed one and a release with no APK, each paired with
        // the sentence it must end in.
        val refusals = listOf(
            "<html>not found</html>".toByteArray() to notAnApp,
            // Android's parser refuses an archive with no signature when asked for its signers.
            Apks.build(app.packageName, 7, null) to notAnApp,
            Apks.build("org.example.other", 7, appKey) to
                "That download is org.example.other, not ${app.packageName}. It would install as a separate app, so it is not an update.",
            Apks.build(app.packageName, 7, Apks.key("someone else")) to
                "That download is signed by a different key, so it cannot replace this app.",
            Apks.build(app.packageName, 6, appKey) to "That download is build 6, and this phone already runs 6.",
            null to "HTTP 404: {\"message\":\"the release has no APK\"}",
        )
        for ((apk, sentence) in refusals) {
            instance.release = InstanceServer.Release(7, apk)
            assertEquals(Failed(sentence), check())
            assertFalse(sentence, downloader.apkFile().exists())
        }

        val apk = Apks.build(app.packageName, 7, appKey)
        instance.release = InstanceServer.Release(7, apk)
        // With short downloads the server sends half the file. For a 1000-byte APK the failure
        // reads "download ended early: 500 of 1000 bytes", and the partial file is removed.
        instance.shortDownloads = true
        assertEquals(Failed("download ended early: ${apk.size / 2} of ${apk.size} bytes"), check())
        assertFalse(downloader.apkFile().exists())

        // A blank URL fails before anything is fetched.
        assertEquals(Failed("This phone has no instance URL yet."), check(" "))
    }

    companion object {
        /**
         * The key is built lazily once and shared by the whole class, so the installed app and the
         * good APKs are signed alike.
         */
        private val appKey by lazy { Apks.key("this app") }
    }
}
