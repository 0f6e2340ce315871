/*
 * Scope for measuring; layout forwards unchanged to createLayout, so an implementation supplies
 * only createLayout to build a MeasureResult.
 */
package layout;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public interface MeasureScope extends IntrinsicMeasureScope {

    MeasureResult createLayout(int width, int height, Map alignmentLines, Function1 placementBlock);

    default MeasureResult layout(int width, int height, Map alignmentLines, Function1 placementBlock) {
        return createLayout(width, height, alignmentLines, placementBlock);
    }
}
