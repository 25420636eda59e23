/*
 * Draws the node's content, then a progress ring on top of it: a full track circle in the getter
 * colour and a progress arc in the scheme colour. The arc starts at the top and sweeps clockwise
 * by the percentage in valueExpr. A null valueExpr draws no ring at all.
 */
package app.ui.indicator

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.jvm.internal.Lambda

class ProgressArcDrawer(
    private val valueExpr: Int?,
    private val visible: Float,
    private val getter: Long,
    private val scheme: Long
) : Lambda<Unit>(1), (ContentDrawScope) -> Unit {
    override fun invoke(drawWithContent: ContentDrawScope) = drawWithContent.run {
        drawContent()
        // valueExpr is a percentage: 25 becomes 0.25, which is a 90 degree sweep. Values are not
        // clamped.
        val progressFraction = (valueExpr ?: return@run) / 100f
        // Shrinking by the stroke width and offsetting by half of it keeps the stroke inside the
        // bounds. For example, 48px with a 4px stroke gives a 44px box at (2, 2), so the outer
        // edge spans 0 to 48.
        val arcRadius = size.minDimension - visible
        val arcOffset = visible / 2
        drawArc(
            color = Color(getter.toULong()),
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = Offset(arcOffset, arcOffset),
            size = Size(arcRadius, arcRadius),
            style = Stroke(width = visible, cap = StrokeCap.Round)
        )
        drawArc(
            color = Color(scheme.toULong()),
            startAngle = -90f,
            sweepAngle = progressFraction * 360f,
            useCenter = false,
            topLeft = Offset(arcOffset, arcOffset),
            size = Size(arcRadius, arcRadius),
            style = Stroke(width = visible, cap = StrokeCap.Round)
        )
    }
}
