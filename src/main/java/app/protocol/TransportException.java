/*
 * Wraps an IOException as a service exception, prefixing its message with "transport: " and
 * keeping it as the cause.
 */
package app.protocol;

import java.io.IOException;

public final class TransportException extends ServiceException {
    public TransportException(IOException exception) {
        super("transport: " + exception.getMessage(), exception);
    }
}
