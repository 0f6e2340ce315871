package layout

import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test

class MeasurePolicyTest {
    // A wrapping text: its widths are fixed, its height is its area over the width it is given,
    // plus 2 at most.
    private class Text(val minWidth: Int, val maxWidth: Int, val area: Int) : Measurable {
        override fun getParentData(): Any? = null
        override fun minIntrinsicWidth(height: Int) = minWidth
        override fun maxIntrinsicWidth(height: Int) = maxWidth
        override fun minIntrinsicHeight(width: Int) = area / width
        override fun maxIntrinsicHeight(width: Int) = area / width + 2
        override fun measure(constraints: Long): Placeable = error("an intrinsic pass measures no child for real")
    }

    @Test
    fun allFourIntrinsicSizesComeFromMeasureAlone() {
        // A column: as wide as its widest child, as tall as its children together.
        val column = MeasurePolicy { scope, children, constraints ->
            val placeables = children.map { (it as Measurable).measure(constraints) }
            scope.layout(placeables.maxOf { it.width }, placeables.sumOf { it.height }, emptyMap<Any, Any>(), null)
        }
        val scope = IntrinsicMeasureScope { LayoutDirection.Ltr }
        val children = listOf(Text(20, 50, 400), Text(30, 40, 800))

        assertEquals(30, column.minIntrinsicWidth(scope, children, 100))
        assertEquals(50, column.maxIntrinsicWidth(scope, children, 100))
        assertEquals(400 / 80 + 800 / 80, column.minIntrinsicHeight(scope, children, 80))
        assertEquals(400 / 80 + 2 + 800 / 80 + 2, column.maxIntrinsicHeight(scope, children, 80))
    }
}
