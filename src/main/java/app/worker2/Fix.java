/*
 * Kinds of remedy attached to each Check; several problems share one kind.
 */
package app.worker2;

public enum Fix {
   PERMISSIONS,
   NOTIFICATION_SETTINGS,
   BATTERY_SETTINGS,
   AUTO_RESET,
   APP_INFO,
   CONNECTION,
   NETWORK_SETTINGS,
   UNKNOWN_SOURCES;
}
