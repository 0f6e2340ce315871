/*
 * Persists a pairing built from a WorkerSettings request, taking the token from tokenState,
 * then enables the service. The number counts as confirmed only when the SIM number is non-blank
 * and equals the reported number. On failure, statusState gets the message or the exception's
 * string form, and onFinished is not called.
 */
package app.permissions

import androidx.compose.runtime.MutableState
import app.worker2.PhoneState
import app.worker2.WorkerSettings
import cz.marekl.letterman.smsworker.App

// Stores the entered pairing and enables the service; the token field is
// cleared and the form closed only on success.
suspend fun saveSettings(
    statusState: MutableState<String?>,
    app: App,
    request: WorkerSettings,
    phone: PhoneState,
    tokenState: MutableState<String>,
    onFinished: () -> Unit,
    editingState: MutableState<Boolean>,
) {
    // Resets the previous error before this attempt.
    statusState.value = null
    runCatching {
        val preferences = app.settings
        preferences.savePairing(
            request.baseUrl,
            tokenState.value,
            request.instanceName,
            request.reportedNumber,
            phone.simNumber.isNotBlank() &&
                    phone.simNumber == request.reportedNumber
        )
        // Skipped when savePairing throws, so the service is never enabled without a saved
        // pairing.
        app.settings.setServiceEnabled(true)
    }.onFailure { statusState.value = it.message ?: it.toString() }
        .onSuccess { tokenState.value = ""; editingState.value = false; onFinished() }
}
