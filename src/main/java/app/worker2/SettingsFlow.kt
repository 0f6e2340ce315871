/*
 * WorkerPrefs.settingsFlow: the stored preferences read back as WorkerSettings, with the token decrypted
 * by the keystore key that SaveSettingsAction encrypted it with (token_enc holds base64(iv):base64(ciphertext)).
 */
package app.worker2

import android.util.Base64
import androidx.datastore.preferences.core.Preferences
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Each emission of the store's preferences becomes one WorkerSettings, in which a missing string
 * key reads as "" and a missing boolean key as false.
 */
class SettingsFlow(data: Flow<Preferences>) : Flow<WorkerSettings> by data.map({ preferences ->
    WorkerSettings(
        preferences[WorkerPrefs.baseUrlKey] as String? ?: "",
        decryptToken(preferences[WorkerPrefs.tokenEncKey] as String?),
        preferences[WorkerPrefs.instanceKey] as String? ?: "",
        preferences[WorkerPrefs.reportedNumberKey] as String? ?: "",
        preferences[WorkerPrefs.reportedNumberFromSimKey] as Boolean? ?: false,
        preferences[WorkerPrefs.enabledKey] as Boolean? ?: false,
        preferences[WorkerPrefs.haltedReasonKey] as String? ?: "",
    )
})

private fun decryptToken(stored: String?): String {
    // A missing or blank stored token gives "" without touching the keystore key.
    if (stored.isNullOrBlank()) return ""
    // Splitting on ':' gives the IV, then the ciphertext; a value with no colon throws on
    // destructuring, and any pieces after the second are ignored.
    val (iv, encrypted) = stored.split(':').map { Base64.decode(it, Base64.NO_WRAP) }
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    // GCM checks its 128-bit tag in doFinal, which throws if the key or the data does not match.
    cipher.init(Cipher.DECRYPT_MODE, SecretKeyProvider.getOrCreateKey(), GCMParameterSpec(128, iv))
    return String(cipher.doFinal(encrypted), Charsets.UTF_8)
}
