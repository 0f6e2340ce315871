/*
 * Copies a Provisioning scan into the form state first, so the fields show the scan even if saving
 * fails. It then persists the pairing and enables the service inside runCatching. A failure sets
 * statusState, while success clears the token and calls onSuccess; onFinished follows either way.
 */
package app.permissions

import androidx.compose.runtime.MutableState
import app.protocol.Provisioning
import app.worker2.PhoneState
import cz.marekl.letterman.smsworker.App

// Applies a scanned pairing: fills the form fields from it, stores the
// pairing and enables the service.
class ApplyScanLambda(
    val qr: Provisioning?,
    val onFinished: () -> Unit,
    val urlState: MutableState<String>,
    val tokenState: MutableState<String>,
    val nameState: MutableState<String>,
    val statusState: MutableState<String?>,
    val app: App,
    val phone: PhoneState,
    val numberState: MutableState<String>,
    val onSuccess: () -> Unit,
) {
    suspend operator fun invoke() {
        // A null scan returns before any state changes, so neither callback runs.
        val qr = qr ?: return
        urlState.value = qr.url
        tokenState.value = qr.token
        // An empty name in the QR keeps the current one.
        val displayName = qr.name
        if (displayName.isNotBlank()) nameState.value = displayName
        // Clears an earlier error so only this attempt's outcome shows.
        statusState.value = null
        runCatching {
            val preferences = app.settings
            // Trims the url and drops trailing slashes for storage, while urlState keeps the
            // raw scanned value.
            val url = qr.url.trim().trimEnd('/')
            // A blank number field keeps the on-device number, which then counts as confirmed.
            preferences.savePairing(
                url,
                qr.token,
                nameState.value.trim(),
                numberState.value.trim().ifBlank { phone.simNumber },
                phone.simNumber.isNotBlank() &&
                    phone.simNumber == numberState.value.trim().ifBlank { phone.simNumber }
            )
            // Reached only if savePairing did not throw, so the service is never enabled without a
            // stored pairing.
            app.settings.setServiceEnabled(true)
        }.onFailure { statusState.value = it.message ?: it.toString() }
            .onSuccess {
                tokenState.value = ""
                onSuccess()
            }

        // Runs after both success and failure, but not for a null scan.
        onFinished()
    }
}
