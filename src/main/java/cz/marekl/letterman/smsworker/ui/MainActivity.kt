/*
 * The main activity. It holds the screen's state that the activity-result callbacks and the click
 * handlers write: the scanned provisioning code (uiState), the message about the last scan
 * (settingsState) and how often the permission results came back (resumeCount).
 */
package cz.marekl.letterman.smsworker.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.protocol.Provisioning

class MainActivity : ComponentActivity() {
    @JvmField val uiState = mutableStateOf<Provisioning?>(null)
    @JvmField val settingsState = mutableStateOf<String?>(null)
    @JvmField val resumeCount = mutableIntStateOf(0)
}
