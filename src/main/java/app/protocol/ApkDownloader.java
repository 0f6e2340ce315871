/*
 * Streams a file from a URL into an output stream, using a GET on the lazily held HTTP client, and
 * reports progress after each chunk. A URL that cannot be parsed raises
 * ProtocolViolationException, and a non-2xx response raises HttpStatusException with the truncated
 * body. IO failures become TransportException, while size limits and short downloads raise
 * WorkerFailureException. fileOutputStream is flushed but never closed here, so the caller keeps
 * ownership of it.
 */
package app.protocol;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ApkDownloader {
    public static void download(UpdateChecker.Companion companion, String downloadUrl, FileOutputStream fileOutputStream, Function2<? super Long, ? super Long, Unit> progress) {
        OkHttpClient client = (OkHttpClient) ClientHolder.lazyClient.getValue();
        HttpUrl url = null;
        try {
            // Parsed with no base URL. An IllegalArgumentException from parsing is swallowed and
            // turned into the null check below.
            url = HttpUrl.get(downloadUrl);
        } catch (IllegalArgumentException unused) {
            // An unparsable URL leaves url null and is reported below.
        }
        if (url == null) {
            throw new ProtocolViolationException("the download URL is not usable");
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();
        try {
            Response response = client.newCall(request).execute();
            try {
                int code = response.code();
                // Only 2xx counts as success: 204 passes, while 304 and 404 both fail.
                boolean successful = 200 <= code && code < 300;
                ResponseBody body = response.body();
                if (!successful) {
                    String text = body != null ? body.string() : null;
                    throw new HttpStatusException(StringsKt.take(text == null ? "" : text, 500), code);
                }
                if (body == null) {
                    throw new WorkerFailureException("the download had no body", null);
                }
                long declaredLength = body.contentLength();
                // The limit is 209715200 bytes (200 MiB). It is checked against the declared
                // length before reading, and again against the bytes actually read, since the
                // declared length may be absent or wrong.
                if (declaredLength > 209715200L) {
                    throw new WorkerFailureException("the download declared " + declaredLength + " bytes, which is not an APK", null);
                }
                // Reads in chunks of 65536 bytes; each read may return fewer bytes.
                byte[] buffer = new byte[65536];
                InputStream input = body.source().inputStream();
                long total = 0L;
                try {
                    while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        total += read;
                        // The check comes after the write, so up to one chunk past the limit can
                        // reach the file before the failure.
                        if (total > 209715200L) {
                            throw new WorkerFailureException("the download did not stop at 209715200 bytes", null);
                        }
                        // declaredLength is passed as is, so the listener may receive a negative
                        // total.
                        progress.invoke(total, declaredLength);
                    }
                } catch (Throwable e) {
                    // On any failure the input is closed with the exception passed along and the
                    // same exception is rethrown; the outer handler does the same for response.
                    CloseableKt.closeFinally(input, e);
                    throw e;
                }
                CloseableKt.closeFinally(input, null);
                // Flushed before the length check, so a short download still leaves its bytes
                // written when the check fails.
                fileOutputStream.flush();
                // A negative length means the server did not declare one.
                if (declaredLength >= 0L && total != declaredLength) {
                    // Example: a declared length of 1000 with 800 bytes read gives "download ended
                    // early: 800 of 1000 bytes".
                    throw new WorkerFailureException("download ended early: " + total + " of " + declaredLength + " bytes", null);
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(response, e);
                throw e;
            }
            CloseableKt.closeFinally(response, null);
        } catch (IOException e) {
            // An IOException from executing the call, reading the body or writing the file is
            // rethrown as TransportException.
            throw new TransportException(e);
        }
    }
}
