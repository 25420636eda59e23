/*
 * Draws the node's content and then, only when strokeColor and drawStyle are both true, a
 * horizontal line along its bottom edge.
 */
package app.ui.indicator

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

class LinearIndicatorDrawer(private val strokeColor: Boolean, private val drawStyle: Boolean, private val strokeWidth: Float, private val cornerRadius: Boolean, private val color: Long, private val gapSize: Float) : Lambda<Unit>(1), (ContentDrawScope) -> Unit {
    override operator fun invoke(drawWithContent: ContentDrawScope) = drawWithContent.run {
        drawContent()
        if (!(strokeColor && drawStyle)) return@run
        // strokeWidth is scaled by density, so it acts as a dp value: 2 at density 3 gives a 6px
        // stroke.
        val stroke = density * strokeWidth
        // Line runs along the bottom edge, inset horizontally by the gap
        val barY = size.height - (stroke / 2)
        // cornerRadius true unpacks color as a packed Color value; false passes Color.Unspecified
        // instead.
        drawLine(
            color = if (cornerRadius) Color(color.toULong()) else Color.Unspecified,
            start = Offset(gapSize.dp.toPx(), barY),
            end = Offset(size.width - gapSize.dp.toPx(), barY),
            strokeWidth = stroke,
        )
    }
}
