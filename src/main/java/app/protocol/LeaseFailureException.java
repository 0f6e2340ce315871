/*
 * Service exception for a failed lease, carrying a message and a cause.
 */
package app.protocol;

public final class LeaseFailureException extends ServiceException {
    public LeaseFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
