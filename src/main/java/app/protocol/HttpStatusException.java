/*
 * Service exception for an HTTP status. The message holds the code and the body truncated to 500,
 * and statusCode keeps the code.
 */
package app.protocol;

import kotlin.text.StringsKt;

public final class HttpStatusException extends ServiceException {
    public final int statusCode;

    public HttpStatusException(String body, int statusCode) {
        super("HTTP " + statusCode + ": " + StringsKt.take(body, 500), null);
        this.statusCode = statusCode;
    }
}
