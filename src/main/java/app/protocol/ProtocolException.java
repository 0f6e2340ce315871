/*
 * Checked exception that carries only a message, with no cause.
 */
package app.protocol;

public final class ProtocolException extends Exception {

    public ProtocolException(String message) {
        super(message);
    }
}
