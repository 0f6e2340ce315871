/*
 * A placed layout's coordinates: its size, whether it is attached, its parent, and conversions of
 * points (packed Offsets) between it, other layouts, the root and the window.
 */
package layout;

import androidx.compose.ui.geometry.Rect;

public interface LayoutCoordinates {
    long getSize();

    boolean isAttached();

    LayoutCoordinates getParent();

    long localPositionOf(LayoutCoordinates layoutCoordinates, long offset);

    long localToRoot(long offset);

    long windowToLocal(long offset);

    void transformToScreen(float[] matrix);

    long localToWindow(long offset);

    Rect localBoundingBoxOf(LayoutCoordinates layoutCoordinates, boolean clipBounds);

    void transformFrom(LayoutCoordinates layoutCoordinates, float[] matrix);

    long parentToLocal(long offset);
}
