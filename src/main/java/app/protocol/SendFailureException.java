/*
 * Service exception for a failed send, carrying a message and a cause.
 */
package app.protocol;

public final class SendFailureException extends ServiceException {
    public SendFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
