/*
 * Message-only exception handed to ProtocolException with a null cause; the message must be
 * non-null.
 */
package app.protocol;

import kotlin.jvm.internal.Intrinsics;

public final class ProtocolViolationException extends ProtocolException {
    public ProtocolViolationException(String message) {
        super(message, null);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
