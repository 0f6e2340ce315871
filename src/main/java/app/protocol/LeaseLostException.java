/*
 * Thrown by ResponseHandler for HTTP 409 responses whose body is not flagged send_started.
 */
package app.protocol;

public final class LeaseLostException extends ProtocolException {
    public LeaseLostException(String message, Throwable cause) {
        super(message, cause);
    }
}
