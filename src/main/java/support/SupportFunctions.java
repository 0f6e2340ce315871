/*
 * Constraints(maxWidth = ...) and Constraints(maxHeight = ...) for Java callers, packed as Compose
 * packs Constraints. Bit 1 of defaults leaves maxWidth unbounded and bit 3 leaves maxHeight
 * unbounded, as in Constraints' own default mask; the minimums are always 0.
 */
package support;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;

public final class SupportFunctions {
    public static long packConstraints(int maxWidth, int maxHeight, int defaults) {
        return ConstraintsKt.Constraints(0, (defaults & 2) != 0 ? Constraints.Infinity : maxWidth, 0, (defaults & 8) != 0 ? Constraints.Infinity : maxHeight);
    }
}
