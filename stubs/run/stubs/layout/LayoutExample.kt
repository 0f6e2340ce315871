/*
 * An example of the layout package (README "Layout"), as its callers use it: a MeasurePolicy that
 * implements only measure asked for its intrinsic sizes, the two modifier nodes called back, and a
 * position read through WrappedLayoutCoordinates. It prints what comes back.
 */
package stubs.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import layout.IntrinsicMeasureScope
import layout.Measurable
import layout.MeasurePolicy
import layout.PlacementBlockNode
import layout.Placeable
import layout.SizeChangeNode
import node.CoordinatorDelegate
import node.NodeCoordinator
import unit.PackedSize

/** A wrapping child: a fixed width range, and a height of its area over the width it is given. */
class Wrapping(private val minWidth: Int, private val maxWidth: Int, private val area: Int) : Measurable {
    override fun getParentData(): Any? = null
    override fun minIntrinsicWidth(height: Int) = minWidth
    override fun maxIntrinsicWidth(height: Int) = maxWidth
    override fun minIntrinsicHeight(width: Int) = area / width
    override fun maxIntrinsicHeight(width: Int) = area / width + 1
    override fun measure(constraints: Long): Placeable = error("only intrinsics are asked here")
}

fun main() {
    // A column of two wrapping children: as wide as the widest, as tall as both together.
    val column = MeasurePolicy { scope, children, constraints ->
        val placeables = children.map { (it as Measurable).measure(constraints) }
        scope.layout(placeables.maxOf { it.width }, placeables.sumOf { it.height }, emptyMap<Any, Any>(), null)
    }
    val scope = IntrinsicMeasureScope { LayoutDirection.Ltr }
    val children = listOf(Wrapping(24, 60, 600), Wrapping(36, 48, 1200))
    println("column: min width ${column.minIntrinsicWidth(scope, children, 100)}, max width ${column.maxIntrinsicWidth(scope, children, 100)}")
    println("column at width 60: min height ${column.minIntrinsicHeight(scope, children, 60)}, max height ${column.maxIntrinsicHeight(scope, children, 60)}")

    val sizes = SizeChangeNode()
    sizes.callback = { size: Any? -> println("size changed to ${IntSize((size as PackedSize).packedValue)}") }
    for (size in listOf(IntSize(120, 80), IntSize(120, 80), IntSize(160, 80))) {
        println("laid out at $size")
        sizes.onSizeChanged(size.packedValue)
    }
    val placed = PlacementBlockNode()
    placed.block = { coordinator: Any? -> println("placed: block ran with ${coordinator?.javaClass?.simpleName}") }
    placed.onPlaced(NodeCoordinator(null, 0L))

    // Two layouts under one ancestor, at (40,10) and (15,30): (5,5) in the first, in the second.
    fun place(parent: NodeCoordinator?, x: Int, y: Int) =
        NodeCoordinator(parent, IntOffset(x, y).packedValue).also { CoordinatorDelegate(it, IntOffset(x, y).packedValue) }
    val ancestor = place(null, 0, 0)
    val first = place(ancestor, 40, 10).getLookaheadDelegate().wrapped
    val second = place(ancestor, 15, 30).getLookaheadDelegate().wrapped
    println("(5, 5) in the first is ${Offset(second.localPositionOf(first, Offset(5f, 5f).packedValue))} in the second")
}
