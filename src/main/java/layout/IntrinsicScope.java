/*
 * The MeasureScope that the intrinsic defaults of MeasurePolicy run measure in. It keeps the
 * caller's layout direction, and the layout it creates only carries its size and alignment lines:
 * an intrinsic pass reads the size and places nothing.
 */
package layout;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class IntrinsicScope implements MeasureScope {
    private final LayoutDirection layoutDirection;

    public IntrinsicScope(IntrinsicMeasureScope scope, LayoutDirection layoutDirection) {
        this.layoutDirection = layoutDirection;
    }

    @Override // IntrinsicMeasureScope
    public LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }

    @Override // MeasureScope
    public MeasureResult createLayout(int width, int height, Map alignmentLines, Function1 placementBlock) {
        return new MeasureResult() {
            public Map getAlignmentLines() {
                return alignmentLines;
            }

            public int getHeight() {
                return height;
            }

            public Function1 getPlacementScope() {
                return placementBlock;
            }

            public int getWidth() {
                return width;
            }

            public void placeChildren() {
            }
        };
    }
}
