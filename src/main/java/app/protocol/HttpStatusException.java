/*
 * Service exception for an HTTP status. The message holds the code and the body truncated to 500,
 * and statusCode keeps the code.
 */
package app.protocol;

import text.Strings;

public final class HttpStatusException extends ServiceException {
    public final int statusCode;

    public HttpStatusException(String body, int statusCode) {
        super("HTTP " + statusCode + ": " + Strings.truncate(body, 500), null);
        this.statusCode = statusCode;
    }
}
