/*
 * Stand-in for androidx.work's WorkerParameters: what WorkManager hands each worker it builds (the
 * app's workers only pass it on).
 */
package androidx.work;

public final class WorkerParameters {
}
