/*
 * Scope for asking intrinsic sizes: the layout direction they are asked in.
 */
package layout;

import androidx.compose.ui.unit.LayoutDirection;

public interface IntrinsicMeasureScope {
    LayoutDirection getLayoutDirection();
}
