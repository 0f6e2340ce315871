/*
 * Measures a list of children under packed constraints, and derives all four intrinsic sizes from
 * that same measure call. Each default wraps every child in an IntrinsicRequest and packs the
 * given width or height into constraints. It then runs measure inside an IntrinsicScope that keeps
 * the caller's layout direction, and reads back the height or width of the result. An implementer
 * who overrides only measure therefore gets intrinsics that follow exactly what measure does with
 * the wrapped children.
 */
package layout;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;

import java.util.ArrayList;
import java.util.List;

public interface MeasurePolicy {

    MeasureResult measure(MeasureScope measureScope, List list, long constraints);

    /**
     * The max variants pass 2 as the first IntrinsicRequest code and the min variants pass 1. The
     * height variants pass 2 as the second code and the width variants pass 1.
     */
    default int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int width) {
        // Requests are added in list order, so measure sees each child at its original index.
        ArrayList requests = new ArrayList<>(list.size());
        int size = list.size();
        for (int index = 0; index < size; index++) {
            Measurable measurable = (Measurable) list.get(index);
            requests.add(new IntrinsicRequest(measurable, 2, 2, 0));
        }
        // Height queries bound only the max width and read getHeight. Width queries bound only the
        // max height and read getWidth.
        long constraints = ConstraintsKt.Constraints(0, width, 0, Constraints.Infinity);
        return measure(new IntrinsicScope(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), requests, constraints).getHeight();
    }

    default int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int height) {
        ArrayList requests = new ArrayList<>(list.size());
        int size = list.size();
        for (int index = 0; index < size; index++) {
            Measurable measurable = (Measurable) list.get(index);
            requests.add(new IntrinsicRequest(measurable, 2, 1, 0));
        }
        long constraints = ConstraintsKt.Constraints(0, Constraints.Infinity, 0, height);
        return measure(new IntrinsicScope(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), requests, constraints).getWidth();
    }

    default int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int height) {
        ArrayList requests = new ArrayList<>(list.size());
        int size = list.size();
        for (int index = 0; index < size; index++) {
            Measurable measurable = (Measurable) list.get(index);
            requests.add(new IntrinsicRequest(measurable, 1, 1, 0));
        }
        long constraints = ConstraintsKt.Constraints(0, Constraints.Infinity, 0, height);
        return measure(new IntrinsicScope(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), requests, constraints).getWidth();
    }

    default int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int width) {
        ArrayList requests = new ArrayList<>(list.size());
        int size = list.size();
        for (int index = 0; index < size; index++) {
            Measurable measurable = (Measurable) list.get(index);
            requests.add(new IntrinsicRequest(measurable, 1, 2, 0));
        }
        long constraints = ConstraintsKt.Constraints(0, width, 0, Constraints.Infinity);
        return measure(new IntrinsicScope(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), requests, constraints).getHeight();
    }
}
