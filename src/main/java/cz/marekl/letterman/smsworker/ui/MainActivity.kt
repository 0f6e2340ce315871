/*
 * The main activity. It holds the screen's state that the activity-result callbacks and the click
 * handlers write: the scanned provisioning code (uiState), the message about the last scan
 * (settingsState) and how often the permission results came back (resumeCount). It shows the
 * themed main screen and opens the scanner and the permission request for it.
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
    @JvmField val uiState = mutableStateOf<Provisioning?>(null)
    @JvmField val settingsState = mutableStateOf<String?>(null)
    @JvmField val resumeCount = mutableIntStateOf(0)
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ProvisioningCallback(this, 0)::handle)
    val scanLauncher = registerForActivityResult(ScanContract(), ProvisioningCallback(this, 1)::handle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MainContentLambda(this, 1)() }
    }
}
