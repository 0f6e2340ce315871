/*
 * A child as the intrinsic defaults of MeasurePolicy hand it to measure: measuring it gives a
 * Placeable sized by one of the child's intrinsic sizes, asked with the constraints' bound on the
 * other side. minMax is 1 for a min size and 2 for a max size; widthHeight is 1 for a width and 2
 * for a height. The last argument carries nothing. Every other question goes to the child itself.
 */
package layout

import androidx.compose.ui.unit.Constraints

class IntrinsicRequest(
    private val measurable: Measurable,
    private val minMax: Int,
    private val widthHeight: Int,
    @Suppress("UNUSED_PARAMETER") unused: Int,
) : Measurable by measurable {

    override fun measure(constraints: Long): Placeable {
        val bounds = Constraints(constraints)
        val placeable = Placeable()
        if (widthHeight == 1) {
            placeable.height = if (bounds.hasBoundedHeight) bounds.maxHeight else 0
            placeable.width = if (minMax == 2) measurable.maxIntrinsicWidth(bounds.maxHeight) else measurable.minIntrinsicWidth(bounds.maxHeight)
        } else {
            placeable.width = if (bounds.hasBoundedWidth) bounds.maxWidth else 0
            placeable.height = if (minMax == 2) measurable.maxIntrinsicHeight(bounds.maxWidth) else measurable.minIntrinsicHeight(bounds.maxWidth)
        }
        return placeable
    }
}
