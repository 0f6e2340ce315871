/*
 * The hash step that the generated hashCode methods share: the running hash plus the value's hash,
 * times the multiplier.
 */
package hashing;

public final class HashUtils {
    public static int combine(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int combine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
