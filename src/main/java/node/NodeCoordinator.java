/*
 * One layout's coordinates in a tree of layouts: its parent, its position there (a packed
 * IntOffset), its size (a packed IntSize), its layout node and, when the layout is laid out ahead,
 * its outer lookahead delegate. The tree's root fills the window and the screen from their origin,
 * so root, window and screen points are the same. Points are packed Offsets.
 */
package node;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Matrix;
import androidx.compose.ui.internal.InlineClassHelperKt;
import geometry.Offsets;
import layout.LayoutCoordinates;

import java.util.Arrays;

public final class NodeCoordinator implements LayoutCoordinates {
    public final LayoutNode layoutNode = new LayoutNode(this);
    public final NodeCoordinator parent;
    public long position;
    public long size;
    CoordinatorDelegate lookaheadDelegate;

    public NodeCoordinator(NodeCoordinator parent, long position) {
        this.parent = parent;
        this.position = position;
    }

    public CoordinatorDelegate getLookaheadDelegate() {
        return lookaheadDelegate;
    }

    public LayoutNode getLayoutNode() {
        return layoutNode;
    }

    public void ensureAttached() {
        if (!layoutNode.attached) {
            InlineClassHelperKt.throwIllegalStateException("LayoutCoordinate operations are only valid when isAttached is true");
        }
    }

    // The nearest coordinator that is this one or one of its ancestors, and also other or one of other's.
    public NodeCoordinator lowestCommonAncestor(NodeCoordinator other) {
        for (NodeCoordinator ancestor = this; ancestor != null; ancestor = ancestor.parent) {
            for (NodeCoordinator candidate = other; candidate != null; candidate = candidate.parent) {
                if (candidate == ancestor) {
                    return ancestor;
                }
            }
        }
        return null;
    }

    // The point offset, given in other's space, in this coordinator's space.
    public long offsetIn(LayoutCoordinates other, long offset) {
        return windowToLocal(other.localToWindow(offset));
    }

    @Override // LayoutCoordinates
    public long getSize() {
        return size;
    }

    @Override // LayoutCoordinates
    public boolean isAttached() {
        return layoutNode.attached;
    }

    @Override // LayoutCoordinates
    public LayoutCoordinates getParent() {
        return parent;
    }

    @Override // LayoutCoordinates
    public long localPositionOf(LayoutCoordinates layoutCoordinates, long offset) {
        return offsetIn(layoutCoordinates, offset);
    }

    @Override // LayoutCoordinates
    public long localToRoot(long offset) {
        for (NodeCoordinator coordinator = this; coordinator.parent != null; coordinator = coordinator.parent) {
            offset = Offsets.plus(offset, OffsetKt.Offset((int) (coordinator.position >> 32), (int) coordinator.position));
        }
        return offset;
    }

    @Override // LayoutCoordinates
    public long localToWindow(long offset) {
        return localToRoot(offset);
    }

    @Override // LayoutCoordinates
    public long windowToLocal(long offset) {
        return Offsets.minus(offset, localToRoot(0L));
    }

    @Override // LayoutCoordinates
    public long parentToLocal(long offset) {
        return Offsets.minus(offset, OffsetKt.Offset((int) (position >> 32), (int) position));
    }

    @Override // LayoutCoordinates
    public void transformToScreen(float[] matrix) {
        setTranslation(matrix, localToWindow(0L));
    }

    @Override // LayoutCoordinates
    public void transformFrom(LayoutCoordinates layoutCoordinates, float[] matrix) {
        setTranslation(matrix, offsetIn(layoutCoordinates, 0L));
    }

    // Other's bounds in this space; with clipBounds, only the part inside this layout's bounds.
    @Override // LayoutCoordinates
    public Rect localBoundingBoxOf(LayoutCoordinates layoutCoordinates, boolean clipBounds) {
        long topLeft = offsetIn(layoutCoordinates, 0L);
        long otherSize = layoutCoordinates.getSize();
        Rect bounds = new Rect(0f, 0f, (int) (otherSize >> 32), (int) otherSize).translate(x(topLeft), y(topLeft));
        return clipBounds ? bounds.intersect(new Rect(0f, 0f, (int) (size >> 32), (int) size)) : bounds;
    }

    // Makes matrix (a Compose Matrix's 16 values) the move by offset.
    private static void setTranslation(float[] matrix, long offset) {
        Arrays.fill(matrix, 0f);
        matrix[0] = matrix[5] = matrix[10] = matrix[15] = 1f;
        matrix[Matrix.TranslateX] = x(offset);
        matrix[Matrix.TranslateY] = y(offset);
    }

    // An Offset packs the float bits of x in its high 32 bits and those of y in its low 32 bits.
    private static float x(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    private static float y(long offset) {
        return Float.intBitsToFloat((int) offset);
    }
}
