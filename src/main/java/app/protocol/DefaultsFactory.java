/*
 * Creates one of several default objects chosen by id: an HTTP client, a mutable state holder, or
 * a color palette. Every call to create builds a new object, so a caller who needs one shared
 * instance must keep it. Any id outside 0 to 9 falls through to the palette.
 */
package app.protocol;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import theme.Palette;
import theme.PaletteDefaults;

import java.util.concurrent.TimeUnit;

public final class DefaultsFactory implements Function0<Object> {
    public final int id;

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // The client gets a 15-second connect timeout and a 30-second read timeout, 0 for
                // call and write timeouts, and no retry when a connection fails.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.callTimeout(0L, timeUnit);
                builder.connectTimeout(15L, timeUnit);
                builder.readTimeout(30L, timeUnit);
                builder.writeTimeout(0L, timeUnit);
                builder.retryOnConnectionFailure(false);
                return builder.build();
            case 1:
                // Ids 1, 7, 8 and 9 start false, ids 2 to 5 start as an empty string, and id 6
                // starts null. All of them compare values structurally.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 5:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 6:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 7:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 8:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 9:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            default:
                // The palette takes the PaletteDefaults colors, with PaletteDefaults.unspecified
                // and false as its last two values.
                return new Palette(PaletteDefaults.primary, PaletteDefaults.onPrimary, PaletteDefaults.secondary, PaletteDefaults.surface, PaletteDefaults.onSurface, PaletteDefaults.background, PaletteDefaults.onBackground, PaletteDefaults.outline, PaletteDefaults.unspecified, false);
        }
    }

    public DefaultsFactory(int id) {
        this.id = id;
    }
}
