/*
 * Scope for measuring; layout forwards unchanged to createLayout, so an implementation supplies
 * only createLayout to build a MeasureResult.
 */
package layout;

import functions.PlacementScope;

import java.util.Map;

public interface MeasureScope extends IntrinsicMeasureScope {

    MeasureResult createLayout(int width, int height, Map alignmentLines, PlacementScope placementBlock);

    default MeasureResult layout(int width, int height, Map alignmentLines, PlacementScope placementBlock) {
        return createLayout(width, height, alignmentLines, placementBlock);
    }
}
