/*
 * Three acknowledgement states, OK, LOST and UNANSWERED, whose ordinals follow declaration order.
 */
package app.messages;

public enum AckStatus {
    OK,
    LOST,
    UNANSWERED
}
