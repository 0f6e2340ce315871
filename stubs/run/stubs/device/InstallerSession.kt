/*
 * Device stand-in for the package installer's session, as far as Android goes before an update is
 * installed. Robolectric's session drops what is written to it and answers a commit with a bare
 * result; this one counts the bytes written and answers a commit as Android answers an app that
 * installs a package: STATUS_PENDING_USER_ACTION, with the confirmation screen for the app to open.
 * It keeps each committed session's package name and size for the start to print. Registered for
 * every test in robolectric.properties.
 */
package stubs.device

import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInstaller
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowPackageInstaller
import org.robolectric.util.ReflectionHelpers
import java.io.FilterOutputStream
import java.io.OutputStream

@Implements(PackageInstaller.Session::class)
class InstallerSession : ShadowPackageInstaller.ShadowSession() {
    /** A session the app committed: the package it installs and the bytes written to it. */
    data class Committed(val packageName: String?, val size: Long)

    private var written = 0L

    @Implementation
    override fun openWrite(name: String, offsetBytes: Long, lengthBytes: Long): OutputStream =
        object : FilterOutputStream(super.openWrite(name, offsetBytes, lengthBytes)) {
            override fun write(b: Int) {
                written++
                out.write(b)
            }
        }

    @Implementation
    override fun commit(statusReceiver: IntentSender) {
        val id = ReflectionHelpers.getField<Int>(this, "sessionId")
        val app = RuntimeEnvironment.getApplication()
        committed += Committed(app.packageManager.packageInstaller.getSessionInfo(id)?.appPackageName, written)
        val confirm = Intent("android.content.pm.action.CONFIRM_INSTALL").putExtra(PackageInstaller.EXTRA_SESSION_ID, id)
        val answer = Intent().putExtra(PackageInstaller.EXTRA_SESSION_ID, id).putExtra(Intent.EXTRA_INTENT, confirm)
            .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
        statusReceiver.sendIntent(app, 0, answer, null, null)
    }

    companion object {
        /** The sessions committed so far, oldest first. */
        @JvmStatic val committed = mutableListOf<Committed>()

        @Resetter @JvmStatic fun reset() = committed.clear()
    }
}
