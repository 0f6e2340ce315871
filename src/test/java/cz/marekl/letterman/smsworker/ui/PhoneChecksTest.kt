package cz.marekl.letterman.smsworker.ui

import android.Manifest.permission.READ_PHONE_NUMBERS
import android.Manifest.permission.SEND_SMS
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.usage.UsageStatsManager
import android.os.PowerManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import app.worker2.Check
import app.worker2.Problem
import cz.marekl.letterman.smsworker.service.WorkerService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager

@RunWith(RobolectricTestRunner::class)
class PhoneChecksTest {
    private val app = RuntimeEnvironment.getApplication()
    private val telephony = app.getSystemService(TelephonyManager::class.java)!!
    private val notifications = app.getSystemService(NotificationManager::class.java)!!

    private fun problems() = readPhoneState(app, true, 0).buildChecks().map { (it as Check).problem }

    @Before fun healthyPhone() {
        shadowOf(app).grantPermissions(SEND_SMS, READ_PHONE_NUMBERS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app.packageManager).setAutoRevokeWhitelisted(true)
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1)
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony)
        shadowOf(telephony).setLine1Number("+420700000001")
    }

    @Test fun eachConditionTheDeviceReportsRaisesItsCheckInProblemOrder() {
        assertEquals(emptyList<Problem>(), problems())
        assertEquals("+420700000001", readPhoneState(app, true, 0).simNumber)
        val conditions = listOf(
            Problem.PHONE_NUMBER_PERMISSION to { shadowOf(app).denyPermissions(READ_PHONE_NUMBERS) },
            Problem.PERMISSIONS_CAN_RESET to { shadowOf(app.packageManager).setAutoRevokeWhitelisted(false) },
            Problem.STANDBY_THROTTLED to {
                shadowOf(app.getSystemService(UsageStatsManager::class.java)).setCurrentAppStandbyBucket(UsageStatsManager.STANDBY_BUCKET_RARE)
            },
            Problem.BACKGROUND_RESTRICTED to { shadowOf(app.getSystemService(ActivityManager::class.java)).setBackgroundRestricted(true) },
            Problem.BATTERY_OPTIMISED to {
                shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, false)
            },
            Problem.ALERT_CHANNEL_BLOCKED to {
                notifications.createNotificationChannel(NotificationChannel(WorkerService.ALERT_CHANNEL, "Alerts", NotificationManager.IMPORTANCE_NONE))
            },
            Problem.NO_SMS_SUBSCRIPTION to { ShadowSubscriptionManager.setDefaultSmsSubscriptionId(SubscriptionManager.INVALID_SUBSCRIPTION_ID) },
            Problem.SMS_PERMISSION to { shadowOf(app).denyPermissions(SEND_SMS) },
        )
        val raised = mutableSetOf<Problem>()
        for ((problem, breakIt) in conditions) {
            breakIt()
            raised += problem
            // Blocking (the SMS permission) first, then the order Problem gives.
            assertEquals(Problem.entries.filter { it in raised }, problems())
        }
        // The number is read only from a subscription, with the permission to read it.
        assertEquals("", readPhoneState(app, true, 0).simNumber)
        // Notifications off for the whole app hides the blocked channel behind it.
        shadowOf(notifications).setNotificationsEnabled(false)
        assertEquals(Problem.entries.filter { it in raised - Problem.ALERT_CHANNEL_BLOCKED + Problem.NOTIFICATIONS_OFF }, problems())
    }
}
