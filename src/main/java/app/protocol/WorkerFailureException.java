/*
 * Exception with a required non-null message and an optional cause, both passed to
 * ProtocolException.
 */
package app.protocol;

import kotlin.jvm.internal.Intrinsics;

public final class WorkerFailureException extends ProtocolException {
    public WorkerFailureException(String message, Throwable cause) {
        super(message, cause);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
