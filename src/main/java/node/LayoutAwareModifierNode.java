/*
 * A modifier node that is told each time its layout is placed, with the layout's coordinator.
 */
package node;

public interface LayoutAwareModifierNode {
    void onPlaced(NodeCoordinator coordinator);
}
