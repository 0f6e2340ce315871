/*
 * Builds a fresh h3.t_2 from an h3.s_2 builder. It assigns v, w, x and y from i3.b_2.b with 45,
 * 15, 0 and 0 seconds, and sets f to false.
 */
package app.protocol;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class HttpClientFactory {
    public static final h3.t_2 createClient() {
        h3.s_2 builder = new h3.s_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        builder.v = i3.b_2.b(45L, timeUnit);
        builder.w = i3.b_2.b(15L, timeUnit);
        builder.x = i3.b_2.b(0L, timeUnit);
        builder.y = i3.b_2.b(0L, timeUnit);
        builder.f = false;
        return new h3.t_2(builder);
    }
}
