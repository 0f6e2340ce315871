/*
 * Stand-in for androidx.work's ExistingPeriodicWorkPolicy: what enqueuing unique periodic work does
 * when work of that name is already there (KEEP leaves it, UPDATE replaces it).
 */
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    KEEP,
    UPDATE
}
