/*
 * The lookahead view of a layout: its lookahead size (as a Placeable) and its lookahead position
 * in its parent (a packed IntOffset), the coordinator it belongs to, and the coordinates that wrap
 * it. Making one gives its coordinator its lookahead delegate.
 */
package node;

import layout.Placeable;
import layout.WrappedLayoutCoordinates;
import unit.IntOffsets;

public final class CoordinatorDelegate extends Placeable {
    public final NodeCoordinator coordinator;
    public final WrappedLayoutCoordinates wrapped = new WrappedLayoutCoordinates(this);
    public long position;

    public CoordinatorDelegate(NodeCoordinator coordinator, long position) {
        this.coordinator = coordinator;
        this.position = position;
        coordinator.lookaheadDelegate = this;
    }

    /**
     * The position of this delegate in ancestor, a packed IntOffset: the lookahead positions summed
     * from here up to ancestor. This model places nothing apart from its parent's frame, so there
     * is no offset for excludeMotionOffsets to leave out.
     */
    public long offsetWithin(CoordinatorDelegate ancestor, boolean excludeMotionOffsets) {
        long offset = 0L;
        for (CoordinatorDelegate delegate = this; delegate != ancestor; delegate = delegate.coordinator.parent.getLookaheadDelegate()) {
            offset = IntOffsets.plus(offset, delegate.position);
        }
        return offset;
    }
}
