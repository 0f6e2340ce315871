/*
 * The main screen's cards. Each is a card (RowItem) around one of the content lambdas in
 * app.permissions, which get the palette from the theme: the set-up card (SetupCard), the status
 * card (StatusCard), the connection form (ConnectionForm), the update section (UpdateSection), one phone
 * check with its fix (CheckCard) and the recent activity (RecentActivityCard).
 * StatusScreen and ErrorScreen show the status and set-up cards with sample values.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.messages.Sending
import app.messages.WorkerState
import app.permissions.ConnectionSettingsContent
import app.permissions.InfoSectionContent
import app.permissions.RecentActivityContent
import app.permissions.SetupScreenContent
import app.permissions.UpdateSectionContent
import app.theme.AppTheme
import app.theme.LocalPalette
import app.update.download.DownloadState
import app.worker2.Check
import app.worker2.Fix
import app.worker2.Problem
import app.worker2.Severity
import java.io.File

/** A Java content lambda (Function2 of composer and flags) as the composable it is. */
@Suppress("UNCHECKED_CAST")
private fun body(content: Function2<*, *, *>) = content as @Composable () -> Unit

@Composable
@JvmName("RowItem")
fun RowItem(modifier: Modifier = Modifier, containerColor: Color? = null, content: @Composable () -> Unit) {
    val container = containerColor ?: Color(LocalPalette.current.surface.toULong())
    Card(modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = container)) {
        Column(Modifier.padding(16.dp)) { content() }
    }
}

/** The set-up card: how to pair this phone, the message about the last scan, Scan code and Enter it by hand. */
@Composable
fun SetupCard(message: String?, onScan: () -> Unit, onEnter: () -> Unit) {
    RowItem(content = body(SetupScreenContent(LocalPalette.current, message, onScan, onEnter)))
}

/** The status card: the worker's state in words, with a hint and a detail line under it. */
@Composable
fun StatusCard(state: WorkerState, hint: String, detail: String) {
    RowItem(content = body(SetupScreenContent(LocalPalette.current, state, hint, detail, 2)))
}

/** The connection form: instance URL, worker token, this phone's name and the SIM's number. */
@Composable
fun ConnectionForm(
    url: String, onUrl: (String) -> Unit, token: String, onToken: (String) -> Unit, tokenStored: Boolean,
    name: String, onName: (String) -> Unit, number: String, onNumber: (String) -> Unit, simNumber: String,
    validationError: String?, saveError: String?, onSave: () -> Unit, onScan: () -> Unit,
) {
    RowItem(content = body(ConnectionSettingsContent(LocalPalette.current, url, onUrl, token, onToken, name, onName, number, onNumber, simNumber, validationError, saveError, onSave, onScan, tokenStored)))
}

/** The update section: this build, then what the update attempt shows in its state, with its buttons. */
@Composable
fun UpdateSection(state: DownloadState, onCheck: () -> Unit, onInstall: (File) -> Unit, onFix: (Fix) -> Unit, onDismiss: () -> Unit) {
    RowItem(content = body(UpdateSectionContent(LocalPalette.current, state, onCheck, onInstall, onDismiss, onFix)))
}

/** One phone check: what is wrong (in the error colour when it stops all sending) and the button that fixes it. */
@Composable
fun CheckCard(check: Check, onFix: () -> Unit) {
    val palette = LocalPalette.current
    val colour = if (check.severity == Severity.BLOCKING) MaterialTheme.colorScheme.error.value.toLong() else palette.label
    val (title, explanation) = checkTexts(check.problem)
    RowItem(content = body(InfoSectionContent(title, colour, palette, explanation, onFix, fixLabel(check.fix))))
}

/** The recent-activity card: the log's lines, newest first, while they are shown. */
@Composable
fun RecentActivityCard(log: ArrayDeque<String>, shown: Boolean, onToggle: () -> Unit) {
    RowItem(content = body(RecentActivityContent(shown, log, LocalPalette.current, onToggle)))
}

private fun checkTexts(problem: Problem) = when (problem) {
    Problem.SMS_PERMISSION -> "Texts cannot be sent" to "Nothing is sent until this app may send SMS."
    Problem.NO_SMS_SUBSCRIPTION ->
        "No SIM for texts" to "Android has no SIM set for sending SMS. Insert one, or choose one for SMS in the phone's settings."
    Problem.NOTIFICATIONS_OFF -> "Notifications are off" to "The worker's status and the notice when it stops stay hidden."
    Problem.ALERT_CHANNEL_BLOCKED -> "Alerts are blocked" to "The notice when the worker stops is turned off."
    Problem.BATTERY_OPTIMISED -> "Battery optimisation is on" to "Android may pause the worker to save battery. Exempt this app."
    Problem.BACKGROUND_RESTRICTED ->
        "Background use is restricted" to "Android stops the worker in the background. Allow background use in the app's battery settings."
    Problem.STANDBY_THROTTLED -> "Android holds this app back" to "The app is in a rarely used standby bucket, so its work runs late."
    Problem.PERMISSIONS_CAN_RESET ->
        "Permissions may be removed" to "Android removes the permissions of apps left unused. Turn that off for this app."
    Problem.PHONE_NUMBER_PERMISSION ->
        "The SIM's number cannot be read" to "Allow it, so that the number letterman has can be checked against this SIM."
    Problem.NO_REPORTED_NUMBER ->
        "No number for this phone" to "letterman does not know this phone's number, so senders pinned to a number do not use it."
    Problem.SENDS_UNCONFIRMED -> "Texts went unconfirmed" to "The radio did not confirm the last texts. Check the mobile network."
}

private fun fixLabel(fix: Fix) = when (fix) {
    Fix.PERMISSIONS -> "Allow"
    Fix.NOTIFICATION_SETTINGS -> "Notification settings"
    Fix.BATTERY_SETTINGS -> "Battery settings"
    Fix.AUTO_RESET -> "Unused app settings"
    Fix.APP_INFO -> "App info"
    Fix.CONNECTION -> "Enter the number"
    Fix.NETWORK_SETTINGS -> "Network settings"
    Fix.UNKNOWN_SOURCES -> "Allow installing updates"
}

@Composable
fun StatusScreen() = AppTheme(false) { StatusCard(Sending(2, 5), "", "") }

@Composable
fun ErrorScreen() = AppTheme(false) { SetupCard("That code is not a letterman provisioning code.", {}, {}) }
