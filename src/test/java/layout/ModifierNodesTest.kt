/*
 * Calls the hooks of two modifier nodes directly: SizeChangeNode reports only sizes that differ
 * from the last one, and PlacementBlockNode hands its block the coordinator it was placed with.
 */
package layout

import androidx.compose.ui.unit.IntSize
import node.NodeCoordinator
import org.junit.Assert.assertEquals
import org.junit.Test
import unit.PackedSize

class ModifierNodesTest {
    @Test
    fun sizeChangeNodeCallsBackOnlyWhenTheSizeChanges() {
        val seen = mutableListOf<IntSize>()
        val node = SizeChangeNode()
        node.callback = { size: Any? -> seen += IntSize((size as PackedSize).packedValue) }

        node.onSizeChanged(IntSize(3, 4).packedValue)
        // The same 3×4 again is dropped, so seen holds two sizes.
        node.onSizeChanged(IntSize(3, 4).packedValue)
        node.onSizeChanged(IntSize(5, 4).packedValue)

        assertEquals(listOf(IntSize(3, 4), IntSize(5, 4)), seen)
    }

    @Test
    fun placementBlockNodeRunsItsBlockWhenPlaced() {
        val placed = mutableListOf<Any?>()
        val node = PlacementBlockNode()
        node.block = { coordinator: Any? -> placed += coordinator }
        val coordinator = NodeCoordinator(null, 0L)

        node.onPlaced(coordinator)

        assertEquals(listOf(coordinator), placed)
    }
}
