/*
 * Creates one of several default objects chosen by id: an HTTP client, a mutable state holder, or
 * a color palette. Every call to create builds a new object, so a caller who needs one shared
 * instance must keep it. Any id outside 0 to 9 falls through to the palette.
 */
package app.protocol;

import functions.Factory;
import graphics.ColorConstants;
import http.ClientBuilder;
import http.HttpClient;
import httputil.Durations;
import runtime.NullChecks;
import state.EqualityPolicy;
import state.States;
import theme.Palette;
import theme.PaletteDefaults;

import java.util.concurrent.TimeUnit;

public final class DefaultsFactory implements Factory {
    public final int id;

    @Override // Factory
    public final Object create() {
        switch (this.id) {
            case 0:
                // The client gets a 15-second connect timeout and a 30-second read timeout, 0 for
                // call and write timeouts, and no retry when a connection fails.
                ClientBuilder builder = new ClientBuilder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                NullChecks.requireParameter(timeUnit, "unit");
                builder.callTimeout = Durations.checkDuration(0L, timeUnit);
                builder.connectTimeout = Durations.checkDuration(15L, timeUnit);
                builder.readTimeout = Durations.checkDuration(30L, timeUnit);
                builder.writeTimeout = Durations.checkDuration(0L, timeUnit);
                builder.retryOnConnectionFailure = false;
                return new HttpClient(builder);
            case 1:
                // Ids 1, 7, 8 and 9 start false, ids 2 to 5 start as an empty string, and id 6
                // starts null. All of them compare values structurally.
                return States.mutableStateOf(Boolean.FALSE, EqualityPolicy.structural);
            case 2:
                return States.mutableStateOf("", EqualityPolicy.structural);
            case 3:
                return States.mutableStateOf("", EqualityPolicy.structural);
            case 4:
                return States.mutableStateOf("", EqualityPolicy.structural);
            case 5:
                return States.mutableStateOf("", EqualityPolicy.structural);
            case 6:
                return States.mutableStateOf(null, EqualityPolicy.structural);
            case 7:
                return States.mutableStateOf(Boolean.FALSE, EqualityPolicy.structural);
            case 8:
                return States.mutableStateOf(Boolean.FALSE, EqualityPolicy.structural);
            case 9:
                return States.mutableStateOf(Boolean.FALSE, EqualityPolicy.structural);
            default:
                // The palette takes the PaletteDefaults colors, with ColorConstants.unspecified
                // and false as its last two values.
                return new Palette(PaletteDefaults.primary, PaletteDefaults.onPrimary, PaletteDefaults.secondary, PaletteDefaults.surface, PaletteDefaults.onSurface, PaletteDefaults.background, PaletteDefaults.onBackground, PaletteDefaults.outline, ColorConstants.unspecified, false);
        }
    }

    public DefaultsFactory(int id) {
        this.id = id;
    }
}
