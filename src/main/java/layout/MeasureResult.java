/*
 * Outcome of a measure pass: its size, its alignment lines and the step that places the children.
 */
package layout;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public interface MeasureResult {
    Map getAlignmentLines();

    int getHeight();

    Function1 getPlacementScope();

    int getWidth();

    void placeChildren();
}
