/*
 * The main activity. It holds the screen's state that the activity-result callbacks and the click
 * handlers write: the scanned provisioning code (scanned), the message about the last scan
 * (scanError) and how often the permission results came back or the activity resumed (resumeCount),
 * which has the screen read the phone's state again. It shows the themed main screen and opens the
 * scanner and the permission request for it.
 */
package cz.marekl.letterman.smsworker.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.permissions.MainContentLambda
import app.permissions.ProvisioningCallback
import app.protocol.Provisioning
import com.journeyapps.barcodescanner.ScanContract

class MainActivity : ComponentActivity() {
    @JvmField val scanned = mutableStateOf<Provisioning?>(null)
    @JvmField val scanError = mutableStateOf<String?>(null)
    @JvmField val resumeCount = mutableIntStateOf(0)
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ProvisioningCallback(this, 0)::handle)
    val scanLauncher = registerForActivityResult(ScanContract(), ProvisioningCallback(this, 1)::handle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MainContentLambda(this, 1)() }
    }

    /** Back on screen (from a settings screen, say): the phone's state is read again. */
    override fun onResume() {
        super.onResume()
        resumeCount.intValue++
    }
}
