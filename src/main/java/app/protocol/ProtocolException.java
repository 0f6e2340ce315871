/*
 * Exception at the root of every failure of the worker's protocol: a message, and a cause
 * where one is known.
 */
package app.protocol;

public class ProtocolException extends RuntimeException {

    public ProtocolException(String message) {
        super(message);
    }

    public ProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
