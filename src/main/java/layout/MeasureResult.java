/*
 * Outcome of a measure pass: its size, its alignment lines and the step that places the children.
 */
package layout;

import functions.PlacementScope;

import java.util.Map;

public interface MeasureResult {
    Map getAlignmentLines();

    int getHeight();

    PlacementScope getPlacementScope();

    int getWidth();

    void placeChildren();
}
