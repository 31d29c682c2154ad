/*
 * Provides a filled check-mark-in-circle vector icon on a 24 by 24 viewport, built on first access
 * and cached for later reads.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object CheckCircleIcon {
    /**
     * Null until the getter first runs; after that, every read returns this instance.
     */
    private var cachedIcon: ImageVector? = null

    val checkCircle: ImageVector
        get() {
            return cachedIcon ?: ImageVector.Builder(
                "Filled.CheckCircle",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                val fill = SolidColor(Color.Black)
                val pathBuilder = PathBuilder().apply {
                    // Four arcs of radius 10 around (12,12), running from (12,2) through (2,12),
                    // (12,22) and (22,12) back to (12,2).
                    moveTo(12f, 2f)
                    curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
                    reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
                    reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
                    reflectiveCurveTo(17.52f, 2f, 12f, 2f)
                    close()
                    // Check mark outline running from (10,17) down to (5,12), then (6.41,10.59),
                    // (10,14.17), up to (17.59,6.58), (19,8) and back to (10,17).
                    moveTo(10f, 17f)
                    lineToRelative(-5f, -5f)
                    lineToRelative(1.41f, -1.41f)
                    lineTo(10f, 14.17f)
                    lineToRelative(7.59f, -7.59f)
                    lineTo(19f, 8f)
                    lineToRelative(-9f, 9f)
                    close()
                }
                addPath(pathBuilder.nodes, fill = fill)
            }.build().also { cachedIcon = it }
        }
}
