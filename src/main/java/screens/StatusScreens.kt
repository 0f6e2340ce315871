/*
 * The main screen's cards. Each is a card (RowItem) around one of the content lambdas in
 * app.permissions, which get the palette from the theme: the set-up card (ActionButton), the status
 * card (ConnectionSettings), the connection form (TextFields) and the update section (SectionCard).
 * StatusScreen and ErrorScreen show the status and set-up cards with sample values.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.messages.Sending
import app.messages.WorkerState
import app.permissions.ConnectionSettingsContent
import app.permissions.SetupScreenContent
import app.permissions.WorkerStatusContent
import app.theme.AppTheme
import app.theme.LocalPalette
import app.update.download.DownloadState
import app.worker2.Fix
import java.io.File

/** A Java content lambda (Function2 of composer and flags) as the composable it is. */
@Suppress("UNCHECKED_CAST")
private fun body(content: Function2<*, *, *>) = content as @Composable () -> Unit

@Composable
@JvmName("RowItem")
fun RowItem(modifier: Modifier = Modifier, item: Color? = null, content: @Composable () -> Unit) {
    val container = item ?: Color(LocalPalette.current.surface.toULong())
    Card(modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = container)) {
        Column(Modifier.padding(16.dp)) { content() }
    }
}

/** The set-up card: how to pair this phone, the message about the last scan, Scan code and Enter it by hand. */
@Composable
fun ActionButton(text: String?, first: () -> Unit, second: () -> Unit) {
    RowItem(content = body(SetupScreenContent(LocalPalette.current, text, first, second)))
}

/** The status card: the worker's state in words, with a hint and a detail line under it. */
@Composable
fun ConnectionSettings(state: WorkerState, text: String, second: String) {
    RowItem(content = body(SetupScreenContent(LocalPalette.current, state, text, second, 2)))
}

/** The connection form: instance URL, worker token, this phone's name and the SIM's number. */
@Composable
fun TextFields(
    url: String, onUrl: (String) -> Unit, token: String, onToken: (String) -> Unit, tokenStored: Boolean,
    name: String, onName: (String) -> Unit, number: String, onNumber: (String) -> Unit, simNumber: String,
    saveError: String?, error: String?, onSave: () -> Unit, onScan: () -> Unit,
) {
    RowItem(content = body(ConnectionSettingsContent(LocalPalette.current, url, onUrl, token, onToken, name, onName, number, onNumber, simNumber, saveError, error, onSave, onScan, tokenStored)))
}

/** The update section: this build, then what the update attempt shows in its state, with its buttons. */
@Composable
fun SectionCard(state: DownloadState, onCheck: () -> Unit, onInstall: (File) -> Unit, onFix: (Fix) -> Unit, onDismiss: () -> Unit) {
    RowItem(content = body(WorkerStatusContent(LocalPalette.current, state, onCheck, onInstall, onDismiss, onFix)))
}

@Composable
fun StatusScreen() = AppTheme(false) { ConnectionSettings(Sending(2, 5), "", "") }

@Composable
fun ErrorScreen() = AppTheme(false) { ActionButton("That code is not a letterman provisioning code.", {}, {}) }
