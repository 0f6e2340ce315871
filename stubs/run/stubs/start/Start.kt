/*
 * The start: the app with its stand-ins, and a console that plays the phone. It starts the instance
 * stand-in on 127.0.0.1 and prints the pairing code a user would scan, then runs the app under
 * Robolectric (App, then MainActivity, as the launcher would) and reads commands from standard input,
 * one a line, until "quit" or the end of the input. After each command it lets the phone run
 * (the main looper, the services the app started) and prints what happened.
 */
package stubs.start

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import app.protocol.Provisioning
import cz.marekl.letterman.smsworker.App
import cz.marekl.letterman.smsworker.ui.MainActivity
import kotlinx.serialization.json.Json
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.device.AndroidKeyStore
import stubs.instance.InstanceServer
import stubs.radio.SmsRadio
import java.io.BufferedReader
import java.io.PrintStream
import java.time.Duration
import kotlin.system.exitProcess

/** Runs the console inside Robolectric's sandbox, on standard input and output. */
@RunWith(RobolectricTestRunner::class)
class Phone {
    @Test fun run() = Console(System.`in`.bufferedReader(), System.out, echo = System.console() == null).run()
}

fun main() {
    val result = JUnitCore().run(Phone::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

class Console(private val input: BufferedReader, private val out: PrintStream, private val echo: Boolean = true) {
    val instance = InstanceServer()
    private val app: Application = RuntimeEnvironment.getApplication()
    /** The services the app started, by class, as the system runs them. */
    private val services = LinkedHashMap<String, ServiceController<Service>>()
    private var startId = 0
    /** When the main looper's clock last caught up with the real one. */
    private var clock = System.currentTimeMillis()

    fun run() {
        AndroidKeyStore.install()
        // The phone: its battery at 80 %, off the charger.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        instance.start()
        val code = Provisioning(15, 1, instance.url, instance.token, "Console phone")
        out.println("The instance stand-in is at ${instance.url}")
        out.println("Its pairing code (\"scan\" alone scans it):")
        out.println(Json { encodeDefaults = true }.encodeToString(Provisioning.serializer(), code))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        settle(500)
        try {
            while (true) {
                val line = input.readLine()?.trim() ?: break
                if (line.isEmpty() || line.startsWith("#")) continue
                if (echo) out.println("> $line")
                val word = line.substringBefore(' ')
                val rest = line.substringAfter(' ', "").trim()
                if (word == "quit") break
                when (word) {
                    "queue" -> out.println("queued ${instance.queue(rest.substringBefore(' '), rest.substringAfter(' ', ""))}")
                    "radio" -> radio(rest.split(' ').filter { it.isNotEmpty() })
                    "wait" -> settle((rest.toDoubleOrNull() ?: 1.0).times(1000).toLong())
                    "log" -> (app as App).logger.lines.value.forEach { out.println("log: $it") }
                    "instance" -> reports()
                    else -> out.println(HELP)
                }
                settle(500)
            }
        } finally {
            instance.close()
        }
    }

    /** Answers the next text handed to the radio, waiting up to 30 s for one. */
    private fun radio(args: List<String>) {
        val result = if (args.firstOrNull() == "ok") Activity.RESULT_OK else args.firstOrNull()?.toIntOrNull()
        if (result == null) return out.println("radio ok | radio <result code> [RIL error code]")
        val until = System.currentTimeMillis() + 30_000
        while (SmsRadio.pending() == null && System.currentTimeMillis() < until) settle(100)
        if (SmsRadio.pending() == null) return out.println("nothing was handed to the radio")
        val sent = SmsRadio.answer(app, result, args.getOrNull(1)?.toIntOrNull())
        out.println("radio: ${sent.parts.size} part(s) to ${sent.destinationAddress} answered ${args.joinToString(" ")}")
    }

    private fun reports() {
        for (report in instance.reports()) out.println("instance got ${report.call} ${report.messageId ?: ""} ${report.body ?: ""}")
    }

    /**
     * Lets the phone run for [millis]: the main looper, its clock kept with the real one, and the
     * services the app starts or stops.
     */
    private fun settle(millis: Long) {
        val until = System.currentTimeMillis() + millis
        do {
            runServices()
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock))
            clock = now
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
        while (true) {
            val intent: Intent = shadow.nextStoppedService ?: break
            services.remove(intent.component!!.className)?.destroy()
        }
        services.entries.removeAll { (_, controller) -> shadowOf(controller.get()).isStoppedBySelf.also { if (it) controller.destroy() } }
    }

    companion object {
        const val HELP = """commands: tap <text> | type <label> = <text> | scan [<code>] | grant <permission>... | deny <permission>...
  | queue <number> <text> | radio ok | radio <result code> [<RIL error code>] | wait <seconds> | log | instance | quit"""
    }
}
