/*
 * Walks from a lookahead delegate up through the parents that have one, to the root of its
 * lookahead tree.
 */
package traversal;

import node.CoordinatorDelegate;
import node.NodeCoordinator;

public final class Delegates {
    public static CoordinatorDelegate root(CoordinatorDelegate delegate) {
        CoordinatorDelegate root = delegate;
        NodeCoordinator parent = root.coordinator.parent;
        while (parent != null && parent.getLookaheadDelegate() != null) {
            root = parent.getLookaheadDelegate();
            parent = root.coordinator.parent;
        }
        return root;
    }
}
