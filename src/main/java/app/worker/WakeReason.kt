/*
 * Why the worker is being started: the app opened, the phone booted, the app was updated, or the
 * watchdog came round. A boot or an update starts a halted worker again; the others leave it off.
 */
package app.worker

enum class WakeReason {
    LAUNCH,
    BOOT,
    UPDATE,
    WATCHDOG,
}
