/*
 * The update's two text formats, chosen by kind. Kind 5 writes a byte count for the download's
 * progress line: under 1024 as bytes ("812 B"), then in KB or MB with one decimal ("12.4 KB",
 * "3.1 MB"). Kind 6 writes one byte of a certificate digest as two lowercase hex digits, so a
 * joined digest reads like apksigner's ("5833c5...").
 */
package app.update.download;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class ByteFormatter implements Function1<Object, String> {
    public final int kind;

    public ByteFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String invoke(Object value) {
        if (this.kind == 6) {
            return String.format("%02x", (Byte) value);
        }
        long bytes = (Long) value;
        if (bytes < 1024L) {
            return bytes + " B";
        }
        if (bytes < 1048576L) {
            return String.format(Locale.ROOT, "%.1f KB", bytes / 1024.0);
        }
        return String.format(Locale.ROOT, "%.1f MB", bytes / 1048576.0);
    }
}
