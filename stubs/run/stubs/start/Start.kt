/*
 * The start: the app with its stand-ins, and a console that plays the phone. It starts the instance
 * stand-in on 127.0.0.1 and prints the pairing code a user would scan, then runs the app under
 * Robolectric (App, then MainActivity, as the launcher would) with its screen composed offscreen,
 * and reads commands from standard input, one a line, until "quit" or the end of the input. After
 * each command it lets the phone run (the main looper, the services the app starts, as the system
 * would run them), prints the screens and installer sessions the app opened, then the screen's
 * texts, and writes a PNG of it under target/screens/. Its commands also play the system: the
 * release the instance publishes, the switch that lets this app install, coming back to the app,
 * the notifications, and the ends and wake-ups of the worker (kill, relaunch, reboot, update, later).
 */
package stubs.start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.v2.runSkikoComposeUiTest
import androidx.compose.ui.unit.Density
import app.protocol.Provisioning
import cz.marekl.letterman.smsworker.App
import cz.marekl.letterman.smsworker.ui.MainActivity
import kotlinx.serialization.json.Json
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSubscriptionManager
import stubs.device.AndroidKeyStore
import stubs.device.Apks
import stubs.device.Camera
import stubs.device.InstallerSession
import stubs.instance.InstanceServer
import stubs.radio.SmsRadio
import java.io.BufferedReader
import java.io.File
import java.io.PrintStream
import java.time.Duration
import kotlin.system.exitProcess
import kotlin.time.Duration.Companion.days

/** Runs the console inside Robolectric's sandbox, on standard input and output. */
@RunWith(RobolectricTestRunner::class)
class Phone {
    @Test fun run() = Console(System.`in`.bufferedReader(), System.out, echo = System.console() == null).run()
}

fun main() {
    val result = JUnitCore().run(Phone::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@OptIn(ExperimentalTestApi::class)
class Console(private val input: BufferedReader, private val out: PrintStream, private val echo: Boolean = true) {
    val instance = InstanceServer()
    private val app: Application = RuntimeEnvironment.getApplication()
    /** The app's screen as the launcher opened it; the console composes its activity, afresh after a relaunch. */
    private val launched = mutableStateOf<ActivityController<MainActivity>?>(null)
    private val controller get() = launched.value!!
    private val activity get() = controller.get()
    /** The installed app's signing key; "release" signs with it. */
    private val key = Apks.key("this app")
    private lateinit var screen: SkikoComposeUiTest
    /** The pairing code this instance shows; "scan" alone scans it. */
    private lateinit var code: String
    /** The services the app started, by class, as the system runs them. */
    private val services = LinkedHashMap<String, ServiceController<Service>>()
    private var startId = 0
    /** When the main looper's clock last caught up with the real one. */
    private var clock = System.currentTimeMillis()
    private var step = 0
    private var shown = emptyList<String>()

    fun run() {
        AndroidKeyStore.install()
        // The phone: its battery at 80 %, off the charger, and a SIM for texts with its number.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("+420777000111")
        // The installed app is signed with its key, and may not install apps until the user allows it.
        Apks.signInstalledApp(app, key)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        instance.slowReleases = true
        instance.start()
        code = Json { encodeDefaults = true }.encodeToString(Provisioning.serializer(), Provisioning(15, 1, instance.url, instance.token, "Console phone"))
        out.println("The instance stand-in is at ${instance.url}")
        out.println("Its pairing code (\"scan\" alone scans it):")
        out.println(code)
        launch()
        try {
            runSkikoComposeUiTest(size = Size(720f, 1560f), density = Density(2f), testTimeout = 1.days) {
                screen = this
                setContent { launched.value?.let { key(it) { it.get().content!!() } } }
                settle(500)
                show("start")
                commands()
            }
        } finally {
            instance.close()
        }
    }

    private fun commands() {
        while (true) {
            val line = input.readLine()?.trim() ?: return
            if (line.isEmpty() || line.startsWith("#")) continue
            if (echo) out.println("> $line")
            val word = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "").trim()
            if (word == "quit") return
            try {
                when (word) {
                    "tap" -> tap(rest)
                    "type" -> type(rest.substringBefore(" = ").trim(), rest.substringAfter(" = ", ""))
                    "scan" -> Camera.scan(activity, rest.ifEmpty { code })
                    "grant", "deny" -> permissions(word == "grant", rest.split(' ').filter { it.isNotEmpty() })
                    "queue" -> out.println("queued ${instance.queue(rest.substringBefore(' '), rest.substringAfter(' ', ""))}")
                    "radio" -> radio(rest.split(' ').filter { it.isNotEmpty() })
                    "wait" -> settle((rest.toDoubleOrNull() ?: 1.0).times(1000).toLong())
                    "log" -> (app as App).logger.lines.value.forEach { out.println("log: $it") }
                    "instance" -> instance.reports().forEach { out.println(listOfNotNull("instance got", it.call, it.messageId, it.body).joinToString(" ")) }
                    "release" -> release(rest.split(' ').filter { it.isNotEmpty() })
                    "back" -> controller.pause().resume()
                    "notifications" -> notifications()
                    "kill" -> endWorker()
                    "relaunch" -> {
                        controller.pause().stop().destroy()
                        launch()
                    }
                    "reboot", "update" -> {
                        endWorker()
                        app.sendBroadcast(Intent(if (word == "reboot") Intent.ACTION_BOOT_COMPLETED else Intent.ACTION_MY_PACKAGE_REPLACED))
                    }
                    "later" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(rest.toLongOrNull() ?: 15))
                    else -> out.println(HELP)
                }
            } catch (e: Throwable) {
                out.println("could not: ${e.message?.lineSequence()?.first() ?: e}")
            }
            settle(500)
            opened()
            show(word)
        }
    }

    /** Opens the app's screen from the launcher, as the one the console shows. */
    private fun launch() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        launched.value = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
    }

    /** Prints each screen the app opened and each session it committed to the package installer. */
    private fun opened() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            out.println("the app opened ${listOfNotNull(intent.action, intent.data).joinToString(" ")}")
        }
        InstallerSession.committed.forEach { out.println("the app committed an installer session: ${it.packageName}, ${it.size} bytes") }
        InstallerSession.committed.clear()
    }

    /** The instance publishes a build of this app: signed with its key, with another key, unsigned, or with no APK. */
    private fun release(args: List<String>) {
        val usage = "release <version code> [unsigned | other-key | no-apk]"
        val version = args.firstOrNull()?.toLongOrNull() ?: return out.println(usage)
        val apk = when (args.getOrNull(1)) {
            null -> Apks.build(app.packageName, version, key)
            "other-key" -> Apks.build(app.packageName, version, Apks.key("someone else"))
            "unsigned" -> Apks.build(app.packageName, version, null)
            "no-apk" -> null
            else -> return out.println(usage)
        }
        instance.release = InstanceServer.Release(version, apk)
        out.println("the instance publishes version $version" + (apk?.let { ", an APK of ${it.size} bytes" } ?: " with no APK"))
    }

    private fun notifications() {
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        if (shown.isEmpty()) out.println("no notifications")
        shown.forEach { out.println("notification: ${it.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}") }
    }

    /** The system ends the worker service, as it does under memory pressure: destroyed, with no STOP. */
    private fun endWorker() {
        services.values.forEach { it.destroy() }
        services.clear()
    }

    /** Taps the topmost tappable node that reads [text] (or, failing that, contains it). */
    private fun tap(text: String) {
        var nodes = screen.onAllNodes(hasText(text) and hasClickAction())
        if (nodes.fetchSemanticsNodes().isEmpty()) nodes = screen.onAllNodes(hasText(text, substring = true) and hasClickAction())
        val count = nodes.fetchSemanticsNodes().size
        if (count == 0) return out.println("nothing tappable reads \"$text\"")
        runCatching { nodes[count - 1].performScrollTo() }
        nodes[count - 1].performClick()
    }

    /** Types [value] into the text field whose label reads [label]. */
    private fun type(label: String, value: String) {
        val fields = screen.onAllNodes(hasSetTextAction() and hasText(label, substring = true, ignoreCase = true))
        if (fields.fetchSemanticsNodes().isEmpty()) return out.println("no field is labelled \"$label\"")
        runCatching { fields[0].performScrollTo() }
        fields[0].performTextReplacement(value)
    }

    /**
     * Grants or denies [names] (android.permission. may be left off); when the app has asked for
     * permissions, the system's request answers with what is granted now.
     */
    private fun permissions(grant: Boolean, names: List<String>) {
        val permissions = names.map { if ('.' in it) it else "android.permission.$it" }.toTypedArray()
        // This app's "install unknown apps" switch, which is not a runtime permission.
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES in permissions) shadowOf(app.packageManager).setCanRequestPackageInstalls(grant)
        if (grant) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        val shadow = shadowOf(activity)
        val request = shadow.peekNextStartedActivityForResult()?.intent ?: return
        if (request.action != PackageManager.ACTION_REQUEST_PERMISSIONS) return
        shadow.nextStartedActivityForResult
        val asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        shadow.receiveResult(request, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, asked.map { app.checkSelfPermission(it) }.toIntArray()))
    }

    /** Answers the next text handed to the radio, waiting up to 30 s for one. */
    private fun radio(args: List<String>) {
        val result = if (args.firstOrNull() == "ok") Activity.RESULT_OK else args.firstOrNull()?.toIntOrNull()
        if (result == null) return out.println("radio ok | radio <result code> [<RIL error code>]")
        val until = System.currentTimeMillis() + 30_000
        while (SmsRadio.pending() == null && System.currentTimeMillis() < until) settle(100)
        if (SmsRadio.pending() == null) return out.println("nothing was handed to the radio")
        val sent = SmsRadio.answer(app, result, args.getOrNull(1)?.toIntOrNull())
        out.println("radio: ${sent.parts.size} part(s) to ${sent.destinationAddress} answered ${args.joinToString(" ")}")
    }

    /**
     * Lets the phone run for [millis]: the main looper, its clock kept with the real one, the
     * services the app starts (created once, each start delivered, destroyed once stopped), and the
     * screen.
     */
    private fun settle(millis: Long) {
        val until = System.currentTimeMillis() + millis
        do {
            runServices()
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock))
            clock = now
            screen.waitForIdle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < until)
    }

    @Suppress("UNCHECKED_CAST")
    private fun runServices() {
        val shadow = shadowOf(app)
        while (true) {
            val intent: Intent = shadow.nextStartedService ?: break
            val name = intent.component!!.className
            val controller = services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
            controller.withIntent(intent).startCommand(0, ++startId)
        }
        services.entries.removeAll { (_, controller) -> shadowOf(controller.get()).isStoppedBySelf.also { if (it) controller.destroy() } }
    }

    /** Prints the screen's texts when they changed ("(text)" can be tapped, "[text]" is a field) and writes its PNG. */
    private fun show(name: String) {
        val lines = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            val config = node.config
            val text = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
            val value = config.getOrNull(SemanticsProperties.EditableText)?.text
            when {
                value != null -> lines += "${text ?: ""} [${if (SemanticsProperties.Password in config) "•".repeat(value.length) else value}]"
                text != null && SemanticsActions.OnClick in config -> lines += "($text)"
                text != null -> lines += text
            }
            node.children.forEach(::walk)
        }
        screen.onAllNodes(isRoot()).fetchSemanticsNodes().forEach(::walk)
        val file = File("target/screens/%02d-%s.png".format(++step, name))
        file.parentFile.mkdirs()
        file.writeBytes(Image.makeFromBitmap(screen.captureToImage().asSkiaBitmap()).encodeToData(EncodedImageFormat.PNG)!!.bytes)
        if (lines == shown) return out.println("  (screen unchanged: $file)")
        shown = lines
        out.println("  ---- screen ($file) ----")
        lines.forEach { out.println("  | $it") }
    }

    companion object {
        const val HELP = """commands: tap <text> | type <label> = <text> | scan [<code>] | grant <permission>... | deny <permission>...
  | queue <number> <text> | radio ok | radio <result code> [<RIL error code>] | wait <seconds> | log | instance
  | release <version code> [unsigned | other-key | no-apk] | back | notifications | kill | relaunch | reboot | update
  | later <minutes> | quit"""
    }
}
