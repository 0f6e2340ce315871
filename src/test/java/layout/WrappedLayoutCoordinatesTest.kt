package layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import node.CoordinatorDelegate
import node.NodeCoordinator
import org.junit.Assert.assertEquals
import org.junit.Test

class WrappedLayoutCoordinatesTest {
    // A layout placed at (x, y) in parent; one laid out ahead is there in the lookahead pass too.
    private fun place(parent: NodeCoordinator?, x: Int, y: Int, ahead: Boolean = true): NodeCoordinator {
        val coordinator = NodeCoordinator(parent, IntOffset(x, y).packedValue)
        if (ahead) CoordinatorDelegate(coordinator, IntOffset(x, y).packedValue)
        return coordinator
    }

    private fun positionOf(other: NodeCoordinator, offset: Offset, within: NodeCoordinator) =
        Offset(within.getLookaheadDelegate().wrapped.localPositionOf(other.getLookaheadDelegate().wrapped, offset.packedValue))

    @Test
    fun positionThroughTheCommonAncestor() {
        // Other sits at (10,5) in the ancestor, this at (4,4): (2,1) in other is (10+2-4, 5+1-4) here.
        val ancestor = place(null, 0, 0)
        val other = place(ancestor, 10, 5)
        val self = place(ancestor, 4, 4)

        assertEquals(Offset(8f, 2f), positionOf(other, Offset(2f, 1f), within = self))
    }

    @Test
    fun positionAcrossTwoRoots() {
        // Two lookahead roots under a window that is laid out only once. (2,1) in other is
        // (30+2+10+2, 0+2+5+1) = (44,8) in the window, and self's origin is (0+1+4, 50+1+4) = (5,55).
        val window = place(null, 0, 0, ahead = false)
        val root = place(place(window, 0, 50, ahead = false), 1, 1)
        val otherRoot = place(place(window, 30, 0, ahead = false), 2, 2)
        val self = place(root, 4, 4)
        val other = place(otherRoot, 10, 5)

        assertEquals(Offset(39f, -47f), positionOf(other, Offset(2f, 1f), within = self))
    }
}
