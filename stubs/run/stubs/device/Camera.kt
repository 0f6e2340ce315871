/*
 * The phone's camera under the scanner: scanning a code answers the scanner screen that the app
 * opened with the code's text (or, for null, as a scan the user cancelled).
 */
package stubs.device

import android.app.Activity
import android.content.Intent
import com.journeyapps.barcodescanner.ScanContract
import org.robolectric.Shadows.shadowOf

object Camera {
    fun scan(activity: Activity, text: String?) {
        val shadow = shadowOf(activity)
        val started = shadow.nextStartedActivityForResult ?: error("the scanner is not open")
        check(started.intent.action == ScanContract.ACTION_SCAN) { "the app opened ${started.intent.action}, not the scanner" }
        val result = if (text == null) Activity.RESULT_CANCELED else Activity.RESULT_OK
        shadow.receiveResult(started.intent, result, Intent().putExtra(ScanContract.SCAN_RESULT, text))
    }
}
