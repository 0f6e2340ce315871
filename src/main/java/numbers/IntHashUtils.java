/*
 * The hash step for an int field: the running hash plus the int's hash, times the multiplier.
 */
package numbers;

public final class IntHashUtils {
    public static int combine(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
