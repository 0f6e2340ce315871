/*
 * Builds the activity's Compose content. Mode 0 draws AppContent on a full-size background
 * surface. Any other mode wraps that same mode-0 content in AppTheme(false), so the mode only
 * decides whether theming is applied.
 */
package app.permissions

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import cz.marekl.letterman.smsworker.App
import cz.marekl.letterman.smsworker.ui.MainActivity

class MainContentLambda(val activity: MainActivity, val mode: Int) {

    @Composable
    operator fun invoke() {
        when(mode){
            0-> {
                // The cast assumes the activity's application is App and throws ClassCastException
                // otherwise.
                val app = activity.application as App
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) { AppContent(app, activity) }

            }

            // The themed root wraps the surface built by mode 0
            else -> AppTheme(false) { MainContentLambda(activity, 0)() }
        }

    }

}
