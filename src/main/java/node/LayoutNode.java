/*
 * A layout in the tree: the chain of coordinators it is measured and placed through, and whether
 * it is attached. It is attached from the time it is made until a caller detaches it.
 */
package node;

public final class LayoutNode {
    public final NodeChain chain;
    public boolean attached = true;

    public LayoutNode(NodeCoordinator coordinator) {
        this.chain = new NodeChain(coordinator);
    }
}
