/*
 * The coordinators of one layout node; the outer one is the one placed in the parent.
 */
package node;

public final class NodeChain {
    public final NodeCoordinator outerCoordinator;

    public NodeChain(NodeCoordinator outerCoordinator) {
        this.outerCoordinator = outerCoordinator;
    }
}
