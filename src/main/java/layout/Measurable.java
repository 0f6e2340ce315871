/*
 * Contract for a child that reports its parent data and min and max intrinsic sizes, and that can
 * be measured into a Placeable under packed constraints.
 */
package layout;

public interface Measurable {
    Object getParentData();

    int maxIntrinsicHeight(int width);

    int maxIntrinsicWidth(int height);

    Placeable measure(long constraints);

    int minIntrinsicHeight(int width);

    int minIntrinsicWidth(int height);
}
