/*
 * Adapts a CoordinatorDelegate to the LayoutCoordinates interface, so a delegate's position can be
 * asked for as if it were a placed layout. Size and attachment are read from the delegate and its
 * coordinator. Point transforms are forwarded to the coordinator after the offset is shifted by
 * offsetToRoot. Offsets between two wrapped instances are computed in integer space, either
 * through their lowest common ancestor or, when they share none, through both roots. Any other
 * kind of coordinates is reached through this delegate's root. Nothing is cached, so every call
 * reads the current layout state.
 */
package layout;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.unit.IntSizeKt;
import common.Rounding;
import geometry.Offsets;
import kotlin.jvm.internal.Intrinsics;
import node.CoordinatorDelegate;
import node.NodeCoordinator;
import traversal.Delegates;
import unit.IntOffsets;

public final class WrappedLayoutCoordinates implements LayoutCoordinates {
    public final CoordinatorDelegate delegate;

    public WrappedLayoutCoordinates(CoordinatorDelegate delegate) {
        this.delegate = delegate;
    }

    // Difference between the delegate's position relative to its root and the coordinator's position there.
    public final long offsetToRoot() {
        CoordinatorDelegate delegate = this.delegate;
        CoordinatorDelegate root = Delegates.root(delegate);
        // Goes through the wrapped branch of offsetFrom, which gives the root's origin in this
        // delegate's space.
        long offsetFrom = offsetFrom(root.wrapped, 0L);
        NodeCoordinator rootCoordinator = root.coordinator;
        // localToRoot and localToWindow add this value to a delegate-local offset before handing
        // it to coordinator. windowToLocal and parentToLocal add it to what coordinator returns.
        return Offsets.minus(offsetFrom, delegate.coordinator.offsetIn(rootCoordinator, 0L));
    }

    /**
     * Returns the point offset, given in other's space, as a position in this delegate's space;
     * localPositionOf relies on it directly. In the wrapped cases offset is rounded to integers
     * first, so its fractional part is lost.
     */
    public final long offsetFrom(LayoutCoordinates other, long offset) {
        boolean isWrapped = other instanceof WrappedLayoutCoordinates;
        CoordinatorDelegate delegate = this.delegate;
        if (isWrapped) {
            CoordinatorDelegate otherDelegate = ((WrappedLayoutCoordinates) other).delegate;
            // The other node must pass ensureAttached before its ancestors are searched.
            otherDelegate.coordinator.ensureAttached();
            // Takes the lookahead delegate of the nodes' lowest common ancestor, which may be null.
            CoordinatorDelegate commonAncestor = delegate.coordinator.lowestCommonAncestor(otherDelegate.coordinator).getLookaheadDelegate();
            long result;
            if (commonAncestor != null) {
                // Example: other sits at (10,5) in the ancestor, offset is (2.0,1.0) and this sits
                // at (4,4). The result is (10+2-4, 5+1-4) = (8,2).
                long difference = IntOffsets.minus(IntOffsets.plus(otherDelegate.offsetWithin(commonAncestor, false), Rounding.round(offset)), delegate.offsetWithin(commonAncestor, false));
                // The high and low 32-bit halves of the integer difference become the two
                // coordinates of the returned offset.
                result = OffsetKt.Offset((int) (difference >> 32), (int) (difference & 0xffffffffL));
            } else {
                // No shared ancestor: go through both roots and convert between their parents.
                CoordinatorDelegate otherRoot = Delegates.root(otherDelegate);
                // The other point is expressed in the space of the root's parent: its offset
                // within its root, plus the root's position, plus the rounded offset.
                long otherInRoot = IntOffsets.plus(IntOffsets.plus(otherDelegate.offsetWithin(otherRoot, false), otherRoot.position), Rounding.round(offset));
                CoordinatorDelegate root = Delegates.root(delegate);
                // This delegate's origin is expressed the same way in its own root's terms and
                // subtracted.
                long difference = IntOffsets.minus(otherInRoot, IntOffsets.plus(delegate.offsetWithin(root, false), root.position));
                long rootOffset = OffsetKt.Offset((int) (difference >> 32), (int) (difference & 0xffffffffL));
                NodeCoordinator rootParent = root.coordinator.parent;
                Intrinsics.checkNotNull(rootParent);
                NodeCoordinator otherRootParent = otherRoot.coordinator.parent;
                Intrinsics.checkNotNull(otherRootParent);
                // Bridges the gap between the two trees by converting between the parents of the
                // two roots, starting from the packed difference.
                result = rootParent.offsetIn(otherRootParent, rootOffset);
            }
            return result;
        }
        // The offset is first carried from root.wrapped into this space. The recursion ends in one
        // step because root.wrapped is itself a WrappedLayoutCoordinates. Then the offset between
        // the root's coordinator and other is added.
        CoordinatorDelegate root = Delegates.root(delegate);
        long rootOffset = offsetFrom(root.wrapped, offset);
        NodeCoordinator rootCoordinator = root.coordinator;
        return Offsets.plus(rootOffset, rootCoordinator.offsetIn(other, 0L));
    }

    @Override // LayoutCoordinates
    public final long getSize() {
        // The delegate is a Placeable, so the size is its measured width and height packed
        // together.
        Placeable placeable = this.delegate;
        return IntSizeKt.IntSize(placeable.width, placeable.height);
    }

    @Override // LayoutCoordinates
    public final boolean isAttached() {
        return this.delegate.coordinator.getLayoutNode().attached;
    }

    @Override // LayoutCoordinates
    public final LayoutCoordinates getParent() {
        boolean attached = isAttached();
        WrappedLayoutCoordinates parentCoordinates = null;
        // Detached coordinates fail with an illegal-state error rather than returning null.
        if (!attached) {
            InlineClassHelperKt.throwIllegalStateException("LayoutCoordinate operations are only valid when isAttached is true");
            throw null;
        }
        // The parent comes from the outer coordinator of the node chain. The result is null when
        // there is no parent node or the parent has no lookahead delegate.
        NodeCoordinator parent = this.delegate.coordinator.layoutNode.chain.outerCoordinator.parent;
        if (parent != null) {
            CoordinatorDelegate parentDelegate = parent.getLookaheadDelegate();
            if (parentDelegate != null) {
                parentCoordinates = parentDelegate.wrapped;
            }
        }
        return parentCoordinates;
    }

    @Override // LayoutCoordinates
    public final long localPositionOf(LayoutCoordinates layoutCoordinates, long offset) {
        return offsetFrom(layoutCoordinates, offset);
    }

    @Override // LayoutCoordinates
    public final long localToRoot(long offset) {
        return this.delegate.coordinator.localToRoot(Offsets.plus(offset, offsetToRoot()));
    }

    @Override // LayoutCoordinates
    public final long windowToLocal(long offset) {
        return Offsets.plus(this.delegate.coordinator.windowToLocal(offset), offsetToRoot());
    }

    @Override // LayoutCoordinates
    public final void transformToScreen(float[] matrix) {
        this.delegate.coordinator.transformToScreen(matrix);
    }

    @Override // LayoutCoordinates
    public final long localToWindow(long offset) {
        return this.delegate.coordinator.localToWindow(Offsets.plus(offset, offsetToRoot()));
    }

    @Override // LayoutCoordinates
    public final Rect localBoundingBoxOf(LayoutCoordinates layoutCoordinates, boolean clipBounds) {
        // Forwarded unchanged, without the offsetToRoot shift that the point-based methods apply;
        // transformFrom and transformToScreen work the same way.
        return this.delegate.coordinator.localBoundingBoxOf(layoutCoordinates, clipBounds);
    }

    @Override // LayoutCoordinates
    public final void transformFrom(LayoutCoordinates layoutCoordinates, float[] matrix) {
        this.delegate.coordinator.transformFrom(layoutCoordinates, matrix);
    }

    @Override // LayoutCoordinates
    public final long parentToLocal(long offset) {
        return Offsets.plus(this.delegate.coordinator.parentToLocal(offset), offsetToRoot());
    }
}
