/*
 * Modifier node that runs its stored block with the node's coordinator every time the node is
 * placed, so block must be set before placement.
 */
package layout;

import functions.PlacementScope;
import modifier.ModifierNode;
import node.LayoutAwareModifierNode;
import node.NodeCoordinator;

public final class PlacementBlockNode extends ModifierNode implements LayoutAwareModifierNode {
    public PlacementScope block;

    @Override // LayoutAwareModifierNode
    public final void onPlaced(NodeCoordinator coordinator) {
        this.block.dispatch(coordinator);
    }
}
