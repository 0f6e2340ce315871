/*
 * Builds the APKs that the update checks meet, as a release build would, and makes a key the
 * installed app's signer. An APK here is a manifest only (Debian's aapt, against the framework
 * resources the build uses), signed with APK Signature Scheme v2 and v3 by Debian's apksigner, or
 * left unsigned. The installed app's signer is a device stand-in: the phone's package manager
 * record of this app gets the signing info that the framework reads from this app's own APK signed
 * with that key (see PackageArchiveShadows.kt).
 */
package stubs.device

import android.content.Context
import android.content.pm.PackageManager
import okhttp3.tls.HeldCertificate
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

object Apks {
    /** A signing key of its own: an RSA key with a self-signed certificate named [name]. */
    fun key(name: String): HeldCertificate = HeldCertificate.Builder().rsa2048().commonName(name).build()

    /** An APK of [packageName] at [versionCode], signed by [key], or unsigned when it is null. */
    fun build(packageName: String, versionCode: Long, key: HeldCertificate?): ByteArray {
        val dir = Files.createTempDirectory("apk").toFile()
        try {
            File(dir, "AndroidManifest.xml").writeText(
                """<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="$packageName"
                  |    android:versionCode="$versionCode"><uses-sdk android:minSdkVersion="26"/><application/></manifest>
                """.trimMargin(),
            )
            run(dir, "aapt", "package", "-M", "AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "unsigned.apk")
            if (key == null) return File(dir, "unsigned.apk").readBytes()
            File(dir, "key.pk8").writeBytes(key.keyPair.private.encoded)
            File(dir, "cert.pem").writeText(key.certificatePem())
            run(dir, "apksigner", "sign", "--key", "key.pk8", "--cert", "cert.pem", "--v4-signing-enabled", "false", "--out", "signed.apk", "unsigned.apk")
            return File(dir, "signed.apk").readBytes()
        } finally {
            dir.deleteRecursively()
        }
    }

    /** Makes [key] the signer that the package manager reports for the installed app. */
    fun signInstalledApp(context: Context, key: HeldCertificate) {
        val apk = File.createTempFile("installed", ".apk")
        try {
            val packageManager = context.packageManager
            val installed = packageManager.getPackageInfo(context.packageName, 0)
            apk.writeBytes(build(context.packageName, installed.longVersionCode, key))
            val parsed = packageManager.getPackageArchiveInfo(apk.path, PackageManager.GET_SIGNING_CERTIFICATES)!!
            shadowOf(packageManager).getInternalMutablePackageInfo(context.packageName).signingInfo = parsed.signingInfo
        } finally {
            apk.delete()
        }
    }

    private fun run(dir: File, vararg command: String) {
        val process = ProcessBuilder(*command).directory(dir).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { "${command[0]} failed: $output" }
    }
}
