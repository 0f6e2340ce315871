/*
 * An IntSize handed on to Java code as an object: the packed value, width in the high 32 bits and
 * height in the low 32 bits.
 */
package unit;

public final class PackedSize {
    public final long packedValue;

    public PackedSize(long packedValue) {
        this.packedValue = packedValue;
    }
}
