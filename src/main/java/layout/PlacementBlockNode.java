/*
 * Modifier node that runs its stored block with the node's coordinator every time the node is
 * placed, so block must be set before placement.
 */
package layout;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import node.LayoutAwareModifierNode;
import node.NodeCoordinator;

public final class PlacementBlockNode extends Modifier.Node implements LayoutAwareModifierNode {
    public Function1 block;

    @Override // LayoutAwareModifierNode
    public final void onPlaced(NodeCoordinator coordinator) {
        this.block.invoke(coordinator);
    }
}
