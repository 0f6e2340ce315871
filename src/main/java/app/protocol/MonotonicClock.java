/*
 * Gives milliseconds from System.nanoTime, which has no fixed origin, so only differences between
 * readings mean anything.
 */
package app.protocol;

public final class MonotonicClock {
    public static final MonotonicClock INSTANCE = new MonotonicClock();

    public final long nowMillis() {
        return System.nanoTime() / 1000000;
    }
}
