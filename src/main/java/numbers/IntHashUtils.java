/*
 * The hash step for a number field: the running hash plus the number's hash, times the multiplier.
 */
package numbers;

public final class IntHashUtils {
    public static int combine(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int combine(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
