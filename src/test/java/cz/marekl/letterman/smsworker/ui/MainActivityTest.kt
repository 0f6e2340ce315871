package cz.marekl.letterman.smsworker.ui

import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.v2.runComposeUiTest
import cz.marekl.letterman.smsworker.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.AndroidKeyStore
import stubs.device.Camera
import java.io.File

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    init { AndroidKeyStore.install() }

    private val app = RuntimeEnvironment.getApplication() as App
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun ComposeUiTest.open() = setContent { activity.content!!() }

    private fun ComposeUiTest.shows(text: String) =
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun ComposeUiTest.png(name: String) {
        val png = Image.makeFromBitmap(onRoot().captureToImage().asSkiaBitmap()).encodeToData(EncodedImageFormat.PNG)!!.bytes
        File("target/screens").mkdirs()
        File("target/screens/$name.png").writeBytes(png)
    }

    @Test fun scanningACodeSetsThePhoneUp() = runComposeUiTest {
        open()
        shows("Scan the code letterman showed you")
        onNodeWithText("Scan code").performClick()
        Camera.scan(activity, "https://letterman.example")
        shows("That code is not a letterman provisioning code.")
        png("setup-refused")
        onNodeWithText("Scan code").performClick()
        Camera.scan(activity, """{"v":1,"url":"https://letterman.example/","token":"lmw_scanned","name":"Hall phone"}""")
        shows("STATUS")
        png("setup-scanned")
        val saved = runBlocking { app.settings.settingsFlow.first() }
        assertEquals("https://letterman.example", saved.baseUrl)
    }
}
