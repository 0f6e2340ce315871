/*
 * Base of the failures met while talking to the instance: transport, HTTP status, send, lease and
 * deadline failures.
 */
package app.protocol;

public class ServiceException extends ProtocolException {
    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
