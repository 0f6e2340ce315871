/*
 * BLOCKING marks only the missing SMS permission in buildChecks; all other checks are DEGRADED.
 */
package app.worker2;

public enum Severity {
   BLOCKING,
   DEGRADED;
}
