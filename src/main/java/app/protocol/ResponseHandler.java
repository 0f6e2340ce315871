/*
 * Suspend block that runs the stored call once and reads the integer status and the body text from
 * its result. I/O failures become TransportException, and other exceptions pass through unchanged.
 * Status 2xx returns the body, and 401 or 403 throws LeaseFailureException. 409 throws
 * SendFailureException or LeaseLostException depending on the body. Any other status throws
 * HttpStatusException carrying the body and status.
 */
package app.protocol;

import java.io.IOException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import text.StringConcat;

public final class ResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Call $call;
    public final String $messageId;

    public ResponseHandler(Call call, String messageId, Continuation continuation) {
        super(2, continuation);
        this.$call = call;
        this.$messageId = messageId;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResponseHandler) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResponseHandler(this.$call, this.$messageId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int code;
        String body;
        try {
            Response response = this.$call.execute();
            Throwable failure = null;
            try {
                code = response.code();
                ResponseBody responseBody = response.body();
                // A missing body, or a string() that yields null, is treated as the empty string, so
                // the status checks below never see null.
                body = responseBody != null ? responseBody.string() : null;
                if (body == null) {
                    body = "";
                }
            } catch (Throwable t) {
                failure = t;
                throw t;
            } finally {
                // Closes the response on every path. If reading failed, a close error is attached
                // to that failure instead of replacing it.
                CloseableKt.closeFinally(response, failure);
            }
        } catch (Exception e) {
            // Only I/O failures of the call are reported as network errors.
            if (e instanceof IOException) {
                throw new TransportException((IOException) e);
            }
            throw (RuntimeException) e;
        }
        if (200 <= code && code < 300) {
            return body;
        }
        if (code == 401 || code == 403) {
            throw new LeaseFailureException(StringConcat.wrapInt(code, "worker token rejected (HTTP ", ")"), null);
        }
        String messageId = this.$messageId;
        // This check must come before the plain 409 branch. A body passing the send_started check
        // means an already started send; every other 409 means a lost lease.
        if (code == 409 && body.contains("send_started")) {
            Intrinsics.checkNotNullParameter(messageId, "messageId");
            throw new SendFailureException("send already started for message ".concat(messageId), null);
        }
        if (code == 409) {
            Intrinsics.checkNotNullParameter(messageId, "messageId");
            throw new LeaseLostException("lease lost for message ".concat(messageId), null);
        }
        throw new HttpStatusException(body, code);
    }
}
