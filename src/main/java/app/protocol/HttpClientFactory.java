/*
 * Builds a fresh OkHttpClient from its builder. It sets the call, connect, read and write timeouts
 * to 45, 15, 0 and 0 seconds, and turns retryOnConnectionFailure off.
 */
package app.protocol;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public final class HttpClientFactory {
    public static final OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.callTimeout(45L, timeUnit);
        builder.connectTimeout(15L, timeUnit);
        builder.readTimeout(0L, timeUnit);
        builder.writeTimeout(0L, timeUnit);
        builder.retryOnConnectionFailure(false);
        return builder.build();
    }
}
