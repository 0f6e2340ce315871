/*
 * Exception with a required non-null message and an optional cause, both passed to
 * ProtocolException2.
 */
package app.protocol;

import kotlin.jvm.internal.Intrinsics;

public final class WorkerFailureException extends ProtocolException2 {
    public WorkerFailureException(String message, Throwable cause) {
        super(message, cause);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
