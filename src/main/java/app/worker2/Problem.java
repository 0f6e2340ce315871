/*
 * Every condition PhoneState.buildChecks can report; each value is raised by exactly one test
 * there.
 */
package app.worker2;

public enum Problem {
   SMS_PERMISSION,
   NO_SMS_SUBSCRIPTION,
   NOTIFICATIONS_OFF,
   ALERT_CHANNEL_BLOCKED,
   BATTERY_OPTIMISED,
   BACKGROUND_RESTRICTED,
   STANDBY_THROTTLED,
   PERMISSIONS_CAN_RESET,
   PHONE_NUMBER_PERMISSION,
   NO_REPORTED_NUMBER,
   SENDS_UNCONFIRMED;
}
