/*
 * The string-building steps that the generated toString methods and messages share.
 */
package text;

public final class StringConcat {
    public static String appendWithSuffix(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String wrapInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
