/*
 * The phone's side of the health checks: readPhoneState asks the device for each condition that
 * PhoneState.buildChecks looks at, and settingsIntent is the settings screen that each Fix opens
 * (PERMISSIONS asks for FIX_PERMISSIONS instead, and CONNECTION opens the connection form).
 */
package cz.marekl.letterman.smsworker.ui

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import app.worker2.Fix
import app.worker2.PhoneState
import cz.marekl.letterman.smsworker.service.WorkerService

/** The permissions that Fix.PERMISSIONS asks for: sending texts and reading the SIM's number. */
val FIX_PERMISSIONS = arrayOf(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_NUMBERS)

/** One snapshot of the phone; the worker's settings and state give the last two fields. */
fun readPhoneState(context: Context, numberConfigured: Boolean, unconfirmedSends: Int): PhoneState {
    fun granted(permission: String) = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    val notifications = context.getSystemService(NotificationManager::class.java)!!
    val alerts = notifications.getNotificationChannel(WorkerService.ALERT_CHANNEL)
    val atLeastP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    val smsSubscription = SubscriptionManager.getDefaultSmsSubscriptionId()
    val canReadPhoneNumbers = granted(Manifest.permission.READ_PHONE_NUMBERS)
    val hasSmsSubscription = smsSubscription != SubscriptionManager.INVALID_SUBSCRIPTION_ID
    @Suppress("DEPRECATION")
    val simNumber = if (canReadPhoneNumbers && hasSmsSubscription) {
        context.getSystemService(TelephonyManager::class.java)!!.createForSubscriptionId(smsSubscription).line1Number
    } else null
    return PhoneState(
        granted(Manifest.permission.SEND_SMS),
        canReadPhoneNumbers,
        notifications.areNotificationsEnabled(),
        alerts?.importance == NotificationManager.IMPORTANCE_NONE,
        context.getSystemService(PowerManager::class.java)!!.isIgnoringBatteryOptimizations(context.packageName),
        atLeastP && context.getSystemService(ActivityManager::class.java)!!.isBackgroundRestricted,
        if (atLeastP) context.getSystemService(UsageStatsManager::class.java)!!.appStandbyBucket else UsageStatsManager.STANDBY_BUCKET_ACTIVE,
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !context.packageManager.isAutoRevokeWhitelisted,
        hasSmsSubscription,
        simNumber.orEmpty(),
        numberConfigured,
        unconfirmedSends,
    )
}

/** The settings screen that [fix] opens for this app. */
fun settingsIntent(context: Context, fix: Fix): Intent {
    val app = Uri.fromParts("package", context.packageName, null)
    return when (fix) {
        Fix.NOTIFICATION_SETTINGS ->
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        Fix.BATTERY_SETTINGS -> Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        Fix.AUTO_RESET -> Intent(Intent.ACTION_AUTO_REVOKE_PERMISSIONS, app)
        Fix.NETWORK_SETTINGS -> Intent(Settings.ACTION_WIRELESS_SETTINGS)
        Fix.UNKNOWN_SOURCES -> Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, app)
        else -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app)
    }
}
