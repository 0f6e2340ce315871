/*
 * The main screen. Until the phone is set up it shows the set-up card (scan a code or enter it by
 * hand); the connection form while it is open; then the status card with the worker's state, Start
 * or Stop (Stop asks first) and a way back to the form. Below them, outside the form: one card per
 * failing phone check with its fix, the update section and the recent activity. A scanned code
 * (MainActivity.scanned) is applied at once. When the screen opens, the worker is started as
 * WorkerStarter allows.
 */
package app.permissions

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.protocol.DefaultsFactory
import app.theme.LocalPalette
import app.update.download.ApkInstaller
import app.update.download.Checking
import app.update.download.Idle
import app.update.download.NeedsPermission
import app.update.download.Ready
import app.update.download.UpdateInstaller
import app.worker2.Check
import app.worker2.Fix
import app.worker2.PhoneState
import app.worker2.WorkerSettings
import com.journeyapps.barcodescanner.ScanOptions
import cz.marekl.letterman.smsworker.App
import cz.marekl.letterman.smsworker.service.WorkerService
import cz.marekl.letterman.smsworker.ui.MainActivity
import cz.marekl.letterman.smsworker.ui.runFix
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screens.SetupCard
import screens.CheckCard
import screens.StatusCard
import screens.UpdateSection
import screens.RecentActivityCard
import screens.ConnectionForm

/**
 * The cast is unchecked, so it only checks for a MutableState; if T does not match what
 * DefaultsFactory(id) holds, the error surfaces where the value is read. remember keeps one state
 * per call site across recompositions.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun <T> rememberState(id: Int) = remember { DefaultsFactory(id).invoke() as MutableState<T> }

/** A Java content lambda (composer and flags, after the receiver if any) as the composable it is. */
@Suppress("UNCHECKED_CAST")
private fun <T> composable(content: Any) = content as T

/**
 * For content with a RowScope receiver, such as Button and TextButton labels like
 * TextButtonLabels.
 */
private fun label(content: Any) = composable<@Composable RowScope.() -> Unit>(content)

/**
 * For content without a receiver, as the dialog's title, text and confirm button take.
 */
private fun text(content: Any) = composable<@Composable () -> Unit>(content)

@Composable
fun AppContent(app: App, activity: MainActivity) {
    // Each id picks the initial value of its own state; the eight states stay separate and survive
    // recomposition.
    val confirmStop = rememberState<Boolean>(1)
    val url = rememberState<String>(2)
    val token = rememberState<String>(3)
    val name = rememberState<String>(4)
    val number = rememberState<String>(5)
    val saveError = rememberState<String?>(6)
    val editing = rememberState<Boolean>(7)
    val logShown = rememberState<Boolean>(8)
    val scope = rememberCoroutineScope()
    val palette = LocalPalette.current
    // The value is null until the first settings arrive, and the Column then shows nothing.
    val settings = app.settings.settingsFlow.collectAsState(null).value
    val workerState = app.workerState.flow.collectAsState().value
    val unconfirmed = app.workerState.unconfirmedSends.collectAsState().value
    val log = app.logger.lines.collectAsState().value
    val updates = app.updates
    val update = updates.state.collectAsState().value
    // Re-read only when settings, unconfirmed sends or the activity's resume count change, so a
    // permission granted on another screen shows once the count moves.
    val phone = remember(settings, unconfirmed, activity.resumeCount.intValue) { readPhoneState(activity, app, settings) }
    // Shared by the Start button, a successful scan and a successful save.
    val start: () -> Unit = { ActionCallback(activity, 1).invoke() }
    // Closes the form before launching the scanner, so the scan result is applied outside the
    // form.
    val scan: () -> Unit = { editing.value = false; activity.scanLauncher.launch(ScanOptions()) }

    // Keyed on Unit, so it runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { LaunchStartupLambda(activity)() }
    val scanned = activity.scanned.value
    // Runs on first composition and on each new scan; ApplyScanLambda returns at once for a null
    // scan. It captures phone as it was in this composition.
    LaunchedEffect(scanned) {
        ApplyScanLambda(scanned, { ActionCallback(activity, 0).invoke() }, url, token, name, saveError, app, phone, number,
            onSuccess = { editing.value = false; start() })()
    }
    // Back from the settings screen that allows installing updates, a waiting download becomes installable.
    LaunchedEffect(activity.resumeCount.intValue) {
        // Uses the update value from the composition that launched the effect; the same file moves
        // from NeedsPermission to Ready.
        if (update is NeedsPermission && updates.canInstallPackages()) updates.state.value = Ready(update.file)
    }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Leaves the Column until settings have loaded.
        val stored = settings ?: return@Column
        val openForm: () -> Unit = {
            url.value = stored.baseUrl; token.value = ""; name.value = stored.instanceName; number.value = stored.reportedNumber
            saveError.value = null; editing.value = true
        }
        when {
            editing.value -> {
                // Rebuilt on each recomposition, so the form's validation error follows every
                // edit.
                val request = WorkerSettings(url.value, token.value.ifBlank { stored.token }, name.value, number.value, false, true, "")
                ConnectionForm(
                    url.value, { url.value = it }, token.value, { token.value = it }, stored.token.isNotBlank(),
                    name.value, { name.value = it }, number.value, { number.value = it }, phone.simNumber,
                    request.validationError(), saveError.value,
                    { scope.launch { saveSettings(saveError, app, request, phone, token, start, editing) } }, scan,
                )
            }
            // The set-up card appears only while the form is closed and the stored settings fail
            // validation.
            stored.validationError() != null -> SetupCard(activity.scanError.value, scan, openForm)
            else -> {
                // haltedReason is what Scheduler records through its state callback; it is blank
                // while the instance accepts the worker.
                StatusCard(workerState, stored.haltedReason, stored.baseUrl)
                if (stored.enabled) {
                    // Stop only opens the confirmation dialog below; it changes nothing by itself.
                    OutlinedButton({ confirmStop.value = true }, Modifier.fillMaxWidth(), content = label(ButtonLambdas.buttonStopOutlined))
                } else {
                    // The service is enabled before start runs, in that order, inside one
                    // coroutine.
                    Button({ scope.launch { EnableServiceLambda(app)(); start() } }, Modifier.fillMaxWidth(), content = label(ButtonLambdas.buttonStart))
                }
                // Index 0 of TextButtonLabels is "Change the connection".
                TextButton(openForm, content = label(TextButtonLabels(palette, 0)))
            }
        }
        // Checks, updates and recent activity are hidden while the form is open.
        if (!editing.value) {
            // runFix gets openForm as well as the fix; the same onFix also goes to UpdateSection.
            val onFix = { fix: Fix -> activity.runFix(fix, openForm) }
            for (check in phone.buildChecks()) CheckCard(check as Check) { onFix(check.fix) }
            // Checking is set before the launch so the section shows it at once; the job runs in
            // updates.scope, not this screen's scope.
            val checkForUpdate: () -> Unit = {
                updates.state.value = Checking
                @Suppress("UNCHECKED_CAST")
                updates.scope.launch(block = UpdateInstaller(stored.baseUrl, updates, null) as suspend CoroutineScope.() -> Unit)
            }
            // The last lambda returns the update section to Idle.
            UpdateSection(update, checkForUpdate, { ApkInstaller.install(activity, it) }, onFix) { updates.state.value = Idle }
            RecentActivityCard(log, logShown.value) { logShown.value = !logShown.value }
        }
    }
    // StopWorkerAction, which SetupScreenContent reuses, closes the dialog, launches
    // DisableServiceCoroutine and then calls ActionCallback(activity, 2).
    if (confirmStop.value) {
        AlertDialog(
            onDismissRequest = { confirmStop.value = false },
            confirmButton = text(SetupScreenContent(confirmStop, scope, app, { ActionCallback(activity, 2).invoke() }, 0)),
            dismissButton = { TextButton({ confirmStop.value = false }, content = label(TextButtonLabels(palette, 1))) },
            title = text(ButtonLambdas.textStopConfirm),
            text = text(ButtonLambdas.textStopExplanation),
        )
    }
}

/** What the phone answers now about the conditions the worker depends on. */
fun readPhoneState(context: Context, app: App, settings: WorkerSettings?): PhoneState {
    fun granted(permission: String) = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    val notifications = context.getSystemService(NotificationManager::class.java)!!
    val canReadNumbers = granted(Manifest.permission.READ_PHONE_NUMBERS)
    // Without READ_PHONE_NUMBERS the number is null; any failure while reading it also gives null,
    // and orEmpty below turns null into an empty string.
    val simNumber = if (!canReadNumbers) null else runCatching {
        @Suppress("DEPRECATION") context.getSystemService(TelephonyManager::class.java)!!.line1Number
    }.getOrNull()
    // Arguments are positional and must follow PhoneState's parameter order. Below Android P,
    // background restriction reads false and the standby bucket reads as active; below R, the
    // auto-revoke check reads false.
    return PhoneState(
        granted(Manifest.permission.SEND_SMS),
        canReadNumbers,
        notifications.areNotificationsEnabled(),
        notifications.getNotificationChannel(WorkerService.ALERT_CHANNEL)?.importance == NotificationManager.IMPORTANCE_NONE,
        context.getSystemService(PowerManager::class.java)!!.isIgnoringBatteryOptimizations(context.packageName),
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context.getSystemService(ActivityManager::class.java)!!.isBackgroundRestricted,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) context.getSystemService(UsageStatsManager::class.java)!!.appStandbyBucket else UsageStatsManager.STANDBY_BUCKET_ACTIVE,
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !context.packageManager.isAutoRevokeWhitelisted,
        SubscriptionManager.getDefaultSmsSubscriptionId() != SubscriptionManager.INVALID_SUBSCRIPTION_ID,
        simNumber.orEmpty(),
        settings?.reportedNumber?.isNotBlank() == true,
        app.workerState.unconfirmedSends.value,
    )
}
