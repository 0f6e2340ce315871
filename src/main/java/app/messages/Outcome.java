/*
 * Six possible endings for a message, keeping transient and permanent failures apart.
 */
package app.messages;

/** How a message ended: sent, failed (transient or permanent), skipped, released or deduplicated. */
public enum Outcome {
   SENT,
   FAILED_TRANSIENT,
   FAILED_PERMANENT,
   SKIPPED,
   RELEASED,
   DEDUPED
}
